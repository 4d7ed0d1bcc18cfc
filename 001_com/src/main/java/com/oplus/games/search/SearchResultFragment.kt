/*
 * Shows search results from an activity-scoped SearchViewModel in a list and drives the
 * surrounding refresh view from the same model's view state. Each result is a pair: a first value
 * of 0 replaces the list, and any other value appends its items. Requests at position 2 call
 * loadMore, and the state button calls retry.
 */
package com.oplus.games.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.oplus.games.explore.R
import com.oplus.games.stat.BaseTrackFragment
import app.explore.binding.ExpSearchResultFragmentBinding
import log.Logger
import tracking.trackParams

class SearchResultFragment : BaseTrackFragment() {

    override val pageNum: String = "402"

    /**
     * Scoped to the activity's store, so every fragment of that activity gets the same instance,
     * and its data survives the fragment's view.
     */
    private val searchViewModel: SearchViewModel by ViewModelLazy(
        SearchViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )
    private val searchCardAdapter = SearchCardAdapter()
    /**
     * Compared by reference, so a new pair with equal contents is still applied; null until the
     * first delivery.
     */
    private var lastAppliedResult: Any? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ExpSearchResultFragmentBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ExpSearchResultFragmentBinding.bind(view)

        binding.searchResultList.adapter = searchCardAdapter
        binding.searchResultList.layoutManager = LinearLayoutManager(context)

        searchViewModel.searchResult.observe(viewLifecycleOwner) {
            Logger.log(TAG, "onViewCreated: receive data:${it}")
            // The adapter outlives the view, so a page it already holds is not applied twice.
            if (it === lastAppliedResult) return@observe
            lastAppliedResult = it
            val result = it.second
            val data = searchCardAdapter.dataList
            // first page replaces the list, later pages are appended
            if (it.first == 0) {
                data.clear()
                data.addAll(result)
                searchCardAdapter.notifyDataSetChanged()
            } else {
                // For example, with 20 rows held and a page of 10, rows 20 to 29 are reported as
                // inserted.
                val size = data.size
                data.addAll(result)
                searchCardAdapter.notifyItemRangeInserted(size, result.size)
            }
        }

        binding.refreshSearchResult.apply {
            // States 7, 10 and 8 share one text and one image.
            for (state in arrayOf(7, 10, 8)) {
                setStateText(state, R.string.common_tips_server_fail)
                setStateImage(state, R.drawable.common_empty_view_server_fial)
            }
            setStateText(3, R.string.exp_search_no_result)
            setStateImage(3, R.drawable.exp_search_no_results)
            setStateText(2, R.string.common_tips_network_fail)
            setStateImage(2, R.drawable.common_network_fail)
            setPositionState(2, 1)
            setRefreshRequest(2) {
                searchViewModel.loadMore(trackParams())
            }
            setStateBtnFunction {
                searchViewModel.retry(trackParams())
            }
        }
        searchViewModel.viewState.observe(viewLifecycleOwner) {
            // Only events for position 2 are handled; others are dropped.
            if (it.position != 2) return@observe
            // State 1 is passed on only while the adapter is empty; every other state is always
            // passed on.
            if (searchCardAdapter.itemCount <= 0 || it.state != 1) {
                binding.refreshSearchResult.setLoadingState(it.state)
            }
            // Position 2 gets 0 for states 4 and 3, and 1 for any other state, matching the 1 set
            // at setup.
            binding.refreshSearchResult.setPositionState(
                2,
                if (it.state in arrayOf(
                        4,
                        3
                    )
                ) 0 else 1
            )
            if (it.state == 2) {
                binding.refreshSearchResult.setStateButtonShow(true)
            }
        }
    }
}
