package com.nearme.widget.util;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fits item views to a large system font: the texts of the given views (or of all views under the
 * given roots) keep the font scale only up to a cap, so a row keeps its height.
 */
public class ViewUtils {

    /** The scale level that caps the texts (up to 1.35 times). */
    public static final int MAX_SCALE_LEVEL = 4;

    /** Each adjusted text's own size, so adjusting it again caps from that size, not twice. */
    private static final Map<TextView, Float> sOriginalSizes = new WeakHashMap<>();

    public static void adjustViews(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                Float size = sOriginalSizes.get(textView);
                if (size == null) {
                    size = textView.getTextSize();
                    sOriginalSizes.put(textView, size);
                }
                float fontScale = textView.getResources().getConfiguration().fontScale;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        TextSizeUtils.getSuitableSize(size, fontScale, MAX_SCALE_LEVEL));
            }
        }
    }

    public static void adjustAllViews(View[] roots) {
        if (roots == null) {
            return;
        }
        for (View root : roots) {
            if (root instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) root;
                View[] children = new View[group.getChildCount()];
                for (int i = 0; i < children.length; i++) {
                    children[i] = group.getChildAt(i);
                }
                adjustAllViews(children);
            } else {
                adjustViews(root);
            }
        }
    }
}
