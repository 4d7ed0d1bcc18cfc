/*
 * Shows search suggestions in a vertical list fed by SearchViewModel. Each suggestResult value is
 * a triple: its second part is the new item list and its third is a precomputed diff. The fragment
 * swaps in the new list and then dispatches that diff to the adapter.
 */
package com.oplus.games.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.oplus.games.stat.BaseTrackFragment
import app.explore.binding.SearchSuggestBinding

class SearchSuggestFragment : BaseTrackFragment() {

    override val pageNum: String = "403"

    /**
     * Uses the activity's store and factory, so this fragment gets the view model instance that
     * the host activity holds, not one of its own.
     */
    private val searchViewModel by ViewModelLazy(SearchViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory })
    private val searchCardAdapter = SearchCardAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SearchSuggestBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind wraps the view already inflated in onCreateView, without inflating it again.
        val binding = SearchSuggestBinding.bind(view)
        with(binding.suggestList) {
            adapter = searchCardAdapter
            layoutManager = LinearLayoutManager(this@SearchSuggestFragment.context)
        }

        // Observing with viewLifecycleOwner stops updates once this fragment's view is destroyed.
        searchViewModel.suggestResult.observe(viewLifecycleOwner) {
            // The list must be replaced before dispatchUpdatesTo, because the notifications it
            // sends make the adapter read from dataList.
            searchCardAdapter.dataList.clear()
            searchCardAdapter.dataList.addAll(it.second)
            it.third.dispatchUpdatesTo(searchCardAdapter)
        }
    }
}
