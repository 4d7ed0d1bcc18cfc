/*
 * Fills its bounds with a solid-color, anti-aliased rounded-rect path of the given radius; draw
 * fully replaces MaterialShapeDrawable's own drawing.
 */
package com.heytap.nearx.uikit.widget.preference;

import annotation.NonNull;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.heytap.nearx.uikit.internal.utils.RoundRectUtil;

public class NearRecommendedDrawable extends MaterialShapeDrawable {

    private float radius;

    private int color;

    private Path path;

    private Paint paint;

    public NearRecommendedDrawable(float radius, int color) {
        this.radius = radius;
        this.color = color;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.paint.setColor(this.color);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The path is rebuilt from the current bounds on every draw, so changes in size are picked
        // up.
        path.reset();
        path = RoundRectUtil.INSTANCE.getPath(getBounds(), radius);
        canvas.drawPath(path, paint);
    }
}
