package com.nearme.cards.widget.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * The part that splits off the download button: from the rest of the button beside the shrunk
 * outline it flies to the target (where the download shows), fading as it lands; its glow widens
 * it on each side by the glow width.
 */
class FillDrawable extends AnimDrawable {

    private final int glowWidth;
    private final RectF from = new RectF();
    private final RectF to = new RectF();
    private float progress;

    FillDrawable(DivisionBtnAnimView.PaintState paintState, int glowWidth) {
        super(paintState);
        this.glowWidth = glowWidth;
    }

    /** Takes the button's part that the shrunk outline left (beside it) as the start of the fly. */
    public void prepareAnim() {
        if (rtl) {
            from.set(targetBounds.left, targetBounds.top, current.left, targetBounds.bottom);
        } else {
            from.set(current.right, targetBounds.top, targetBounds.right, targetBounds.bottom);
        }
        from.inset(-glowWidth, 0);
        current.set(from);
        progress = 0f;
        setAlpha(255);
    }

    /** Flies to the target rectangle over the duration, then runs onEnd. */
    public void startFlyAnim(int durationMs, RectF target, final Runnable onEnd,
                             DivisionBtnAnimView.AnimationCallback callback) {
        to.set(target);
        runAnim(0, durationMs, new AnimDrawableListener() {
            @Override
            public void onAnimProgress(AnimDrawable drawable, float progress) {
            }

            @Override
            public void onAnimStart(AnimDrawable drawable) {
            }

            @Override
            public void onAnimEnd(AnimDrawable drawable) {
                setAlpha(0);
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
    }

    @Override
    protected void onFrame(float progress) {
        this.progress = progress;
        if (to.isEmpty()) {
            return;
        }
        current.set(from.left + (to.left - from.left) * progress, from.top + (to.top - from.top) * progress,
                from.right + (to.right - from.right) * progress, from.bottom + (to.bottom - from.bottom) * progress);
    }

    @Override
    protected void drawShape(Canvas canvas, Path path) {
        int alpha = Math.round(255 * (1f - progress * progress));
        int fill = Color.argb(alpha, paintState.getRedValue(), paintState.getGreenValue(), paintState.getBlueValue());
        paintState.drawShapeWithColors(canvas, path, Color.TRANSPARENT, fill);
    }
}
