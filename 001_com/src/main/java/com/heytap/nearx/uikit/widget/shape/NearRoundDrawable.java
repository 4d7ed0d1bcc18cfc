/*
 * Draws a rectangle with smoothly rounded corners, filled with one colour and optionally outlined
 * by a stroke, reading every setting from a NearRoundDrawableState. Setters write into that state
 * and then either re-resolve colours through onStateChange or call invalidateSelf, which flags the
 * paths for rebuild. draw rebuilds both outlines from the current bounds through NearShapePath
 * only when flagged, then paints the fill before the stroke. Tint list and tint mode become one
 * PorterDuff filter used by both paints, but a colour filter stored in the state takes its place.
 * Drawables created from the same state share it until mutate gives one a private copy.
 */
package com.heytap.nearx.uikit.widget.shape;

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
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class NearRoundDrawable extends Drawable {
    /**
     * Shared with every drawable made by this state's newDrawable; until mutate replaces it,
     * setters on one drawable change all of them.
     */
    private NearRoundDrawableState state;
    /**
     * Colour is resolved from state.fillColor by updateColorsForState, and draw scales its alpha
     * only for the duration of one draw.
     */
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by getBoundsRect, so its contents are overwritten on each call.
     */
    private RectF bounds = new RectF();
    /**
     * Passed back into NearShapePath, which resets and refills the same Path object and returns
     * it.
     */
    private Path fillPath = new Path();
    private Path strokePath = new Path();
    /**
     * Tint filter from createTintFilter; every assignment sets this and strokeColorFilter to the
     * same instance.
     */
    @Nullable
    private PorterDuffColorFilter fillColorFilter;
    @Nullable
    private PorterDuffColorFilter strokeColorFilter;
    // Set when the paths have to be rebuilt before the next draw.
    private boolean dirty;

    public NearRoundDrawable() {
        this(new NearRoundDrawableState());
    }

    /**
     * Rounds all four corners with state.radius over the current bounds.
     */
    private void updateFillPath() {
        fillPath = NearShapePath.createSmoothRoundRect(fillPath, getBoundsRect(), state.radius);
    }

    /**
     * Same outline as the fill; a STROKE paint is centred on the path, so half the stroke width
     * lies outside the bounds.
     */
    private void updateStrokePath() {
        strokePath = NearShapePath.createSmoothRoundRect(strokePath, getBoundsRect(), state.radius);
    }

    @NonNull
    private PorterDuffColorFilter createTintFilter(@Nullable ColorStateList tint, @Nullable PorterDuff.Mode tintMode) {
        // Both a tint list and a mode are needed; otherwise the paints get no tint filter, and
        // only state.colorFilter can still apply.
        if (tint != null && tintMode != null) {
            // Resolves the tint for the drawable's current state only; onStateChange rebuilds the
            // filter for a stateful tint when the state changes later.
            return new PorterDuffColorFilter(tint.getColorForState(this.getState(), Color.TRANSPARENT), tintMode);
        }
        return null;
    }

    private boolean hasFill() {
        // Colour 0 is fully transparent, so the fill is skipped unless a tint filter exists.
        return (this.fillPaint != null && this.fillPaint.getColor() != 0) || this.fillColorFilter != null;
    }

    private boolean hasStroke() {
        // Also needs a positive width; draw sets the width from state before this check runs.
        return (this.strokePaint != null && this.strokePaint.getStrokeWidth() > 0.0F && this.strokePaint.getColor() != 0) || this.strokeColorFilter != null;
    }

    /**
     * The paint's current colour is the fallback when no list entry matches stateSet. Example: a
     * fill list holding only a pressed entry keeps the pressed colour after the pressed state
     * clears, because the fallback is the colour already on the paint.
     */
    private boolean updateColorsForState(int[] stateSet) {
        boolean colorsChanged = false;
        int newColor;
        if (state.fillColor != null) {
            int color = fillPaint.getColor();
            newColor = state.fillColor.getColorForState(stateSet, color);
            if (color != newColor) {
                fillPaint.setColor(newColor);
                colorsChanged = true;
            }
        }

        if (state.strokeColor != null) {
            int color = strokePaint.getColor();
            newColor = state.strokeColor.getColorForState(stateSet, color);
            if (color != newColor) {
                strokePaint.setColor(newColor);
                return true;
            }
        }

        return colorsChanged;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        fillPaint.setColorFilter(state.colorFilter != null ? state.colorFilter : fillColorFilter);
        // Alpha is scaled for this draw only and restored at the end, so repeated draws don't
        // compound state.alpha into the paint's own alpha.
        int previousFillAlpha = fillPaint.getAlpha();
        fillPaint.setAlpha(multiplyAlpha(previousFillAlpha, state.alpha));
        strokePaint.setStrokeWidth(state.strokeWidth);
        strokePaint.setColorFilter(state.colorFilter != null ? state.colorFilter : strokeColorFilter);
        int previousStrokeAlpha = strokePaint.getAlpha();
        strokePaint.setAlpha(multiplyAlpha(previousStrokeAlpha, state.alpha));
        // Set by invalidateSelf, onBoundsChange and newDrawable; forceInvalidate repaints without
        // setting it.
        if (dirty) {
            updateStrokePath();
            updateFillPath();
            dirty = false;
        }

        if (hasFill()) {
            canvas.drawPath(fillPath, fillPaint);
        }

        if (hasStroke()) {
            canvas.drawPath(strokePath, strokePaint);
        }

        fillPaint.setAlpha(previousFillAlpha);
        strokePaint.setAlpha(previousStrokeAlpha);
    }

    @NonNull
    protected RectF getBoundsRect() {
        // Integer bounds copied into the reused RectF; a caller must not keep the result across
        // calls.
        bounds.set(getBounds());
        return bounds;
    }

    public ColorStateList getFillColor() {
        return state.fillColor;
    }

    @Override
    @Nullable
    public ConstantState getConstantState() {
        // Returning the live state means newDrawable creates drawables that share it.
        return state;
    }

    /**
     * Repaints without marking the paths for rebuild; used by tint changes, which alter only the
     * colour filters.
     */
    public void forceInvalidate() {
        super.invalidateSelf();
    }

    @Override
    public void invalidateSelf() {
        dirty = true;
        super.invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        // True when any colour list varies by state, so a hosting view forwards its state changes
        // and onStateChange can re-resolve colours.
        return super.isStateful() ||
                (state.tintList != null && state.tintList.isStateful()) ||
                (state.innerColor != null && state.innerColor.isStateful()) ||
                (state.strokeColor != null && state.strokeColor.isStateful()) ||
                (state.fillColor != null && state.fillColor.isStateful());
    }

    public void setFillColorInt(@ColorInt int fillColor) {
        setFillColor(ColorStateList.valueOf(fillColor));
    }

    public void setFillColor(ColorStateList fillColor) {
        // Compares references, so an equal but distinct list still re-resolves; onStateChange
        // repaints only when a resolved colour changes. Passing null leaves the paint at its last
        // resolved colour.
        if (this.state.fillColor != fillColor) {
            state.fillColor = fillColor;
            onStateChange(getState());
        }
    }

    public void setRadius(float radius) {
        // Takes effect when the paths are next rebuilt, which needs invalidateSelf, a bounds
        // change or a new drawable.
        state.radius = radius;
    }

    @Override
    @NonNull
    public Drawable mutate() {
        // Copies on every call, so each call detaches this drawable from any drawable sharing the
        // previous state.
        state = new NearRoundDrawableState(state);
        return this;
    }

    public void setStroke(float width, @ColorInt int color) {
        setStroke(width, ColorStateList.valueOf(color));
    }

    public void setStroke(float width, ColorStateList color) {
        // A width-only change leaves the colours equal, so onStateChange returns false and
        // invalidateSelf is called instead to rebuild and repaint.
        if (this.state.strokeWidth != width || this.state.strokeColor != color) {
            this.state.strokeWidth = width;
            this.state.strokeColor = color;
            boolean stateChanged = onStateChange(getState());
            if (!stateChanged) {
                invalidateSelf();
            }
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Bounds feed the path geometry, so a resize marks both paths for rebuild.
        dirty = true;
        super.onBoundsChange(bounds);
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean colorsChanged = updateColorsForState(stateSet);
        // A stateful tint is re-resolved for the new state and always counts as a change, so every
        // state change repaints.
        if (state.tintList != null && state.tintList.isStateful() && state.tintMode != null) {
            this.fillColorFilter = this.strokeColorFilter = this.createTintFilter(state.tintList, state.tintMode);
            colorsChanged = true;
        }
        if (colorsChanged) {
            invalidateSelf();
        }

        return colorsChanged;
    }

    @Override
    public void setAlpha(@IntRange(
            from = 0L,
            to = 255L
    ) int alpha) {
        // Stored in the shared state and applied as a multiplier in draw, not written into the
        // paints.
        if (state.alpha != alpha) {
            state.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Stored in state; when set, draw uses it in place of the tint filters.
        if (state.colorFilter != colorFilter) {
            state.colorFilter = colorFilter;
            invalidateSelf();
        }
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT; the rounded corners leave parts of the bounds uncovered.
        return -3;
    }

    @Override
    public void setTint(@ColorInt int tintColor) {
        setTintList(ColorStateList.valueOf(tintColor));
    }

    @Override
    public void setTintList(@Nullable ColorStateList tintList) {
        // A non-stateful tint is resolved once here, since onStateChange refreshes only stateful
        // ones; forceInvalidate repaints without rebuilding the unchanged paths.
        state.tintList = tintList;
        this.fillColorFilter = this.strokeColorFilter = this.createTintFilter(tintList, state.tintMode);
        forceInvalidate();
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
        state.tintMode = tintMode;
        // Same resolution as setTintList, with the stored tint list and the new mode.
        this.fillColorFilter = this.strokeColorFilter = this.createTintFilter(state.tintList, tintMode);
        forceInvalidate();
    }

    /**
     * The fill starts transparent so hasFill skips it; colours in a passed-in state are not
     * applied to the paints until onStateChange runs.
     */
    public NearRoundDrawable(@NonNull NearRoundDrawableState state) {
        this.state = state;
        fillPaint.setColor(Color.TRANSPARENT);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    // Scales alpha by multiplier, both in the range 0..255.
    private static int multiplyAlpha(int alpha, int multiplier) {
        // Adding multiplier >>> 7 maps 255 to 256, so full alpha leaves the value unchanged: 200 *
        // 256 >>> 8 = 200, while multiplier 128 gives 200 * 129 >>> 8 = 100.
        return alpha * (multiplier + (multiplier >>> 7)) >>> 8;
    }

    /**
     * All configurable values live here; mutate uses the copy constructor to give a drawable its
     * own instance.
     */
    static final class NearRoundDrawableState extends ConstantState {
        @Nullable
        public ColorFilter colorFilter = null;
        @Nullable
        public ColorStateList fillColor = null;
        @Nullable
        public ColorStateList strokeColor = null;
        @Nullable
        public ColorStateList innerColor = null;
        @Nullable
        public ColorStateList tintList = null;
        /**
         * Defaults to SRC_IN so setTint alone produces a filter, because createTintFilter needs
         * both a list and a mode.
         */
        @Nullable
        public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
        public int alpha = 255;
        /**
         * Zero by default, which keeps hasStroke false until setStroke gives a positive width.
         */
        public float strokeWidth;
        /**
         * Passed unchanged to NearShapePath, which treats a negative value as 0.
         */
        public float radius;

        public NearRoundDrawableState() {
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @Override
        @NonNull
        public Drawable newDrawable() {
            NearRoundDrawable newDrawable = new NearRoundDrawable(this);
            // A new drawable's paths start empty, so it must rebuild them before its first draw.
            newDrawable.dirty = true;
            return newDrawable;
        }

        /**
         * Copies every field of orig.
         */
        public NearRoundDrawableState(NearRoundDrawableState orig) {
            colorFilter = orig.colorFilter;
            fillColor = orig.fillColor;
            strokeColor = orig.strokeColor;
            innerColor = orig.innerColor;
            tintList = orig.tintList;
            strokeWidth = orig.strokeWidth;
            radius = orig.radius;
            alpha = orig.alpha;
            tintMode = orig.tintMode;
        }
    }
}
