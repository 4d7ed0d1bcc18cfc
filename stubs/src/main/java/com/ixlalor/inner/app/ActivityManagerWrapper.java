/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.app.ActivityManagerWrapper
 * (activity manager calls the vendor opens to its apps), which only exists on the vendor's
 * devices. Here the host has one user, 0, and its privileged calls do nothing.
 */
package com.ixlalor.inner.app;

import android.app.ActivityManager;
import android.content.ComponentName;

public class ActivityManagerWrapper {

    /** The foreground user: the host's only user, 0. */
    public static int getCurrentUser() {
        return 0;
    }

    /** Clearing another app's data is not allowed here: reports false. */
    public static boolean clearApplicationUserData(ActivityManager am, String packageName) {
        return false;
    }

    public static void forceStopPackageAsUser(ActivityManager am, String packageName, int userId) {
    }

    public static void killUid(ActivityManager am, int uid, String reason) {
    }

    public static class RecentTaskInfoWrapper {

        /** The activity that started the task. */
        public static ComponentName getRealActivity(ActivityManager.RecentTaskInfo info) {
            return info.baseActivity;
        }
    }
}
