package com.nearme.card.util;

import android.view.View;

import com.nearme.cardlib.util.ProgressAnimContract;

/**
 * The touch feedback of a download button with progress: press() shrinks the button, release()
 * arms the way back, and startAnim() plays it and then tells the callback.
 */
public class TouchAnimHelper {

    private final ProgressAnimContract anim;
    private boolean released;

    public TouchAnimHelper(View button, View progressBar) {
        anim = new ProgressAnimContract(button);
    }

    public void press() {
        released = false;
        anim.cancel();
        anim.startPress();
    }

    public void release() {
        released = true;
    }

    public void setAnimCallback(ProgressAnimContract.AnimCallback callback) {
        anim.setCallback(callback);
    }

    public void startAnim() {
        if (released) {
            released = false;
            anim.startRelease();
        }
    }
}
