package com.oplus.games.gamecenter.detail.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.explore.binding.CenterCommunityBinding
import com.oplus.games.base.BaseBindingFragment
import com.oplus.games.gamecenter.detail.GameDetailViewModel
import com.oplus.games.gamecenter.detail.TextRowAdapter

/**
 * One forum module of the game's community (the tab at the "pageNumber" argument): its list
 * starts with the module's name from the game detail.
 */
class CommunityFragment : BaseBindingFragment<CenterCommunityBinding>() {

    private val activityViewModel by ViewModelLazy(GameDetailViewModel::class, {
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelProviderFactory
    })

    val adapter = TextRowAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CenterCommunityBinding {
        return CenterCommunityBinding.inflateAttached(inflater, container, false)
    }

    override fun CenterCommunityBinding.onViewCreate(savedInstanceState: Bundle?) {
        postList.layoutManager = LinearLayoutManager(requireContext())
        postList.adapter = adapter
        val index = arguments?.getInt(CommunityTabFragment.PAGE_INDEX) ?: 0
        activityViewModel.gameDetail.observe(viewLifecycleOwner) { detail ->
            val module = detail.gameForumModuleDtos?.getOrNull(index) ?: return@observe
            adapter.submit(listOf(module.moduleName.orEmpty() to detail.detailBase?.title.orEmpty()), true)
        }
    }
}
