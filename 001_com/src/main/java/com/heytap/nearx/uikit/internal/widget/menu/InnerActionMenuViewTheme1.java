/*
 * Leaves InnerActionMenuView's defaults in place: the popup opens with showTopEnd anchored on the
 * overflow button, and spacing, overflow width and icon visibility are returned unchanged.
 */
package com.heytap.nearx.uikit.internal.widget.menu;

import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import com.heytap.nearx.uikit.widget.NearPopupListWindow;

public final class InnerActionMenuViewTheme1 implements InnerActionMenuViewDelegate {

    @Override
    public void showPopup(NearPopupListWindow window, View view) {
        window.showTopEnd(view);
    }

    @Override
    public int adjustSpacing(int spacing) {
        return spacing;
    }

    @Override
    public void styleMenuItem(Resources resources, View view, MenuBuilder menu, int index, StyleSpan boldSpan, ForegroundColorSpan colorSpan, boolean hasIcons) {
    }

    @Override
    public int adjustWidth(int width, DisplayMetrics displayMetrics) {
        return width;
    }

    @Override
    public boolean shouldShowIcons(boolean hasIcons) {
        return hasIcons;
    }
}
