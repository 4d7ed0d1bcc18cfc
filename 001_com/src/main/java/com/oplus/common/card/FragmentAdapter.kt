/*
 * Feeds a ViewPager2 from a list of card items, asking a provider for a fragment per view type and
 * handing each fragment its item's arguments. Created fragments are remembered by position so that
 * a full data-set change can push fresh arguments into those still added and call finish on any
 * that are Finishable. The adapter watches the owning lifecycle and drops both its data observer
 * and itself on destroy.
 */
package com.oplus.common.card

import android.util.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.oplus.common.card.CardItem
import com.oplus.common.card.interfaces.Finishable
import com.oplus.common.card.interfaces.FragmentProvider

open class FragmentAdapter(
    fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val factory: FragmentProvider
) : FragmentStateAdapter(fragmentManager, lifecycle), LifecycleObserver {

    constructor(fragmentActivity: FragmentActivity, factory: FragmentProvider) : this(
        fragmentActivity.supportFragmentManager,
        fragmentActivity.lifecycle,
        factory
    )

    constructor(fragment: Fragment, factory: FragmentProvider) : this(
        fragment.childFragmentManager,
        fragment.lifecycle,
        factory
    )

    var dataList = arrayListOf<CardItem>()

    /**
     * Maps position to created fragment; filled only by createFragment.
     */
    private val fragmentArray = LongSparseArray<Fragment>()

    // Pushes refreshed arguments into fragments that are already attached
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        // Only a full data-set change lands here; item-level notifications leave fragments
        // untouched. Example: with three items and fragments created at 0 and 2, only those two
        // get new arguments.
        override fun onChanged() {
            dataList.forEachIndexed { index, cardItem ->
                fragmentArray[index.toLong()]?.apply {
                    if (this.isAdded) {
                        arguments = cardItem.getArguments()
                        (this as? Finishable)?.finish()
                    }
                }
            }
        }
    }

    init {
        registerAdapterDataObserver(dataObserver)
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun release() {
        unregisterAdapterDataObserver(dataObserver)
        lifecycle.removeObserver(this)
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int) = dataList[position].getViewType()

    override fun createFragment(position: Int): Fragment {
        // The item's view type selects which fragment the provider builds.
        return factory.createFragment(getItemViewType(position)).also {
            it.arguments = dataList[position].getArguments()
            fragmentArray.put(position.toLong(), it)
        }
    }
}
