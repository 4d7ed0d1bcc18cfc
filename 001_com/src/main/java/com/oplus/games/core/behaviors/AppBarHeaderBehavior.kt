/*
 * Keeps a header view at the top of a CoordinatorLayout and moves it vertically with top/bottom
 * offsets, so its bottom edge (the visible height) stays between minVisibleHeight and
 * maxVisibleHeight. Positive nested pre-scroll shrinks it before the scrolling view consumes
 * anything, and negative unconsumed scroll grows it back. An optional NestedScrollInterceptor is
 * offered the leftover scroll in both passes, and a listener hears each change of bottom. With
 * auto adjusting on, once every nested scroll type has stopped, an animator snaps a partly
 * collapsed header to the nearer bound, and a touch cancels that animation.
 */
package com.oplus.games.core.behaviors

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import com.oplus.common.ktx.observeWindowInsets

/**
 * Behavior for holding a app bar like view.
 * The header collapses down to its minimum height while the content scrolls and expands
 * back to its full height when the content is pulled back.
 */
class AppBarHeaderBehavior<T : View>(
    child: T,
    private val logTag: String = "AppBarHeaderBehavior",
    private val considerStatusBar: Boolean = true
) : CoordinatorLayout.Behavior<T>() {

    /**
     * Both bounds are compared against header.bottom and are recomputed on every layout pass.
     */
    private var maxVisibleHeight = 0
    private var minVisibleHeight = 0

    private var heightChangedListener: ((Int, Int, Int) -> Unit)? = null
    /**
     * Holds the last bottom sent to the listener; starting at -1 makes the first report always
     * fire.
     */
    private var currHeight = -1
    /**
     * Only the first layout puts the top at 0; later layouts keep the current offset so a
     * re-layout does not undo a collapse.
     */
    private var firstLayout = true
    private var interceptor: NestedScrollInterceptor? = null
    /**
     * Scratch buffer shared by both interceptor calls; it is zeroed before each use.
     */
    private val interceptorIntArray = IntArray(2)

    private var autoAdjusting = false
    private var headerAdjustingAnimator: ValueAnimator? = null
    /**
     * Holds the nested scroll types that have started and not yet been removed; the snap waits
     * until this set is empty.
     */
    private val scrollState = mutableSetOf<Int>()

    /**
     * Status bar top inset; it raises the minimum height and is added to a fixed layout height
     * during measure.
     */
    private var insetsTop = 0

    init {
        if (considerStatusBar) {
            // Casting the context means the child must be built from a LifecycleOwner context,
            // otherwise this throws ClassCastException.
            child.observeWindowInsets(child.context as LifecycleOwner) { insets ->
                if (insets == null) {
                    return@observeWindowInsets
                }
                insetsTop = insets.systemWindowInsetTop
                // Requests a new layout so measure and layout use the new inset.
                child.requestLayout()
            }
        }
    }

    private fun notifyHeightChanged(header: View) {
        // The layout top is 0 and offsets only move it, so bottom equals the visible height; for
        // example, height 300 with top -100 gives bottom 200.
        val currHeight = header.bottom
        if (this.currHeight != currHeight) {
            this.currHeight = currHeight
            heightChangedListener?.invoke(currHeight, minVisibleHeight, maxVisibleHeight)
        }
    }

    private fun applyHeight(header: View, animation: ValueAnimator) {
        val lastHeight = header.bottom
        val currHeight = animation.animatedValue as Int
        // Shifts by the difference from the current bottom; for example, bottom 180 and animated
        // value 240 moves the header by +60.
        ViewCompat.offsetTopAndBottom(header, currHeight - lastHeight)
        notifyHeightChanged(header)
    }

    fun setAutoAdjusting(auto: Boolean) {
        this.autoAdjusting = auto
    }

    fun setInterceptor(interceptor: NestedScrollInterceptor) {
        this.interceptor = interceptor
    }

    fun setHeightChangedListener(listener: (Int, Int, Int) -> Unit) {
        heightChangedListener = listener
    }


    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: T, ev: MotionEvent): Boolean {
        // Any touch stops a running snap so the user's gesture takes over; returning false means
        // touches are never intercepted.
        this.headerAdjustingAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        return false
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: T, layoutDirection: Int): Boolean {
        val isFirstLayout = firstLayout
        val top = if (isFirstLayout) {
            firstLayout = false
            0
        } else {
            child.top
        }
        parent.onLayoutChild(child, layoutDirection)
        // The minimum height includes the inset, so the collapsed header still covers the status
        // bar area.
        minVisibleHeight = child.minimumHeight + insetsTop
        maxVisibleHeight = child.height

        // Re-places the child at the kept top after the parent's layout, which would otherwise
        // reset it.
        child.layout(child.left, top, child.right, top + child.height)
        if (isFirstLayout) {
            notifyHeightChanged(child)
        }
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
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
        // Only an explicit pixel height is measured again, at exactly the measured height plus the
        // inset; for example, 400 with inset 80 becomes 480.
        when (child.layoutParams.height) {
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT -> {
                // let original measure handle.
                return true
            }

            else -> {
                // hook measure to make sure status bar is respected.
                val width = child.measuredWidth
                val height = child.measuredHeight
                child.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height + insetsTop, View.MeasureSpec.EXACTLY)
                )
            }
        }
        return true
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: T,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        consumed[0] = 0
        var delta = 0
        // The shrink is clamped at the minimum. For example, with bottom 500 and min 200, dy 120
        // moves the bottom to 380, while dy 400 is cut to a delta of 300 and the bottom stops at
        // 200.
        if (dy > 0) { // scroll down
            child.apply {
                if (bottom > minVisibleHeight) {
                    delta = bottom - minVisibleHeight
                    if (delta >= dy) {
                        delta = dy
                    }
                    ViewCompat.offsetTopAndBottom(child, -delta)
                }
            }
        }
        interceptorIntArray[0] = 0
        interceptorIntArray[1] = 0

        // The interceptor gets only the part the header did not take, and its consumption is added
        // only when it returns true.
        if (interceptor?.onPreScroll(
                coordinatorLayout,
                child,
                target,
                dx,
                dy - delta,
                interceptorIntArray,
                type
            ) == true) {
            consumed[1] = delta + interceptorIntArray[1]
        } else {
            consumed[1] = delta
        }

        notifyHeightChanged(child)
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: T,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray,
    ) {
        interceptorIntArray[0] = 0
        interceptorIntArray[1] = 0
        val dyRemaining = if (interceptor?.onScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type,
                interceptorIntArray
            ) == true
        ) {
            // Subtracts whatever the interceptor took from the unconsumed amount before the header
            // may expand.
            dyUnconsumed - interceptorIntArray[1]
        } else {
            dyUnconsumed
        }
        consumed[0] = 0
        if (dyRemaining < 0) { // scroll up
            child.apply {
                if (bottom >= maxVisibleHeight) {
                    consumed[1] = 0
                } else {
                    consumed[1] = dyUnconsumed
                    // The delta is negative here and is clamped so it never moves further than
                    // dyRemaining. For example, bottom 300, max 500 and dyRemaining -50 give delta
                    // -50, so the bottom rises to 350.
                    var delta = bottom - maxVisibleHeight
                    if (delta < dyRemaining) {
                        delta = dyRemaining
                    }
                    ViewCompat.offsetTopAndBottom(child, -delta)
                }
            }
        } else {
            // When no expansion happens, only the interceptor's consumption is reported.
            consumed[1] = interceptorIntArray[1]
        }
        notifyHeightChanged(child)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: T,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean {
        // Accepts every nested scroll regardless of axis and records its type for the stop logic.
        scrollState.add(type)
        return true
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: T, target: View, type: Int) {
        if (!autoAdjusting) {
            return
        }
        scrollState.remove(type)
        if (scrollState.isNotEmpty()) {
            return
        }
        val header = child

        // Snaps only when the bottom lies strictly between the bounds, that is from min+1 up to
        // max-1.
        if (header.bottom < maxVisibleHeight && header.bottom >= minVisibleHeight + 1) {
            var animator = headerAdjustingAnimator
            if (animator == null) {
                // The animator is created once and reused; its update listener is bound to this
                // header.
                animator = ValueAnimator().apply {
                    duration = 300
                    addUpdateListener { animation -> applyHeight(header, animation) }
                }
                headerAdjustingAnimator = animator
            }
            // Picks the nearer bound. With min 200 and max 500 the midpoint is 350, so bottom 300
            // collapses to 200 and bottom 400 expands to 500.
            if (header.bottom < (maxVisibleHeight + minVisibleHeight) / 2) {
                animator.setIntValues(header.bottom, minVisibleHeight)
            } else {
                animator.setIntValues(header.bottom, maxVisibleHeight)
            }
            animator.startDelay = 50
            animator.start()
        }
    }

    /**
     * Lets outside code take part of the vertical scroll. When a method returns true, the value it
     * wrote to consumed[1] is counted as used.
     */
    interface NestedScrollInterceptor {

        fun onPreScroll(
            coordinatorLayout: CoordinatorLayout,
            header: View,
            target: View,
            dx: Int,
            dy: Int,
            consumed: IntArray,
            type: Int,
        ): Boolean

        fun onScroll(
            coordinatorLayout: CoordinatorLayout,
            header: View,
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            type: Int,
            consumed: IntArray
        ): Boolean
    }
}
