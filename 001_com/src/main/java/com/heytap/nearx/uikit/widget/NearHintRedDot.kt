package com.heytap.nearx.uikit.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.NearHintRedDotDelegate

/**
 * Red dot hint: a dot (mode 1), a number (2), a text (3) or a dot with background (4); mode 0
 * shows nothing. The look comes from the theme's delegate.
 */
open class NearHintRedDot @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.nxHintRedDotStyle
) : View(context, attrs, defStyleAttr) {

    private val delegate: NearHintRedDotDelegate = Delegates.createNearHintRedDotDelegate()
    private val rectF = RectF()
    private var laidOut = false
    private var fadeOutNumber = 0
    private var fadeAlpha = MAX_ALPHA
    private var animator: ValueAnimator? = null

    var pointMode = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var pointNumber = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var pointText: String? = null
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    init {
        delegate.initialize(context, attrs, R.styleable.NearHintRedDot, defStyleAttr, R.style.NearHintRedDot)
        val a = context.obtainStyledAttributes(attrs, R.styleable.NearHintRedDot, defStyleAttr, R.style.NearHintRedDot)
        pointMode = a.getInt(R.styleable.NearHintRedDot_nxPointMode, 0)
        pointNumber = a.getInt(R.styleable.NearHintRedDot_nxPointNumber, 0)
        pointText = a.getString(R.styleable.NearHintRedDot_nxPointText)
        a.recycle()
    }

    private fun shownText(): String {
        return if (pointMode == 3 && pointText != null) pointText!!
        else if (pointNumber > 0) pointNumber.toString() else ""
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (pointMode == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        val text = shownText()
        setMeasuredDimension(delegate.getPointWidth(pointMode, text), delegate.getPointSize(pointMode, text))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        laidOut = true
    }

    override fun onDraw(canvas: Canvas) {
        if (pointMode == 0) {
            return
        }
        rectF.set(0f, 0f, width.toFloat(), height.toFloat())
        if (animator != null) {
            delegate.drawFadeNumbers(canvas, fadeOutNumber, MAX_ALPHA - fadeAlpha, pointNumber, fadeAlpha, rectF)
        } else {
            delegate.drawPointByMode(canvas, pointMode, shownText(), rectF)
        }
    }

    fun setLaidOut() {
        laidOut = true
    }

    fun toggleRedDot(show: Boolean) {
        visibility = if (show) VISIBLE else GONE
    }

    /**
     * Changes the number; a number badge that is laid out and shown fades the old number out and
     * the new one in.
     */
    fun updatePointNumber(number: Int) {
        val old = pointNumber
        if (old == number || pointMode != 2 || !laidOut || visibility != VISIBLE || old <= 0 || number <= 0) {
            pointNumber = number
            return
        }
        animator?.cancel()
        fadeOutNumber = old
        pointNumber = number
        animator = ValueAnimator.ofInt(0, MAX_ALPHA).apply {
            duration = FADE_DURATION
            addUpdateListener {
                fadeAlpha = it.animatedValue as Int
                invalidate()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (animator === animation) {
                        animator = null
                        fadeAlpha = MAX_ALPHA
                        invalidate()
                    }
                }
            })
            start()
        }
    }

    companion object {
        private const val MAX_ALPHA = 255
        private const val FADE_DURATION = 300L
    }
}
