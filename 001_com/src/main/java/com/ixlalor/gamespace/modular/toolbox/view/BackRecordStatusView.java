/*
 * Draws a round record button: a filled circle, or a growing pie while recording, then a ring
 * border and a centred icon that changes when the status is done. setStatus moves between the
 * STATUS_* values and, on entering recording, runs a sweep animation that tells
 * SaveAnimatorListener when it starts and ends. dim, fadeIn and resetAlpha move the shared alpha
 * of the circle and icon paints between 255 and 125, with alphaState recording which target was
 * last asked for. Colours and sizes come from styled attributes in the constructor. onMeasure
 * builds the icon rectangles that onDraw uses, so drawing depends on a measure pass having run
 * first.
 */
package com.ixlalor.gamespace.modular.toolbox.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.ResourceIds;
import com.ixlalor.gamespace.util.BitmapUtils;

public class BackRecordStatusView extends View {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RECORDING = 1;
    public static final int STATUS_DONE = 2;

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DIMMED = 1;

    /**
     * Canvas arc angles run clockwise from the 3 o'clock position, so 90 starts the recording pie
     * at the bottom of the view.
     */
    public static final int DEFAULT_START_ANGLE = 90;
    public static final int DEFAULT_ANIM_TIME = 1000;
    private int startAngle = DEFAULT_START_ANGLE;
    private int animTime = DEFAULT_ANIM_TIME;

    private int currentStatus = STATUS_IDLE;
    private int alphaState = STATE_NORMAL;

    /**
     * Goes from 0 to 360 while the recording animator runs, and onDraw reads it only in
     * STATUS_RECORDING.
     */
    private float sweepAngle;
    private int circleColor;
    private int borderColor;
    /**
     * A value of 0 means no size was given; onMeasure then replaces it with half the measured
     * width.
     */
    private int circleRadius;
    private int borderWidth;
    private Paint circlePaint;
    private Paint borderPaint;
    private Paint bitmapPaint;
    private Bitmap normalIcon;
    private Bitmap doneIcon;

    private Rect iconSrcRect;
    private Rect iconDestRect;

    private SaveAnimatorListener saveAnimatorListener;

    /**
     * Only dim stores its animator here, and resetAlpha cancels it.
     */
    private ValueAnimator alphaAnimator;

    public interface SaveAnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    /**
     * Jumps straight back to full opacity with no animation. It does nothing if the view is
     * already normal.
     */
    public void resetAlpha() {
        if (alphaState == STATE_NORMAL) {
            return;
        }
        alphaState = STATE_NORMAL;
        // Cancelling stops a dim that is still running, so its update listener cannot overwrite
        // the 255 set below.
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        circlePaint.setAlpha(255);
        bitmapPaint.setAlpha(255);
        invalidate();
    }

    public void fadeIn() {
        if (alphaState == STATE_NORMAL) {
            return;
        }
        alphaState = STATE_NORMAL;
        // Starting from the current alpha avoids a jump: if a dim has reached 190, this fades from
        // 190 to 255 over 600 ms.
        ValueAnimator fadeInAnimator = ValueAnimator.ofInt(circlePaint.getAlpha(), 255);
        fadeInAnimator.addUpdateListener(animation -> {
            int alpha = (int) animation.getAnimatedValue();
            circlePaint.setAlpha(alpha);
            bitmapPaint.setAlpha(alpha);
            invalidate();
        });
        fadeInAnimator.setDuration(600);
        fadeInAnimator.setInterpolator(new LinearInterpolator());
        fadeInAnimator.start();
    }

    public boolean isNormal() {
        return alphaState == STATE_NORMAL;
    }

