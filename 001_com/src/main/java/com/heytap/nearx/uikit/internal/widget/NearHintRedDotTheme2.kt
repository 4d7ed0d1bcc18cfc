/*
 * Draws a hint badge onto a Canvas in one of four modes and reports the badge's width and height
 * for a mode and number. initialize must run before any other call, because it reads the styled
 * attributes and dimens, builds the text and background paints, and measures the widths of "10",
 * "100" and "1000" that serve as size thresholds. The draw calls route through drawPointByMode to
 * a plain dot, an inset dot or a rounded rectangle with text, while getPointWidth and getPointSize
 * pick sizes by mode and measured text width. The *WithStyle variants overwrite the shared text
 * size, corner radius and thresholds, so their changes persist into every later draw and size
 * query. drawFadeNumbers paints one background and overlays two numbers at clamped alphas.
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

internal class NearHintRedDotTheme2:NearHintRedDotDelegate {
    private var mTextSize = 0
    private var mCornerRadius = 0
    private lateinit var mTextPaint: TextPaint
    private lateinit var mBgPaint: Paint
    private lateinit var mBgPath: Path
    /**
     * Widths in pixels of "10", "100" and "1000" under the current text paint, compared against
     * measured text to choose width tiers and to switch to the ellipsis.
     */
    private var CONSTANT_VALUE_10 = 0
    private var CONSTANT_VALUE_100 = 0
    private var CONSTANT_VALUE_1000 = 0
    private var mStrokeWidth = 0
    /**
     * Delegates.notNull throws IllegalStateException if this is read before initialize assigns it.
     */
    private var mBgColor: Int by Delegates.notNull()
    private var mTextColor: Int by Delegates.notNull()
    private var mSmallWidth: Int by Delegates.notNull()
    private var mMediumWidth: Int by Delegates.notNull()
    private var mLargeWidth: Int by Delegates.notNull()
    private var mNaviSmallWidth: Int by Delegates.notNull()

    private var bgHeight: Int by Delegates.notNull()
    private var mDotDiameter: Int by Delegates.notNull()
    private var mDotCornerRadius: Int by Delegates.notNull()
    private var mEllipsisDiameter: Int by Delegates.notNull()
    private var mEllipsisSpacing: Int by Delegates.notNull()

    /**
     * Upper bound when clamping the text paint alpha in drawNumberText.
     */
    private val MAX_ALPHA_VALUE = 255

    companion object{
        private const val RATIO: Int = 2; // divisor used to halve sizes and center content
    }
    override fun initialize(context: Context, set: AttributeSet?,
                   attrs: IntArray, defStyleAttr: Int, defStyleRes: Int) {
        // Attributes missing from the style fall back to 0 through the defaults below, and the
        // array must be recycled once read.
        val ta = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)

        mBgColor = ta.getColor(R.styleable.NearHintRedDot_nxHintRedDotColor, 0)
        mTextColor = ta.getColor(R.styleable.NearHintRedDot_nxHintRedDotTextColor, 0)

        mTextSize = ta.getDimensionPixelSize(R.styleable.NearHintRedDot_nxHintTextSize, 0)
        mSmallWidth = ta.getDimensionPixelSize(R.styleable.NearHintRedDot_nxSmallWidth, 0)
        mMediumWidth = ta.getDimensionPixelSize(R.styleable.NearHintRedDot_nxMediumWidth, 0)
        mLargeWidth = ta.getDimensionPixelSize(R.styleable.NearHintRedDot_nxLargeWidth, 0)
        bgHeight = ta.getDimensionPixelSize(R.styleable.NearHintRedDot_nxHeight, 0)
        mCornerRadius = ta.getDimensionPixelSize(R.styleable.NearHintRedDot_nxCornerRadius, 0)
        mDotDiameter=ta.getDimensionPixelSize(R.styleable.NearHintRedDot_nxDotDiameter, 0)
        mEllipsisDiameter=ta.getDimensionPixelSize(R.styleable.NearHintRedDot_nxEllipsisDiameter, 0)
        // Read from a fixed dimen rather than the styled attributes, so a style cannot override
        // it; only drawDotBackground uses it, to shrink the circle.
        mStrokeWidth = context.resources.getDimensionPixelSize(R.dimen.nx_dot_stroke_width)


        ta.recycle()

        //其他Dimension
        mDotCornerRadius = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_rect_radius)
        mNaviSmallWidth = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_navi_small_width)
        mEllipsisSpacing = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_ellipsis_spacing)

        mTextPaint = TextPaint()
        mTextPaint.isAntiAlias = true
        mTextPaint.setColor(mTextColor)
        mTextPaint.setTextSize(mTextSize.toFloat())
        val fromFamily: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        mTextPaint.setTypeface(fromFamily)

        mBgPaint = Paint()
        mBgPaint.isAntiAlias = true
        mBgPaint.setColor(mBgColor)



        // Thresholds depend on the current text size; drawHintWithStyle and
        // drawPointByModeWithStyle remeasure them when they change the text size.
        CONSTANT_VALUE_10 = mTextPaint.measureText("10").toInt()
        CONSTANT_VALUE_100 = mTextPaint.measureText("100").toInt()
        CONSTANT_VALUE_1000 = mTextPaint.measureText("1000").toInt()
    }

    override fun drawHint(canvas: Canvas, pointMode: Int, number: Int, rectF: RectF) {

        val pointNumber = number.toString()
        // Zero draws nothing in every mode except the plain dot.
        if (number == 0 && pointMode != 1) {
            return
        }
        drawPointByMode(canvas, pointMode, pointNumber, rectF)
    }

    override fun drawHintWithStyle(canvas: Canvas, pointMode: Int, number: Int, rectF: RectF, textSize: Int, cornerRadius: Int) {
        // A zero argument keeps the current value; the thresholds are remeasured because they
        // depend on the text size, and the new size stays for later calls.
        if (textSize!=0) {
            mTextSize = textSize
            mTextPaint.setTextSize(mTextSize.toFloat())
            CONSTANT_VALUE_10 = mTextPaint.measureText("10").toInt()
            CONSTANT_VALUE_100 = mTextPaint.measureText("100").toInt()
            CONSTANT_VALUE_1000 = mTextPaint.measureText("1000").toInt()
        }
        // Zero keeps the current corner radius; a nonzero one replaces it for all later drawing.
        if (cornerRadius!=0) {
            mCornerRadius = cornerRadius
        }
        drawHint(canvas,pointMode,number,rectF)
    }

    // mode 1: dot, 2 and 3: number or text, 4: dot with background
    override fun drawPointByMode(canvas: Canvas, pointMode: Int, pointText: String, rectF: RectF) {
        // Any mode other than 1 to 4 draws nothing.
        when (pointMode) {
            1 -> {
                drawDot(canvas, rectF)
            }
            2, 3 -> {
                drawTextPoint(canvas, pointText, rectF)
            }
            4 -> {
                drawDotBackground(canvas, rectF)
            }
            else -> {
            }
        }
    }

    override fun drawPointByModeWithStyle(canvas: Canvas, pointMode: Int, pointText: String, rectF: RectF,textSize:Int,cornerRadius:Int) {
        if (textSize!=0) {
            mTextSize = textSize
            mTextPaint.setTextSize(mTextSize.toFloat())
            CONSTANT_VALUE_10 = mTextPaint.measureText("10").toInt()
            CONSTANT_VALUE_100 = mTextPaint.measureText("100").toInt()
            CONSTANT_VALUE_1000 = mTextPaint.measureText("1000").toInt()
        }
        if (cornerRadius!=0) {
            mCornerRadius = cornerRadius
        }
        drawPointByMode(canvas,pointMode,pointText,rectF)
    }

    override fun getPointWidthForNumber(pointMode: Int, number: Int): Int {
        val pointNumber = number.toString()
        // Zero is sized as empty text; in mode 2 an empty string measures 0, which gives
        // mSmallWidth whenever the width of "10" is above 0.
        if (number==0){
            return getPointWidth(pointMode,"")
        }
        return getPointWidth(pointMode,pointNumber)
    }

    override fun getPointSizeForNumber(pointMode: Int, number:Int): Int {
        val pointNumber = number.toString()
        if (number==0){
            return   getPointSize(pointMode,"")
        }
        return   getPointSize(pointMode,pointNumber)
    }

    override fun drawFadeNumbers(canvas: Canvas, fadeOutNum: Int, fadeOutAlpha: Int, fadeInNum: Int, fadeInAlpha: Int, rectF: RectF?) {
        // A null rect skips all drawing, the background included.
        rectF?: return
        val path = RoundRectUtil.getPath(rectF, mCornerRadius.toFloat())
       canvas.drawPath(path,mBgPaint)
        // The more opaque number is drawn first, so the fainter one lands on top of it.
        if(fadeOutAlpha>fadeInAlpha) {
            drawNumberText(canvas, fadeOutNum, fadeOutAlpha, rectF)
            drawNumberText(canvas, fadeInNum, fadeInAlpha, rectF)
        }else{
            drawNumberText(canvas, fadeInNum, fadeInAlpha, rectF)
            drawNumberText(canvas, fadeOutNum, fadeOutAlpha, rectF)
        }
    }
    private fun drawNumberText(canvas: Canvas, number: Int, textPaintAlpha: Int, rectF: RectF) {
        // Zero and negative numbers draw no text, though drawFadeNumbers has already painted the
        // background.
        if (number <= 0) {
            return
        }
        val text = number.toString()
        val textWidth = mTextPaint.measureText(text).toInt()
        // The alpha is clamped to 0..255 and stays on the shared text paint after this call, until
        // drawTextPoint resets it.
        mTextPaint.setAlpha(Math.max(0, Math.min(MAX_ALPHA_VALUE, textPaintAlpha)))
        // Text at least as wide as "1000" is replaced by three dots, so 1000 and above shows an
        // ellipsis.
        if (textWidth < CONSTANT_VALUE_1000) {
            val fontMetricsInt = mTextPaint.getFontMetricsInt()
            val x = rectF.left + (rectF.width() - textWidth) / RATIO
            // The baseline centres the glyph box vertically, and ascent is negative; for top 0,
            // bottom 20, ascent -14 and descent 4, y = (20 + 14 - 4) / 2 = 15.
            val y = (rectF.top + rectF.bottom - fontMetricsInt.ascent - fontMetricsInt.descent) / RATIO
            canvas.drawText(text, x, y, mTextPaint)
        } else {
            val centerX: Float = (rectF.left + rectF.right) / 2f
            val centerY: Float = (rectF.top + rectF.bottom) / 2f
            for (i in -1 .. 1) {
             // Dots sit at offsets -1, 0 and 1 times diameter plus spacing from the centre and
             // take the text paint's colour and alpha.
             canvas.drawCircle(centerX + (mEllipsisDiameter + mEllipsisSpacing) * i, centerY,
                     mEllipsisDiameter / 2f, mTextPaint)
            }
        }
    }
    private  fun drawDotBackground(canvas: Canvas, rectF: RectF) {
        // The circle's diameter is the rect height and it hugs the left edge, so rect width is
        // ignored; the radius is then reduced by the stroke width.
        val halfHeight = (rectF.bottom - rectF.top) / RATIO
        val cx = rectF.left + halfHeight
        val cy = rectF.top + halfHeight
        val radius = halfHeight - mStrokeWidth
        canvas.drawCircle(cx, cy, radius, mBgPaint)
    }

    fun drawDot(canvas: Canvas, rectF: RectF) {
        // Same placement as drawDotBackground but at the full half height.
        val halfHeight = (rectF.bottom - rectF.top) / RATIO
        val cx = rectF.left + halfHeight
        val cy = rectF.top + halfHeight
        val radius = halfHeight
        canvas.drawCircle(cx, cy, radius, mBgPaint)
    }

    fun drawTextPoint(canvas: Canvas, number: String, rectF: RectF) {
        if(TextUtils.isEmpty(number)){
            return
        }
        val textWidth = mTextPaint.measureText(number).toInt()
        val path :Path
        // When the rect is too small for the corner radius, half the shorter side is used, which
        // gives a pill or circle; a 20x30 rect with radius 12 has 20 < 24, so the radius is 10.
        if (Math.min(rectF.width(), rectF.height()) < mCornerRadius * 2) {
            val radius: Int = Math.min(rectF.width(), rectF.height()).toInt() /2
            path = RoundRectUtil.getPath(rectF, radius.toFloat())
        } else {
            path = RoundRectUtil.getPath(rectF, mCornerRadius.toFloat())
        }
        canvas.drawPath(path, mBgPaint)
        // This evaluates to 255 and restores full opacity after drawNumberText may have lowered
        // it.
        mTextPaint.setAlpha(Math.max(0, 255))
        if (textWidth < CONSTANT_VALUE_1000) {
            val fontMetricsInt = mTextPaint.getFontMetricsInt()
            // Truncating to Int snaps x to a whole pixel.
            val x = (rectF.left + (rectF.width() - textWidth) / RATIO).toInt().toFloat()
            // The sum is truncated, then halved with integer division; for top 0.5, bottom 20.5,
            // ascent -14 and descent 4, 31 / 2 = 15.
            val y = (rectF.top + rectF.bottom - fontMetricsInt.ascent - fontMetricsInt.descent).toInt() / RATIO
            canvas.drawText(number, x, y.toFloat(), mTextPaint)
        } else {
            val centerX: Float = (rectF.left + rectF.right) / 2f
            val centerY: Float = (rectF.top + rectF.bottom) / 2f
            for (i in -1 .. 1) {
                canvas.drawCircle(centerX + (mEllipsisDiameter + mEllipsisSpacing) * i, centerY,
                        mEllipsisDiameter / 2f, mTextPaint)
            }
        }
    }

    private fun widthForNumber(number: String): Int {
        val textWidth = mTextPaint.measureText(number).toInt()
        // Number tiers: narrower than "10" is small, narrower than "100" medium, narrower than
        // "1000" large; anything wider falls back to medium because it is drawn as the ellipsis.
        if (textWidth < CONSTANT_VALUE_10) {
            return mSmallWidth
        } else if (textWidth < CONSTANT_VALUE_100) {
            return mMediumWidth
        } else if (textWidth < CONSTANT_VALUE_1000) {
            return mLargeWidth
        } else {
            return mMediumWidth
        }
    }
    private fun widthForText(number: String): Int {

        val textWidth = mTextPaint.measureText(number).toInt()
        // Text tiers sit one step lower than number tiers, with the narrowest text using
        // mNaviSmallWidth and anything from "100" width up using medium.
        if (textWidth < CONSTANT_VALUE_10) {
            return mNaviSmallWidth
        } else if (textWidth < CONSTANT_VALUE_100) {
            return mSmallWidth
        } else {
            return mMediumWidth
        }
    }

    override fun getPointSize(pointMode: Int, pointNumber: String): Int {
        var size = 0
        // Mode 1 and mode 4 use the dot diameter, mode 2 the configured height, mode 3 half the
        // medium width; pointNumber is ignored and other modes give 0.
        when (pointMode) {
            1 -> {
                size = mDotDiameter
            }
            3 -> {
                size = mMediumWidth / RATIO
            }
            2 -> {
                size = bgHeight
            }
            4 -> {
                size = mDotDiameter
            }
        }
        return size
    }

    override fun getPointWidth(pointMode: Int, pointNumber: String): Int {
        var width = 0
        // Only modes 2 and 3 depend on the text; unknown modes give 0.
        when (pointMode) {
            1 -> {
                width = mDotDiameter
            }
            2 -> {
                width = widthForNumber(pointNumber)
            }
            3 -> {
                width = widthForText(pointNumber)
            }

            4 -> {
                width = mDotDiameter
            }
        }
        return width
    }

}
