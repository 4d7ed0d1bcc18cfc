/*
 * Draws a horizontal progress bar: the view background is the track, a GradientDrawable fills up
 * to the progress fraction of the width, and an optional highlight band (the light sweep) travels
 * across the filled part. setProgress clamps values to 0–100 and hands them to a
 * SmoothProgressHelper. onDraw reads the helper's draw progress each frame and invalidates again
 * while the helper reports that more redraws are needed. The sweep keeps its own timing state
 * across frames (start time, speed, last offset, last fill end) and reschedules itself every
 * LIGHT_SWEEP_ANIMATE_DELAY milliseconds. The corner radius comes from an attribute; when the
 * attribute is absent, it comes from a default dimension and is then recomputed from the measured
 * height.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.nearme.card.util.DrawableUtil;
import com.nearme.widget.util.ColorUtils;

/**
 * 平滑进度条
 */
public class ProgressBarSmooth extends View {

    /**
     * 进度条圆角半径
     */
    private float progressRadius;

    /**
     * Reused every frame; its right edge is the pixel end of the fill, which onDraw stores as
     * lastSweepEnd after drawing the sweep.
     */
    private final RectF progressRect = new RectF(0, 0, 0, 0);
    private Paint progressPaint;

    /**
     * 背景资源ID
     */
    private int progressBgResId = 0;

    /**
     * 进度前景Drawable
     */
    private GradientDrawable progressDrawable;
    /**
     * 进度前景色
     */
    private int progressColor;

    /**
     * Milliseconds between sweep frames. Also caps how far the sweep may catch up in one frame
     * (speed × this delay).
     */
    private static final int LIGHT_SWEEP_ANIMATE_DELAY = 25;

    private boolean lightSweepEnabled;
    private LightSweepDrawable lightSweepDrawable;
    /**
     * 扫色块扫过的长度
     */
    private float sweepOffset;
    /**
     * 上次扫光时进度条的右边界
     */
    private float lastSweepEnd;
    /**
     * -1 means the sweep has not started; it is reset on pause, on zero size, and on reaching the
     * end. sweepSpeed is in pixels per millisecond.
     */
    private long sweepStartTime = -1;
    private float sweepSpeed;
    private boolean paused = false;

    private int sweepColorStart = 0x00FFFFFF; // 高光边缘色
    private int sweepColorEnd = ColorUtils.getAlphaColor(0xFFFFFFFF, 0.6f); // 60%不透明,高光中间色
    private float sweepWidthRatio = 0.2f;// 高光宽度比例
    /**
     * Multiplied by the clamped progress to get the speed. At progress 50 this is 0.2 px/ms, i.e.
     * 5 px per 25 ms frame.
     */
    private float sweepSpeedFactor = 0.004f;// 速度因子

    /**
     * 当前圆角是否源自默认属性，若是，则尺寸变换时，重新生成圆角
     */
    private boolean radiusFromDefault; // 为true代表R.dimen.list_button_corner_radius
    /**
     * 绘制时是否按进度裁剪前景Drawable
     * 默认为true
     */
    private boolean clipProgressDrawableOnDraw;

    /**
     * Each constructor runs initAttributes, whose final check can throw IllegalAccessException.
     */
    public ProgressBarSmooth(Context context) throws IllegalAccessException {
        super(context);

        initAttributes(context, null);
    }

