/*
 * Posted from the button's touch handler; it installs the auto-click callback before starting the
 * release animation, so that callback sees the animation's end.
 */
package com.nearme.cards.widget.view;

class ClickDelayRunnable implements Runnable {

    final DownloadButtonNoProgress owner;
    final boolean shouldClick;

    ClickDelayRunnable(DownloadButtonNoProgress button, boolean clickable) {
        owner = button;
        shouldClick = clickable;
    }

    @Override
    public void run() {
        owner.btnHelper.setCallback(new com.nearme.cards.widget.view.AutoClickCallback(this));
        owner.btnHelper.startRelease();
    }
}
