/*
 * Sizes and draws a hint badge on a Canvas, chosen by an integer point mode: a plain dot, a
 * circle, or a rounded rectangle holding a count or text. initialize must run first, because it
 * reads the colors and dimensions and builds the paints that every size and draw method uses.
 * Width queries and badge drawing both compare the measured text width against the widths of "10",
 * "100" and "1000". The WithStyle draw calls can change the text size and corner radius, and those
 * changes hold for all later calls. drawFadeNumbers draws two counts over one background at
 * separate alphas.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.utils.RoundRectUtil

import kotlin.properties.Delegates

class NearHintRedDotTheme1 : NearHintRedDotDelegate {

    /**
     * Delegates.notNull fields throw IllegalStateException if they are read before initialize
     * assigns them.
     */
    private var mBgColor: Int by Delegates.notNull()
    private var mTextColor: Int by Delegates.notNull()

    private var mTextSize: Int = 0
    private var mSmallWidth: Int by Delegates.notNull()
    private var mMediumWidth: Int by Delegates.notNull()
    private var mLargeWidth: Int by Delegates.notNull()
    private var mNaviSmallWidth: Int by Delegates.notNull()
    private var bgHeight: Int by Delegates.notNull()
    private var mCornerRadius: Int = 0
    private var mDotDiameter: Int by Delegates.notNull()
    private var mDotCornerRadius: Int by Delegates.notNull()
    private var mEllipsisDiameter: Int by Delegates.notNull()
    private var mEllipsisSpacing: Int by Delegates.notNull()

    private lateinit var mTextPaint: TextPaint
    private lateinit var mBgPaint: Paint
    private lateinit var mBgPath: Path

    /**
     * These stay 0 until initialize measures them, so any width compared before that falls into
     * the widest band.
     */
    private var CONSTANT_VALUE_10: Int = 0
    private var CONSTANT_VALUE_100: Int = 0
    private var CONSTANT_VALUE_1000: Int = 0
    private val MAX_ALPHA_VALUE = 255

    private var mStrokeWidth = 0

    companion object {
        private val RATIO = 2
    }

    /**
     * Gives the badge height for each mode and never reads pointNumber. Modes 1 and 4 give the dot
     * diameter, mode 2 the configured height, mode 3 half the medium width, and any other mode 0.
     */
    override fun getPointSize(pointMode: Int, pointNumber: String): Int {
        return when (pointMode) {
            1 -> mDotDiameter
            2 -> bgHeight
            3 -> mMediumWidth / RATIO
            4 -> mDotDiameter
            else -> 0
        }
    }

    override fun getPointWidth(pointMode: Int, pointNumber: String): Int {
        return when (pointMode) {
            1 -> mDotDiameter
            2 -> pickDotWidth(pointNumber)
            3 -> pickNaviWidth(pointNumber)
            4 -> mDotDiameter
            else -> 0
        }
    }

    /**
     * Width for mode 3: text narrower than "10" gets the navi small width, text narrower than
     * "100" the small width, and anything wider the medium width.
     */
    private fun pickNaviWidth(pointText: String): Int {
        val width = mTextPaint.measureText(pointText).toInt()
        return when {
            width < CONSTANT_VALUE_10 -> mNaviSmallWidth
            width < CONSTANT_VALUE_100 -> mSmallWidth
            else -> mMediumWidth
        }
    }

    /**
     * Width for mode 2 by text-width band: under "10" small, under "100" medium, under "1000"
     * large. Text at least as wide as "1000" gets the medium width again, and drawNumberBadge
     * fills that case with three dots.
     */
    private fun pickDotWidth(pointNumber: String): Int {
        val width = mTextPaint.measureText(pointNumber).toInt()
        return if (width < CONSTANT_VALUE_10) {
            mSmallWidth
        } else if (width < CONSTANT_VALUE_100) {
            mMediumWidth
        } else if (width < CONSTANT_VALUE_1000) {
            mLargeWidth
        } else {
            mMediumWidth
        }
    }

    override fun getPointSizeForNumber(pointMode: Int, number: Int): Int {
        return if (number == 0) getPointSize(pointMode, "") else getPointSize(pointMode, number.toString())
    }

    override fun getPointWidthForNumber(pointMode: Int, number: Int): Int {
        // Zero becomes empty text, which measures 0 wide, so mode 2 yields the small width and
        // mode 3 the navi small width.
        return if (number == 0) getPointWidth(pointMode, "") else getPointWidth(pointMode, number.toString())
    }

    /**
     * All TypedArray reads happen before recycle. The remaining dimensions come from resources,
     * which can still be read afterwards.
     */
    override fun initialize(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int, defStyleRes: Int) {
        val a = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
        mBgColor = a.getColor(R.styleable.NearHintRedDot_nxHintRedDotColor, 0)
        mTextColor = a.getColor(R.styleable.NearHintRedDot_nxHintRedDotTextColor, 0)
        mTextSize = a.getDimensionPixelSize(R.styleable.NearHintRedDot_nxHintTextSize, 0)
        mSmallWidth = a.getDimensionPixelSize(R.styleable.NearHintRedDot_nxSmallWidth, 0)
        mMediumWidth = a.getDimensionPixelSize(R.styleable.NearHintRedDot_nxMediumWidth, 0)
        mLargeWidth = a.getDimensionPixelSize(R.styleable.NearHintRedDot_nxLargeWidth, 0)
        bgHeight = a.getDimensionPixelSize(R.styleable.NearHintRedDot_nxHeight, 0)
        mCornerRadius = a.getDimensionPixelSize(R.styleable.NearHintRedDot_nxCornerRadius, 0)
        mDotDiameter = a.getDimensionPixelSize(R.styleable.NearHintRedDot_nxDotDiameter, 0)
        mEllipsisDiameter = a.getDimensionPixelSize(R.styleable.NearHintRedDot_nxEllipsisDiameter, 0)

        // Taken from resources rather than the styled attributes. It insets the mode-4 circle.
        mStrokeWidth = context.resources.getDimensionPixelSize(R.dimen.nx_dot_stroke_width)

        a.recycle()
        mDotCornerRadius = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_rect_radius)
        mNaviSmallWidth = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_navi_small_width)
        mEllipsisSpacing = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_ellipsis_spacing)

        mTextPaint = TextPaint().apply {
            isAntiAlias = true
            color = mTextColor
            textSize = mTextSize.toFloat()
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }

        mBgPaint = Paint().apply {
            isAntiAlias = true
            color = mBgColor
        }
        // Width thresholds are the measured pixel widths of "10", "100" and "1000" in the current
        // paint, so text width stands in for digit count. A later textSize passed to
        // drawHintWithStyle or drawPointByModeWithStyle measures them again.
        CONSTANT_VALUE_10 = mTextPaint.measureText("10").toInt()
        CONSTANT_VALUE_100 = mTextPaint.measureText("100").toInt()
        CONSTANT_VALUE_1000 = mTextPaint.measureText("1000").toInt()
    }

    override fun drawHintWithStyle(canvas: Canvas, pointMode: Int, number: Int, rectF: RectF, textSize: Int, cornerRadius: Int) {
        // A zero textSize or cornerRadius keeps the current value. Nonzero values overwrite the
        // fields, so they persist for every later draw and width query.
        if (textSize != 0) {
            this.mTextSize = textSize
            mTextPaint.textSize = this.mTextSize.toFloat()
            CONSTANT_VALUE_10 = mTextPaint.measureText("10").toInt()
            CONSTANT_VALUE_100 = mTextPaint.measureText("100").toInt()
            CONSTANT_VALUE_1000 = mTextPaint.measureText("1000").toInt()
        }
        if (cornerRadius != 0) {
            this.mCornerRadius = cornerRadius
        }
        drawHint(canvas, pointMode, number, rectF)
    }

    override fun drawHint(canvas: Canvas, pointMode: Int, number: Int, rectF: RectF) {
        // A zero count draws nothing in every mode, including the plain dot.
        if (number == 0)
            return
        drawPointByMode(canvas, pointMode, number.toString(), rectF)
    }

    override fun drawPointByModeWithStyle(canvas: Canvas, pointMode: Int, pointText: String, rectF: RectF, textSize: Int, cornerRadius: Int) {
        if (textSize != 0) {
            this.mTextSize = textSize
            mTextPaint.textSize = this.mTextSize.toFloat()
            CONSTANT_VALUE_10 = mTextPaint.measureText("10").toInt()
            CONSTANT_VALUE_100 = mTextPaint.measureText("100").toInt()
            CONSTANT_VALUE_1000 = mTextPaint.measureText("1000").toInt()
        }
        if (cornerRadius != 0) {
            this.mCornerRadius = cornerRadius
        }
        drawPointByMode(canvas, pointMode, pointText, rectF)
    }


    override fun drawFadeNumbers(canvas: Canvas, fadeOutNum: Int, fadeOutAlpha: Int, fadeInNum: Int, fadeInAlpha: Int, rectF: RectF?) {
        // A null rectF draws nothing. The background is painted once, and both numbers are drawn
        // over it at their own alpha.
        rectF?.let {
            val path = RoundRectUtil.getPath(it, mCornerRadius.toFloat())
            canvas.drawPath(path, mBgPaint)
            // the more opaque number is drawn first
            if (fadeOutAlpha > fadeInAlpha) {
                drawCount(canvas, fadeOutNum, fadeOutAlpha, it)
                drawCount(canvas, fadeInNum, fadeInAlpha, it)
            } else {
                drawCount(canvas, fadeInNum, fadeInAlpha, it)
                drawCount(canvas, fadeOutNum, fadeOutAlpha, it)
            }
        }
    }

    override fun drawPointByMode(canvas: Canvas, pointMode: Int, pointText: String, rectF: RectF) {
        // Modes 2 and 3 draw the same badge; any other unlisted mode draws nothing.
        when (pointMode) {
            1 -> drawSingleDot(canvas, rectF)
            4 -> drawBgCircle(canvas, rectF)
            2 -> drawNumberBadge(canvas, pointText, rectF)
            3 -> drawNumberBadge(canvas, pointText, rectF)
            else -> {
            }
        }
    }

    private fun drawBgCircle(canvas: Canvas, bounds: RectF) {
        // The radius is half the bounds height, shrunk by the stroke width. For example, bounds 20
        // high with stroke 2 give radius 8, centered at left+10, top+10.
        val radius = (bounds.bottom - bounds.top) / 2
        canvas.drawCircle(bounds.left + radius, bounds.top + radius, radius - mStrokeWidth, mBgPaint)
    }

    private fun drawCount(canvas: Canvas, num: Int, alpha: Int, bounds: RectF) {
        // Counts of zero or less are skipped, so a fade to or from zero shows only the other
        // number over the background.
        if (num <= 0) {
            return
        }
        val countStr = num.toString()
        val textWidth = mTextPaint.measureText(countStr).toInt()
        // Clamps alpha into 0..255, e.g. 300 becomes 255 and -5 becomes 0. The alpha stays on the
        // shared paint after this call.
        mTextPaint.alpha = 0.coerceAtLeast(MAX_ALPHA_VALUE.coerceAtMost(alpha))
        if (textWidth < CONSTANT_VALUE_1000) {
            val metrics = mTextPaint.fontMetricsInt
            // Centers the text vertically; ascent is negative. With top 0, bottom 20, ascent -14
            // and descent 4 this gives (20 + 14 - 4) / 2 = 15.
            val textBaseline = (bounds.top + bounds.bottom - metrics.ascent - metrics.descent) / RATIO.toFloat()
            canvas.drawText(countStr, bounds.left + (bounds.right - bounds.left - textWidth) / RATIO.toFloat(), textBaseline, mTextPaint)
        } else {
            // too wide for the badge: draw three dots instead
            val ellipsisCenterX = (bounds.left + bounds.right) / 2f
            val ellipsisCenterY = (bounds.top + bounds.bottom) / 2f
            for (i in -1..1) {
                canvas.drawCircle((mEllipsisSpacing + mEllipsisDiameter) * i + ellipsisCenterX, ellipsisCenterY, mEllipsisDiameter / 2f, mTextPaint)
            }
        }
    }

    fun drawSingleDot(canvas: Canvas, bounds: RectF) {
        // The radius is half the height and the center sits one radius from the left edge, so
        // bounds wider than tall leave the dot against the left side.
        val radius = (bounds.bottom - bounds.top) / 2
        canvas.drawCircle(bounds.left + radius, bounds.top + radius, radius, mBgPaint)
    }

    fun drawNumberBadge(canvas: Canvas, pointText: String, bounds: RectF) {
        // Empty text skips the background too, so modes 2 and 3 draw nothing at all.
        if (TextUtils.isEmpty(pointText))
            return
        val textWidth = mTextPaint.measureText(pointText).toInt()
        // When the shorter side is under twice the corner radius, the radius becomes half that
        // side. For example, bounds 30 by 16 with radius 10 give 16 < 20, so r = 8 and the ends
        // are fully round.
        val path = if (minOf(bounds.right - bounds.left, bounds.bottom - bounds.top) < mCornerRadius * 2) {
            val r = minOf(bounds.right - bounds.left, bounds.bottom - bounds.top).toInt() / 2
            RoundRectUtil.getPath(bounds, r.toFloat())
        } else {
            RoundRectUtil.getPath(bounds, mCornerRadius.toFloat())
        }
        canvas.drawPath(path, mBgPaint)

        // Always resolves to 255, which makes the text fully opaque again after drawCount may have
        // left a lower alpha on the shared paint.
        mTextPaint.alpha = 0.coerceAtLeast(255.coerceAtMost(MAX_ALPHA_VALUE))
        if (textWidth < CONSTANT_VALUE_1000) {
            val metrics = mTextPaint.fontMetricsInt
            // The baseline and the x position are truncated to whole pixels here, while drawCount
            // keeps the fractional positions.
            val baseline = (bounds.top + bounds.bottom - metrics.ascent - metrics.descent).toInt() / RATIO
            canvas.drawText(pointText, (bounds.left + (bounds.right - bounds.left - textWidth) / RATIO).toInt().toFloat(), baseline.toFloat(), mTextPaint)
        } else {
            val ellipsisCenterX = (bounds.left + bounds.right) / 2f
            val ellipsisCenterY = (bounds.top + bounds.bottom) / 2f
            // Three dots are centered at offsets -1, 0 and 1 times spacing plus diameter. With
            // diameter 4 and spacing 3, the centers are at cx-7, cx and cx+7.
            for (i in -1..1) {
                canvas.drawCircle((mEllipsisSpacing + mEllipsisDiameter) * i + ellipsisCenterX, ellipsisCenterY, mEllipsisDiameter / 2f, mTextPaint)
            }
        }
    }
}
