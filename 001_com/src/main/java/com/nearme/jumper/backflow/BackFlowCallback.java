/*
 * Hooks a caller receives from BackFlowManager: onAttached just before the float view is added to
 * a decor view, and onBackFlowClick when the view is tapped.
 */
package com.nearme.jumper.backflow;

public interface BackFlowCallback {
    void onBackFlowClick();
    void onAttached();
}
