/*
 * Stand-in for the device vendor's framework class com.color.inner.content.pm.ApplicationInfoWrapper,
 * which only exists on the vendor's devices. Code path, version and system flag come from the
 * platform's ApplicationInfo; the vendor's app freeze state has no platform field and is kept
 * here per ApplicationInfo, not frozen (0) until set.
 */
package com.color.inner.content.pm;

import android.content.pm.ApplicationInfo;

import java.util.Map;
import java.util.WeakHashMap;

public class ApplicationInfoWrapper {
    private static final Map<ApplicationInfo, Integer> FREEZE_STATE = new WeakHashMap<>();

    public static String getBaseCodePath(ApplicationInfo info) {
        return info.getBaseCodePath();
    }

    public static int getVersionCode(ApplicationInfo info) {
        return info.versionCode;
    }

    public static boolean isSystemApp(ApplicationInfo info) {
        return info.isSystemApp();
    }

    public static synchronized int getColorFreezeState(ApplicationInfo info) {
        Integer state = FREEZE_STATE.get(info);
        return state == null ? 0 : state;
    }

    public static synchronized void setColorFreezeState(ApplicationInfo info, int state) {
        FREEZE_STATE.put(info, state);
    }
}
