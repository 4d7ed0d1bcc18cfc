package com.heytap.nearx.uikit.internal.widget.slideview;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The slide menu's delete: play() slides the deleted view by the given deltas (px); when it is
 * out, b() puts the view back in place (the row is reused) and onDeleteEnd() is called, where the
 * caller removes or collapses the row.
 */
public class DeleteAnimation {
    private static final long DURATION = 200L;

    private final View deleteView;
    private final int fromXDelta;
    private final int fromYDelta;
    private final int toXDelta;
    private final int toYDelta;

    /**
     * @param viewToBeResized a view that the caller resizes after the delete (the caller does it); may be null
     */
    public DeleteAnimation(View viewToBeDeleted, View viewToBeResized, int fromXDelta, int fromYDelta,
            int toXDelta, int toYDelta) {
        this.deleteView = viewToBeDeleted;
        this.fromXDelta = fromXDelta;
        this.fromYDelta = fromYDelta;
        this.toXDelta = toXDelta;
        this.toYDelta = toYDelta;
    }

    public void play() {
        TranslateAnimation slide = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        slide.setDuration(DURATION);
        slide.setFillAfter(true);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                b();
                onDeleteEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        deleteView.startAnimation(slide);
    }

    /**
     * Puts the deleted view back where it was.
     */
    public void b() {
        deleteView.clearAnimation();
    }

    /**
     * Called once the view has slid out.
     */
    public void onDeleteEnd() {
    }
}
