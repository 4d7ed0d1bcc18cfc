/*
 * Lets an activity be launched from a class-name string by building an explicit Intent each time
 * one is requested.
 */
package com.heytap.cdo.component.activity;

import androidx.annotation.NonNull;

import android.content.Intent;
import android.text.TextUtils;

import com.heytap.cdo.component.core.ComponentLog;
import com.heytap.cdo.component.core.ComponentContext;

/**
 * description：允许以className 主动启动一个activity的handler
 */

public class ClassNameActivityHandler extends ActivityHandler {

    @NonNull
    private final String className;

    /**
     * 不会检测className是否存在
     *
     * @param className {@link android.app.Activity} 类名
     */
    public ClassNameActivityHandler(@NonNull final String className) {
        // An empty or null name is only logged, not thrown, so construction still succeeds and the
        // name is stored as given.
        if (TextUtils.isEmpty(className)) {
            ComponentLog.error(new NullPointerException("className不应该为空"));
        }
        this.className = className;
    }

    @NonNull
    @Override
    protected Intent createIntent(@NonNull ComponentContext context) {
        // setClassName with a Context takes the package from that context, so the name must denote
        // an activity in the caller's own package.
        return new Intent().setClassName(context.getContext(), className);
    }

    @Override
    public String toString() {
        return "ActivityHandler (" + className + ")";
    }
}
