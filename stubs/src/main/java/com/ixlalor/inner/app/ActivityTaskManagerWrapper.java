/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.app.ActivityTaskManagerWrapper
 * (activity task calls the vendor opens to its apps), which only exists on the vendor's devices.
 * Each call goes to the platform's ActivityTaskManager.
 */
package com.ixlalor.inner.app;

import android.app.ActivityTaskManager;

public class ActivityTaskManagerWrapper {

    public static int getMaxRecentTasksStatic() {
        return ActivityTaskManager.getMaxRecentTasksStatic();
    }
}
