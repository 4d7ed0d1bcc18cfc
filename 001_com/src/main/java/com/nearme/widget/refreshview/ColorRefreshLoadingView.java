/*
 * Draws the refresh spinner as a stroked arc on a fixed-size square view, with a custom onDraw
 * that does not call the ProgressBar drawing. The view has three modes. Pulling draws an arc whose
 * length follows the pull progress and does not rotate. Refreshing spins the arc a full turn every
 * 800 ms. Finishing sweeps and shrinks the arc over 800 ms and then hides the view. In the
 * refreshing and finishing modes, each onDraw works out its frame from wall-clock time and posts
 * another invalidate for the next animation frame, so the animation keeps going while the view is
 * drawn.
 */
package com.nearme.widget.refreshview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import res.R2;

public class ColorRefreshLoadingView extends ProgressBar {
    private int strokeWidth = 0;
    private int color = 0;
    private Path arcPath;
    /**
     * Rotation in degrees, applied about (centerX, centerY) before the path is drawn.
     */
    private float rotation = 0;
    private float centerX;
    private float centerY;
    private Paint paint;
    private RectF arcBounds;
    //0表示手拉阶段，1表示释放加载阶段，2表示加载完成后收起
    private int rotateMode = MODE_NONE;
    public static final int MODE_NONE = 0;
    public static final int MODE_REFRESHING = 1;
    public static final int MODE_FINISHING = 2;
    public static final long ANIM_DURATION_MS = 800;
    private static final long FULL_ANGLE = 360;
    /**
     * This is 270°, which on the Android canvas points straight up, so arcs start at 12 o'clock.
     */
    private static final long START_ANGLE = FULL_ANGLE * 3 / 4;
    private static final int DEFAULT_OFFSET = 0;
    private static final int DEFAULT_INSET = 0;
    private long refreshStartTime;
    private long finishStartTime;

    public ColorRefreshLoadingView(Context context) {
        this(context, null);
    }

    /**
     * Read once from a dimension resource in the constructor. It sets both the measured size and
     * the arc bounds, and height always equals width.
     */
    private int width = 0;
    private int height = 0;

    /**
     * Takes its arguments as (lower, upper, value). Example: clamp(0, 1, 1.3) returns 1.
     */
    public static float clamp(float lower, float upper, float value) {
        return Math.max(lower, Math.min(upper, value));
    }

    /**
     * Example at delta 400 ms: timeProgress 0.5 and drawAngle 180. The arc then starts at
     * (180+270)%360 = 90 and sweeps 360·0.5·0.9 + 180·0.1 = 180. At 0 ms the sweep is 324°, the
     * same as a full pull, so the change from pulling is seamless. At 800 ms the sweep is 36°.
     */
    private void drawFinishFrame() {
        long nowTime = System.currentTimeMillis();
        long delta = nowTime - finishStartTime;
        // Past the duration, the view hides and posts no further frame, which ends the loop.
        if (delta > ANIM_DURATION_MS) {
            setVisibility(View.GONE);
            return;
        }
        float timeProgress = clamp(0, 1, delta / (float) ANIM_DURATION_MS);
        float drawAngle = timeProgress * FULL_ANGLE;
        arcPath.reset();
        //drawAngle、START_ANGLE混合过渡产生弧线效果
        arcPath.arcTo(arcBounds,
                (drawAngle + START_ANGLE) % FULL_ANGLE,
                (float) (FULL_ANGLE * (1 - timeProgress) * 0.9 + drawAngle * 0.1));

        // The spin phase is still measured from refreshStartTime, so the rotation carries on
        // smoothly out of the refreshing mode.
        long refreshDelta = (System.currentTimeMillis() - refreshStartTime) % ANIM_DURATION_MS;
        float refreshProgress = clamp(0, 1, refreshDelta / (float) ANIM_DURATION_MS);
        rotation = refreshProgress * FULL_ANGLE;
        postOnAnimation(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    /**
     * The bounds are inset by the stroke width on each side so the stroke stays inside the view.
     * Example: width 60 and stroke 4 give bounds (4,4,56,56) and centerX (60−8)/2+4 = 30.
     */
    private void initPaint() {
        arcBounds = new RectF(DEFAULT_OFFSET + strokeWidth,
                DEFAULT_OFFSET + strokeWidth,
                width - strokeWidth,
                height - strokeWidth);
        centerX = (width - strokeWidth - strokeWidth - DEFAULT_OFFSET - DEFAULT_OFFSET) / 2.0f + DEFAULT_OFFSET + strokeWidth;
        centerY = (height - strokeWidth - strokeWidth - DEFAULT_OFFSET - DEFAULT_OFFSET) / 2.0f + DEFAULT_OFFSET + strokeWidth;
        arcPath = new Path();
        paint = new Paint();
        EmbossMaskFilter filter = new EmbossMaskFilter(new float[]{centerX, centerX, 200}, 0.7f, 5, 2.0f);
        paint.setMaskFilter(filter);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(color);
    }

    /**
     * Example: 1000 ms after startRefresh, 1000 % 800 = 200, giving progress 0.25 and a rotation
     * of 90°.
     */
    private void updateRefreshFrame() {
        long nowTime = System.currentTimeMillis();
        long refreshDelta = (nowTime - refreshStartTime) % ANIM_DURATION_MS;
        float refreshProgress = clamp(0, 1, refreshDelta / (float) ANIM_DURATION_MS);
        rotation = refreshProgress * FULL_ANGLE;
        postOnAnimation(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    /**
     * Expects progress between 0 and 1; a value of 1 gives a 324° arc that leaves a gap. Setting
     * the view visible undoes the GONE left by a finished sweep. Setting MODE_NONE stops the
     * self-posting frame loop.
     */
    public void setPullProgress(float progress) {
        setVisibility(View.VISIBLE);
        rotateMode = MODE_NONE;
        rotation = 0;
        arcPath.reset();
        arcPath.arcTo(arcBounds, START_ANGLE, (float) (FULL_ANGLE * progress * 0.9));
        invalidate();
    }

    /**
     * The start time anchors drawFinishFrame. The invalidate starts the frame loop.
     */
    public void startFinish() {
        rotateMode = MODE_FINISHING;
        finishStartTime = System.currentTimeMillis();
        invalidate();
    }

    /**
     * The start time anchors the spin phase. The invalidate starts the frame loop.
     */
    public void startRefresh() {
        rotateMode = MODE_REFRESHING;
        refreshStartTime = System.currentTimeMillis();
        invalidate();
    }

    public int getRotateMode() {
        return rotateMode;
    }

    /**
     * The mode updates rotation and, while finishing, the path before the canvas is rotated about
     * the arc center.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (rotateMode == MODE_REFRESHING) {
            updateRefreshFrame();
        } else if (rotateMode == MODE_FINISHING) {
            drawFinishFrame();
        }
        canvas.rotate(rotation, centerX, centerY);
        canvas.drawPath(arcPath, paint);
    }

    /**
     * Ignores the parent's measure specs and always reports the fixed size from the constructor.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }

    public ColorRefreshLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The sizes and color must be loaded before initPaint, which builds the bounds and paint from
     * them.
     */
    public ColorRefreshLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        width = context.getResources().getDimensionPixelSize(R2.dimen.NXcolor_loading_view_default_length);
        height = width;
        strokeWidth = context.getResources().getDimensionPixelSize(R2.dimen.color_circle_loading_strokewidth);
        color = context.getResources().getColor(R2.Color2.forum_circle_loading_paintcolor);
        initPaint();
    }
}
