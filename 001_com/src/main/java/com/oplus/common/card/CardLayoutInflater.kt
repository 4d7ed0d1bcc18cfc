/*
 * Inflates a parentless layout sized to full width and content height.
 */
package com.oplus.common.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object CardLayoutInflater {
    fun inflate2(resId: Int, context: Context): View {
        // A null root leaves the inflated view without layout params, so they are set here.
        return LayoutInflater.from(context).inflate(resId, null).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
