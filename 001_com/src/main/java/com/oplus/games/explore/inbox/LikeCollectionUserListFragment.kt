/*
 * Shows a list of users for one businessId in a refreshable recycler, with all loading done by
 * InboxViewModel. The ViewModel's listState is turned into cards on the shared adapter, and its
 * state drives the refresh layout's loading and position states. A pageType of "1" selects the
 * loadTypeOne… calls everywhere; any other value, including an empty one, selects the plain ones.
 * setupContent reads the arguments and starts the first load, and the refresh callbacks read the
 * same two fields when they fire later.
 */
package com.oplus.games.explore.inbox

import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.explore.binding.BasicInboxBinding
import com.oplus.common.card.CardAdapter
import com.oplus.common.ktx.ValueHolder
import com.oplus.common.ktx.applyInsets
import com.oplus.common.ktx.isNetworkAvailable
import com.oplus.common.ktx.showToast
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.card.ExploreCardConverter
import com.oplus.games.explore.inbox.card.CardFactory
import com.oplus.games.stat.BaseTrackFragment

class LikeCollectionUserListFragment : BaseTrackFragment() {

    /**
     * Lazy, so it is fixed on first read: if read before setupContent assigns pageType, pageType
     * is still "" and the value stays "247" for the fragment's lifetime.
     */
    override val pageNum: String by lazy {
        if (pageType == "1") {
            "246"
        } else {
            "247"
        }
    }

    /**
     * Assigned from extArgument in setupContent; only the exact value "1" routes to the type-one
     * loads.
     */
    private var pageType: String = ""
    private var businessId: String = ""

    //有无未读小红点 true for yes
    private var hasRedDot: Boolean = false

    /**
     * Created once per fragment instance; the listState observer updates this same adapter.
     */
    private val adapter = CardAdapter(CardFactory)

    private val viewModel: InboxViewModel by ViewModelLazy(
        InboxViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    /**
     * Inflated once, so the same root view is reused by every setupContent call.
     */
    private val viewBinding: BasicInboxBinding by lazy {
        BasicInboxBinding.inflate(layoutInflater)
    }

    override fun observeViewModel() {
        viewModel.listState.observe(this) {
            ExploreCardConverter.updateAdapter(adapter, it)
        }
        viewModel.state.observe(this) { state ->
            viewBinding.refreshLayout.setLoadingState(state.refreshState)
            // States 3 and 4 set only position 2 to 0; every other state sets both positions 2 and
            // 1 to 1.
            if (state.refreshState == 3 || state.refreshState == 4) {
                viewBinding.refreshLayout.setPositionState(2, 0)
            } else {
                viewBinding.refreshLayout.setPositionState(2, 1)
                viewBinding.refreshLayout.setPositionState(1, 1)
            }
        }
    }

    override fun onDetach() {
        // The ViewModel is detached before the superclass runs its own detach handling.
        viewModel.detach()
        super.onDetach()
    }

    override fun setupContent(container: ValueHolder<View>) {
        viewBinding.root.applyInsets(o = this)
        // The holder works as a slot: only when it is empty is the binding installed, the
        // callbacks wired and the first load started, so a later call with a filled holder only
        // reapplies insets.
        if (container.get() == null) {
            container.value = viewBinding.root
            viewBinding.apply {
                recycler.layoutManager = LinearLayoutManager(requireContext())
                recycler.adapter = adapter
                refreshLayout.apply {
                    setHintContent(2, ExploreResources.StringRes.no_network_connection_empty_tips)
                    setHintContent(10, ExploreResources.StringRes.load_fail_tips)
                    setHintContent(3, ExploreResources.StringRes.exp_draft_no_content)
                    setHintImage(2, ExploreResources.Drawable2.icon_inbox_no_network)
                    setHintImage(10, ExploreResources.Drawable2.icon_inbox_loading_fail)
                    setHintImage(3, ExploreResources.Drawable2.icon_inbox_no_content)
                    setRefreshRequest(2) {
                        if (pageType == "1") {
                            viewModel.loadMoreTypeOneUserList(businessId)
                        } else {
                            viewModel.loadMoreUserList(businessId)
                        }
                    }

                    // The state button reloads from the start without the true flag used by the
                    // pull refresh.
                    setStateBtnFunction {
                        if (pageType == "1") {
                            viewModel.loadTypeOneUserList(businessId)
                        } else {
                            viewModel.loadUserList(businessId)
                        }
                    }
                    setRefreshRequest(1) {
                        // Without a network, no load is requested; the load button is disabled and
                        // a toast is shown instead.
                        if (refreshLayout.context.isNetworkAvailable()) {
                            if (pageType == "1") {
                                viewModel.loadTypeOneUserList(businessId, true)
                            } else {
                                viewModel.loadUserList(businessId, true)
                            }
                        } else {
                            this.setLoadBtnEnable(false)
                            refreshLayout.context.showToast(ExploreResources.StringRes.no_network_connection)
                        }
                    }
                }
                // Missing arguments or keys fall back to "", so an empty businessId is passed on
                // to the ViewModel unchanged.
                businessId = extArgument?.getString("businessId", "") ?: ""
                pageType = extArgument?.getString("pageType", "") ?: ""
                topBar.visibility = View.VISIBLE
                topBar.title = activity?.getString(ExploreResources.StringRes.ft_inbox_title_inbox) ?: ""

                topBar.lineVisibility = View.GONE
                // Runs after businessId and pageType are assigned, so the first load uses the real
                // arguments.
                if (pageType == "1") {
                    viewModel.loadTypeOneUserList(businessId)
                } else {
                    viewModel.loadUserList(businessId)
                }
            }
        }
    }

}
