/*
 * Abstract application lifecycle callbacks: subclasses must implement pre-create, post-create,
 * delayed-create and destroy, while onCreate, onTerminate and onAttach default to doing nothing.
 */
package com.nearme.module.app;

import android.content.Context;

/**
 * 应用生命周期回调
 */
public abstract class AppLifecycleListener {

    public abstract void onPreCreate(Context context);

    public void onCreate(Context context) {
    }

    public abstract void onPostCreate(Context context);

    public abstract void onDelayedCreate(Context context);

    public abstract void onDestroy(Context context);

    public void onTerminate(Context context) {
    }

    public void onAttach(Context context) {
    }

}
