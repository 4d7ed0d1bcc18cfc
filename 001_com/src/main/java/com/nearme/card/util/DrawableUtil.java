package com.nearme.card.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.nearme.widget.util.DisplayUtil;

/**
 * The size helpers under the name that the card views use (the display helpers, and dip2px, the
 * same as dpToPx).
 */
public class DrawableUtil extends DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** A rounded rectangle filled with color, with a stroke of the given width and colour (0 for none). */
    public static GradientDrawable createGradientDrawable(float radius, int strokeWidth, int strokeColor, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
