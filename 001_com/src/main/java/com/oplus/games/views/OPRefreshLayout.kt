package com.oplus.games.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.oplus.common.view.SlideRefreshLayout

/**
 * A list frame with a loading state view over its content: the state view shows the text and
 * image set for each state (see [ExpLoadingStateView]); position 1 is the pull at the top,
 * position 2 the pull at the bottom, and when the list is scrolled to its end with position 2
 * enabled, that position's refresh request runs once until the next state is set.
 */
open class OPRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val stateView = ExpLoadingStateView(context)

    private val positionStates = HashMap<Int, Int>()

    private val refreshRequests = HashMap<Int, () -> Unit>()

    private var requesting = false

    init {
        addView(stateView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bringChildToFront(stateView)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child is RecyclerView) {
            child.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        request(2)
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && topLoadsMore && !recyclerView.canScrollVertically(-1)) {
                        request(1)
                    }
                }
            })
        }
    }

    private fun request(position: Int) {
        if (requesting || positionStates[position] == 0) return
        if ((if (position == 1) refreshViewConfig.headerView else refreshViewConfig.footerView) == null) return
        val action = refreshRequests[position] ?: return
        requesting = true
        action()
    }

    fun setStateText(state: Int, resId: Int) = stateView.setStateHintId(state, resId)

    fun setStateImage(state: Int, resId: Int) = stateView.setStateImgId(state, resId)

    /** 1 lets the position's pull run its request, 0 stops it. */
    fun setPositionState(position: Int, state: Int) {
        positionStates[position] = state
    }

    fun setRefreshRequest(position: Int, request: () -> Unit) {
        refreshRequests[position] = request
    }

    fun setStateBtnFunction(function: () -> Unit) = stateView.setStateBtnFunction(function)

    fun setStateButtonShow(show: Boolean) = stateView.setStateButtonShow(show)

    fun setLoadingState(state: Int) {
        requesting = false
        stateView.setLoadingState(state)
    }

    private var topLoadsMore = false

    /** The top pull becomes a load-more: position 1's request runs when the list is scrolled to its top. */
    fun setTopFreshToOtherType() {
        topLoadsMore = true
    }

    /** The hint text of [state] (as setStateText). */
    fun setHintContent(state: Int, resId: Int) = setStateText(state, resId)

    /** The hint image of [state] (as setStateImage). */
    fun setHintImage(state: Int, resId: Int) = setStateImage(state, resId)

    /** Enables or disables the state view's load button. */
    fun setLoadBtnEnable(enable: Boolean) = stateView.setStateButtonEnable(enable)

    /** The views of the top and bottom pulls (both a loading footer here); a subclass may leave one out. */
    open fun createRefreshViewConfig(): SlideRefreshLayout.RefreshViewConfig =
        SlideRefreshLayout.RefreshViewConfig(ExpFootLoadingView(context), ExpFootLoadingView(context))

    private val refreshViewConfig by lazy { createRefreshViewConfig() }
}
