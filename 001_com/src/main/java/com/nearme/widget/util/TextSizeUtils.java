package com.nearme.widget.util;

import com.heytap.nearx.uikit.utils.NearChangeTextUtil;

/**
 * Text sizes under a large system font: the scale is capped for the given level.
 */
public class TextSizeUtils {

    public static float getSuitableSize(float textSize, float fontScale, int level) {
        return NearChangeTextUtil.getSuitableFontSize(textSize, fontScale, level);
    }
}
