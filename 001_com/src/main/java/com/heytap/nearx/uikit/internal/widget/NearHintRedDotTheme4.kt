/*
 * Draws a hint badge onto a canvas inside a caller-supplied RectF and reports the badge's width
 * and height for each point mode. The badge can be a filled dot, a rounded background with text,
 * an inset dot, or a background with two numbers cross-fading at different alphas. initialize must
 * run first: it loads colours and dimensions, builds both paints, and measures the reference
 * widths of "10", "100" and "1000". The width getters compare a measured string against those
 * references to pick a width tier. The text draws either centre the string or, when it is at least
 * as wide as "1000", draw three ellipsis circles. The styled draw variants overwrite text size and
 * corner radius on this shared state, so later plain calls keep those values.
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

class NearHintRedDotTheme4 : NearHintRedDotDelegate {
    /**
     * The Delegates.notNull fields throw if read before initialize assigns them; mTextSize and
     * mCornerRadius instead start at 0.
     */
    private var mBgColor: Int by Delegates.notNull()
    private var mTextColor: Int by Delegates.notNull()
    private var mTextSize = 0
    private var mSmallWidth: Int by Delegates.notNull()
    private var mMediumWidth: Int by Delegates.notNull()
    private var mLargeWidth: Int by Delegates.notNull()
    private var mNaviSmallWidth: Int by Delegates.notNull()
    private var bgHeight: Int by Delegates.notNull()
    private var mCornerRadius = 0
    private var mDotDiameter: Int by Delegates.notNull()
    private var mDotCornerRadius: Int by Delegates.notNull()
    private var mEllipsisDiameter: Int by Delegates.notNull()
    private var mEllipsisSpacing: Int by Delegates.notNull()
    private lateinit var mTextPaint: TextPaint
    private lateinit var mBgPaint: Paint
    private var mBgPath: Path? = null
    private var mTextWidth10 = 0
    private var mTextWidth100 = 0
    private var mTextWidth1000 = 0
    private var mStrokeWidth = 0
    override fun drawHint(
            canvas: Canvas,
            pointMode: Int,
            number: Int,
            rectF: RectF
                      ) {
        // number为0不画
        if (number == 0) {
            return
        }
        // Any nonzero number reaches here, and is drawn as its plain decimal string.
        val s = number.toString()
        drawPointByMode(canvas, pointMode, s, rectF)
    }

    override fun getPointSizeForNumber(
            pointMode: Int,
            number: Int
                                   ): Int {
        // Both branches return the same value: getPointSize ignores the text and depends only
        // on pointMode.
        return if (number != 0) getPointSize(pointMode, number.toString()) else getPointSize(pointMode, "")
    }

    override fun initialize(
            context: Context,
            set: AttributeSet?,
            attrs: IntArray,
            defStyleAttr: Int,
            defStyleRes: Int
                          ) {
        // An attribute missing from the styled array falls back to 0, which makes that size or
        // colour zero.
        var array =
                context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
        mBgColor = array.getColor(R.styleable.NearHintRedDot_nxHintRedDotColor, 0)
        mTextColor = array.getColor(R.styleable.NearHintRedDot_nxHintRedDotTextColor, 0)
        mTextSize = array.getDimensionPixelSize(R.styleable.NearHintRedDot_nxHintTextSize, 0)
        mSmallWidth = array.getDimensionPixelSize(R.styleable.NearHintRedDot_nxSmallWidth, 0)
        mMediumWidth = array.getDimensionPixelSize(R.styleable.NearHintRedDot_nxMediumWidth, 0)
        mLargeWidth = array.getDimensionPixelSize(R.styleable.NearHintRedDot_nxLargeWidth, 0)
        bgHeight = array.getDimensionPixelSize(R.styleable.NearHintRedDot_nxHeight, 0)
        mCornerRadius = array.getDimensionPixelSize(R.styleable.NearHintRedDot_nxCornerRadius, 0)
        mDotDiameter = array.getDimensionPixelSize(R.styleable.NearHintRedDot_nxDotDiameter, 0)
        mEllipsisDiameter = array.getDimensionPixelSize(R.styleable.NearHintRedDot_nxEllipsisDiameter, 0)
        // Read from resources rather than the styled array, so it does not depend on the array
        // that is recycled next.
        mStrokeWidth = context.resources.getDimensionPixelSize(R.dimen.nx_dot_stroke_width)
        array.recycle()
        mDotCornerRadius =
                context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_rect_radius)
        mNaviSmallWidth =
                context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_navi_small_width)
        mEllipsisSpacing =
                context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_ellipsis_spacing)
        mTextPaint = TextPaint()
        mTextPaint.isAntiAlias = true
        mTextPaint.color = mTextColor
        mTextPaint.textSize = mTextSize.toFloat()
        val typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        mTextPaint.typeface = typeface
        mBgPaint = Paint()
        mBgPaint.isAntiAlias = true
        mBgPaint.color = mBgColor
        // Reference widths for the width tiers, measured with the final paint settings. Later text
        // size changes through the styled draw calls measure them again.
        mTextWidth10 = mTextPaint.measureText("10").toInt()
        mTextWidth100 = mTextPaint.measureText("100").toInt()
        mTextWidth1000 = mTextPaint.measureText("1000").toInt()
    }

    override fun drawHintWithStyle(
            canvas: Canvas,
            pointMode: Int,
            number: Int,
            rectF: RectF,
            textSize: Int,
            cornerRadius: Int
                              ) {
        // A zero textSize or cornerRadius means keep the current value; a nonzero one persists for
        // every later draw and width measurement.
        if (textSize != 0) {
            mTextSize = textSize
            mTextPaint.textSize = mTextSize.toFloat()
            mTextWidth10 = mTextPaint.measureText("10").toInt()
            mTextWidth100 = mTextPaint.measureText("100").toInt()
            mTextWidth1000 = mTextPaint.measureText("1000").toInt()
        }
        if (cornerRadius != 0) {
            mCornerRadius = cornerRadius
        }
        drawHint(canvas, pointMode, number, rectF)
    }

    override fun drawPointByModeWithStyle(
            canvas: Canvas,
            pointMode: Int,
            pointText: String,
            rectF: RectF,
            textSize: Int,
            cornerRadius: Int
                                     ) {
        if (textSize != 0) {
            mTextSize = textSize
            mTextPaint.textSize = mTextSize.toFloat()
            mTextWidth10 = mTextPaint.measureText("10").toInt()
            mTextWidth100 = mTextPaint.measureText("100").toInt()
            mTextWidth1000 = mTextPaint.measureText("1000").toInt()
        }
        if (cornerRadius != 0) {
            mCornerRadius = cornerRadius
        }
        drawPointByMode(canvas, pointMode, pointText, rectF)
    }

    // Point modes 1 and 4 are plain dots, 2 and 3 carry text
    override fun getPointWidth(pointMode: Int, pointNumber: String): Int {
        // Unknown modes, including 0, give width 0.
        var pointWidth = 0
        when (pointMode) {
            1 -> pointWidth = mDotDiameter
            4 -> pointWidth = mDotDiameter
            // A number passed as "" measures 0 wide, so in modes 2 and 3 it falls into the
            // narrowest tier whenever mTextWidth10 is positive.
            2 -> pointWidth = getPointWidthTier(pointNumber)
            3 -> pointWidth = getNumberWidthTier(pointNumber)
            else -> {
            }
        }
        return pointWidth
    }

    override fun drawPointByMode(
            canvas: Canvas,
            pointMode: Int,
            pointText: String,
            rectF: RectF
                                ) {
        // Modes 2 and 3 share one renderer; their difference shows only in the width chosen for
        // the rect by the caller. Other modes draw nothing.
        when (pointMode) {
            1 -> drawCircleDot(canvas, rectF)
            2, 3 -> drawTextDot(
                canvas, pointText,
                rectF
                                                                                       )
            4 -> drawRingDot(canvas, rectF)
            else -> {
            }
        }
    }

    override fun getPointWidthForNumber(pointMode: Int, number: Int): Int {
        return if (number != 0) getPointWidth(pointMode, number.toString()) else getPointWidth(
            pointMode,
            ""
                                                                                              )
    }

    override fun getPointSize(pointMode: Int, pointNumber: String): Int {
        // Mode 2 uses the configured badge height; mode 3 uses half the medium width; modes 0 and
        // unknown give 0.
        var bgSize = 0
        when (pointMode) {
            0 -> {
            }
            1 -> bgSize = mDotDiameter
            2 -> bgSize = bgHeight
            3 -> bgSize = mMediumWidth / sRatio
            4 -> bgSize = mDotDiameter
            else -> {
            }
        }
        return bgSize
    }

    override fun drawFadeNumbers(
            canvas: Canvas,
            fadeOutNum: Int,
            fadeOutAlpha: Int,
            fadeInNum: Int,
            fadeInAlpha: Int,
            rectF: RectF?
                                ) {
        // A null rect draws nothing, not even the background.
        if (rectF != null) {
            //距离渐变绘制
            var bgPath = RoundRectUtil.getPath(rectF, mCornerRadius.toFloat())
            canvas.drawPath(bgPath, mBgPaint)
            // The number with the lower alpha is drawn second, on top. With equal alphas, the
            // fade-out number goes on top.
            if (fadeOutAlpha > fadeInAlpha) {
                drawFadingNumber(canvas, fadeOutNum, fadeOutAlpha, rectF)
                drawFadingNumber(canvas, fadeInNum, fadeInAlpha, rectF)
            } else {
                drawFadingNumber(canvas, fadeInNum, fadeInAlpha, rectF)
                drawFadingNumber(canvas, fadeOutNum, fadeOutAlpha, rectF)
            }
        }
    }

    /**
     * The radius comes from the rect height and the centre is anchored at the left edge. For
     * example, rect (0,0,20,12) gives radius 6 and centre (6,6), whatever the width.
     */
    fun drawCircleDot(canvas: Canvas, rectF: RectF) {
        val radius = (rectF.bottom - rectF.top) / 2
        val cx = rectF.left + radius
        val cy = rectF.top + radius
        canvas.drawCircle(cx, cy, radius, mBgPaint)
    }

    fun drawTextDot(canvas: Canvas, number: String, rectF: RectF) {
        // Empty text leaves the badge undrawn, background included.
        if (TextUtils.isEmpty(number)) {
            return
        }
        val countWidth = mTextPaint.measureText(number).toInt()
        var bgPath: Path? = null
        // Clamps the corner radius to half the shorter side so the corners never overlap. For
        // example, a 30x18 rect with mCornerRadius 12 has 18 < 24, so radius 9 is used and the
        // badge becomes a full capsule.
        bgPath = if (Math.min(rectF.right - rectF.left, rectF.bottom - rectF.top) < mCornerRadius * 2) {
            val r = Math.min(rectF.right - rectF.left, rectF.bottom - rectF.top).toInt() / 2
            RoundRectUtil.getPath(rectF, r.toFloat())
        }else {
            RoundRectUtil.getPath(rectF, mCornerRadius.toFloat())
        }

        canvas.drawPath(bgPath!!, mBgPaint)
        // Resets the text paint to fully opaque, since drawFadingNumber leaves its last alpha on
        // the shared paint.
        mTextPaint.alpha = Math.max(0, 255)
        if (countWidth < mTextWidth1000) {
            //计算baseline
            val fontMetricsInt = mTextPaint.getFontMetricsInt()
            // Centres the text vertically: with top 0, bottom 40, ascent -30 and descent 8,
            // (0+40+30-8)/2 gives baseline 31. The sum is truncated to Int before dividing, so the
            // halving is integer division.
            val baseline =
                    (rectF.top + rectF.bottom - fontMetricsInt.ascent - fontMetricsInt.descent)
                            .toInt() / sRatio
            // Centres the text horizontally. For example, left 10, width 40 and text width 20 give
            // x 20.
            val textX =
                    (rectF.left + (rectF.right - rectF.left - countWidth) / sRatio).toInt()
                            .toFloat()
            val textY = baseline.toFloat()
            canvas.drawText(number, textX, textY, mTextPaint)
        } else {
            val cy = (rectF.top + rectF.bottom) / 2
            for (i in -1..1) {
                // Places three circles at the centre and one step to each side, where the step is
                // diameter plus spacing. For example, diameter 4 and spacing 2 give offsets -6, 0
                // and 6. They use the text paint, so they take the text colour.
                val cx = (rectF.left + rectF.right) / 2 + i * (mEllipsisDiameter + mEllipsisSpacing)
                canvas.drawCircle(
                    cx, cy,
                    mEllipsisDiameter / 2f, mTextPaint
                                 )
            }
        }
    }

    /**
     * Picks a badge width by measured text width rather than character count. The three reference
     * thresholds give small, medium and large. Anything at least as wide as "1000", which is drawn
     * as an ellipsis, goes back to medium.
     */
    private fun getPointWidthTier(pointNumber: String): Int {
        val countWidth = mTextPaint.measureText(pointNumber).toInt()
        return when {
            countWidth < mTextWidth10 -> {
                mSmallWidth
            }
            countWidth < mTextWidth100 -> {
                mMediumWidth
            }
            countWidth < mTextWidth1000 -> {
                mLargeWidth
            }
            else -> {
                mMediumWidth
            }
        }
    }

    /**
     * Has no large tier. Text narrower than "10" gets the navi small width, narrower than "100"
     * gets small, and everything else gets medium.
     */
    private fun getNumberWidthTier(number: String): Int {
        val countWidth = mTextPaint.measureText(number).toInt()
        return when {
            countWidth < mTextWidth10 -> {
                mNaviSmallWidth
            }
            countWidth < mTextWidth100 -> {
                mSmallWidth
            }
            else -> {
                mMediumWidth
            }
        }
    }

    private fun drawRingDot(canvas: Canvas, rectF: RectF) {
        val radius = (rectF.bottom - rectF.top) / 2
        val cx = rectF.left + radius
        val cy = rectF.top + radius
        // Uses the background paint, drawing a circle whose radius is reduced by mStrokeWidth. For
        // example, height 12 and stroke 2 give radius 4 at centre (6,6).
        canvas.drawCircle(cx, cy, radius - mStrokeWidth, mBgPaint)
    }

    private fun drawFadingNumber(canvas: Canvas, number: Int, alpha: Int, rectF: RectF) {
        // 0 不绘制
        if (number <= 0) {
            return
        }
        val content = number.toString()
        val contentWidth = mTextPaint.measureText(content).toInt()
        // Clamps alpha into 0..255. The value stays set on the shared text paint after this
        // returns.
        mTextPaint.alpha = Math.max(0, Math.min(255, alpha))
        if (contentWidth < mTextWidth1000) {
            // 计算baseline
            val fontMetricsInt = mTextPaint.fontMetricsInt

            // Same centring as drawTextDot, but kept as floats, so textY is not truncated. For
            // example, a sum of 63 gives 31.5 here where drawTextDot gives 31.
            val textX = rectF.left + (rectF.right - rectF.left - contentWidth) / sRatio
            val textY =
                    (rectF.top + rectF.bottom - fontMetricsInt.ascent - fontMetricsInt.descent) / sRatio
            canvas.drawText(content, textX, textY, mTextPaint)
        } else {
            val cy = (rectF.top + rectF.bottom) / 2
            val centerX = (rectF.left + rectF.right) / 2
            for (i in -1..1) {
                val cx = centerX + i * (mEllipsisDiameter + mEllipsisSpacing)
                canvas.drawCircle(
                    cx.toFloat(), cy.toFloat(), mEllipsisDiameter / 2f,
                    mTextPaint
                                 )
            }
        }
    }

    companion object {
        /**
         * The divisor for every centring and halving step in this class, including mode 3's size
         * in getPointSize.
         */
        private var sRatio = 2
    }
}
