package com.oplus.games.core.behaviors

import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Behavior for the scrolling content below a header held by [AppBarHeaderBehavior]: the content
 * is laid out right under the header's bottom and follows it while the header collapses and
 * expands. It is measured as tall as the parent less the header's collapsed height, so it fills
 * the screen once the header is collapsed.
 */
class AppBarContentBehavior<T : View>(
    private val header: View,
    private val logTag: String = "AppBarContentBehavior",
    private val considerStatusBar: Boolean = true
) : CoordinatorLayout.Behavior<T>() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: T, dependency: View): Boolean {
        return dependency === header
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: T, dependency: View): Boolean {
        return placeBelowHeader(child)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: T, layoutDirection: Int): Boolean {
        parent.onLayoutChild(child, layoutDirection)
        placeBelowHeader(child)
        return true
    }

    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: T,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ): Boolean {
        val parentHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec)
        if (parentHeight == 0) {
            return false
        }
        val height = (parentHeight - header.minimumHeight).coerceAtLeast(0)
        parent.onMeasureChild(
            child, parentWidthMeasureSpec, widthUsed,
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY), heightUsed
        )
        return true
    }

    /**
     * Moves the content so that its top is the header's bottom; tells whether it moved.
     */
    private fun placeBelowHeader(child: T): Boolean {
        val offset = header.bottom - child.top
        if (offset == 0) {
            return false
        }
        child.offsetTopAndBottom(offset)
        Log.v(logTag, "content moved to ${child.top}")
        return true
    }
}
