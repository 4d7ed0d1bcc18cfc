package com.oplus.games.gamecenter.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.explore.binding.ExpandedHeaderBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.oplus.common.ktx.loadImage
import com.oplus.games.base.BaseBindingFragment

/**
 * The detail's expanded header: the game's cover, icon, title, prize tags (a tag opens its
 * link, see PrizeTagClickHandler) and the tab bar of the detail's pages. It tells the detail page its height and how far it scrolled.
 */
class ExpandedHeaderFragment : BaseBindingFragment<ExpandedHeaderBinding>() {

    private val activityViewModel by ViewModelLazy(GameDetailViewModel::class, {
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelProviderFactory
    })

    val prizeAdapter = PrizeTagAdapter()

    private var onHeaderScroll: ((Int, Int) -> Unit)? = null
    private var onHeaderHeight: ((Int) -> Unit)? = null

    fun setOnHeaderScroll(listener: (Int, Int) -> Unit) {
        onHeaderScroll = listener
    }

    fun setOnHeaderHeight(listener: (Int) -> Unit) {
        onHeaderHeight = listener
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ExpandedHeaderBinding {
        return ExpandedHeaderBinding.inflate(inflater, container, false)
    }

    override fun ExpandedHeaderBinding.onViewCreate(savedInstanceState: Bundle?) {
        prizeList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        prizeList.addItemDecoration(ItemOffsetDecoration(this@ExpandedHeaderFragment))
        prizeList.adapter = prizeAdapter
        prizeAdapter.setOnItemClickListener(PrizeTagClickHandler(this@ExpandedHeaderFragment))
        // The tab bar names the detail's pages and switches its pager, as the app's other tabbed screens do.
        (parentFragment as? GameDetailFragment)?.let { detail ->
            TabLayoutMediator(detailTabs, detail.binding.detailPager) { tab, position ->
                tab.setText(detail.tabTitles[position])
            }.attach()
        }
        root.addOnLayoutChangeListener { v, _, top, _, bottom, _, _, _, _ ->
            onHeaderHeight?.invoke(bottom - top)
            onHeaderScroll?.invoke(-v.translationY.toInt(), bottom - top)
        }
        activityViewModel.gameDetail.observe(viewLifecycleOwner) { detail ->
            val base = detail.detailBase ?: return@observe
            titleText.text = base.title.orEmpty()
            base.iconUrl?.takeIf { it.isNotBlank() }?.let { coverIcon.loadImage(it) }
            base.bgImageUrl?.takeIf { it.isNotBlank() }?.let { coverBg.loadImage(it) }
            val tags = detail.prizeTags.orEmpty()
            prizeList.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
            if (prizeAdapter.itemCount == 0) {
                prizeAdapter.setDatas(tags)
            }
        }
    }
}
