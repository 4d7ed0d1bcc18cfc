/*
 * Builds the theme2 popup content. It inflates its own FrameLayout and raises it with elevation
 * where supported. It then tints a popup background with a toolbar color through
 * NearDrawableUtil.filterColor. Finally, it reports that drawable's padding through
 * backgroundPaddingRect.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.utils.NearDrawableUtil

class NearPopupListWindowTheme2 : NearPopupListWindowDelegate() {

    override fun createContentView(context: Context, backgroundPaddingRect: Rect): ViewGroup {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.nx_popup_list_window_layout_theme2, null) as FrameLayout

        // The elevation property exists only from API 21, so older devices leave the view flat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            contentView.elevation = 10f
        }

        val bg =
            NearDrawableUtil.newDrawable(context, R.drawable.nx_popup_bg)

        // The two-argument getColor needs API 23, and the null argument resolves the color without
        // a theme. Older devices fall back to the one-argument form.
        val colorDrawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bg?.let {
                NearDrawableUtil.filterColor(
                    it,
                    contentView.resources.getColor(
                        R.color.NXtoolbar_popupwindowbrckground,
                        null
                    )
                )
            }
        } else {
            bg?.let {
                NearDrawableUtil.filterColor(
                    it,
                    contentView.resources.getColor(
                        R.color.NXtoolbar_popupwindowbrckground
                    )
                )
            }
        }

        // The padding is read from the filtered drawable, which is the same one set as the
        // background. If no drawable was created, the Rect stays unchanged.
        backgroundPaddingRect.let {
            colorDrawable?.getPadding(it)
        }
        contentView.background = colorDrawable

        return contentView
    }
}
