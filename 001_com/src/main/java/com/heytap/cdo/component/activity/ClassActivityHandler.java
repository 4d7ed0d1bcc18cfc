/*
 * Lets an Activity be launched from its Class object by supplying an explicit Intent to the
 * inherited ActivityHandler logic.
 */
package com.heytap.cdo.component.activity;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Intent;

import com.heytap.cdo.component.core.ComponentContext;

/**
 * description：允许以Class 主动启动 {@link Activity }
 */

public class ClassActivityHandler extends ActivityHandler {

    @NonNull
    protected final Class<? extends Activity> activityClass;

    public ClassActivityHandler(@NonNull final Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    /**
     * The Intent names activityClass directly within the request's Android context, so no
     * intent-filter resolution is involved.
     */
    @NonNull
    @Override
    protected Intent createIntent(@NonNull ComponentContext context) {
        return new Intent(context.getContext(), activityClass);
    }

    @Override
    public String toString() {
        return "ActivityHandler (" + activityClass.getSimpleName() + ")";
    }
}
