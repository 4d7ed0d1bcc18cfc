/*
 * Collapses and expands a header view (the behavior's child) as a FrameLayout below it is
 * scrolled, keeping the FrameLayout pinned under the header and filling the rest of the parent.
 * Nested scrolls and direct drags on the header change its height between a minimum and maximum,
 * and every resize goes through applyChildHeight. When all nested scrolls stop or a drag ends,
 * checkAnim waits briefly and then animates the header to whichever limit is closer.
 * onDependentViewChanged also scales and shifts a title view in step with the header height.
 */
package com.oplus.games.explore.main.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.Scroller
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.oplus.common.ktx.dpToPx
import com.oplus.games.explore.ExploreResources
import kotlin.coroutines.CoroutineContext
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 实现下滑RecyclerView向上滚动的功能
 */
@Suppress("ConvertSecondaryConstructorToPrimary")
class RecyclerViewBehavior : CoordinatorLayout.Behavior<View>, CoroutineScope {
    /**
     * The Main dispatcher lets the launched settle job touch views, and SupervisorJob keeps one
     * cancelled job from cancelling the scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    private var mAnimJob: Job? = null
    private var mOnTouch = false
    private var mTouchY = 0f

    /**
     * Height limits for the child; maxHeight is the largest child height seen in layoutDependsOn,
     * and minHeight is the child's minimumHeight read at that moment.
     */
    private var minHeight = 0
    private var maxHeight = 0
    private lateinit var mCoordinatorLayout: CoordinatorLayout
    private lateinit var mDependency: FrameLayout
    private lateinit var mChild: View
    /**
     * Guards the lateinit fields below, which are only assigned once the first FrameLayout
     * dependency is seen.
     */
    private var mIsInit = false
    private var mScaleTitle: TextView? = null
    /**
     * Auto-size bounds in pixels, captured once; -1 means not yet read.
     */
    private var minTextSize = -1
    private var maxTextSize = -1
    private var mTouchSlop: Int = 0

    /**
     * Nested scroll types (touch or non-touch) still in progress; the header only settles once
     * this is empty.
     */
    private val mScrollState = mutableSetOf<Int>()

