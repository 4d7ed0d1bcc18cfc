package com.nearme.cardcore.widget.card.helper.view;

import android.view.View;

import com.nearme.widget.util.DisplayUtil;

/**
 * Press feedback for a card's clickable views.
 */
public final class ViewUtil {
    private static final float PRESSED_ALPHA = 0.5f;

    private ViewUtil() {
    }

    /**
     * When enabled, the views dim while pressed; the card view itself is only named for context.
     */
    public static void setClickFeedback(View cardView, View[] views, boolean enabled) {
        if (!enabled || views == null) {
            return;
        }
        for (View view : views) {
            DisplayUtil.setTouchAlpha(view, PRESSED_ALPHA);
        }
    }
}
