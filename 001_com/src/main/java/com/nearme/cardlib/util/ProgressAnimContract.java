package com.nearme.cardlib.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;

/**
 * The press feedback of a button: a press shrinks the view a little, the release grows it back
 * and then tells the callback that the animation ended (or that it was cancelled).
 */
public class ProgressAnimContract {

    public interface AnimCallback {
        void onAnimEnd();

        void onAnimCancel();
    }

    private static final float PRESSED_SCALE = 0.9f;
    private static final long PRESS_DURATION = 200L;
    private static final long RELEASE_DURATION = 340L;

    private final View view;
    private ValueAnimator animator;
    private AnimCallback callback;

    public ProgressAnimContract(View view) {
        this.view = view;
    }

    public void setCallback(AnimCallback callback) {
        this.callback = callback;
    }

    public void startPress() {
        start(PRESSED_SCALE, PRESS_DURATION, null);
    }

    public void startRelease() {
        start(1.0f, RELEASE_DURATION, callback);
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void start(float toScale, long duration, final AnimCallback endCallback) {
        cancel();
        ValueAnimator scale = ValueAnimator.ofFloat(view.getScaleX(), toScale);
        scale.setDuration(duration);
        scale.setInterpolator(new PathInterpolator(0.4f, 0f, 0.2f, 1f));
        scale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        if (endCallback != null) {
            scale.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                    endCallback.onAnimCancel();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        endCallback.onAnimEnd();
                    }
                }
            });
        }
        animator = scale;
        scale.start();
    }
}
