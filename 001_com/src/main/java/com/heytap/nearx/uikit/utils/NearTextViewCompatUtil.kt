package com.heytap.nearx.uikit.utils

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.MotionEvent
import android.widget.TextView

/**
 * Text style and touch feedback shared by the text buttons of the NearX widgets.
 */
object NearTextViewCompatUtil {

    private const val PRESSED_ALPHA = 0.5f

    /** Medium weight, as the buttons' texts use. */
    @JvmStatic
    fun applyTextStyle(textView: TextView) {
        textView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    /** The text dims while pressed and comes back on release or cancel. */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun applyPressFeedback(textView: TextView) {
        textView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = PRESSED_ALPHA
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
    }
}
