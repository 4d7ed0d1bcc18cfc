package com.oplus.nearx.track;

/**
 * Automatically generated file. DO NOT MODIFY
 *
 * @exclude
 */
public final class BuildConfig {

    /**
     * Whether the build type is debuggable.
     */
    public static final boolean DEBUG = false;

    /**
     * The library package.
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.oplus.nearx.track";

    /**
     * Legacy package name of this library.
     */
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.oplus.nearx.track";

    /**
     * The build type.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * The build flavor.
     */
    public static final String FLAVOR = "";

    /**
     * The version code (internal).
     */
    public static final int VERSION_CODE = 30403;

    /**
     * The version name (visible for the user).
     */
    public static final String VERSION_NAME = "3.4.3";

    public static final String CONFIG_NAME = "TrackGlobalConfig3";

    public static final String CONFIG_NAME_TEST = "TrackGlobalConfig3_test";

    public static final String APP_ID = "YOUR_APP_ID";

    public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAljPjVjcT03vAOyk5xUSDyqtsJOqvGNVv6JyUIoKGufChZ1KHyYktdmPU9QcWWOrPDLUvGgtpdPwLnHf3VgHl8yh+qfS63E4hCMTGrMAWwi85Dneu6R5c0KqggJx3rsgpCnQoKbkZaO97BDMt/uzNbRvvfgqWZkJG6s+vADnxzhwmuyRo4hvB9s4oDjPLPVUNyBDDM03WPKcMmtEcPEs271ZbXzthsEoZTdk0o/1ovryGZUXbZHNCeLyqM47D3jIA2eFCQ/quD7Cuembe2WgXjEMyCVJ0dz8BNvM9PzXLq/o3MHPSTUXhBCt1ZqEkAIpGr/7FnZWu15hmNpICGWv1DwIDAQAB";

    public static final long BUILD_NUMBER = 30388L;
}
