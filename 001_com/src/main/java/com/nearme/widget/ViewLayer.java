package com.nearme.widget;

/**
 * A layer over a host view: holds the presenter that the host calls at each step of its life.
 */
public class ViewLayer {

    private ViewPresenter presenter;

    public ViewPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(ViewPresenter presenter) {
        this.presenter = presenter;
    }
}
