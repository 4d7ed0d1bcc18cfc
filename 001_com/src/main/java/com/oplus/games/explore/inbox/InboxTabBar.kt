/*
 * Manages a row of tab text views and a parallel array of red-dot views that share each position
 * index. selectTab moves the selected state and the medium font from the previous tab to the new
 * one, tracked by lastPosition. Once bindClickListeners has run, a click passes the tab index to
 * tabChangeCallback, but only while isEnable is true. A click never calls selectTab itself, so the
 * callback owner must do that to change the highlight.
 */
package com.oplus.games.explore.inbox

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.oplus.common.view.RoundImageView
import com.oplus.games.explore.ExploreResources

class InboxTabBar(
    viewArray: Array<TextView>,
    redArray: Array<RoundImageView>,
    val context: Context,
) {
    private val tabViews = viewArray
    private val redDots = redArray
    /**
     * Starts at -1, meaning no tab is selected yet, so the first selectTab has no previous view to
     * reset.
     */
    private var lastPosition = -1

    private val fontDefault =
        ResourcesCompat.getFont(context, ExploreResources.Font.oplus0730_regular)
    private val fontSelect =
        ResourcesCompat.getFont(context, ExploreResources.Font.oplus0730_medium)

    /**
     * Reads tabChangeCallback at click time, so the callback can be set or replaced after the
     * click listeners are bound.
     */
    private val tabChangeCallbackImpl = object : OnTabChangeListener {
        override fun onTabSelected(position: Int) {
            tabChangeCallback?.onTabSelected(position)
        }
    }

    var tabChangeCallback: OnTabChangeListener? = null

    var isEnable = true
        set(value) {
            field = value
        }

    interface OnTabChangeListener {
        fun onTabSelected(position: Int)
    }

    fun hideAllRedDots() {
        redDots.forEach { it.visibility = View.GONE }
    }

    /**
     * Expects redDots to have an entry for every tab. Posts already queued are not cancelled, so
     * when several are pending the last one to run decides visibility.
     */
    fun showRedDotDelayed(position: Int, show: Boolean, delayMillis: Long) {
        if (position < 0 || position >= tabViews.size) return

        tabViews[position].postDelayed({
            redDots[position].visibility = if (show) View.VISIBLE else View.GONE
        }, delayMillis)
    }

    fun selectTab(position: Int) {
        if (position < 0 || position >= tabViews.size) return

        // Selecting the tab that is already selected does nothing.
        if (lastPosition == position) return

        val oldView = if (lastPosition >= 0) getTabView(lastPosition) else null
        val selectView = getTabView(position)

        lastPosition = position

        selectView.isSelected = true
        selectView.typeface = fontSelect

        oldView?.isSelected = false
        oldView?.typeface = fontDefault
    }

    fun setRedDotVisible(position: Int, show: Boolean) {
        if (position < 0 || position >= tabViews.size) return
        redDots[position].visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * This method does no bounds check, so stateArray must not be longer than redDots. Dots past
     * the end of a shorter array keep their current visibility.
     */
    fun updateRedDots(stateArray: BooleanArray) {
        stateArray.forEachIndexed { index, hasRed ->
            redDots[index].visibility = if (hasRed) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each call replaces the previous listeners, and a click passes the tab's array index as the
     * position.
     */
    fun bindClickListeners() {
        tabViews.forEachIndexed { index, view ->
            view.setOnClickListener {
                if (isEnable) {
                    tabChangeCallbackImpl.onTabSelected(index)
                }
            }
        }
    }

    private fun getTabView(position: Int): TextView {
        return tabViews[position]
    }
}
