/*
 * Draws one theme's red-dot hint badge: a plain circle, a smaller inset dot, or a rounded
 * rectangle holding a number, which becomes three ellipsis circles once it is as wide as "1000".
 * initialize must run first; it reads colors and sizes from styled attributes and resources,
 * builds the text and background paints, and measures "10", "100" and "1000" as width thresholds.
 * Sizing and drawing methods both switch on a point mode from 1 to 4 and take their sizes from
 * those dimensions. The WithStyle variants overwrite the shared text size, thresholds and corner
 * radius, so their values persist into later calls.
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

/**
 * Every notNull and lateinit field is assigned only in initialize, so reading one earlier throws.
 */
internal class NearHintRedDotTheme5 : NearHintRedDotDelegate {
    /**
     * 背景高度
     */
    private var bgHeight by Delegates.notNull<Int>()

    /**
     * 背景颜色
     */
    private var mBgColor by Delegates.notNull<Int>()

    /**
     * 文子颜色
     */
    private var mTextColor by Delegates.notNull<Int>()

    /**
     * 文字大小
     */
    private var mTextSize = 0

    /**
     * 背景最小宽度
     */
    private var mSmallWidth by Delegates.notNull<Int>()

    /**
     * 背景中等宽度
     */
    private var mMediumWidth by Delegates.notNull<Int>()

    /**
     * 背景最大宽度
     */
    private var mLargeWidth by Delegates.notNull<Int>()

    /**
     * 背景传统最小宽度
     */
    private var mNaviSmallWidth by Delegates.notNull<Int>()

    /**
     * 背景圆角大小
     */
    private var mCornerRadius: Int = 0

    /**
     * 圆点直径大小
     */
    private var mDotDiameter by Delegates.notNull<Int>()

    /**
     * 圆点背景圆角大小
     */
    private var mDotCornerRadius by Delegates.notNull<Int>()

    /**
     * 省略号的直径
     */
    private var mEllipsisDiameter by Delegates.notNull<Int>()
    /**
     * 省略号的间距
     */
    private var mEllipsisSpacing by Delegates.notNull<Int>()

    /**
     * 文字的画笔
     */
    private lateinit var mTextPaint: TextPaint
    /**
     * 背景的画笔
     */
    private lateinit var mBgPaint: Paint
    /**
     * 背景的path
     */
    private lateinit var mBgPath: Path
    /**
     * 两位数的文字宽度
     */
    private var CONSTANT_VALUE_10 = 0
    /**
     * 三位数的文字宽度
     */
    private var CONSTANT_VALUE_100 = 0
    /**
     * 四位等于四位以上的文字宽度
     */
    private var CONSTANT_VALUE_1000 = 0

    /**
     * Upper bound for paint alpha; drawNumber clamps into 0..MAX_ALPHA_VALUE.
     */
    private val MAX_ALPHA_VALUE = 0xFF
    /**
     * Inset subtracted from the mode 4 dot radius, read from a resource dimension rather than an
     * attribute.
     */
    private var mStrokeWidth = 0

    companion object {
        /**
         * Divisor used to centre text in a rect and to derive the mode 3 height from mMediumWidth.
         */
        private val RATIO = 2
    }

    /**
     * Width for mode 3, picked by measured text width: narrower than "10" (usually a single digit)
     * gives mNaviSmallWidth, narrower than "100" gives mSmallWidth, and anything wider gives
     * mMediumWidth.
     */
    private fun getTextWidthMode(text: String): Int {
        val textWidth = mTextPaint.measureText(text).toInt()
        val widthMode: Int = if (textWidth < CONSTANT_VALUE_10) {
            mNaviSmallWidth
        } else if (textWidth < CONSTANT_VALUE_100) {
            mSmallWidth
        } else {
            mMediumWidth
        }
        return widthMode
    }

    /**
     * Used only by drawFadeNumbers; numbers of zero or below draw nothing, so a count fading to
     * zero simply vanishes. Alpha is clamped, so 300 becomes 255 and -5 becomes 0.
     */
    private fun drawNumber(canvas: Canvas, number: Int, textPaintAlpha: Int, rectF: RectF) {
        if (number <= 0) {
            return
        }
        val showNumber = number.toString()
        val textWidth = mTextPaint.measureText(showNumber).toInt()
        mTextPaint.alpha = Math.max(0, Math.min(MAX_ALPHA_VALUE, textPaintAlpha))
        if (textWidth < CONSTANT_VALUE_1000) {//小于四位数时候
            val fontMetrics = mTextPaint.fontMetricsInt
            // x centres the text horizontally. y is a baseline that centres the glyphs vertically
            // because ascent is negative: top 0, bottom 40, ascent -30, descent 8 gives y = (40 +
            // 30 - 8) / 2 = 31, spanning 1 to 39.
            val x: Float = rectF.left + (rectF.right - rectF.left - textWidth) / RATIO
            val y: Float = (rectF.top + rectF.bottom - fontMetrics.ascent - fontMetrics.descent) / RATIO
            canvas.drawText(showNumber, x, y, mTextPaint)
        } else {
            showNumber.let {
                val startX: Float = (rectF!!.left + rectF!!.right) / 2f
                val startY: Float = (rectF!!.top + rectF!!.bottom) / 2f
                // Three dots at the centre and one step either side, the step being diameter plus
                // spacing (diameter 4, spacing 2 gives offsets -6, 0, 6). They use the text paint,
                // so they take the text color and current alpha.
                for (i in -1..1) {
                    val cx = startX + (mEllipsisDiameter + mEllipsisSpacing) * i
                    canvas.drawCircle(cx, startY, mEllipsisDiameter / 2.toFloat(), mTextPaint)
                }
            }
        }
    }

