/*
 * Draws a filled circle with a tinted bitmap centered on top, and grows both over one second.
 * Construction decodes the icon from the subclass's drawable and sets the target sizes.
 * startAnimation then runs two ValueAnimators that write radius and iconSize and invalidate, so
 * each onDraw reads the latest values. Subclasses supply the circle color, the drawable and the
 * tint. When the icon animation ends, the view's state is set to ANIMATION_END.
 */
package com.cocos.vs.platform.view.component.finish;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.os.Build;

import androidx.annotation.RequiresApi;

import vs.sdk.core.view.component.state.AnimationState;

import com.cocos.vs.platform.view.component.ComponentViewAnimation;

public abstract class FinishedView extends ComponentViewAnimation {

    public float radius;
    public int iconSize;
    public int targetRadius;
    public int targetIconSize;
    public Bitmap icon;

    public final int tintColor;

    public FinishedView(Context context, int cornerRadius, int borderWidth, int borderColor, int drawableTintColor) {
        super(context, cornerRadius, borderWidth, borderColor);
        tintColor = drawableTintColor;
        // initialize calls the abstract getDrawable before the subclass constructor body has run,
        // so overrides must not depend on subclass fields; tintColor is assigned first so it is
        // ready by then.
        initialize();
    }

    private void initialize() {
        // circle and icon both grow up to a fifth of the view size
        targetIconSize = targetRadius = ((viewSize * 140) / 700);
        radius = circleRadius;
        // Starts at 1 rather than 0 because createScaledBitmap rejects a zero width or height, and
        // drawIcon scales to this size on every frame.
        iconSize = 1;
        icon = BitmapFactory.decodeResource(getResources(), getDrawable());
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void startAnimation() {
        startRadiusAnimation();
        startIconAnimation();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public final void startRadiusAnimation() {
        // Begins at the base radius plus half the stroke width; until the first frame arrives,
        // radius still holds the circleRadius set in initialize.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(circleRadius + (strokeWidth / 2), targetRadius);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public final void startIconAnimation() {
        ValueAnimator iconAnimator = ValueAnimator.ofInt(1, targetIconSize);
        iconAnimator.setDuration(1000);
        iconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                iconSize = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        iconAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the icon animator reports completion. When both are started through
                // startAnimation, each runs 1000 ms, so the circle has also reached targetRadius
                // by this point.
                setState(AnimationState.ANIMATION_END);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        iconAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircle(canvas);
        drawIcon(canvas);
    }

    public final void drawIcon(Canvas canvas) {
        Paint iconPaint = new Paint();

        // LightingColorFilter multiplies each RGB channel by the tint and adds nothing, so white
        // pixels take the tint color and black pixels stay black.
        iconPaint.setColorFilter(new LightingColorFilter(getDrawableTintColor(), 0));
        // The decoded icon is rescaled to the current animated size on each draw, and subtracting
        // half its size from center places it in the middle.
        Bitmap bitmap = Bitmap.createScaledBitmap(icon, iconSize, iconSize, true);
        canvas.drawBitmap(bitmap, center - bitmap.getWidth() / 2, center - bitmap.getHeight() / 2, iconPaint);
    }

    public void drawCircle(Canvas canvas) {
        Paint circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setColor(getCircleColor());
        circlePaint.setAntiAlias(true);

        canvas.drawCircle(center, center, radius, circlePaint);
    }

    public abstract int getCircleColor();

    public abstract int getDrawable();

    public abstract int getDrawableTintColor();

}
