/*
 * Completes a delayed tap: when the button's release animation ends, it clicks the owning button
 * only if the touch ended inside it; cancellation does nothing.
 */
package com.nearme.cards.widget.view;

import com.nearme.cardlib.util.ProgressAnimContract;

class AutoClickCallback implements ProgressAnimContract.AnimCallback {

    final ClickDelayRunnable runnable;

    AutoClickCallback(ClickDelayRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimEnd() {
        if (runnable.shouldClick) {
            runnable.owner.performClick();
        }
    }

    @Override
    public void onAnimCancel() {
    }
}