    /**
     * Mode 4: the radius is half the rect height, shrunk by mStrokeWidth, and the centre sits one
     * radius from the left edge, so a rect wider than tall gets the dot at its left end.
     */
    private fun drawDotBackground(canvas: Canvas, rectF: RectF) {

        val radius: Float = (rectF.bottom - rectF.top) / 2
        val cx = rectF.left + radius
        val cy = rectF.top + radius
        canvas.drawCircle(cx, cy, radius - mStrokeWidth, mBgPaint)
    }

    /**
     * Width for mode 2, picked by measured text width: under "10" gives small, under "100" medium,
     * under "1000" large. Four or more digits fall back to medium, matching the short ellipsis
     * drawn for them.
     */
    private fun getPointTextMode(pointNumber: String): Int {
        val width = mTextPaint.measureText(pointNumber).toInt()
        val widthMode: Int
        if (width < CONSTANT_VALUE_10) {
            widthMode = mSmallWidth
        } else if (width < CONSTANT_VALUE_100) {
            widthMode = mMediumWidth
        } else if (width < CONSTANT_VALUE_1000) {
            widthMode = mLargeWidth
        } else {
            widthMode = mMediumWidth
        }
        return widthMode
    }


    /**
     * Zero draws nothing; negative numbers still pass on as text such as "-3".
     */
    override fun drawHint(canvas: Canvas, pointMode: Int, number: Int, rectF: RectF) {
        if (number == 0) {
            return
        }
        drawPointByMode(canvas, pointMode, number.toString(), rectF)
    }

    /**
     * Zero maps to an empty string, though getPointSize ignores the text, so the result depends
     * only on pointMode.
     */
    override fun getPointSizeForNumber(pointMode: Int, number: Int): Int {
        return if (number == 0) {
            getPointSize(pointMode, "")
        } else {
            getPointSize(pointMode, number.toString())
        }
    }

