package com.oplus.games.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.explore.binding.ExpSearchHomeFragmentBinding
import com.oplus.games.search.history.SearchHistoryAdapter
import com.oplus.games.search.history.SearchHistoryItem
import com.oplus.games.stat.BaseTrackFragment

/**
 * The search screen's home page (exp_search_home_fragment), shown while no word is typed: the
 * kept searches from the history database, folded to their first rows until "more" is tapped; a
 * tap on a row searches its word again and a swiped row is deleted.
 */
class SearchHomeFragment : BaseTrackFragment() {

    override val pageNum: String = "401"

    private val searchViewModel by ViewModelLazy(SearchViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory })
    private val historyAdapter = SearchHistoryAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ExpSearchHomeFragmentBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ExpSearchHomeFragmentBinding.bind(view)
        with(binding.searchHistory) {
            adapter = historyAdapter
            layoutManager = LinearLayoutManager(this@SearchHomeFragment.context)
        }
        historyAdapter.getClickListeners()["BaseCardClick"] = { position ->
            (historyAdapter.dataList.getOrNull(position) as? SearchHistoryItem)?.let {
                (activity as? SearchActivity)?.searchWord(it.info().inputWord)
            }
        }
        historyAdapter.getClickListeners()[SearchHistoryAdapter.CLICK_KEY] = { position ->
            (historyAdapter.dataList.getOrNull(position) as? SearchHistoryItem)?.let {
                searchViewModel.deleteHistory(it.info())
            }
        }
        binding.searchHistoryMore.onFoldChangeListener = { folded -> historyAdapter.isFold = folded }

        searchViewModel.history.observe(viewLifecycleOwner) { list ->
            historyAdapter.dataList.clear()
            list.forEach { historyAdapter.dataList.add(SearchHistoryItem(it)) }
            historyAdapter.notifyDataSetChanged()
            historyAdapter.onSearchChanged()
            binding.searchHistory.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            binding.searchHistoryEmptyRecord.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            binding.searchHistoryMore.visibility = if (historyAdapter.hasHiddenItems()) View.VISIBLE else View.GONE
        }
        searchViewModel.loadHistory()
    }
}
