package com.oplus.games.stat;

public final class StatConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean IS_DEBUG = false;
    public static final String PACKAGE_NAME = "com.oplus.games.stat";
    public static final String CHANNEL_OOS_EXP = "oosExp";
    public static final String CHANNEL_OOS = "oos";
    public static final String CHANNEL_EXP = "exp";

    public static final int STAT_VERSION = 1;
}
