/*
 * Hooks that VisibilityAwareFragment forwards: its hint, hidden, pause, resume and visibility
 * transitions.
 */
package com.nearme.module.ui.uicontrol;

public interface FragmentControl extends LifecycleControl {

    void setUserVisibleHint(boolean isVisibleToUser);

    void onHidden(boolean hidden);

    void onPauseLazy();

    void onPaused();

    void onVisible();

    void onInvisible();

    void onResume2();

    void onFirstResume();
}
