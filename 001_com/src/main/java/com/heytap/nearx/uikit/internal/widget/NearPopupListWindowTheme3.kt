/*
 * Builds popup list content the same way as NearPopupListWindowTheme1. It inflates a FrameLayout,
 * sets a newly created background drawable on it, and copies that drawable's padding into the
 * caller's backgroundPaddingRect.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.utils.NearDrawableUtil

class NearPopupListWindowTheme3 : NearPopupListWindowDelegate() {

    override fun createContentView(context: Context, backgroundPaddingRect: Rect): ViewGroup {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.nx_popup_list_window_layout, null) as FrameLayout
        val bgDrawable = NearDrawableUtil.newDrawable(context, R.drawable.nx_popup_list_window_bg)
        // getPadding fills the caller's Rect in place. A null drawable leaves the Rect untouched
        // and the view without a background.
        backgroundPaddingRect.let {
            bgDrawable?.getPadding(it)
        }
        contentView.background = bgDrawable

        return contentView
    }

}
