/*
 * Shows the inbox as a vertical list of cards and opens a detail page when an official-account
 * card is tapped. The view model's value notifier feeds card data into the adapter through
 * ExploreCardConverter, and its load-state notifier drives the refresh layout. Taps go through the
 * adapter's "BaseCardClick" listener, which reads the tapped item from the adapter's data list.
 * The observers read mViewBinding, so initView must inflate the binding before they fire.
 */
package com.oplus.games.explore.inbox

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.oplus.common.card.CardAdapter
import com.oplus.common.ktx.ValueHolder
import com.oplus.common.ktx.replace
import com.oplus.common.stat.PageStatInfo
import com.oplus.common.entity.AccountState
import com.oplus.games.explore.BaseFragment
import app.explore.binding.BasicInboxBinding
import com.oplus.games.explore.card.ExploreCardConverter
import com.oplus.games.explore.inbox.card.InboxCardFactory
import com.oplus.games.explore.inbox.card.OfficialCardData
import tracking.TrackParams
import tracking.collectTrackParams

class MessageFragment : BaseFragment() {

    private val TAG = "MessageFragment"
    override var ignoreExpos: Boolean = true
    private val mAdapter = CardAdapter(InboxCardFactory)
    private lateinit var mViewBinding: BasicInboxBinding

    // Shares the view model with the parent fragment when there is one.
    private val mViewModel: InboxViewModel by ViewModelLazy(
        InboxViewModel::class,
        {
            parentFragment?.viewModelStore ?: viewModelStore
        },
        {
            parentFragment?.defaultViewModelProviderFactory ?: this.defaultViewModelProviderFactory
        }
    )

    /**
     * One detail fragment instance is reused for every tap, and its arguments are overwritten each
     * time it is shown.
     */
    private val mInfoFragment = MessageDetailFragment()

    override fun initView(container: ValueHolder<View>) {
        // Inflates and wires up the list only when the holder is still empty, so a view the holder
        // already has is kept as it is.
        if (container.get() == null) {
            mViewBinding = BasicInboxBinding.inflate(layoutInflater)
            container.value = mViewBinding.root

            mViewBinding.recycler.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = mAdapter
                // Clicking an official account clears its red dot and opens its detail page.
                mAdapter.getClickListeners()["BaseCardClick"] = {
                    val item = mAdapter.dataList[it]
                    if (item is OfficialCardData) {
                        item.hasRedDot = false
                        mAdapter.notifyItemChanged(it)
                        requestLayout()
                        // Skips the tap while the detail page is still added, so the same instance
                        // is never added twice.
                        if (!mInfoFragment.isAdded) {
                            // have_red_dot comes from redCount, not hasRedDot: with a redCount of
                            // 3 it is true even though the dot was just cleared.
                            mInfoFragment.arguments = bundleOf(
                                "officialId" to item.officialId,
                                "officialIcon" to item.officialIcon,
                                "officialTitle" to item.officialName,
                                "have_red_dot" to (item.redCount > 0)
                            )
                            val kv = TrackParams()
                            // Fills kv with tracking values from the root view and passes them to
                            // the detail page's stat info.
                            mViewBinding.root.collectTrackParams(kv, true)
                            replace(mInfoFragment, PageStatInfo(kv))
                        }
                    }
                }
            }
            mViewBinding.refreshLayout.setPositionState(2, 0)
        }
    }

    override fun initModel() {
        mViewModel.getValueNotifier().observe(this) {
            ExploreCardConverter.updateAdapter(mAdapter, it)
            mViewBinding.recycler.requestLayout()
        }
        mViewModel.getLoadStateNotifier().observe(this) {
            mViewBinding.refreshLayout.setLoadingState(it.state)
        }
        AccountState.loginLiveData().observe(this) {
            requireActivity().invalidateOptionsMenu()
        }
        // Observers are registered first, so the refreshed list and load state reach the adapter
        // and the refresh layout.
        mViewModel.refreshData()
    }
}
