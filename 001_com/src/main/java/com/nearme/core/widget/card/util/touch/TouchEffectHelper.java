package com.nearme.core.widget.card.util.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gives a card's view press feedback: while it is pressed the given views are dimmed (and, when
 * asked, slightly shrunk), and they come back when it is let go.
 */
public final class TouchEffectHelper {

    private static final float PRESSED_ALPHA = 0.7f;
    private static final float PRESSED_SCALE = 0.97f;

    private TouchEffectHelper() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setTouchEffect(View view, final View[] effectViews, final boolean scale) {
        if (view == null || effectViews == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    apply(effectViews, PRESSED_ALPHA, scale ? PRESSED_SCALE : 1f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    apply(effectViews, 1f, 1f);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    private static void apply(View[] views, float alpha, float scale) {
        for (View view : views) {
            if (view != null) {
                view.setAlpha(alpha);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }
}
