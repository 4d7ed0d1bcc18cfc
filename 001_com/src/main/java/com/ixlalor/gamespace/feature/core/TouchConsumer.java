package com.ixlalor.gamespace.feature.core;

import android.view.View;

/**
 * Makes a view swallow every touch, so nothing underneath it receives input.
 */
public final class TouchConsumer {

    private TouchConsumer() {
    }

    public static void consumeTouch(View view) {
        view.setClickable(true);
        view.setOnTouchListener((v, event) -> true);
    }
}
