/*
 * Compile-time constants for the toolbox build: debug flag, build type, three flavor names, two
 * mode values, package name and version code; callers compile these values in.
 */
package com.ixlalor.gamespace.feature.toolbox;

public final class ToolboxBuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR_OOS_EXP = "oosExp";
    public static final String FLAVOR_OOS = "oos";
    public static final String FLAVOR_EXP = "exp";

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;
    public static final String PACKAGE_NAME = "com.ixlalor.gamespace.feature.toolbox";
    public static final int VERSION_CODE = 410000;

}
