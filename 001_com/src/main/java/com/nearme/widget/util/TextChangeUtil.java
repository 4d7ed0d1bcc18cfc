package com.nearme.widget.util;

import com.heytap.nearx.uikit.utils.NearChangeTextUtil;

/**
 * @see NearChangeTextUtil
 */
public class TextChangeUtil {

    /**
     * A constant passed to callers; this class does not read it.
     */
    public static final int CHANGE_TEXT_TYPE = 2;

    /**
     * Forwards progress directly to NearChangeTextUtil.getSuitableFontSize without checking its range.
     */
    public static float interpolateTextValue(float textSize, float fontScale, int progress) {
        return NearChangeTextUtil.getSuitableFontSize(textSize, fontScale, progress);
    }
}
