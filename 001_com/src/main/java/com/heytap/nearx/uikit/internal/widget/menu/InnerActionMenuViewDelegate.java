/*
 * Theme hooks that InnerActionMenuView calls: once in its constructor for spacing and icon
 * visibility, when the overflow button is added or clicked for its width and popup placement, and
 * for each child on every measure to style it.
 */
package com.heytap.nearx.uikit.internal.widget.menu;

import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import com.heytap.nearx.uikit.widget.NearPopupListWindow;

public interface InnerActionMenuViewDelegate {

    void showPopup(NearPopupListWindow window, View view);

    int adjustSpacing(int spacing);

    int adjustWidth(int width, DisplayMetrics displayMetrics);

    /**
     * index is the child position, which implementations match against the menu's action items.
     */
    void styleMenuItem(Resources resources, View view, MenuBuilder menu, int index, StyleSpan boldSpan, ForegroundColorSpan colorSpan, boolean hasIcons);

    boolean shouldShowIcons(boolean hasIcons);
}
