/*
 * BaseApplicationLike calls these with its Application when the started-activity count crosses
 * zero.
 */
package com.nearme.module.app;

import android.app.Application;

/**
 * 应用的前后台监听
 */
public interface ForegroundStateListener {

    void onBackground(Application application);

    void onForeground(Application application);

}
