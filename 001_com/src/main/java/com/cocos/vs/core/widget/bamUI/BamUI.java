package com.cocos.vs.core.widget.bamUI;

import android.view.View;

/**
 * The press animation of the BamUI widgets: a pressed view shrinks, toward the touched side when
 * superb is on, and grows back when released.
 */
public class BamUI {
    public static final int PIVOT_CENTER = 0;
    public static final int PIVOT_LEFT = 1;
    public static final int PIVOT_RIGHT = 2;
    private static final float PRESSED_SCALE = 0.95f;
    private static final long DURATION = 100;

    public static int startAnimDown(View view, boolean superb, float x, float y) {
        int pivot = PIVOT_CENTER;
        view.setPivotY(view.getHeight() / 2f);
        if (superb) {
            pivot = x < view.getWidth() / 2f ? PIVOT_RIGHT : PIVOT_LEFT;
            view.setPivotX(pivot == PIVOT_RIGHT ? view.getWidth() : 0);
        } else {
            view.setPivotX(view.getWidth() / 2f);
        }
        view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION).start();
        return pivot;
    }

    public static void startAnimUp(View view, int pivot) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }
}
