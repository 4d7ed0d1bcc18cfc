package com.nearme.cards.widget.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A drawable of the download button's split animation: a rounded rectangle (on the button's
 * bounds, through the shared paints) that runs one timed animation at a time. While an animation
 * runs, each draw asks the hosting view for another frame through the paint state; the listener
 * hears its start, progress (0 to 1) and end.
 */
abstract class AnimDrawable extends Drawable {

    public interface AnimDrawableListener {
        void onAnimProgress(AnimDrawable drawable, float progress);

        void onAnimStart(AnimDrawable drawable);

        void onAnimEnd(AnimDrawable drawable);
    }

    /** Right to left: the shape keeps its right edge where it keeps its left one otherwise. */
    public boolean rtl;

    protected final DivisionBtnAnimView.PaintState paintState;
    /** The button's bounds in the hosting view. */
    protected final RectF targetBounds = new RectF();
    /** The shape as it is drawn now. */
    protected final RectF current = new RectF();
    private final Path path = new Path();
    private boolean shown = true;
    private long animStart;
    private long animDelay;
    private long animDuration;
    private AnimDrawableListener listener;
    private boolean animating;

    AnimDrawable(DivisionBtnAnimView.PaintState paintState) {
        this.paintState = paintState;
    }

    public void setTargetBounds(int left, int top, int right, int bottom) {
        targetBounds.set(left, top, right, bottom);
        current.set(targetBounds);
    }

    /** Stops any animation and puts the shape back on the button's bounds. */
    public void resetAnim() {
        animating = false;
        listener = null;
        current.set(targetBounds);
        invalidateSelf();
    }

    /** The shape takes the other drawable's current rectangle. */
    public void syncFrom(AnimDrawable other) {
        current.set(other.current);
    }

    /**
     * Starts an animation of the given length after the delay; onFrame gets each frame's
     * progress, the listener its start, progress and end.
     */
    protected void runAnim(long delayMs, long durationMs, AnimDrawableListener listener) {
        this.animDelay = delayMs;
        this.animDuration = Math.max(durationMs, 1);
        this.listener = listener;
        this.animStart = SystemClock.uptimeMillis();
        this.animating = true;
        onFrame(0f);
        if (listener != null && delayMs <= 0) {
            listener.onAnimStart(this);
        }
        invalidateSelf();
    }

    /** Sets the shape for the running animation's progress (0 to 1). */
    protected abstract void onFrame(float progress);

    /** Draws the shape's path with the shared paints. */
    protected abstract void drawShape(Canvas canvas, Path path);

    @Override
    public void draw(Canvas canvas) {
        if (animating) {
            long elapsed = SystemClock.uptimeMillis() - animStart - animDelay;
            float progress = elapsed <= 0 ? 0f : Math.min(1f, elapsed / (float) animDuration);
            onFrame(progress);
            AnimDrawableListener l = listener;
            if (l != null) {
                l.onAnimProgress(this, progress);
            }
            if (progress >= 1f) {
                animating = false;
                listener = null;
                if (l != null) {
                    l.onAnimEnd(this);
                }
            }
            paintState.incrementInvalidateCount();
        }
        if (!shown || current.isEmpty()) {
            return;
        }
        path.reset();
        float radius = current.height() / 2f;
        path.addRoundRect(current, radius, radius, Path.Direction.CW);
        drawShape(canvas, path);
    }

    /** 0 hides the shape; any other value shows it. */
    @Override
    public void setAlpha(int alpha) {
        shown = alpha != 0;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
