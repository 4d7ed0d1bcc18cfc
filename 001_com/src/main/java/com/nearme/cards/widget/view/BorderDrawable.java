package com.nearme.cards.widget.view;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * The download button's outline in the split animation: it shrinks its width to a share of the
 * button (keeping its start edge), and later grows back to the whole button.
 */
class BorderDrawable extends AnimDrawable {

    private float fromScale = 1f;
    private float toScale = 1f;

    BorderDrawable(DivisionBtnAnimView.PaintState paintState) {
        super(paintState);
    }

    /** Shrinks the width from the whole button to the given share over the duration. */
    public void startAnim(int durationMs, float scale, AnimDrawableListener listener) {
        fromScale = 1f;
        toScale = scale;
        runAnim(0, durationMs, listener);
    }

    /**
     * After the delay, grows back to the whole button over the duration, then tells the callback
     * that the animation is over.
     */
    public void startRestoreAnim(int durationMs, int delayMs, final DivisionBtnAnimView.AnimationCallback callback) {
        fromScale = current.width() > 0 && targetBounds.width() > 0 ? current.width() / targetBounds.width() : 1f;
        toScale = 1f;
        runAnim(delayMs, durationMs, new AnimDrawableListener() {
            @Override
            public void onAnimProgress(AnimDrawable drawable, float progress) {
            }

            @Override
            public void onAnimStart(AnimDrawable drawable) {
            }

            @Override
            public void onAnimEnd(AnimDrawable drawable) {
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        });
    }

    @Override
    protected void onFrame(float progress) {
        float width = targetBounds.width() * (fromScale + (toScale - fromScale) * progress);
        if (rtl) {
            current.set(targetBounds.right - width, targetBounds.top, targetBounds.right, targetBounds.bottom);
        } else {
            current.set(targetBounds.left, targetBounds.top, targetBounds.left + width, targetBounds.bottom);
        }
    }

    @Override
    protected void drawShape(Canvas canvas, Path path) {
        paintState.drawShape(canvas, path);
    }
}
