/*
 * Paints a smooth rounded rectangle with an optional fill and stroke, with the settings held in a
 * shareable NearRoundDrawableState. Most setters write into the state and then either resolve
 * state-dependent colors through onStateChange or call invalidateSelf, which flags both paths for
 * a rebuild; bounds changes set the same flag. draw applies the color filter and the state alpha
 * to the two paints, rebuilds the paths only when flagged, draws the visible parts and then
 * restores each paint's own alpha. mutate gives this drawable a private copy of the state.
 */
package com.heytap.nearx.uikit.utils;

import annotation.IntRange;
import annotation.ColorInt;
import annotation.NonNull;
import annotation.Nullable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.heytap.nearx.uikit.widget.shape.NearShapePath;

public class NearRoundDrawable extends Drawable {
    /**
     * Set by invalidateSelf, onBoundsChange and newDrawable, and cleared by draw after it rebuilds
     * both paths, so geometry is recomputed only after something that may change it.
     */
    private boolean needsPathUpdate;
    private Paint fillPaint = new Paint(1);
    private Paint strokePaint = new Paint(1);
    /**
     * Tint filters built from tintList and tintMode; draw uses them only when the state has no
     * explicit colorFilter.
     */
    @Nullable
    private PorterDuffColorFilter strokeColorFilter;
    @Nullable
    private PorterDuffColorFilter fillColorFilter;

    private RectF boundsF = new RectF();
    private Path fillPath = new Path();
    private Path strokePath = new Path();

    /**
     * May be shared with other drawables made from the same constant state until mutate replaces
     * it with a copy.
     */
    private NearRoundDrawableState state;


    public NearRoundDrawable() {
        this(new NearRoundDrawableState());
    }

