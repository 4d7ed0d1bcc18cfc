package com.nearme.cards.widget.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The animations of a slide view's row after a delete.
 */
public class SlideAnimations {

    /**
     * Shrinks a view from its measured height to none, then calls onCollapseEnd().
     */
    public static class CollapseAnimation extends Animation {
        private static final long DURATION = 200L;
        private final View view;
        private final int startHeight;

        public CollapseAnimation(View view) {
            this.view = view;
            this.startHeight = view.getMeasuredHeight();
            setDuration(DURATION);
            setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onCollapseEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = interpolatedTime >= 1f ? 0 : (int) (startHeight * (1f - interpolatedTime));
                view.requestLayout();
            }
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

        public void onCollapseEnd() {
        }
    }
}
