package com.ixlalor.gamespace.feature.toolbox.view;

import annotation.Nullable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.util.DrawableUtils;

/**
 * Circular status button: 0 normal, 1 recording with a sweeping pie, 2 done with a different icon.
 */
public class BackRecordStatusView extends View {
    public static final int DEFAULT_ANIM_TIME = 1000;
    public static final int DEFAULT_START_ANGLE = 90;
    public static final int MODE_ANIMATED = 1;
    public static final int MODE_IDLE = 0;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_RECORDING = 1;
    private int animTime;
    private ValueAnimator animator;
    private ValueAnimator alphaAnimator;
    private Paint borderPaint;
    private int borderWidth;
    private int circleColor;
    private Paint circlePaint;
    private int circleRadius;
    /**
     * 0 means fully opaque, 1 means faded out to alpha 125.
     */
    private int fadeState;
    private Bitmap iconBitmap;
    private Rect iconBounds;
    private Paint iconPaint;
    private Bitmap doneIconBitmap;
    private Rect iconSrcRect;
    private int startAngle;
    private int status;
    private float sweepAngle;
    private int borderColor;

    private void cancelAnimator() {
        if (this.animator != null && this.animator.isRunning()) {
            this.animator.cancel();
        }
    }

    private void initPaints() {
        this.circlePaint = new Paint();
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setColor(this.circleColor);
        this.circlePaint.setStyle(Paint.Style.FILL);
        this.circlePaint.setStrokeJoin(Paint.Join.ROUND);
        this.borderPaint = new Paint();
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(this.borderColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth((float) this.borderWidth);
        this.borderPaint.setStrokeJoin(Paint.Join.ROUND);
        this.iconPaint = new Paint();
        this.iconPaint.setAntiAlias(true);
        this.iconPaint.setStyle(Paint.Style.STROKE);
        this.iconPaint.setStrokeJoin(Paint.Join.ROUND);
        // Bitmaps are loaded once here; onMeasure needs iconBitmap, so initPaints must run before
        // the first measure.
        this.iconBitmap = DrawableUtils.drawableToBitmap(getResources().getDrawable(ToolboxResources.DrawableR.ic_back_record, getContext().getTheme()));
        this.doneIconBitmap = DrawableUtils.drawableToBitmap(getResources().getDrawable(ToolboxResources.DrawableR.ic_back_record_done, getContext().getTheme()));
    }

    private void onFadeInUpdate(ValueAnimator animation) {
        int alpha = ((Integer) animation.getAnimatedValue()).intValue();
        this.circlePaint.setAlpha(alpha);
        this.iconPaint.setAlpha(alpha);
        invalidate();
    }

    private void onFadeOutUpdate(ValueAnimator animation) {
        int alpha = ((Integer) animation.getAnimatedValue()).intValue();
        this.circlePaint.setAlpha(alpha);
        this.iconPaint.setAlpha(alpha);
        invalidate();
    }

    private void onSweepUpdate(ValueAnimator animation) {
        // Fraction 0..1 maps to 0..360 degrees, e.g. 0.25 draws a 90 degree pie.
        this.sweepAngle = animation.getAnimatedFraction() * 360.0f;
        invalidate();
    }

    /**
     * Skips a restart while spinning so repeated calls don't reset the sweep.
     */
    private void startSpinner() {
        if (this.animator == null || !this.animator.isRunning()) {
            this.animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
            this.animator.addUpdateListener(this::onSweepUpdate);
            this.animator.setDuration((long) this.animTime);
            this.animator.setInterpolator(new DecelerateInterpolator());
            // Repeats forever; only cancelAnimator stops it.
            this.animator.setRepeatCount(ValueAnimator.INFINITE);
            this.animator.start();
        }
    }

    /**
     * Snaps back to full opacity without animating; no effect if already opaque.
     */
    public void resetAlpha() {
        if (this.fadeState != 0) {
            this.fadeState = 0;
            if (this.alphaAnimator != null) {
                this.alphaAnimator.cancel();
            }
            this.circlePaint.setAlpha(255);
            this.iconPaint.setAlpha(255);
            invalidate();
        }
    }

    public void fadeIn() {
        // Fades from whatever alpha is current, so a fade-in interrupting a fade-out starts where
        // it left off.
        if (this.fadeState != 0) {
            this.fadeState = 0;
            ValueAnimator fadeInAnimator = ValueAnimator.ofInt(new int[]{this.circlePaint.getAlpha(), 255});
            fadeInAnimator.addUpdateListener(this::onFadeInUpdate);
            fadeInAnimator.setDuration(600);
            fadeInAnimator.setInterpolator(new LinearInterpolator());
            fadeInAnimator.start();
        }
    }

    public void fadeOut() {
        // Always starts from 255 regardless of current alpha; two animators can run at once if
        // fadeIn follows quickly.
        if (this.fadeState != 1) {
            this.fadeState = 1;
            ValueAnimator fadeOutAnimator = ValueAnimator.ofInt(new int[]{255, 125});
            fadeOutAnimator.addUpdateListener(this::onFadeOutUpdate);
            fadeOutAnimator.setDuration(600);
            fadeOutAnimator.setInterpolator(new LinearInterpolator());
            this.alphaAnimator = fadeOutAnimator;
            fadeOutAnimator.start();
        }
    }

    public int getCurrentStatus() {
        return this.status;
    }

    public boolean isFullyVisible() {
        return this.fadeState == 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recording draws a pie over the full measured bounds starting at startAngle (90, bottom);
        // other states draw a full circle of circleRadius.
        if (this.status == 1) {
            canvas.drawArc(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight(), (float) this.startAngle, this.sweepAngle, true, this.circlePaint);
        } else {
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), (float) this.circleRadius, this.circlePaint);
        }
        // The border is inset by half the stroke width so the stroke stays inside the view; e.g.
        // width 4 insets by 2.
        canvas.drawArc((float) (this.borderWidth / 2), (float) (this.borderWidth / 2), (float) (getMeasuredWidth() - (this.borderWidth / 2)), (float) (getMeasuredHeight() - (this.borderWidth / 2)), 0.0f, 360.0f, false, this.borderPaint);
        // The done icon reuses bounds computed from iconBitmap, so both icons should be the same
        // size.
        if (this.status == 2) {
            canvas.drawBitmap(this.doneIconBitmap, this.iconSrcRect, this.iconBounds, this.iconPaint);
        } else {
            canvas.drawBitmap(this.iconBitmap, this.iconSrcRect, this.iconBounds, this.iconPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A radius of 0 (no attribute) defaults to half the measured width; once set it is not
        // recomputed on later measures.
        if (this.circleRadius == 0) {
            this.circleRadius = getMeasuredWidth() / 2;
        }
        this.iconSrcRect = new Rect(0, 0, this.iconBitmap.getWidth(), this.iconBitmap.getHeight());
        // Centers the icon at its native size; with a 100 px view and 40 px icon, left is 30.
        int left = (getMeasuredWidth() - this.iconBitmap.getWidth()) / 2;
        int top = (getMeasuredHeight() - this.iconBitmap.getHeight()) / 2;
        this.iconBounds = new Rect(left, top, this.iconBitmap.getWidth() + left, this.iconBitmap.getHeight() + top);
    }

    public void setAnimTime(int animTime) {
        this.animTime = animTime;
    }

    /**
     * Only the stored width changes; borderPaint keeps the stroke width set in initPaints.
     */
    public void setBorderWidth(int width) {
        this.borderWidth = width;
        invalidate();
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setCircleColor(int color) {
        this.circleColor = getContext().getColor(color);
        this.circlePaint.setColor(this.circleColor);
        invalidate();
    }

    public void setColorBorder(int color) {
        this.borderColor = getContext().getColor(color);
        this.borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * Entering recording starts the spinner; entering done stops it; going back to normal leaves a
     * running spinner alone.
     */
    public void setStatus(int status) {
        if (this.status != status) {
            this.status = status;
            // Any status change restores full opacity first.
            resetAlpha();
            invalidate();
            if (status == 1) {
                startSpinner();
            }
            if (status == 2) {
                cancelAnimator();
            }
        }
    }

    public BackRecordStatusView(Context context) {
        this(context, null);
    }

    public BackRecordStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackRecordStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.startAngle = 90;
        this.circleRadius = 0;
        this.animTime = 1000;
        this.status = 0;
        this.fadeState = 0;
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, ToolboxResources.Styleable.BackRecordStatusView, defStyleAttr, 0);
        // -65536 is opaque red (0xFFFF0000) as the default fill.
        this.circleColor = styledAttributes.getColor(ToolboxResources.Styleable.BackRecordStatusView_circle_color, -65536);
        this.borderColor = styledAttributes.getColor(ToolboxResources.Styleable.BackRecordStatusView_border_color, 0);
        this.circleRadius = styledAttributes.getDimensionPixelSize(ToolboxResources.Styleable.BackRecordStatusView_circle_radius, 0);
        this.borderWidth = styledAttributes.getDimensionPixelSize(ToolboxResources.Styleable.BackRecordStatusView_border_width, 0);
        // The TypedArray must be recycled after reading; initPaints runs after so it sees the
        // styled colors and width.
        styledAttributes.recycle();
        initPaints();
    }
}
