/*
 * Builds ColorStateLists from raw state attribute ids. Entries are matched in order and the empty
 * set matches any state, so it must stay last as the fallback.
 */
package com.heytap.nearx.uikit.utils;

import android.content.res.ColorStateList;

public class NearStateListUtil {
    private static final int[] emptyState = new int[0];

    public static ColorStateList createStateList(int normalColor, int disabledColor) {
        // A negative id matches only states that lack that attribute.
        return new ColorStateList(new int[][]{new int[]{-16842910}, emptyState}, new int[]{disabledColor, normalColor});
    }

    public static ColorStateList createFullStateList(int normalColor, int disabledColor, int selectedColor, int pressedColor) {
        return new ColorStateList(new int[][]{new int[]{-16842910}, new int[]{16842910, 16842913}, new int[]{16842910, 16842919}, emptyState}, new int[]{disabledColor, selectedColor, pressedColor, normalColor});
    }
}
