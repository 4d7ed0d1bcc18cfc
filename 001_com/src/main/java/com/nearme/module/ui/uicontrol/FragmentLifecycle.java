/*
 * Visibility and custom pause and resume callbacks implemented by VisibilityAwareFragment.
 */
package com.nearme.module.ui.uicontrol;

public interface FragmentLifecycle {
    void markPauseHandled();
    void onPaused();
    void onPauseLazy();
    void onVisible();
    void onInvisible();
    void onResumed();
    void onResumeFirst();

}
