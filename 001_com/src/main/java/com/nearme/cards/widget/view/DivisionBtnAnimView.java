/*
 * Draws an overlay animation over a download button's position: a border drawable and a fill
 * drawable share one PaintState that holds the paints, colors and bounds. setData and
 * setDownloadBtnView must come first. startAnimation then builds or recolors the drawables and
 * runs the border animation. When that ends, the fill flies toward a rect supplied by the
 * AnimationCallback, and the border's restore animation follows. Drawing waits until the button
 * has been laid out, then keeps requesting frames while a drawable increments the PaintState
 * counter during a draw.
 */
package com.nearme.cards.widget.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class DivisionBtnAnimView extends View {

    /**
     * Set once the drawables' bounds have been matched to the button; nothing clears it, so later
     * layout changes of the button do not move the drawables.
     */
    private boolean initialized;
    private long animStartTime;
    private String downloadAnimTag;
    private View downloadBtnView;
    private PaintState paintState;
    private BorderDrawable borderDrawable;
    private FillDrawable fillDrawable;
    private int borderColor;
    private int borderWidth;
    private int fillColor;
    private int glowWidth;
    private boolean rtl = false;

    public DivisionBtnAnimView(Context context) {
        super(context);
    }

    public DivisionBtnAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DivisionBtnAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getDownloadAnimTag() {
        return this.downloadAnimTag;
    }

    /**
     * Invalidations from this view's own two drawables redraw the whole view; any other drawable
     * gets the default handling.
     */
    public void invalidateDrawable(Drawable drawable) {
        if (drawable == this.borderDrawable || drawable == this.fillDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    /**
     * The drawables follow this view's visibility on attach, so they resume only when the view is
     * actually VISIBLE.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.borderDrawable != null) {
            this.borderDrawable.setVisible(getVisibility() == View.VISIBLE, false);
        }
        if (this.fillDrawable != null) {
            this.fillDrawable.setVisible(getVisibility() == View.VISIBLE, false);
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.borderDrawable != null) {
            this.borderDrawable.setVisible(false, false);
        }
        if (this.fillDrawable != null) {
            this.fillDrawable.setVisible(false, false);
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are matched only once, on the first frame where the button has a nonzero width
        // and startAnimation has created both drawables; until then nothing is drawn.
        if (!this.initialized && this.downloadBtnView != null && this.downloadBtnView.getWidth() > 0 && this.borderDrawable != null && this.fillDrawable != null) {
            updateBounds(this.downloadBtnView);
            this.initialized = true;
        }
        if (this.initialized) {
            // The count is cleared before drawing, so only increments made during these two draws
            // decide whether another frame is requested; when none occur, redrawing stops.
            this.paintState.invalidateCount = 0;
            this.borderDrawable.draw(canvas);
            this.fillDrawable.draw(canvas);
            if (this.paintState.invalidateCount > 0) {
                invalidate();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 1 is View.LAYOUT_DIRECTION_RTL; the flag reaches the drawables only at the next
            // startAnimation.
            if (layoutDirection == 1) {
                this.rtl = true;
            } else {
                this.rtl = false;
            }
        }
    }

    /**
     * Values are only stored here; they reach the paints at the next startAnimation, and the
     * direction is taken from the view's own layout direction.
     */
    public void setData(int borderColor, int borderWidth, int fillColor, int glowWidth, boolean rtl) {
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.fillColor = fillColor;
        this.glowWidth = glowWidth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        } else {
            this.rtl = false;
        }
    }

    public void setDownloadBtnView(View downloadBtnView) {
        this.downloadBtnView = downloadBtnView;
    }

    /**
     * 0 is View.VISIBLE; this keeps the drawables' visibility in step with later visibility
     * changes, as onAttachedToWindow does on attach.
     */
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (this.borderDrawable != null) {
            this.borderDrawable.setVisible(visibility == 0, false);
        }
        if (this.fillDrawable != null) {
            this.fillDrawable.setVisible(visibility == 0, false);
        }
    }

    /**
     * Returns true when it created the drawables, which then start fresh. False means they already
     * existed; only the colors and stroke width were pushed into the shared PaintState, and
     * glowWidth keeps its first value.
     */
    private boolean initDrawables(int borderColor, int borderWidth, int fillColor, int glowWidth) {
        if (this.fillDrawable == null) {
            this.paintState = new PaintState(borderColor, borderWidth, fillColor);
            this.borderDrawable = new BorderDrawable(this.paintState);
            this.fillDrawable = new FillDrawable(this.paintState, glowWidth);
            this.borderDrawable.setCallback(this);
            this.fillDrawable.setCallback(this);
            return true;
        }
        this.paintState.updateColors(borderColor, borderWidth, fillColor);
        return false;
    }

    /**
     * The drawables' animations are reset only after their bounds were matched; alpha is set on
     * whichever drawables exist.
     */
    public void resetAnimation() {
        if (this.initialized) {
            this.borderDrawable.resetAnim();
            this.fillDrawable.resetAnim();
        }
        if (this.borderDrawable != null) {
            this.borderDrawable.setAlpha(1);
        }
        if (this.fillDrawable != null) {
            this.fillDrawable.setAlpha(1);
        }
    }

    public void startAnimation(String downloadAnimTag, final AnimationCallback callback) {
        this.downloadAnimTag = downloadAnimTag;
        // When the drawables already exist, their previous animation state is reset before the new
        // run starts.
        if (!initDrawables(this.borderColor, this.borderWidth, this.fillColor, this.glowWidth)) {
            resetAnimation();
        }
        this.borderDrawable.rtl = this.rtl;
        this.fillDrawable.rtl = this.rtl;
        this.animStartTime = System.currentTimeMillis();
        this.borderDrawable.startAnim(200, 0.9f, new AnimDrawable.AnimDrawableListener() {
            @Override
            public void onAnimProgress(AnimDrawable drawable, float progress) {
                if (callback != null) {
                    callback.onAnimationProgress(progress);
                }
            }

            @Override
            public void onAnimStart(AnimDrawable drawable) {
                // Keeps the fill drawable in step with the border drawable at both the start and
                // the end of the border animation.
                DivisionBtnAnimView.this.fillDrawable.syncFrom(drawable);
                if (callback != null) {
                    callback.onAnimationStart();
                }
            }

            @Override
            public void onAnimEnd(AnimDrawable drawable) {
                DivisionBtnAnimView.this.fillDrawable.syncFrom(drawable);
                DivisionBtnAnimView.this.fillDrawable.prepareAnim();
                RectF rect = null;
                if (callback != null) {
                    rect = callback.getTargetRect();
                }
                // A missing or empty target, such as a rect 0 wide, skips the fly step: the fill
                // is hidden, the callback receives onAnimationReset, and the border goes straight
                // to its restore animation.
                if (rect == null || rect.width() <= 0.0f || rect.height() <= 0.0f) {
                    DivisionBtnAnimView.this.fillDrawable.setAlpha(0);
                    if (callback != null) {
                        callback.onAnimationReset();
                    }
                    DivisionBtnAnimView.this.borderDrawable.startRestoreAnim(250, 200, callback);
                    return;
                }
                // Otherwise the restore animation runs only after the fly animation calls back
                // through this Runnable.
                DivisionBtnAnimView.this.fillDrawable.startFlyAnim(600, rect, new Runnable() {
                    public void run() {
                        DivisionBtnAnimView.this.borderDrawable.startRestoreAnim(250, 200, callback);
                    }
                }, callback);
            }
        });
    }

    /**
     * True only after a startAnimation and once more than 950 ms have passed since it; for a start
     * at 1000, it is false at 1950 and true at 1951.
     */
    public boolean isDelayElapsed() {
        return this.animStartTime > 0 && System.currentTimeMillis() - this.animStartTime > 950;
    }

    /**
     * Converts the button's position into the coordinates of this view's parent by adding each
     * level's left and top offsets. For example, a button at left 10 inside a container at left
     * 30, whose parent is that same parent, gives left 40; the button's own width is then added to
     * get right.
     */
    private void updateBounds(View viewToMatch) {
        int left = 0;
        int top = 0;
        int i = 0;
        // sum the offsets up to this view's parent, at most five levels
        for (Object current = viewToMatch; i < 5 && current != getParent(); i++) {
            View currentView = (View) current;
            left += currentView.getLeft();
            top += currentView.getTop();
            current = currentView.getParent();
        }
        int right = viewToMatch.getWidth() + left;
        int bottom = viewToMatch.getHeight() + top;
        this.paintState.setBounds(left, top, right, bottom);
        this.borderDrawable.setTargetBounds(left, top, right, bottom);
        this.fillDrawable.setTargetBounds(left, top, right, bottom);
    }

    /**
     * Returns the view's rect in outerView coordinates, with its width scaled by percent. It
     * returns null for a missing view, a view smaller than 1 px, or a missing outerView. The walk
     * stops at outerView, at a parent that is not a View, or after 15 levels.
     */
    public RectF getRectInView(View view, View outerView, float percent) {
        if (view == null || view.getWidth() < 1 || view.getHeight() < 1 || outerView == null) {
            return null;
        }
        int maxAttemps = 0;
        float fLeft = 0.0f;
        float fTop = 0.0f;
        Object current = view;
        while (maxAttemps < 15 && current != outerView && current instanceof View) {
            View currentView = (View) current;
            fLeft += (float) currentView.getLeft();
            fTop += (float) currentView.getTop();
            current = currentView.getParent();
            maxAttemps++;
        }
        float fRight = (((float) view.getWidth()) * percent) + fLeft;
        float fBottom = fTop + ((float) view.getHeight());
        // A zero scaled width, for example from percent 0, falls back to the view's height and
        // gives a square: a 100x40 view at (12, 8) yields (12, 8, 52, 48), while percent 0.5
        // yields (12, 8, 62, 48).
        if (fRight == fLeft) {
            fRight = ((float) view.getHeight()) + fLeft;
        }
        return new RectF(fLeft, fTop, fRight, fBottom);
    }

    /**
     * Paints, colors and bounds shared by the two drawables; the stroke color, stroke width and
     * fill color are held as targets apart from the Paint objects.
     */
    static class PaintState {
        protected final RectF bounds = new RectF();
        private final RectF tmpRect = new RectF();
        private final Paint strokePaint;
        private final Paint fillPaint;
        /**
         * Channels of the fill color, cached for callers that build colors from them.
         */
        private int blueValue;
        private int greenValue;
        private int redValue;
        private int strokeColor;
        private int strokeWidth;
        private int paintColor;
        private int invalidateCount;

        public PaintState(int borderColor, int borderWidth, int fillColor) {
            this.strokePaint = new Paint();
            this.strokePaint.setAntiAlias(true);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth((float) borderWidth);
            this.strokePaint.setColor(borderColor);
            this.fillPaint = new Paint();
            this.fillPaint.setAntiAlias(true);
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.fillPaint.setColor(fillColor);
            this.strokeColor = borderColor;
            this.strokeWidth = borderWidth;
            setPaintColor(fillColor);
        }

        private void setBounds(float left, float top, float right, float bottom) {
            this.bounds.set(left, top, right, bottom);
        }

        /**
         * drawShapeWithColors writes colors straight into the paints, so drawShape reapplies the
         * stored targets first; only values that differ are set.
         */
        private void applyPaints() {
            if (this.strokePaint.getColor() != this.strokeColor) {
                this.strokePaint.setColor(this.strokeColor);
            }
            if (((float) this.strokeWidth) != this.strokePaint.getStrokeWidth()) {
                this.strokePaint.setStrokeWidth((float) this.strokeWidth);
            }
            if (this.fillPaint.getColor() != this.paintColor) {
                this.fillPaint.setColor(this.paintColor);
            }
        }

        private void setPaintColor(int color) {
            this.paintColor = color;
            this.redValue = Color.red(color);
            this.greenValue = Color.green(color);
            this.blueValue = Color.blue(color);
        }

        private void updateColors(int borderColor, int borderWidth, int fillColor) {
            this.strokeColor = borderColor;
            this.strokeWidth = borderWidth;
            setPaintColor(fillColor);
            applyPaints();
        }

        /**
         * Returns the same RectF on every call, so a caller must use it before calling again.
         */
        protected RectF mapRect(float left, float top, float right, float bottom) {
            this.tmpRect.set(left, top, right, bottom);
            return this.tmpRect;
        }

        protected int getStrokeColor() {
            return this.strokeColor;
        }

        protected int getRedValue() {
            return this.redValue;
        }

        protected int getGreenValue() {
            return this.greenValue;
        }

        protected int getBlueValue() {
            return this.blueValue;
        }

        protected void incrementInvalidateCount() {
            this.invalidateCount++;
        }

        protected void drawShape(Canvas canvas, Path path) {
            applyPaints();
            canvas.drawPath(path, this.fillPaint);
            canvas.drawPath(path, this.strokePaint);
        }

        /**
         * Overrides the paint colors only until the next drawShape or updateColors reapplies the
         * stored ones.
         */
        protected void drawShapeWithColors(Canvas canvas, Path path, int strokeColor, int fillColor) {
            this.fillPaint.setColor(fillColor);
            this.strokePaint.setColor(strokeColor);
            canvas.drawPath(path, this.fillPaint);
            canvas.drawPath(path, this.strokePaint);
        }
    }

    /**
     * Receives the progress and lifecycle of a startAnimation run; getTargetRect decides whether
     * the fill flies to a target or the sequence resets.
     */
    public interface AnimationCallback {
        void onAnimationEnd();

        void onAnimationProgress(float f);

        void onAnimationReset();

        boolean isReady();

        RectF getTargetRect();

        void onAnimationStart();
    }
}
