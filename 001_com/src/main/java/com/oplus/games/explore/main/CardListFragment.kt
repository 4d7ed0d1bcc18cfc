package com.oplus.games.explore.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oplus.common.card.CardAdapter
import com.oplus.games.explore.R
import com.oplus.games.explore.card.ExploreCardConverter
import com.oplus.games.explore.card.ExploreCardData
import com.oplus.games.views.OPRefreshLayout

/**
 * One explore tab's page: the cards of the tab's path ("tab_path") that [GeneralCardViewModel]
 * loads page by page, shown by the feed's holders; the list's end and the footer's retry ask for
 * the next page. The first page's load shows in the state view over the list (loading, failed with
 * its retry, empty); a failed next page turns the footer to its retry.
 */
class CardListFragment : Fragment() {

    // Every page ends with the footer card, which the next page replaces.
    val adapter = CardAdapter(FeedCardFactory).apply { hasFooter = true }
    private lateinit var viewModel: GeneralCardViewModel

    private val path: String
        get() = arguments?.getString("tab_path").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.exp_fragment_card_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(GeneralCardViewModel::class.java)
        val list = view.findViewById<RecyclerView>(R.id.exp_card_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        adapter.getClickListeners()["BottomBarRetry"] = { viewModel.loadPage(0, path) }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    viewModel.loadPage(0, path)
                }
            }
        })
        viewModel.cardData.observe(viewLifecycleOwner) {
            ExploreCardConverter.updateAdapter(adapter, it)
        }
        val refresh = view.findViewById<OPRefreshLayout>(R.id.exp_refresh)
        refresh.setStateBtnFunction { viewModel.loadPath(path) }
        viewModel.stateData.observe(viewLifecycleOwner) { refresh.setLoadingState(it.status) }
        viewModel.errorData.observe(viewLifecycleOwner) {
            (adapter.dataList.lastOrNull() as? ExploreCardData)?.takeIf { it.code == 1048836 }?.let { footer ->
                footer.setFooterType(3)
                adapter.notifyItemChanged(adapter.dataList.size - 1)
            }
        }
        if (adapter.itemCount == 0) {
            viewModel.loadPath(path)
        }
    }
}
