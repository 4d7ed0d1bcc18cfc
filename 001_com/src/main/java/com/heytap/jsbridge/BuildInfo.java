/*
 * Fixed build flags: debugging off and a release build type for this library package.
 */
package com.heytap.jsbridge;

/**
 * Constants related to the build.
 */
public final class BuildInfo {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE = "com.heytap.jsbridge";
    public static final String BUILD_TYPE = "release";
}
