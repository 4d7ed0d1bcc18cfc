package com.oplus.games.explore.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oplus.common.card.CardAdapter
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.ViewHolderFactory
import com.oplus.games.explore.ExploreResources
import com.oplus.games.views.PageLoadingBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The feed's footer card: a failed page shows retry, and a tap asks the list for the page again. */
@RunWith(RobolectricTestRunner::class)
class BottomBarRetryCardTest {

    @Test
    fun retryShowsLoadingAndAsksTheListForThePageAgain() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = CardAdapter(object : ViewHolderFactory {
            override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder =
                BottomBarRetryCard(
                    LayoutInflater.from(parent.context)
                        .inflate(ExploreResources.Layout2.exp_foot_loading_bar, parent, false)
                )
        })
        adapter.dataList.add(ExploreCardData(1048836).apply { setFooterType(PageLoadingBar.STATE_ERROR) })
        var retried = -1
        adapter.getClickListeners()["BottomBarRetry"] = { retried = it }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 1920)

        val bar = list.findViewHolderForAdapterPosition(0)!!.itemView as PageLoadingBar
        val loading = bar.findViewById<View>(ExploreResources.Id.layout_loading)!!
        val retry = bar.retryView!!
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals(View.GONE, loading.visibility)

        retry.performClick()

        assertEquals(0, retried)
        assertEquals(View.VISIBLE, loading.visibility)
        assertEquals(View.GONE, retry.visibility)
    }
}