    public void dim() {
        if (alphaState == STATE_DIMMED) {
            return;
        }
        alphaState = STATE_DIMMED;
        // The dim always starts from 255, whatever the current alpha is, and ends at 125, which is
        // about half opacity.
        ValueAnimator dimAnimator = ValueAnimator.ofInt(255, 125);
        dimAnimator.addUpdateListener(animation -> {
            int alpha = (int) animation.getAnimatedValue();
            circlePaint.setAlpha(alpha);
            bitmapPaint.setAlpha(alpha);
            invalidate();
        });
        dimAnimator.setDuration(600);
        dimAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator = dimAnimator;
        dimAnimator.start();
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public BackRecordStatusView(Context context) {
        this(context, null);
    }

    public BackRecordStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackRecordStatusView(final Context context, @Nullable AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indices are positions in the styleable array: 2 is the circle colour (default red),
        // 0 the border colour (default transparent), 3 the radius and 1 the border width.
        // Recycling releases the TypedArray once all four values have been read.
        TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(attrs,
                        ResourceIds.Styleables.BackRecordStatusView, defStyleAttr, 0);
        circleColor = typedArray.getColor(2, Color.RED);
        borderColor = typedArray.getColor(0, Color.TRANSPARENT);
        circleRadius = typedArray.getDimensionPixelSize(3, 0);
        borderWidth = typedArray.getDimensionPixelSize(1, 0);
        typedArray.recycle();
        initPaints();
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.STROKE);
        bitmapPaint.setStrokeJoin(Paint.Join.ROUND);

        // Both icons are turned into bitmaps once here, and the size of normalIcon fixes the icon
        // rectangles in onMeasure.
        normalIcon = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_back_record, getContext().getTheme()));
        doneIcon = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_back_record_done, getContext().getTheme()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // While recording, the pie (useCenter is true) fills the whole measured bounds and ignores
        // circleRadius, starting at startAngle and growing by sweepAngle.
        if (currentStatus == STATUS_RECORDING) {
            canvas.drawArc(0, 0, getMeasuredWidth(), getMeasuredHeight(), startAngle, sweepAngle, true, circlePaint);
        } else {
            canvas.drawCircle(getWidth() / 2,
                    getHeight() / 2, circleRadius, circlePaint);
        }
        // The ring's oval is inset by half the stroke width because a stroke is centred on its
        // path. For a 100 px view with a 4 px border, the oval runs from 2 to 98, so the whole
        // ring stays inside the view.
        canvas.drawArc(borderWidth / 2, borderWidth / 2, getMeasuredWidth() - borderWidth / 2,
                getMeasuredHeight() - borderWidth / 2, 0, 360, false, borderPaint);
        // doneIcon is drawn into the rectangles sized from normalIcon, so it is scaled to
        // normalIcon's size.
        if (currentStatus == STATUS_DONE) {
            canvas.drawBitmap(doneIcon, iconSrcRect, iconDestRect, bitmapPaint);
        } else {
            canvas.drawBitmap(normalIcon, iconSrcRect, iconDestRect, bitmapPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measure with no radius from attributes fills this in; after that the
        // value stays the same on later measures.
        if (circleRadius == 0) {
            circleRadius = getMeasuredWidth() / 2;
        }
        iconSrcRect = new Rect(0, 0, normalIcon.getWidth(), normalIcon.getHeight());
        // Centres the icon: for a 120 px width and a 48 px icon, x = (120 - 48) / 2 = 36.
        int x = (getMeasuredWidth() - normalIcon.getWidth()) / 2;
        int y = (getMeasuredHeight() - normalIcon.getHeight()) / 2;
        iconDestRect = new Rect(x, y, x + normalIcon.getWidth(), y + normalIcon.getHeight());
    }

    public void setAnimTime(int animTime) {
        this.animTime = animTime;
    }

    public void setBorderWidth(int border) {
        this.borderWidth = border;
        borderPaint.setStrokeWidth(border);
        invalidate();
    }

    /**
     * The argument is a colour resource id, which is resolved through getColor, not an ARGB value.
     * setColorBorder below follows the same rule.
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = getContext().getColor(circleColor);
        circlePaint.setColor(this.circleColor);
        invalidate();
    }

    public void setColorBorder(int borderColor) {
        this.borderColor = getContext().getColor(borderColor);
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setSaveAnimatorListener(SaveAnimatorListener listener) {
        this.saveAnimatorListener = listener;
    }

    /**
     * Setting the same status again does nothing. Any other change restores full opacity through
     * resetAlpha and redraws. Only STATUS_RECORDING goes on to create a new sweep animator, and it
     * starts from fraction 0.
     */
    public void setStatus(int status) {
        if (currentStatus == status) {
            return;
        }
        currentStatus = status;
        resetAlpha();
        invalidate();
        if (status != STATUS_RECORDING) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(animation -> {
            // The animated fraction has already passed through the decelerate interpolator, so the
            // sweep grows fast at first and then slows; a fraction of 0.5 gives 180 degrees.
            sweepAngle = 360 * animation.getAnimatedFraction();
            invalidate();
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (saveAnimatorListener != null) {
                    saveAnimatorListener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (saveAnimatorListener != null) {
                    saveAnimatorListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // animTime is read when the animation starts, so setAnimTime only affects later
        // recordings.
        valueAnimator.setDuration(animTime);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.start();
    }
}
