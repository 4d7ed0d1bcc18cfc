package com.oplus.games.gamecenter.detail.information

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * The root of the game information tab, which sits in the detail page's pager: while a drag
 * goes the way its scrolling child can still scroll, the pager is kept from taking it.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val scrollingChild = child
        if (scrollingChild != null) {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialX = e.x
                    initialY = e.y
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - initialX
                    val dy = e.y - initialY
                    if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                        val horizontal = abs(dx) > abs(dy)
                        val canScroll = if (horizontal) {
                            scrollingChild.canScrollHorizontally(if (dx > 0) -1 else 1)
                        } else {
                            scrollingChild.canScrollVertically(if (dy > 0) -1 else 1)
                        }
                        // A sideways drag the child cannot follow goes to the pager.
                        parent?.requestDisallowInterceptTouchEvent(canScroll || !horizontal)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
