package com.nearme.cards.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/**
 * A tag's background: a rounded box filled with a gradient of the given colours, inset in its
 * bounds by the padding. The gradient runs left to right, or top to bottom for Gravity.TOP or
 * Gravity.BOTTOM. Each hex digit of corners (top-left, top-right, bottom-right, bottom-left, from
 * the highest) is 1 for a rounded corner and 0 for a square one: 0x1111 rounds all four.
 */
public class GradientTagDrawable extends Drawable {

    private final int[] colors;
    private final int gravity;
    private final int corners;
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;

    public GradientTagDrawable(int[] colors, int gravity, int corners, float radius) {
        this.colors = colors;
        this.gravity = gravity;
        this.corners = corners;
        this.radius = radius;
    }

    public void setPadding(int top, int bottom, int left, int right) {
        paddingTop = top;
        paddingBottom = bottom;
        paddingLeft = left;
        paddingRight = right;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        box.set(bounds.left + paddingLeft, bounds.top + paddingTop,
                bounds.right - paddingRight, bounds.bottom - paddingBottom);
        if (box.width() <= 0 || box.height() <= 0) {
            return;
        }
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        boolean topDown = vertical == Gravity.TOP || vertical == Gravity.BOTTOM;
        paint.setShader(new LinearGradient(box.left, box.top, topDown ? box.left : box.right,
                topDown ? box.bottom : box.top, colors, null, Shader.TileMode.CLAMP));
        float tl = (corners >> 12 & 0xF) != 0 ? radius : 0;
        float tr = (corners >> 8 & 0xF) != 0 ? radius : 0;
        float br = (corners >> 4 & 0xF) != 0 ? radius : 0;
        float bl = (corners & 0xF) != 0 ? radius : 0;
        path.reset();
        path.addRoundRect(box, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean getPadding(Rect padding) {
        padding.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return paddingLeft != 0 || paddingTop != 0 || paddingRight != 0 || paddingBottom != 0;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
