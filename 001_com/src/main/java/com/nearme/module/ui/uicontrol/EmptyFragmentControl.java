package com.nearme.module.ui.uicontrol;

/**
 * No-op control for fragments: every hook does nothing, so the fragment keeps its default
 * handling.
 */
public class EmptyFragmentControl implements FragmentControl {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public void onHidden(boolean hidden) {

    }

    @Override
    public void onPauseLazy() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onResume2() {

    }

    @Override
    public void onFirstResume() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
