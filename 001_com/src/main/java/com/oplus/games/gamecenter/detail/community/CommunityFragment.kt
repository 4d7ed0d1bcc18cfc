package com.oplus.games.gamecenter.detail.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.LinearLayoutManager
import app.explore.binding.CenterCommunityBinding
import com.oplus.games.base.BaseBindingFragment
import com.oplus.games.base.FooterLoadStateAdapter
import com.oplus.games.gamecenter.detail.GameDetailViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * One forum module of the game's community (the tab at the "pageNumber" argument, which is also
 * the module's id in the thread list request): its threads, page by page, with a footer that ends
 * the list or, when there is no thread or the first page fails, says that the list is empty.
 */
class CommunityFragment : BaseBindingFragment<CenterCommunityBinding>() {

    private val activityViewModel by ViewModelLazy(GameDetailViewModel::class, {
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelProviderFactory
    })

    val adapter = ThreadListAdapter()

    private val footer = FooterLoadStateAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CenterCommunityBinding {
        return CenterCommunityBinding.inflateAttached(inflater, container, false)
    }

    override fun CenterCommunityBinding.onViewCreate(savedInstanceState: Bundle?) {
        postList.layoutManager = LinearLayoutManager(requireContext())
        postList.adapter = adapter.withLoadStateFooter(footer)
        val index = arguments?.getInt(CommunityTabFragment.PAGE_INDEX) ?: 0
        val pkgName = activityViewModel.pkgName.orEmpty()
        val handleLoadState = HandleLoadState(this@CommunityFragment, footer)
        launch { adapter.loadStateFlow.collect { handleLoadState(it) } }
        val collector = LoadDataPagingCollector(this@CommunityFragment)
        launch {
            Pager(PagingConfig(pageSize = 10, enablePlaceholders = false)) {
                ThreadPagingSource(pkgName, index)
            }.flow.collectLatest { collector(it) }
        }
    }

    /** The first page failed: the list shows its empty footer. */
    fun showLoadError() {
        footer.showEmpty = true
    }

    fun hideLoadError() {
        footer.showEmpty = false
    }
}