    /**
     * The fill starts transparent, so nothing is filled until a fill color or a tint is set (see
     * hasFill).
     */
    public NearRoundDrawable(@NonNull NearRoundDrawableState drawableState) {
        this.state = drawableState;
        this.fillPaint.setColor(Color.TRANSPARENT);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Scales alpha by scale/256 after mapping 255 to 256, so a full scale keeps the value exactly.
     * For alpha 200, scale 255 gives 200*256>>>8 = 200, scale 128 gives 200*129 = 25800, >>>8 =
     * 100, and scale 0 gives 0.
     */
    private static int multiplyAlpha(int alpha, int scale) {
        return (alpha * (scale + (scale >>> 7))) >>> 8;
    }
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The path returned by NearShapePath.createSmoothRoundRect replaces the field; it is built
     * from the current bounds and state.cornerRadius.
     */
    private void updateFillPath() {
        fillPath = NearShapePath.createSmoothRoundRect(fillPath, getBoundsRectF(), this.state.cornerRadius);
    }

    private void updateStrokePath() {
        strokePath = NearShapePath.createSmoothRoundRect(strokePath, getBoundsRectF(), this.state.cornerRadius);
    }

    @NonNull
    private PorterDuffColorFilter createTintFilter(@Nullable ColorStateList colorStateList, @Nullable PorterDuff.Mode mode) {
        if (colorStateList == null || mode == null) {
            return null;
        }
        int colorForState = colorStateList.getColorForState(getState(), 0);
        return new PorterDuffColorFilter(colorForState, mode);
    }

    /**
     * The fill is drawn when its paint color is non-zero or a tint filter exists; a transparent
     * fill with only state.colorFilter set is skipped.
     */
    private boolean hasFill() {
        Paint paint = this.fillPaint;
        return (paint != null && paint.getColor() != 0) || this.fillColorFilter != null;
    }

    /**
     * Needs a positive width and a non-zero color unless a tint filter exists. draw copies the
     * width from the state just before this check.
     */
    private boolean hasStroke() {
        Paint paint = this.strokePaint;
        return (paint != null && paint.getStrokeWidth() > 0.0f && this.strokePaint.getColor() != 0) || this.strokeColorFilter != null;
    }

    /**
     * Resolves the fill and stroke colors for stateSet, keeping each paint's current color when
     * nothing matches, and reports whether either paint changed. A null list leaves its paint
     * untouched.
     */
    private boolean updateColors(int[] stateSet) {
        ColorStateList colorStateList = this.state.fillColor;
        boolean changed = false;
        if (colorStateList != null) {
            int color = this.fillPaint.getColor();
            int newColor = this.state.fillColor.getColorForState(stateSet, color);
            if (color != newColor) {
                this.fillPaint.setColor(newColor);
                changed = true;
            }
        }
        if (this.state.strokeColor != null) {
            int color = this.strokePaint.getColor();
            int newColor = this.state.strokeColor.getColorForState(stateSet, color);
            if (color != newColor) {
                this.strokePaint.setColor(newColor);
                return true;
            }
        }
        return changed;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        this.fillPaint.setColorFilter(this.state.colorFilter != null ? this.state.colorFilter : this.fillColorFilter);
        int alpha = this.fillPaint.getAlpha();
        // The paint's own alpha is scaled by state.alpha for this draw only and restored at the
        // end, so repeated draws do not compound the scaling.
        this.fillPaint.setAlpha(multiplyAlpha(alpha, this.state.alpha));
        this.strokePaint.setStrokeWidth(this.state.strokeWidth);
        this.strokePaint.setColorFilter(this.state.colorFilter != null ? this.state.colorFilter : this.strokeColorFilter);
        int strokeAlpha = this.strokePaint.getAlpha();
        this.strokePaint.setAlpha(multiplyAlpha(strokeAlpha, this.state.alpha));
        if (this.needsPathUpdate) {
            updateStrokePath();
            updateFillPath();
            this.needsPathUpdate = false;
        }
        if (hasFill()) {
            canvas.drawPath(this.fillPath, this.fillPaint);
        }
        if (hasStroke()) {
            canvas.drawPath(this.strokePath, this.strokePaint);
        }
        this.fillPaint.setAlpha(alpha);
        this.strokePaint.setAlpha(strokeAlpha);
    }

    @NonNull
    protected RectF getBoundsRectF() {
        this.boundsF.set(getBounds());
        return this.boundsF;
    }

    public ColorStateList getFillColor() {
        return this.state.fillColor;
    }

    @Override
    @Nullable
    public Drawable.ConstantState getConstantState() {
        return this.state;
    }

    /**
     * 重绘但不重建路径。
     */
    public void invalidateNow() {
        // Leaves the flag as it is, so the next draw reuses the current paths unless a rebuild is
        // already pending. This is used by tint changes, which do not affect the geometry.
        super.invalidateSelf();
    }

    @Override
    public void invalidateSelf() {
        this.needsPathUpdate = true;
        super.invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        // True when the base class says so, or when any of the tint, highlight, stroke or fill
        // lists varies by state.
        if (!super.isStateful()) {
            ColorStateList tintList = this.state.tintList;
            if (tintList == null || !tintList.isStateful()) {
                ColorStateList highlightColor = this.state.highlightColor;
                if (highlightColor == null || !highlightColor.isStateful()) {
                    ColorStateList strokeColor = this.state.strokeColor;
                    if (strokeColor == null || !strokeColor.isStateful()) {
                        ColorStateList fillColor = this.state.fillColor;
                        if (fillColor == null || !fillColor.isStateful()) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        return true;
    }

    public void setFillColor(@ColorInt int color) {
        setFillColorList(ColorStateList.valueOf(color));
    }

    public void setFillColorList(ColorStateList colorStateList) {
        // Lists are compared by identity, so an equal but distinct list still triggers
        // re-resolving; onStateChange applies the color for the current state and invalidates if
        // it changed.
        if (this.state.fillColor != colorStateList) {
            this.state.fillColor = colorStateList;
            onStateChange(getState());
        }
    }

    /**
     * Only stores the radius; the paths pick it up the next time a rebuild is flagged, for example
     * by a bounds change or invalidateSelf.
     */
    public void setCornerRadius(float radius) {
        this.state.cornerRadius = radius;
    }

    @Override
    @NonNull
    public Drawable mutate() {
        // Each call copies the current state, which detaches this drawable from any others sharing
        // it.
        this.state = new NearRoundDrawableState(this.state);
        return this;
    }

    public void setStroke(float width, @ColorInt int color) {
        setStroke(width, ColorStateList.valueOf(color));
    }

    /**
     * If the new colors resolve to the same paint colors, onStateChange returns false and would
     * not redraw, so invalidateSelf is called to show the new width.
     */
    public void setStroke(float width, ColorStateList colorStateList) {
        if (this.state.strokeWidth != width || this.state.strokeColor != colorStateList) {
            this.state.strokeWidth = width;
            this.state.strokeColor = colorStateList;
            if (!onStateChange(getState())) {
                invalidateSelf();
            }
        }
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        // New bounds change the path geometry, so a rebuild is flagged.
        this.needsPathUpdate = true;
        super.onBoundsChange(rect);
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // A stateful tint is re-resolved for the new state even when the fill and stroke colors
        // are unchanged, which forces a redraw and a true result.
        boolean updateColors = updateColors(stateSet);
        if (this.state.tintList != null && this.state.tintList.isStateful() && this.state.tintMode != null) {
            this.fillColorFilter = this.strokeColorFilter = createTintFilter(this.state.tintList, this.state.tintMode);
            updateColors = true;
        }
        if (updateColors) {
            invalidateSelf();
        }
        return updateColors;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        if (this.state.alpha != alpha) {
            this.state.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (this.state.colorFilter != colorFilter) {
            this.state.colorFilter = colorFilter;
            invalidateSelf();
        }
    }

    @Override
    public void setTint(@ColorInt int tintColor) {
        setTintList(ColorStateList.valueOf(tintColor));
    }

    @Override
    public void setTintList(@Nullable ColorStateList colorStateList) {
        this.state.tintList = colorStateList;
        PorterDuffColorFilter createTintFilter = createTintFilter(colorStateList, this.state.tintMode);
        this.fillColorFilter = createTintFilter;
        this.strokeColorFilter = createTintFilter;
        invalidateNow();
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode mode) {
        this.state.tintMode = mode;
        PorterDuffColorFilter createTintFilter = createTintFilter(this.state.tintList, mode);
        this.fillColorFilter = createTintFilter;
        this.strokeColorFilter = createTintFilter;
        invalidateNow();
    }

    static final class NearRoundDrawableState extends Drawable.ConstantState {
        public float cornerRadius;
        @Nullable
        public ColorFilter colorFilter;
        @Nullable
        public ColorStateList fillColor;
        @Nullable
        public ColorStateList highlightColor;
        @Nullable
        public ColorStateList strokeColor;
        public float strokeWidth;
        @Nullable
        public ColorStateList tintList;
        @Nullable
        public PorterDuff.Mode tintMode;
        /**
         * Range 0 to 255, combined with each paint's alpha by multiplyAlpha; the default 255
         * leaves the paint alpha as it is.
         */
        public int alpha;

        public NearRoundDrawableState() {
            this.colorFilter = null;
            this.fillColor = null;
            this.strokeColor = null;
            this.highlightColor = null;
            this.tintList = null;
            this.tintMode = PorterDuff.Mode.SRC_IN;
            this.alpha = 255;
        }

        /**
         * Copies colors, filter, tint list and mode, stroke width, corner radius and alpha from the
         * source.
         */
        public NearRoundDrawableState(NearRoundDrawableState nearRoundDrawableState) {
            this.colorFilter = null;
            this.fillColor = null;
            this.strokeColor = null;
            this.highlightColor = null;
            this.tintList = null;
            this.tintMode = PorterDuff.Mode.SRC_IN;
            this.alpha = 255;
            this.colorFilter = nearRoundDrawableState.colorFilter;
            this.fillColor = nearRoundDrawableState.fillColor;
            this.strokeColor = nearRoundDrawableState.strokeColor;
            this.highlightColor = nearRoundDrawableState.highlightColor;
            this.tintList = nearRoundDrawableState.tintList;
            this.strokeWidth = nearRoundDrawableState.strokeWidth;
            this.cornerRadius = nearRoundDrawableState.cornerRadius;
            this.alpha = nearRoundDrawableState.alpha;
            this.tintMode = nearRoundDrawableState.tintMode;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @Override
        @NonNull
        public Drawable newDrawable() {
            // The new drawable shares this state object and flags its paths, so the first draw
            // builds them from its own bounds.
            NearRoundDrawable nearRoundDrawable = new NearRoundDrawable(this);
            nearRoundDrawable.needsPathUpdate = true;
            return nearRoundDrawable;
        }
    }
}