    /**
     * Absent attributes default to 0. The typed array is recycled once its values are read; the
     * remaining dimensions come straight from resources. The text paint uses the sans-serif-medium
     * family.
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
        mStrokeWidth = context.resources.getDimensionPixelSize(R.dimen.nx_dot_stroke_width)
        a.recycle()

        mDotCornerRadius = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_rect_radius)
        mNaviSmallWidth = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_navi_small_width)
        mEllipsisSpacing = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_ellipsis_spacing)
        mTextPaint = TextPaint()
        mTextPaint.isAntiAlias = true
        mTextPaint.color = mTextColor
        mTextPaint.textSize = mTextSize.toFloat()
        val typeface: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        mTextPaint.typeface = typeface
        mBgPaint = Paint()
        mBgPaint.isAntiAlias = true
        mBgPaint.color = mBgColor
        // The width thresholds are measured here, with the text size from attributes. Later text
        // size changes in drawHintWithStyle or drawPointByModeWithStyle re-measure them.
        CONSTANT_VALUE_10 = mTextPaint.measureText("10").toInt() //两位数
        CONSTANT_VALUE_100 = mTextPaint.measureText("100").toInt() //三位数
        CONSTANT_VALUE_1000 = mTextPaint.measureText("1000").toInt() //四位数
    }

    /**
     * A textSize or cornerRadius of 0 keeps the current value. A non-zero one replaces the stored
     * value for all later draws, and the thresholds are re-measured so width modes match the new
     * size.
     */
    override fun drawHintWithStyle(canvas: Canvas, pointMode: Int, number: Int, rectF: RectF, textSize: Int, cornerRadius: Int) {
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

    /**
     * Same persistence rules as drawHintWithStyle, but takes ready-made text and skips the zero
     * check.
     */
    override fun drawPointByModeWithStyle(canvas: Canvas, pointMode: Int, pointText: String, rectF: RectF, textSize: Int, cornerRadius: Int) {
        if (textSize != 0) {
            this.mTextSize = textSize
            mTextPaint!!.textSize = this.mTextSize.toFloat()
            CONSTANT_VALUE_10 = mTextPaint.measureText("10").toInt()
            CONSTANT_VALUE_100 = mTextPaint.measureText("100").toInt()
            CONSTANT_VALUE_1000 = mTextPaint.measureText("1000").toInt()
        }
        if (cornerRadius != 0) {
            this.mCornerRadius = cornerRadius
        }
        drawPointByMode(canvas, pointMode, pointText, rectF)
    }

    /**
     * Modes 1 and 4 share the fixed dot diameter. Mode 3 uses getTextWidthMode and mode 2 uses
     * getPointTextMode. Any other mode returns 0.
     */
    override fun getPointWidth(pointMode: Int, pointNumber: String): Int {
        var width = 0
        when (pointMode) {
            1 -> width = mDotDiameter
            3 -> width = getTextWidthMode(pointNumber)
            2 -> width = getPointTextMode(pointNumber)
            4 -> width = mDotDiameter
        }
        return width
    }

    /**
     * Modes 2 and 3 draw identically and differ only in the sizes reported by getPointWidth and
     * getPointSize. Unknown modes draw nothing.
     */
    override fun drawPointByMode(canvas: Canvas, pointMode: Int, pointText: String, rectF: RectF) {
        when (pointMode) {
            1 -> drawRoundBackground(canvas, rectF)
            2, 3 -> drawTextBackground(canvas, pointText, rectF)
            4 -> drawDotBackground(canvas, rectF)
        }

    }

    override fun getPointWidthForNumber(pointMode: Int, number: Int): Int {
        return if (number == 0) {
            getPointWidth(pointMode, "")
        } else {
            getPointWidth(pointMode, number.toString())
        }
    }

    /**
     * Mode 3 height is half of mMediumWidth; mode 2 uses the attribute height; unknown modes give
     * 0.
     */
    override fun getPointSize(pointMode: Int, pointNumber: String): Int {
        var height = 0
        when (pointMode) {
            1 -> height = mDotDiameter
            3 -> height = mMediumWidth / RATIO
            2 -> height = bgHeight
            4 -> height = mDotDiameter
        }
        return height
    }

    /**
     * A null rect draws nothing. The background uses mCornerRadius unclamped, unlike
     * drawTextBackground.
     */
    override fun drawFadeNumbers(canvas: Canvas, fadeOutNum: Int, fadeOutAlpha: Int, fadeInNum: Int, fadeInAlpha: Int, rectF: RectF?) {
        rectF?.let {

            val path = RoundRectUtil.getPath(it, mCornerRadius.toFloat())
            canvas.drawPath(path, mBgPaint)

            // The more opaque number is drawn first, so the fainter one is painted over it; on
            // equal alpha the fade-in number goes first.
            if (fadeOutAlpha > fadeInAlpha) {//显示透明度高的
                drawNumber(canvas, fadeOutNum, fadeOutAlpha, it)
                drawNumber(canvas, fadeInNum, fadeInAlpha, it)
            } else {
                drawNumber(canvas, fadeInNum, fadeInAlpha, it)
                drawNumber(canvas, fadeOutNum, fadeOutAlpha, it)
            }
        }
    }


    /**
     * Mode 1: a full circle with radius half the rect height and no stroke inset, centred one
     * radius from the left edge.
     */
    fun drawRoundBackground(canvas: Canvas, rectF: RectF) {
        val radius: Float = (rectF.bottom - rectF.top) / 2
        val cx = rectF.left + radius
        val cy = rectF.top + radius
        canvas.drawCircle(cx, cy, radius, mBgPaint)


    }

    /**
     * Empty text draws neither background nor text.
     */
    fun drawTextBackground(canvas: Canvas, number: String, rectF: RectF) {
        if (TextUtils.isEmpty(number)) {
            return
        }
        val textWidth = mTextPaint.measureText(number).toInt()
        val bgRectWidth = rectF.right - rectF.left
        val bgRectHeight = rectF.bottom - rectF.top
        val bgSize = Math.min(bgRectWidth, bgRectHeight)
        // The corner radius is capped at half the shorter side. For a 30×20 rect with radius 12,
        // 20 < 24, so the radius becomes 10 and the shape is a pill.
        val bgPath = if (bgSize < mCornerRadius * 2) {
            RoundRectUtil.getPath(rectF, (bgSize.toInt() / 2).toFloat())
        } else {
            RoundRectUtil.getPath(rectF, mCornerRadius.toFloat())
        }
        canvas.drawPath(bgPath, mBgPaint)
        // This always resolves to 255. It restores full opacity on the shared text paint, which
        // drawNumber may have left partly transparent.
        mTextPaint.alpha = Math.max(0, MAX_ALPHA_VALUE)
        if (textWidth < CONSTANT_VALUE_1000) {//小于四位数时候
            val fontMetrics = mTextPaint.fontMetricsInt
            val x: Int = (rectF.left + (rectF.right - rectF.left - textWidth) / RATIO).toInt()
            // The baseline formula matches drawNumber, but the sum is truncated to Int before
            // halving, so the result is whole pixels.
            val y: Int = (rectF.top + rectF.bottom - fontMetrics.ascent - fontMetrics.descent).toInt() / RATIO
            canvas.drawText(number, x.toFloat(), y.toFloat(), mTextPaint)
        } else {
            val startX: Float = (rectF!!.left + rectF!!.right) / 2f
            val startY: Float = (rectF!!.top + rectF!!.bottom) / 2f
            for (i in -1..1) {
                val cx = startX + (mEllipsisDiameter + mEllipsisSpacing) * i
                canvas.drawCircle(cx, startY, mEllipsisDiameter / 2.toFloat(), mTextPaint)
            }
        }


    }


}
