/*
 * Extends NearSwitch so that, in loading style, a touch puts the switch into a loading state
 * instead of toggling it, and stopLoading later ends that state and by default toggles it. The
 * loading flag lives here. A delegate from Delegates sets up its animator on this view and draws
 * the loading drawable over circleRect, reading alpha, rotation and scale from a shared property
 * bean. The animatable properties write into that bean and invalidate, so onDraw picks them up. A
 * listener, if set, hears each start and stop.
 */
package com.heytap.nearx.uikit.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.NearLoadingSwitchDelegate
import com.heytap.nearx.uikit.internal.widget.NearLoadingSwitchPropertyBean
import com.heytap.nearx.uikit.utils.NearDrawableUtil

/**
 * Loading效果的Switch
 */
open class NearLoadingSwitch @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : NearSwitch(context, attrs, defStyleAttr) {

    private val proxy: NearLoadingSwitchDelegate
    private val loadingBean: NearLoadingSwitchPropertyBean

    private var loading: Boolean = false

    var onLoadingStateChangedListener: OnLoadingStateChangedListener? = null

    init {
        proxy = Delegates.createNearLoadingSwitchDelegateDelegate()
        loadingBean = NearLoadingSwitchPropertyBean()

        // Attributes come from the NearLoadingSwitch styleable, falling back to the delegate's
        // default style; the array is recycled once the drawable has been read.
        val array = context.obtainStyledAttributes(attrs, R.styleable.NearLoadingSwitch, defStyleAttr,
                proxy.getDefaultStyle())
        loadingBean.setLoadingDrawable(NearDrawableUtil.getDrawable(context, array, R.styleable.NearLoadingSwitch_nxLoadingDrawable))
        array.recycle()

        proxy.initAnimator(this)
    }

    val isLoading: Boolean
        get() = this.loading

    /**
     * 开始Loading
     */
    fun startLoading() {
        // Repeat calls while already loading do nothing, so the listener fires once per loading
        // period.
        if (!this.loading) {
            this.loading = true
            proxy.onStopLoading(loadingBean)
            if (onLoadingStateChangedListener != null) {
                onLoadingStateChangedListener!!.onStartLoading()
            }
        }
    }

    /**
     * 结束loading，可以触发准备关闭的动画
     */
    @JvmOverloads
    fun stopLoading(toggle: Boolean = true) {
        // Does nothing unless loading; toggle() runs before the listener is told, so the listener
        // sees the new checked state.
        if (loading) {
            this.loading = false
            proxy.onStartLoading(loadingBean)
            if (toggle) {
                this.toggle()
            }
            if (onLoadingStateChangedListener != null) {
                onLoadingStateChangedListener!!.onStopLoading()
            }
        }
    }

    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        return super.dispatchHoverEvent(event)
    }

    var loadingAlpha: Float
        get() = loadingBean.getLoadingAlpha()
        set(alpha) {
            this.loadingBean.setLoadingAlpha(alpha)
            // invalidate makes onDraw repaint with the new value; the rotation and scale setters
            // follow the same pattern.
            invalidate()
        }

    var loadingRotation: Float
        get() = this.loadingBean.getLoadingRotation()
        set(angle) {
            this.loadingBean.setLoadingRotation(angle)
            invalidate()
        }

    var loadingScale: Float
        get() = this.loadingBean.getLoadingScale()
        set(scale) {
            this.loadingBean.setLoadingScale(scale)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        proxy.onDraw(canvas, loadingBean, circleRect)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the gesture unclaimed, so after ACTION_DOWN no further events of
        // it arrive; any repeat is absorbed by startLoading's guard.
        if (!loadingStyle) return super.onTouchEvent(event)
        startLoading()
        return false
    }

    /** With the loading style (the default) a touch starts loading; without it the switch toggles. */
    private var loadingStyle = true

    fun setLoadingStyle(loadingStyle: Boolean) {
        this.loadingStyle = loadingStyle
    }

    interface OnLoadingStateChangedListener {
        fun onStartLoading()
        fun onStopLoading()
    }
}
