/*
 * Fixed build constants for the cloud config package, holding its names, version fields, a
 * hex-encoded key string and debug flags.
 */
package com.oplus.nearx.cloudconfig;

public final class CloudConfigConstants {
    public static final String PACKAGE_NAME = "com.oplus.nearx.cloudconfig";
    @Deprecated
    public static final String PACKAGE_NAME_LEGACY = "com.oplus.nearx.cloudconfig";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_SUFFIX = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME_SHORT = "1.0";
    public static final String VERSION_NAME = "3.3.0";
    public static final String PUBLIC_KEY = "3059301306072a8648ce3d020106082a8648ce3d0301070342000458cb8f2f16eb356643b9bc7b7251091dc62d40bebe6daedc0572f93faaeeaa30d0972756dae4e181a450e195e3c41aecdafdcb9bfef9739427edeb5eec8d39da";
    /**
     * Boxed copy of DEBUG, so it is always Boolean.FALSE in this build.
     */
    public static final Boolean IS_DEBUG_FLAG = Boolean.valueOf(DEBUG);
}
