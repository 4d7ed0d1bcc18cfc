/*
 * Supplies fixed package-name and dispatcher strings, returned as Object, so callers must cast
 * them to String.
 */
package com.oplus.compat.utils.util;

public class VersionUtilsOplusCompat {

    public static Object getDispatcherProviderUriForCompat() {
        return "com.heytap.appplatform.dispatcher";
    }

    public static Object getAppPlatformPackageNameForCompat() {
        return "com.heytap.appplatform";
    }
}
