/*
 * Draws a red-dot hint badge in one of four modes and reports the badge's width and height, so a
 * host can size the rect it later passes back to the draw calls. initialize must run first: it
 * reads colors and sizes from styled attributes and dimension resources, builds the text and
 * background paints, and measures the digit thresholds. The width pickers and the number drawing
 * share those thresholds, comparing a string's measured width against them to choose a badge width
 * or a three-dot ellipsis. The styled draw calls can change the text size and corner radius before
 * drawing, and a new text size re-measures the thresholds.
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

class NearHintRedDotTheme3 : NearHintRedDotDelegate {
    companion object {
        /**
         * Divisor used to center text inside the rect and to halve mediumWidth for the mode 3
         * height.
         */
        private const val ratio = 2;
    }

    private lateinit var textPaint: TextPaint
    private var textSize = 0
    private lateinit var bgPaint: Paint
    /**
     * Fields delegated to Delegates.notNull throw if they are read before initialize assigns them.
     */
    private var bgColor: Int by Delegates.notNull()
    private var textColor: Int by Delegates.notNull()
    private lateinit var bgPath: Path
    private var smallWidth: Int by Delegates.notNull()
    private var mediumWidth: Int by Delegates.notNull()
    private var largeWidth: Int by Delegates.notNull()
    private var naviSmallWidth: Int by Delegates.notNull()
    private var bgHeight: Int by Delegates.notNull()
    /**
     * These thresholds stay 0 until initialize measures them, so any width check made before then
     * falls through to its final branch.
     */
    private var twoDigitWidth: Int = 0
    private var threeDigitWidth: Int = 0
    private var fourDigitWidth: Int = 0
    private var cornerRadius = 0
    private var strokeWidth: Int = 0
    private var dotDiameter: Int by Delegates.notNull()
    private var dotCornerRadius: Int by Delegates.notNull()
    private var ellipsisDiameter: Int by Delegates.notNull()
    private var ellipsisSpacing: Int by Delegates.notNull()

    /**
     * Width for mode 3, chosen by measured width rather than character count: text narrower than
     * "10" gets naviSmallWidth, text narrower than "100" gets smallWidth, and anything wider gets
     * mediumWidth.
     */
    private fun pickWidth(textNum: String): Int {
        var resultWidth: Int = 0
        var textWidth = textPaint.measureText(textNum).toInt()
        if (textWidth < twoDigitWidth) {
            resultWidth = naviSmallWidth
        } else if (textWidth < threeDigitWidth) {
            resultWidth = smallWidth
        } else {
            resultWidth = mediumWidth
        }
        return resultWidth
    }

    /**
     * Width for mode 2: one-digit widths get smallWidth, two-digit widths get mediumWidth and
     * three-digit widths get largeWidth. At or beyond the width of "1000" it falls back to
     * mediumWidth, which matches the three-dot ellipsis drawn in that case.
     */
    private fun pickMediumWidth(textNum: String): Int {
        var resultWidth: Int = 0
        var textWidth = textPaint.measureText(textNum).toInt()
        when {
            textWidth < twoDigitWidth -> resultWidth = smallWidth
            textWidth < threeDigitWidth -> resultWidth = mediumWidth
            textWidth < fourDigitWidth -> resultWidth = largeWidth
            else -> resultWidth = mediumWidth
        }
        return resultWidth
    }

    override fun drawHint(canvas: Canvas, pointMode: Int, number: Int, rectF: RectF) {
        // A count of zero draws nothing, while negative counts pass through as text such as "-3".
        if (number == 0) return
        drawPointByMode(canvas, pointMode, number.toString(), rectF)
    }

    /**
     * Any mode other than 1 to 4 draws nothing.
     */
    override fun drawPointByMode(canvas: Canvas, pointMode: Int, pointText: String, rectF: RectF) {
        // 1: filled dot, 2/3: number or text, 4: dot inset by the stroke width
        when (pointMode) {
            2, 3 -> {
                drawText(canvas, pointText, rectF)
            }
            4 -> {
                drawDot(canvas, rectF)
            }
            1 -> {
                drawCircleDot(canvas, rectF)
            }
        }

    }

    /**
     * Unknown modes report a width of 0; modes 1 and 4 ignore the text and use dotDiameter.
     */
    override fun getPointWidth(pointMode: Int, pointNumber: String): Int {
        var pointWidth = 0
        when (pointMode) {
            3 -> {
                pointWidth = pickWidth(pointNumber)
            }
            2 -> pointWidth = pickMediumWidth(pointNumber)
            4 -> {
                pointWidth = dotDiameter
            }
            1 -> {
                pointWidth = dotDiameter
            }
        }
        return pointWidth
    }

    override fun getPointWidthForNumber(pointMode: Int, number: Int): Int {
        // Zero becomes an empty string, which measures 0 wide, so mode 3 reports naviSmallWidth
        // and mode 2 reports smallWidth.
        if (number != 0) return getPointWidth(pointMode, number.toString())
        return getPointWidth(pointMode, "")
    }

    /**
     * Height of the badge, independent of the text; for mode 3, a mediumWidth of 40 gives 20.
     */
    override fun getPointSize(pointMode: Int, pointNumber: String): Int {
        when (pointMode) {
            2 -> {
                return bgHeight
            }
            3 -> return mediumWidth / ratio
            4 -> {
                return dotDiameter
            }
            1 -> {
                return dotDiameter
            }
            else -> return 0
        }
    }

    override fun getPointSizeForNumber(pointMode: Int, number: Int): Int {
        if (number != 0) return getPointSize(pointMode, number.toString())
        return getPointSize(pointMode, "")
    }

    override fun drawFadeNumbers(
        canvas: Canvas,
        fadeOutNum: Int,
        fadeOutAlpha: Int,
        fadeInNum: Int,
        fadeInAlpha: Int,
        rectF: RectF?
    ) {
        // With a null rect nothing is drawn, not even the background.
        if (rectF != null) {
            val path =
                RoundRectUtil.getPath(
                    rectF,
                    cornerRadius.toFloat()
                )
            // Unlike drawText, this background always uses cornerRadius, without clamping it to
            // the rect size.
            canvas.drawPath(path, bgPaint)
            // The more opaque number is drawn first so the fainter one lands on top; when the
            // alphas are equal, the incoming number goes first.
            if (fadeOutAlpha > fadeInAlpha) {
                drawNumber(canvas, fadeOutNum, fadeOutAlpha, rectF)
                drawNumber(canvas, fadeInNum, fadeInAlpha, rectF)
            } else {
                drawNumber(canvas, fadeInNum, fadeInAlpha, rectF)
                drawNumber(canvas, fadeOutNum, fadeOutAlpha, rectF)
            }
        }
    }


    private fun drawNumber(canvas: Canvas, number: Int, textPaintAlpha: Int, rectF: RectF) {
        // Zero or negative numbers are skipped, leaving only the background or the other number.
        if (number <= 0) return
        val tempStr = number.toString()
        var textwidth = textPaint.measureText(tempStr).toInt()
        // The alpha is clamped to 0..255, so 300 becomes 255 and -10 becomes 0. It stays on the
        // shared textPaint afterwards; drawText resets it to 255.
        textPaint.alpha = Math.max(0, Math.min(255, textPaintAlpha))
        if (textwidth < fourDigitWidth) {
            val fontMetricsInt = textPaint.fontMetricsInt
            val left = rectF.left
            // Despite its name, this holds the spare horizontal room, half of which offsets the
            // text to center it.
            val textWidth = rectF.right - left - textwidth
            val textX = left + textWidth / ratio
            // The baseline centers the glyph box vertically, with ascent being negative: for top
            // 0, bottom 20, ascent -11 and descent 3, the result is (20 + 11 - 3) / 2 = 14.
            val textY = (rectF.top + rectF.bottom - fontMetricsInt.ascent - fontMetricsInt.descent) / ratio
            canvas.drawText(tempStr, textX, textY, textPaint)
        } else {
            val centerX = (rectF.left + rectF.right) / 2
            val centerY = (rectF.top + rectF.bottom) / 2
            // Three dots sit at offsets of -1, 0 and 1 times (diameter + spacing); with a diameter
            // of 4 and spacing of 2, they sit at centerX-6, centerX and centerX+6. They use
            // textPaint, so they take the text color and its current alpha.
            for (index in -1..1) {
                val circleCenterX = centerX + (ellipsisDiameter + ellipsisSpacing) * index
                canvas.drawCircle(circleCenterX, centerY, ellipsisDiameter / 2f, textPaint)
            }
        }
    }

    private fun drawDot(canvas: Canvas, rectF: RectF) {
        // The radius comes from the rect height, and the dot is placed from the left edge, so a
        // wider rect leaves the dot at its left. Inset by strokeWidth: a height of 12 with a
        // stroke of 1 gives a radius of 5.
        val dotRadius = (rectF.bottom - rectF.top) / 2
        val centerX = rectF.left + dotRadius
        val centerY = rectF.top + dotRadius
        canvas.drawCircle(centerX, centerY, dotRadius - strokeWidth, bgPaint)
    }

    fun drawCircleDot(canvas: Canvas, rectF: RectF) {
        // Same placement as drawDot, but the circle fills the full rect height.
        val dotRadius = (rectF.bottom - rectF.top) / 2
        val centerX = rectF.left + dotRadius
        val centerY = rectF.top + dotRadius
        canvas.drawCircle(centerX, centerY, dotRadius.toFloat(), bgPaint)
    }

    fun drawText(canvas: Canvas, number: String, rectF: RectF) {
        // An empty string draws nothing, not even the background.
        if (TextUtils.isEmpty(number)) {
            return
        }

        // Despite its name, peakRadius is the shorter side of the rect. When it is under twice
        // cornerRadius, the radius is clamped to half that side, truncated to an int: a 30x16 rect
        // with cornerRadius 10 gets radius 8, giving a pill shape.
        val peakRadius = Math.min(rectF.right - rectF.left, rectF.bottom - rectF.top)
        val path = if (peakRadius < cornerRadius * 2) {
            RoundRectUtil.getPath(
                    rectF,
                    (Math.min(rectF.right - rectF.left, rectF.bottom - rectF.top)
                        .toInt() / 2).toFloat()
                )
        } else {
            RoundRectUtil.getPath(
                    rectF,
                    cornerRadius.toFloat()
                )

        }
        canvas.drawPath(path, bgPaint)
        // This restores full opacity, because drawNumber may have left a lower alpha on the shared
        // paint.
        textPaint.alpha = Math.max(0, 255)

        val textWidth = textPaint.measureText(number).toInt()
        if (textWidth < fourDigitWidth) {
            val fontMetricsInt = textPaint.fontMetricsInt
            val left = rectF.left
            // Both coordinates are truncated to whole pixels here, whereas drawNumber keeps
            // fractional positions.
            var textX = (left + (rectF.right - left - textWidth) / ratio).toInt()
            var textY =
                (rectF.top + rectF.bottom - fontMetricsInt.ascent - fontMetricsInt.descent).toInt() / ratio
            canvas.drawText(number, textX.toFloat(), textY.toFloat(), textPaint)
        } else {
            val centerX = (rectF.left + rectF.right) / 2
            val centerY = (rectF.top + rectF.bottom) / 2
            for (index in -1..1) {
                val circleCenterX = centerX + (ellipsisDiameter + ellipsisSpacing) * index
                canvas.drawCircle(circleCenterX, centerY, ellipsisDiameter / 2f, textPaint)
            }
        }

    }

    override fun drawHintWithStyle(
        canvas: Canvas,
        pointMode: Int,
        number: Int,
        rectF: RectF,
        textSize: Int,
        radius: Int
    ) {
        // 设置圆角与文字大小
        if (textSize != 0) {
            // A textSize or radius of 0 keeps the current value. A new size persists for later
            // calls, including the width pickers, because the thresholds are re-measured from the
            // resized paint.
            this.textSize = textSize
            textPaint.textSize = this.textSize.toFloat()
            twoDigitWidth = textPaint.measureText("10").toInt()
            threeDigitWidth = textPaint.measureText("100").toInt()
            fourDigitWidth = textPaint.measureText("1000").toInt()
        }
        // The new radius also persists and affects later drawFadeNumbers and drawText calls.
        if (radius != 0) {
            this.cornerRadius = radius
        }

        drawHint(canvas, pointMode, number, rectF)
    }

    override fun drawPointByModeWithStyle(
        canvas: Canvas,
        pointMode: Int,
        pointText: String,
        rectF: RectF,
        textSize: Int,
        radius: Int
    ) {
        // 设置圆角与文字大小

        if (textSize != 0) {
            // Same persistence rules as drawHintWithStyle; a value of 0 leaves the current setting
            // unchanged.
            this.textSize = textSize
            textPaint.textSize = this.textSize.toFloat()
            twoDigitWidth = textPaint.measureText("10").toInt()
            threeDigitWidth = textPaint.measureText("100").toInt()
            fourDigitWidth = textPaint.measureText("1000").toInt()
        }
        if (radius != 0) {
            this.cornerRadius = radius
        }

        drawPointByMode(canvas, pointMode, pointText, rectF)
    }

    /**
     * Must run before any draw or size call. Attributes absent from the styled array default to 0,
     * which yields zero-sized badges and transparent colors.
     */
    override fun initialize(
        context: Context,
        set: AttributeSet?,
        attrs: IntArray,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        val a = context.obtainStyledAttributes(
            set,
            attrs,
            defStyleAttr, defStyleRes
        )
        bgColor = a.getColor(R.styleable.NearHintRedDot_nxHintRedDotColor, 0)
        textColor = a.getColor(R.styleable.NearHintRedDot_nxHintRedDotTextColor, 0)
        textSize = a.getDimensionPixelSize(R.styleable.NearHintRedDot_nxHintTextSize, 0)
        smallWidth = a.getDimensionPixelSize(R.styleable.NearHintRedDot_nxSmallWidth, 0)
        mediumWidth = a.getDimensionPixelSize(R.styleable.NearHintRedDot_nxMediumWidth, 0)
        largeWidth = a.getDimensionPixelSize(R.styleable.NearHintRedDot_nxLargeWidth, 0)
        bgHeight = a.getDimensionPixelSize(R.styleable.NearHintRedDot_nxHeight, 0)
        cornerRadius = a.getDimensionPixelSize(R.styleable.NearHintRedDot_nxCornerRadius, 0)
        dotDiameter = a.getDimensionPixelSize(R.styleable.NearHintRedDot_nxDotDiameter, 0)
        ellipsisDiameter = a.getDimensionPixelSize(R.styleable.NearHintRedDot_nxEllipsisDiameter, 0)
        // The stroke width comes from a fixed dimension resource, so styles cannot override it.
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.nx_dot_stroke_width)
        // The typed array is released after the last styled read; the values read below come
        // straight from resources.
        a.recycle()
        dotCornerRadius = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_rect_radius)
        naviSmallWidth = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_navi_small_width)
        ellipsisSpacing = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_ellipsis_spacing)

        textPaint = TextPaint()
        textPaint.isAntiAlias = true
        textPaint.color = textColor
        textPaint.textSize = textSize.toFloat()
        //设置字体
        val typeface =
            Typeface.create("sans-serif-medium", Typeface.NORMAL)
        textPaint.typeface = typeface
        //背景色
        bgPaint = Paint()
        bgPaint.isAntiAlias = true
        bgPaint.color = bgColor
        // Digit-count thresholds are measured text widths of "10", "100" and "1000" with the final
        // paint, so they follow the font and text size. The styled draw calls re-measure them when
        // they change the text size.
        twoDigitWidth = textPaint.measureText("10").toInt()
        threeDigitWidth = textPaint.measureText("100").toInt()
        fourDigitWidth = textPaint.measureText("1000").toInt()
    }
}