    public ProgressBarSmooth(Context context, AttributeSet attrs) throws IllegalAccessException {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public ProgressBarSmooth(Context context, AttributeSet attrs, int defStyleAttr) throws
            IllegalAccessException {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    /**
     * 进度条(平滑)初始化
     *
     * @param context 上下文环境
     * @param attrs   布局属性
     */
    private void initAttributes(Context context, AttributeSet attrs) throws IllegalAccessException {
        // A radius of -1 is the sentinel for an absent attribute. The radius must be resolved
        // before createProgressDrawable runs, since that method reads progressRadius.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.nearme.core.AppResources.Styleable.ProgressBarSmooth, 0, 0);

        progressColor = typedArray.getColor(com.nearme.core.AppResources.Styleable
                .ProgressBarSmooth_progressPaintColor, context.getResources().getColor(com
                .nearme.core.AppResources.ColorRes.main_theme_color));

        progressRadius = typedArray.getDimensionPixelSize(com.nearme.core.AppResources.Styleable
                .ProgressBarSmooth_progressDrawableRadius, -1);
        if (progressRadius < 0) {
            progressRadius = context.getResources().getDimensionPixelSize(com.nearme.core
                    .AppResources.DimenRes.list_button_corner_radius);
            radiusFromDefault = true;
        }

        progressDrawable = createProgressDrawable(progressColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(progressColor);

        typedArray.recycle();

        // Every progress getter and setter below goes through this helper, so it must exist before
        // any of them runs.
        progressHelper = new SmoothProgressHelper();

        clipProgressDrawableOnDraw = true;
        // Mutating gives this view its own background state, so later radius or color changes do
        // not reach other users of the same resource.
        if (getBackground() != null) {
            getBackground().mutate();
        }

        // Checked only after setup has finished and the TypedArray has been recycled.
        if (progressColor == 0 && progressDrawable == null) {
            throw new IllegalAccessException("mProgressColor  or progressDrawable  must have");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default radius is replaced by one sixth of the measure-spec height, for example 24
        // px gives 4 px, before super.onMeasure. The spec size may differ from the final height.
        if (radiusFromDefault) {
            float height = MeasureSpec.getSize(heightMeasureSpec);

            applyCornerRadius(height / 6);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Skips the work when the radius is unchanged. Otherwise it updates the fill and, when the
     * background is a GradientDrawable, the background too, so both keep the same corners.
     */
    private void applyCornerRadius(float radius) {
        if (radius != progressRadius) {
            progressRadius = radius;

            progressDrawable.setCornerRadius(progressRadius);

            if (getBackground() != null && getBackground() instanceof GradientDrawable) {
                // 背景和进度条的圆角一样，防止大圆角下，两者拼接时出现露底
                ((GradientDrawable) getBackground()).setCornerRadius(progressRadius);
            }
        }
    }

    /**
     * Clearing the default flag stops onMeasure from overwriting this explicit radius.
     */
    public void setProgressRadius(float radius) {
        radiusFromDefault = false;
        applyCornerRadius(radius);
    }

    /**
     * Clamps progress to [5, 69] before multiplying by the factor. With the default 0.004,
     * progress 2 gives 0.02 px/ms, 30 gives 0.12, and 90 gives 0.276.
     */
    private float computeSweepSpeed(float progress) {
        if (progress > 69) {
            return 69 * sweepSpeedFactor;
        } else if (progress < 5) {
            return 5 * sweepSpeedFactor;
        } else {
            return progress * sweepSpeedFactor;
        }
    }

    /**
     * 平滑显示进度
     */
    private SmoothProgressHelper progressHelper;

    public void getTextColor() {
    }

    public float getCurrentProgress() {
        return progressHelper.getCurrentProgress();
    }

    public int getProgressColor() {
        return progressColor;
    }

    /**
     * 获取进度条前景Drawable
     */
    public Drawable getProgressDrawable() {
        return progressDrawable;
    }

    /**
     * 是否平滑显示进度条
     */
    protected boolean getSmoothDrawProgressEnable() {
        return progressHelper.isSmoothEnabled();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The sweep is drawn only above 1%. lastSweepEnd is stored after drawing so the next frame
        // can measure how far the fill edge moved.
        final float progress = progressHelper.getDrawProgress();

        if (progress > 0) {
            drawProgress(canvas, progress);
            if (lightSweepEnabled && progress > 1) {
                drawLightSweep(canvas, progressRadius, progressRect.right, progress);
                lastSweepEnd = progressRect.right;
            }
        }

        if (progressHelper.needsRedraw()) {
            invalidate();
        }
    }

    private void drawProgress(Canvas canvas, float progress) {
        progressRect.left = 0;
        progressRect.top = 0;
        // Example: width 300 at progress 40 puts the right edge at 120.
        progressRect.right = getWidth() * progress / 100;
        progressRect.bottom = getHeight();

        // 进度低于一个圆角配置时，两端的上下圆弧裁剪去掉,否则会出问题(露底)
        float states = progressRadius * 2 / (getWidth()) * 100;
        if (progressDrawable != null) {
            // In clip mode, the drawable spans the whole bar and is cut at the fill edge, so the
            // right end is square and the gradient covers the full width. The other branch shrinks
            // the bounds, rounding the right end and compressing the gradient into the filled
            // part.
            if (clipProgressDrawableOnDraw || progress < states) {
                canvas.save();
                canvas.clipRect(progressRect);
                progressDrawable.setBounds(0, 0, getWidth(), getHeight());
                progressDrawable.draw(canvas);
                canvas.restore();
            } else {
                // 按进度设置宽度后绘制
                progressDrawable.setBounds(0, 0, (int) progressRect.right, (int) progressRect
                        .bottom);
                progressDrawable.draw(canvas);
            }
        }
    }

    public void setLightSweepAnimEnable(boolean lightSweepEnabled) {
        // Below API 16 the sweep stays off. Enabling it switches the view to a software layer;
        // disabling it leaves the layer type as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.lightSweepEnabled = lightSweepEnabled;
            if (this.lightSweepEnabled) {
                if (this.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
                    this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
        } else {
            this.lightSweepEnabled = false;
        }
    }

    private void drawLightSweep(Canvas canvas, float radius, float right, float progress) {
        final int width = getWidth();
        // In these cases the method draws nothing and posts no further frame, so the sweep stops
        // until something else invalidates the view.
        if (paused || width < 1 || getHeight() < 1) {
            sweepStartTime = -1;
            sweepOffset = 0;
            return;
        }

        // Created lazily from the width at the first sweep: width 300 × ratio 0.2 gives a 60 px
        // band. A later width change does not recreate it.
        if (lightSweepDrawable == null) {
            lightSweepDrawable = LightSweepDrawable.create(sweepColorStart, sweepColorEnd, (int)
                    (width * sweepWidthRatio));
        }

        // use progressX for the end of lightSweep instead of progress bar
        int progressX = (int) (width * progress / 100);
        int lightSweepWidth = lightSweepDrawable.getSweepWidth();
        // The leading edge may run one band width past the fill end, so the trailing edge fully
        // leaves the fill before the sweep restarts. With progressX 120 and a 60 px band, the
        // reset happens once offset exceeds 180.
        int limitMaxX = progressX + lightSweepWidth;
        boolean clipSweep = false;

        int offset = 0;
        if (sweepStartTime == -1) {
            // first time, but not paused
            offset = 0;
            sweepSpeed = computeSweepSpeed(progress);
            sweepStartTime = System.currentTimeMillis();
        } else {
            // Offset is elapsed time × speed: 500 ms at 0.2 px/ms gives 100 px.
            float elapseOffset = (float) (System.currentTimeMillis() - sweepStartTime) *
                    sweepSpeed;
            offset = (int) elapseOffset;
            // If the fill edge moved further than the sweep since the last frame, the sweep
            // catches up by the difference, capped at one frame's travel. Example: sweep moved 5,
            // fill moved 20, speed 0.2 gives a cap of 5, so 5 is added. The speed is then
            // recomputed from the current progress.
            float sweepMovedOffset = offset - sweepOffset;
            float need2MoveOffset = right - lastSweepEnd;
            if (sweepMovedOffset < need2MoveOffset && sweepMovedOffset >= 0) {
                // current progress pos moved further than the sweep since last frame
                offset = (int) (offset + Math.min(need2MoveOffset - sweepMovedOffset,
                        sweepSpeed * LIGHT_SWEEP_ANIMATE_DELAY));
                sweepSpeed = computeSweepSpeed(progress);
            }
            // Past the fill end at low progress, the speed grows by 1/60 or 1/90 per frame, and
            // this compounds until the reset.
            if (offset > progressX) {
                // linear accelerate speed when sweep move out of current progress state
                if (progress < 5) {
                    sweepSpeed += sweepSpeed / 60;
                } else if (progress < 10) {
                    sweepSpeed += sweepSpeed / 90;
                }
            }
        }
        // reset light sweep
        if (offset > limitMaxX) {
            offset = 0;
            // reset sweep speed
            sweepSpeed = computeSweepSpeed(progress);
            sweepStartTime = System.currentTimeMillis();
        }

        // The band covers [offset - width, offset], so it enters from off the left edge with its
        // leading edge at offset.
        int sweepStartX = offset - lightSweepWidth;
        int sweepEndX = offset;
        // clip for sweep to make it not overflow progress
        clipSweep = offset > progressX;
        if (clipSweep) {
            canvas.save();
            canvas.clipRect(0, 0, progressX, getHeight());
        }
        // LayerDrawable.setBounds also resets its layer's bounds, so setSweepBounds must come
        // after it to place the band.
        lightSweepDrawable.setBounds(0, 0, width, getHeight());
        lightSweepDrawable.setSweepBounds(sweepStartX, 0, sweepEndX, getHeight());
        lightSweepDrawable.setSweepRadius(radius);
        // The rounded clip, over the whole bar, is needed only when the band is within one radius
        // of either end.
        lightSweepDrawable.setClipEnabled(sweepStartX < radius || sweepEndX > (float) width -
                radius);
        lightSweepDrawable.draw(canvas);
        if (clipSweep) {
            canvas.restore();
        }

        sweepOffset = offset;
        // Schedules the next frame even when the progress helper needs no redraw.
        postInvalidateDelayed(LIGHT_SWEEP_ANIMATE_DELAY);
    }

    /**
     * Resuming does not invalidate the view, so the sweep restarts on the next draw triggered
     * elsewhere.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (this.paused) {
            sweepStartTime = -1;
            sweepOffset = 0;
            postInvalidate();
        }
    }

    public void setLightSweepFeature(int colorEdge, int colorCenter, float widthRatio, float
            speedFactor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        // The width ratio falls back to 0.2 when it is not positive. The speed factor is divided
        // by 100, so 0.4 gives the default 0.004, and a non-positive value gives 0.0034.
        sweepColorStart = colorEdge;
        sweepColorEnd = colorCenter;

        sweepWidthRatio = widthRatio;
        if (sweepWidthRatio <= 0) {
            sweepWidthRatio = 0.2f;
        }
        if (speedFactor <= 0) {
            sweepSpeedFactor = 0.0034f;
        } else {
            sweepSpeedFactor = speedFactor / 100;
        }
        // The band is rebuilt only if one already exists and the width is known; otherwise
        // drawLightSweep creates it lazily with these new values.
        if (lightSweepDrawable == null || getWidth() <= 0) {
            return;
        }
        lightSweepDrawable = LightSweepDrawable.create(colorEdge, colorCenter, (int) (getWidth() *
                sweepWidthRatio));
    }

    /**
     * 设置平滑显示进度
     *
     * @param newProgress 进度值
     */
    public synchronized void setProgress(float newProgress) {
        if (newProgress < 0) {
            newProgress = 0;
        } else if (newProgress > 100) {
            newProgress = 100;
        }

        // The helper's return value decides whether a redraw is needed.
        if (progressHelper.setProgress(newProgress)) {
            invalidate();
        }
    }

    /**
     * 设置平滑显示进度
     *
     * @param enable 是否可平滑显示 true=平滑显示，false=百分比变化直接显示
     */
    protected void setSmoothDrawProgressEnable(boolean enable) {
        progressHelper.setSmoothEnabled(enable);
    }

    /**
     * 更新进度条的显示
     */
    protected void updateSmoothDraw(boolean enabled) {
        final boolean process = enabled;
        if (progressHelper.update(process)) {
            invalidate();
        }
    }

    protected void resetProgress() {
        progressHelper.reset();
    }

    protected void setInitBgId(int defaultBgResId) {
        // Recording the id makes a later setProgressBGResource call with the same id skip
        // reloading.
        this.progressBgResId = defaultBgResId;
    }

    public void setProgressColor(int progressColor) {
        // Ignored when there is no progress drawable.
        if (progressDrawable != null) {
            this.progressColor = progressColor;
            progressDrawable.setColor(progressColor);
        }
    }

    public void setClipProgressDrawableOnDraw(boolean clipProgressDrawableOnDraw) {
        this.clipProgressDrawableOnDraw = clipProgressDrawableOnDraw;
    }

    /**
     * 设置进度背景色
     */
    public void setProgressBGColor(int backgroundColor) {
        // An existing GradientDrawable background is recolored in place and keeps the bar radius;
        // any other background is replaced with a new rounded drawable.
        if (getBackground() != null && getBackground() instanceof GradientDrawable) {
            GradientDrawable defaultDrawable = (GradientDrawable) getBackground();
            defaultDrawable.setColor(backgroundColor);
            defaultDrawable.setCornerRadius(progressRadius);
        } else {
            GradientDrawable backgroundDrawable = createProgressDrawable(backgroundColor);
            setBackground(backgroundDrawable);
        }
    }

    public void setProgressBGDrawable(Drawable backgroundDrawable) {
        // Passing the current instance again does nothing; a new drawable is mutated before it is
        // installed.
        if (getBackground() != backgroundDrawable) {
            backgroundDrawable.mutate();
            setBackgroundDrawable(backgroundDrawable);
        }
    }

    public void setProgressBGResource(int resId) {
        if (progressBgResId != resId) {
            progressBgResId = resId;
            Drawable backgroundDrawable = getContext().getResources().getDrawable(resId);
            setProgressBGDrawable(backgroundDrawable);
        }
    }

    /**
     * 设置进度前景Drawable，仅支持GradientDrawable
     *
     * @param progressDrawable 进度条前景
     * @param radius           进度条圆角，在背景区域内作裁剪
     */
    public void setProgressDrawable(Drawable progressDrawable, float radius) {
        // Drawables that are not GradientDrawable are ignored without notice.
        if (progressDrawable instanceof GradientDrawable) {
            setProgressDrawable((GradientDrawable) progressDrawable, radius);
        }
    }

    /**
     * 设置进度前景Drawable
     *
     * @param progressDrawable 渐变色，如有圆角需设置圆角
     * @param radius           进度条圆角，在背景区域内作裁剪
     */
    public void setProgressDrawable(GradientDrawable progressDrawable, float radius) {
        // The radius is stored directly rather than through applyCornerRadius, so neither the
        // drawable's nor the background's corners change here. radiusFromDefault is also
        // untouched, so the next onMeasure may still replace the radius.
        this.progressDrawable = progressDrawable;
        this.progressRadius = radius;
        // mutate后修改属性不影响共享同一资源的其他Drawable
        this.progressDrawable.mutate();
        postInvalidate();
    }

    public void setProgressDrawable(Drawable progressDrawable) {
        if (progressDrawable instanceof GradientDrawable) {
            setProgressDrawable((GradientDrawable) progressDrawable, this.progressRadius);
        }
    }

    /**
     * 创建单色圆角Drawable
     */
    private GradientDrawable createProgressDrawable(int colorInt) {
        // Uses the current progressRadius for the corners.
        GradientDrawable mutableDrawable = DrawableUtil.createGradientDrawable(this.progressRadius, 0, 0, colorInt);
        mutableDrawable.mutate();
        return mutableDrawable;
    }

    /**
     * A single-layer LayerDrawable. The view sets the outer bounds to the whole bar and the layer
     * bounds to the moving band, and draw optionally clips to a rounded rectangle of the outer
     * bounds.
     */
    static class LightSweepDrawable extends LayerDrawable {

        float sweepRadius;

        final Path clipPath = new Path();
        final RectF clipRect = new RectF(0, 0, 0, 0);
        boolean clipEnabled;

        private LightSweepDrawable(Drawable[] layers) {
            super(layers);
        }

        public static LightSweepDrawable create(int colorStart, int colorEnd, int sweepWidth) {
            // With colors [start, end] running LEFT_RIGHT, the band goes from the edge color on
            // its left to the center color at its leading right edge. setSize stores the band
            // width as the intrinsic width that getSweepWidth reads back.
            GradientDrawable lightSweepEffect = new GradientDrawable();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                lightSweepEffect.setColors(new int[] {colorStart, colorEnd});
                lightSweepEffect.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            } else {
                lightSweepEffect.setColor(colorEnd);
            }
            lightSweepEffect.setSize(sweepWidth, -1);
            return new LightSweepDrawable(new Drawable[] {lightSweepEffect});
        }

        @Override
        public void draw(Canvas canvas) {
            // Clips only when both clipping is enabled and the radius is positive; the clip shape
            // comes from the full-bar bounds, not the band.
            boolean clipped = clipEnabled && sweepRadius > 0;
            if (clipped) {
                canvas.save();
                clipRect.set(getBounds());
                clipPath.reset();
                clipPath.addRoundRect(clipRect, sweepRadius, sweepRadius, Path
                        .Direction.CW);
                canvas.clipPath(clipPath, Region.Op.INTERSECT);
            }

            super.draw(canvas);
            if (clipped) {
                canvas.restore();
            }
        }

        public int getSweepWidth() {
            return getDrawable(0).getIntrinsicWidth();
        }

        public void setSweepRadius(float sweepRadius) {
            this.sweepRadius = sweepRadius;
        }

        public void setClipEnabled(boolean clipEnabled) {
            this.clipEnabled = clipEnabled;
        }

        public void setSweepBounds(int left, int top, int right, int bottom) {
            getDrawable(0).setBounds(left, top, right, bottom);
        }
    }
}
