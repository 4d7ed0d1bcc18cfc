package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet

/**
 * Drawing and sizing of NearHintRedDot for one theme. Modes: 1 dot, 2 number, 3 text, 4 dot with
 * background.
 */
interface NearHintRedDotDelegate {
    fun initialize(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int, defStyleRes: Int)
    fun drawHint(canvas: Canvas, pointMode: Int, number: Int, rectF: RectF)
    fun drawHintWithStyle(canvas: Canvas, pointMode: Int, number: Int, rectF: RectF, textSize: Int, cornerRadius: Int)
    fun drawPointByMode(canvas: Canvas, pointMode: Int, pointText: String, rectF: RectF)
    fun drawPointByModeWithStyle(canvas: Canvas, pointMode: Int, pointText: String, rectF: RectF, textSize: Int, cornerRadius: Int)
    fun drawFadeNumbers(canvas: Canvas, fadeOutNum: Int, fadeOutAlpha: Int, fadeInNum: Int, fadeInAlpha: Int, rectF: RectF?)
    fun getPointWidth(pointMode: Int, pointNumber: String): Int
    fun getPointSize(pointMode: Int, pointNumber: String): Int
    fun getPointWidthForNumber(pointMode: Int, number: Int): Int
    fun getPointSizeForNumber(pointMode: Int, number: Int): Int
}
