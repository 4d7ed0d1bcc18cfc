package com.nearme.platform;

public final class PlatformConstants {

    /** toggle of debug mode for all modules. */
    public static final boolean DEBUG = false;

    /** package name of current module. */
    public static final String PACKAGE_NAME = "com.nearme.platform";
    
    /**
     * Same value as PACKAGE_NAME.
     */
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.nearme.platform";


    /** build type of this app. */
    public static final String BUILD_TYPE = "release";

    /** empty string. */
    public static final String EMPTY_STRING = "";

    /** generic -1 int value. */
    public static final int INVALID_VALUE = -1;

    /** generic empty string. */
    public static final String DEFAULT_STRING = "";
}
