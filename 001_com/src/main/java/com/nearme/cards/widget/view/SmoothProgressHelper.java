package com.nearme.cards.widget.view;

/**
 * The progress that a bar shows (0..100): set at once, or, when smooth drawing is on, drawn a
 * step closer to the set value at each frame until it gets there.
 */
class SmoothProgressHelper {
    /** How far the drawn progress moves towards the set one in a frame. */
    private static final float STEP = 1f;

    private float currentProgress;
    private float drawProgress;
    private boolean smoothEnabled;

    float getCurrentProgress() {
        return currentProgress;
    }

    boolean isSmoothEnabled() {
        return smoothEnabled;
    }

    void setSmoothEnabled(boolean enabled) {
        smoothEnabled = enabled;
        if (!enabled) {
            drawProgress = currentProgress;
        }
    }

    /** Sets the progress; true when it changed (so the bar redraws). */
    boolean setProgress(float progress) {
        if (progress == currentProgress) {
            return false;
        }
        currentProgress = progress;
        // Going back (a restart) or without smooth drawing, the bar shows the value at once.
        if (!smoothEnabled || progress < drawProgress) {
            drawProgress = progress;
        }
        return true;
    }

    /** The progress to draw in this frame, a step closer to the set one. */
    float getDrawProgress() {
        if (drawProgress < currentProgress) {
            drawProgress = Math.min(currentProgress, drawProgress + STEP);
        }
        return drawProgress;
    }

    boolean needsRedraw() {
        return drawProgress != currentProgress;
    }

    /** Turns smooth drawing on or off; true when the drawn progress jumped (so the bar redraws). */
    boolean update(boolean enabled) {
        boolean behind = needsRedraw();
        setSmoothEnabled(enabled);
        return behind && !needsRedraw();
    }

    void reset() {
        currentProgress = 0;
        drawProgress = 0;
    }
}
