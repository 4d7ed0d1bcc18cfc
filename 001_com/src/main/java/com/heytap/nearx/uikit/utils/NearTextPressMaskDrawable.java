/*
 * Shape drawable that, whenever its bounds change, becomes a rounded rectangle whose corner radius
 * is half the shorter side.
 */
package com.heytap.nearx.uikit.utils;

import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

/**
 * 处理文字点击的四角圆角。
 */
public class NearTextPressMaskDrawable extends ShapeDrawable {

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // For example, bounds of 200x60 give a radius of 30, which makes both ends fully round.
        float minSide = Math.min(bounds.right - bounds.left, bounds.bottom - bounds.top);
        float radius = minSide / 2;
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        setShape(new RoundRectShape(radii, null, null));
    }
}
