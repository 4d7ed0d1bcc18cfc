/*
 * Exposes ApplicationInfo values to compatibility callers (base code path, version code,
 * system-app flag and a freeze state), each returned as Object. Most calls delegate to
 * ApplicationInfoWrapper. The freeze state has two paths: a reflected field for the P variants and
 * wrapper calls for the Q variants.
 */
package com.oplus.compat.content.pm;

import android.content.pm.ApplicationInfo;

import com.color.inner.content.pm.ApplicationInfoWrapper;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.ReflectField;

public class ApplicationInfoNativeOplusCompat {

    /**
     * Because this is a nested holder, the reflective lookup runs only when a ForP method first
     * touches oppoFreezeState, not when the outer class loads.
     */
    private static class ReflectInfo {
        private static ReflectField oppoFreezeState;

        static {
            // binds the fields of this class to the matching hidden members of ApplicationInfo
            RefClass.load(ReflectInfo.class, ApplicationInfo.class);
        }
    }

    public static Object getBaseCodePathForCompat(ApplicationInfo applicationInfo) {
        return ApplicationInfoWrapper.getBaseCodePath(applicationInfo);
    }

    public static Object getOplusFreezeStateForP(ApplicationInfo applicationInfo) {
        return ReflectInfo.oppoFreezeState.get(applicationInfo);
    }

    public static Object getOplusFreezeStateForQ(ApplicationInfo applicationInfo) {
        return ApplicationInfoWrapper.getColorFreezeState(applicationInfo);
    }

    public static Object getVersionCodeForCompat(ApplicationInfo applicationInfo) {
        return ApplicationInfoWrapper.getVersionCode(applicationInfo);
    }

    public static Object isSystemAppForCompat(ApplicationInfo applicationInfo) {
        return ApplicationInfoWrapper.isSystemApp(applicationInfo);
    }

    /**
     * This setter pairs with getOplusFreezeStateForP. Both use the same reflected field, so a
     * value set here is read back there, not through the Q getter.
     */
    public static void setOplusFreezeStateForP(ApplicationInfo applicationInfo, int freezeState) {
        ReflectInfo.oppoFreezeState.set(applicationInfo, freezeState);
    }

    public static void setOplusFreezeStateForQ(ApplicationInfo applicationInfo, int freezeState) {
        ApplicationInfoWrapper.setColorFreezeState(applicationInfo, freezeState);
    }
}
