/*
 * Paints borderWidth-sized squares over each corner of a rectangle that is not flagged for
 * rounding, so those corners stay square. Corner flags are bit values combined with OR and are
 * read once on each draw call.
 */
package com.nearme.imageloader.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class BorderDrawer {
    public static final int NONE = 0;
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 4;
    public static final int CORNER_BOTTOM_RIGHT = 8;
    /**
     * Equals 15, with all four corner bits set.
     */
    public static final int ALL_CORNERS = (CORNER_TOP_LEFT | CORNER_TOP_RIGHT | CORNER_BOTTOM_LEFT | CORNER_BOTTOM_RIGHT);

    private int corners = 0;
    private RectF bounds;
    private float borderWidth = 0f;

    public BorderDrawer(int corners, RectF bounds, float borderWidth) {
        this.corners = corners;
        // Stores the caller's RectF itself, so later changes to that object move where draw
        // paints.
        this.bounds = bounds;
        this.borderWidth = borderWidth;
    }

    public void draw(Canvas canvas, Paint backgroundPaint) {

        // With NONE nothing is drawn at all, even though no corner is rounded.
        if (corners != NONE) {
            // Reverse the corners so we know which ones don't need to be rounded.
            int dontRound = corners ^ ALL_CORNERS;

            if ((dontRound & CORNER_TOP_LEFT) != 0) {
                canvas.drawRect(bounds.left, bounds.top, bounds.left + borderWidth, bounds.top + borderWidth, backgroundPaint);
            }

            if ((dontRound & CORNER_TOP_RIGHT) != 0) {
                canvas.drawRect(bounds.right - borderWidth, bounds.top, bounds.right, bounds.top + borderWidth, backgroundPaint);
            }

            if ((dontRound & CORNER_BOTTOM_LEFT) != 0) {
                canvas.drawRect(bounds.left, bounds.bottom - borderWidth, bounds.left + borderWidth, bounds.bottom, backgroundPaint);
            }

            if ((dontRound & CORNER_BOTTOM_RIGHT) != 0) {

                canvas.drawRect(bounds.right - borderWidth, bounds.bottom - borderWidth, bounds.right, bounds.bottom, backgroundPaint);
            }
        }
    }
}
