/*
 * Reads and writes Android system properties, gating each call on the running platform version.
 * Every getter calls SystemProperties directly once VersionUtils.isL() holds and otherwise throws
 * UnSupportedApiVersionException. set picks among several write paths by version. The Q path goes
 * through setCompat into SystemPropertiesNativeOplusCompat.
 */
package com.oplus.compat.os;

import support.MinApi;

import android.os.Build;
import android.os.SystemProperties;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.inner.os.SystemPropertiesWrapper;

import app.annotation.MethodAnnotation;

public class SystemPropertiesNative {

    private SystemPropertiesNative() {
    }

    @MinApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static String get(String key) throws UnSupportedApiVersionException {
        if (VersionUtils.isL()) {
            return SystemProperties.get(key);
        } else {
            throw new UnSupportedApiVersionException("not supported before L");
        }
    }

    @MinApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static String get(String key, String defaultValue) throws UnSupportedApiVersionException {
        if (VersionUtils.isL()) {
            return SystemProperties.get(key, defaultValue);
        } else {
            throw new UnSupportedApiVersionException("not supported before L");
        }
    }

    @MinApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean getBoolean(String key, boolean defaultValue) throws UnSupportedApiVersionException {
        if (VersionUtils.isL()) {
            return SystemProperties.getBoolean(key, defaultValue);
        } else {
            throw new UnSupportedApiVersionException("not supported before L");
        }
    }

    @MinApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static int getInt(String key, int defaultValue) throws UnSupportedApiVersionException {
        if (VersionUtils.isL()) {
            return SystemProperties.getInt(key, defaultValue);
        } else {
            throw new UnSupportedApiVersionException("not supported before L");
        }
    }

    @MinApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static long getLong(String key, long defaultValue) throws UnSupportedApiVersionException {
        if (VersionUtils.isL()) {
            return SystemProperties.getLong(key, defaultValue);
        } else {
            throw new UnSupportedApiVersionException("not supported before L");
        }
    }

    @MinApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void set(String key, String val) throws UnSupportedApiVersionException {
        // Order matters here: S is tested before the 11.3 and Q checks, so a device matching
        // several checks takes the first branch, and S goes straight to the platform call rather
        // than a wrapper.
        if (VersionUtils.isS()) {
            SystemProperties.set(key, val);
        } else if (VersionUtils.isOsVersion11_3()) {
            SystemPropertiesWrapper.set(key, val);
        } else if (VersionUtils.isQ()) {
            setCompat(key, val);
        } else if (VersionUtils.isL()) {
            SystemProperties.set(key, val);
        } else {
            throw new UnSupportedApiVersionException();
        }
    }

    @MethodAnnotation
    private static void setCompat(String key, String val) {
        SystemPropertiesNativeOplusCompat.setCompat(key, val);
    }
}
