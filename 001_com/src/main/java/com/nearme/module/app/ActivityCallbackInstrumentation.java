/*
 * Routes lifecycle calls that the framework makes through Instrumentation to a
 * BaseApplicationLike, always after the default behaviour in super has run.
 * BaseApplicationLike.installInstrumentation builds it with itself and puts it in place of the
 * activity thread's instrumentation. From then on, create, start, stop and destroy reach
 * onActivityCreated, onActivityStarted, onActivityStopped and onActivityDestroyed. Create and
 * start also re-run a density reset when the activity is a night-mode context.
 */
package com.nearme.module.app;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;

import com.nearme.common.util.AppUtil;
import com.nearme.module.ui.view.StatusBarHelper;
import com.nearme.widget.util.DisplayScaleUtil;

public class ActivityCallbackInstrumentation extends Instrumentation {

    private BaseApplicationLike appLike;

    public ActivityCallbackInstrumentation(BaseApplicationLike appLike) {
        this.appLike = appLike;
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        super.callActivityOnCreate(activity, icicle);
        appLike.onActivityCreated(activity);
        StatusBarHelper.applyConfigFromProvider(activity);
        if (DisplayScaleUtil.isNightModeContext(activity)) {
            // The create path resets density on the application context, while the start path
            // passes the activity itself.
            DisplayScaleUtil.resetDensityForOrientation(AppUtil.getAppContext());
        }
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        super.callActivityOnDestroy(activity);
        appLike.onActivityDestroyed(activity);
    }

    /**
     * Resume only goes to super, because the delegate has no resume hook.
     */
    @Override
    public void callActivityOnResume(Activity activity) {
        super.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        super.callActivityOnStart(activity);
        appLike.onActivityStarted(activity);
        if (DisplayScaleUtil.isNightModeContext(activity)) {
            DisplayScaleUtil.resetDensityForOrientation(activity);
        }
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        super.callActivityOnStop(activity);
        appLike.onActivityStopped(activity);
    }
}
