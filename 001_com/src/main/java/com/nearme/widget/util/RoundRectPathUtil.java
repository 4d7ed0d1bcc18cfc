/*
 * Builds rounded-rectangle Paths by forwarding to the UI library's RoundRectUtil singleton, either
 * from edge coordinates with per-corner flags or from a Rect or RectF.
 */
package com.nearme.widget.util;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.heytap.nearx.uikit.internal.utils.RoundRectUtil;

public class RoundRectPathUtil {

    public static Path createRoundRectPath(float left, float top, float right, float bottom, float roundRadius,
                                           boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        // Corner flags are passed on clockwise from the top-left, in the same order as this
        // method's parameters.
        return RoundRectUtil.INSTANCE.getPath(left, top, right, bottom,
                roundRadius, leftTop, rightTop, rightBottom, leftBottom);
    }

    public static Path createRectPath(Rect rect, float radius) {
        return RoundRectUtil.INSTANCE.getPath(rect, radius);
    }

    public static Path createRectFPath(RectF rect, float radius) {
        return RoundRectUtil.INSTANCE.getPath(rect, radius);
    }
}
