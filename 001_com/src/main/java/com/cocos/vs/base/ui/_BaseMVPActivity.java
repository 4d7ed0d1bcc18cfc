package com.cocos.vs.base.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import vsbase.lib.common.framework.mvp.ActivityPresenter;

/**
 * The screen of an instant games' MVP pair: it shows provideContentViewId, takes its presenter
 * from getPresenter (initPresenter), then lets the subclass bind its views (bindView) and start
 * (init).
 */
public abstract class _BaseMVPActivity<T extends ActivityPresenter> extends FragmentActivity {
    public T presenter;

    public abstract int provideContentViewId();

    public abstract T getPresenter();

    public abstract void bindView();

    public abstract void init();

    /**
     * The width, in dp, that the screen's layouts are designed for.
     */
    public abstract float getStandardWidth();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        initPresenter();
    }

    public void initPresenter() {
        presenter = getPresenter();
        bindView();
        init();
    }
}