    // 用于补间动画插值
    private val mInterpolator: Interpolator = Interpolator { input ->
        val f1: Float = input - 1.0f
        // Quintic ease-out, (x-1)^5+1: input 0 gives 0, 1 gives 1, and 0.5 gives 0.96875.
        f1 * f1 * f1 * f1 * f1 + 1.0f
    }
    private val mScroller: Scroller
    private var mAnimStartHeight = 0
    private var mAnimEndHeight = 0
    /**
     * A single-value animator used only for its 0-to-1 animatedFraction over 200 ms;
     * mAnimStartHeight and mAnimEndHeight must be set before start.
     */
    private val mAnim: ValueAnimator = ValueAnimator.ofFloat(0f).apply {
        duration = 200
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            applyChildHeight(
                mCoordinatorLayout,
                mDependency,
                mChild,
                lerpInt(mAnimStartHeight, mAnimEndHeight, it.animatedFraction)
            )
        }
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        mScroller = Scroller(context, mInterpolator)
    }

    /**
     * Returning true only for a FrameLayout makes it the dependency; later FrameLayouts still
     * return true but do not replace the stored views.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (child.height > maxHeight) {
            maxHeight = child.height
            minHeight = child.minimumHeight
        }
        return if (dependency is FrameLayout) {
            if (!mIsInit) {
                mDependency = dependency
                mChild = child
                mCoordinatorLayout = parent
                mScaleTitle = child.findViewById(ExploreResources.Id.top_title)
                mIsInit = true
            }
            true
        } else {
            false
        }
    }

    /**
     * Places the dependency right below the child and sizes it to the remaining parent height.
     * Returns false, reporting that the child itself was not changed.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // A negative layout height (MATCH_PARENT or WRAP_CONTENT) falls back to the measured
        // height.
        val childHeight = if (0 > child.layoutParams.height) child.height else child.layoutParams.height
        val bottom = childHeight + parent.paddingTop +
                ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        if (dependency.y.toInt() != bottom) {
            dependency.y = bottom.toFloat()
        }
        val requiredHeight = parent.height - bottom - parent.paddingBottom

        if (dependency.layoutParams.height != requiredHeight) {
            dependency.layoutParams = dependency.layoutParams.apply {
                height = requiredHeight
            }
        }
        // Title scaling is skipped until distinct, non-zero limits are known, which also keeps the
        // fraction's divisor from being zero.
        mScaleTitle?.let { textView ->
            if (minHeight != 0 && maxHeight != 0 && minHeight != maxHeight) {
                // Auto-sizing is switched off so the explicit text sizes set below take effect.
                if (minTextSize < 0) {
                    minTextSize = textView.autoSizeMinTextSize
                    maxTextSize = textView.autoSizeMaxTextSize
                    textView.setAutoSizeTextTypeWithDefaults(
                        TextView.AUTO_SIZE_TEXT_TYPE_NONE
                    )
                }
                // For example, min 100, max 300 and height 200 give 0.5, so the text size is
                // halfway between the bounds and the title moves down by 30 dp.
                val fraction = (child.height - minHeight) / ((maxHeight - minHeight) * 1f)
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    lerpInt(minTextSize, maxTextSize, fraction).toFloat()
                )
                textView.translationY = lerpFloat(
                    0.toFloat(),
                    60.dpToPx(textView.context).toFloat(),
                    fraction
                )
            }
        }
        return false
    }

    private fun lerpFloat(start: Float, end: Float, amount: Float): Float {
        return start + (end - start) * amount
    }

    /**
     * The product is truncated toward zero: lerpInt(10, 20, 0.55f) gives 10 + 5 = 15.
     */
    private fun lerpInt(start: Int, end: Int, fraction: Float): Int {
        return start + ((end - start) * fraction).toInt()
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: View,
        ev: MotionEvent
    ): Boolean {
        // Any touch on the header stops a running settle animation.
        mAnim.cancel()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mTouchY = ev.y
                mOnTouch = true
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                mOnTouch = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (parent.isPointInChildBounds(child, ev.x.toInt(), ev.y.toInt())) {
                    // Takes over the gesture once a move inside the header exceeds the touch slop
                    // from the down position.
                    if ((ev.y - mTouchY).absoluteValue > mTouchSlop) {
                        return true
                    }
                }
            }
        }

        return false
    }

    private var lastDy: Int = 0
    /**
     * Only upward drags (dy > 0) shrink the header, clamped to the height limits; mTouchY advances
     * on each move so dy is the step since the last event.
     */
    override fun onTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                val dy = (mTouchY - ev.y).toInt()
                if (dy.absoluteValue > 0) {
                    mTouchY = ev.y
                    if (dy > 0) {
                        val height = child.height
                        val newHeight = height - dy
                        val targetHeight = newHeight.coerceAtLeast(minHeight).coerceAtMost(
                            maxHeight
                        )
                        val consumed = height - targetHeight
                        if (consumed != 0) {
                            applyChildHeight(parent, mDependency, child, targetHeight)
                            return true
                        }
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                mOnTouch = false
            }

            MotionEvent.ACTION_UP -> {
                mOnTouch = false
                // A finished drag settles the header just as the end of a nested scroll does.
                checkAnim()
            }
        }
        return true
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // 触摸滚动方向反转时，整段滚动量被吞掉
        if ((type == ViewCompat.TYPE_TOUCH) && (lastDy * dy) < 0) {
            lastDy = dy
            consumed[1] = dy
            return
        }
        // Scrolling content upward first shrinks the header, consuming only what the clamp allowed
        // so the target scrolls the remainder.
        if (dy > 0) {
            val height = child.height
            val newHeight = height - dy
            val targetHeight = newHeight.coerceAtLeast(minHeight).coerceAtMost(maxHeight)
            val consumedActual = height - targetHeight
            if (consumedActual != 0) {
                consumed[1] = consumedActual
                applyChildHeight(coordinatorLayout, mDependency, child, targetHeight)
            }
        }
        lastDy = dy
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // Negative unconsumed dy means the target is already at its top, so the leftover grows the
        // header: height 150 with -40 becomes 190 if under maxHeight, consuming -40.
        if (dyUnconsumed < 0) {
            val height = child.height
            val newHeight = height - dyUnconsumed
            val targetHeight = newHeight.coerceAtLeast(minHeight).coerceAtMost(maxHeight)
            val consumedActual = height - targetHeight
            if (consumedActual != 0) {
                consumed[1] = consumedActual
                applyChildHeight(coordinatorLayout, mDependency, child, targetHeight)
            }
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Every nested scroll is accepted; a pending settle is cancelled so it cannot start
        // mid-scroll.
        mScrollState.add(type)
        mAnimJob?.cancel()
        return true
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        type: Int
    ) {
        // The set holds each type once, so a single stop clears that type even if it was started
        // twice.
        mScrollState.remove(type)
        checkAnim()
    }

    private fun checkAnim() {
        if (mIsInit) {
            mAnimJob?.cancel()
            // The 100 ms delay lets a fling that starts right after a touch scroll register first,
            // so the header does not settle early.
            mAnimJob = launch {
                delay(100)
                if (mScrollState.isNotEmpty()) {
                    return@launch
                }
                mAnim.cancel()
                if (mChild.height == maxHeight || mChild.height == minHeight) {
                    return@launch
                }
                mAnimStartHeight = mChild.height
                // Past 55% of the range the header expands, otherwise it collapses: with min 100
                // and max 300 the cut is 210, so 250 animates to 300.
                mAnimEndHeight = if (mChild.height > minHeight + (maxHeight - minHeight) * 0.55f) {
                    maxHeight
                } else {
                    minHeight
                }
                mAnim.start()
            }
        }
    }

    /**
     * 修改展示区域高度
     */
    private fun applyChildHeight(
        coordinatorLayout: CoordinatorLayout,
        dependency: View,
        child: View,
        height: Int
    ) {
        // Unlike onDependentViewChanged, the dependency height here also subtracts the parent's
        // top padding.
        dependency.y = height + coordinatorLayout.paddingTop +
                ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0).toFloat()
        dependency.layoutParams.apply {
            this.height = coordinatorLayout.height - height -
                    coordinatorLayout.paddingBottom - coordinatorLayout.paddingTop -
                    ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        }
        // Reassigning the child's params requests a new layout, which in turn runs
        // onDependentViewChanged.
        child.layoutParams = child.layoutParams.apply {
            this.height = height
        }
    }
}
