/*
 * Compile-time constants: a debug switch fixed to false, a config version, the emoji package name,
 * the build type and the channel names.
 */
package app.config;

public final class AppConfig {

    public static final boolean DEBUG = false;
    public static final int CONFIG_VERSION = 1;
    public static final String EMOJI_PACKAGE_NAME = "com.oplus.games.emoji_android5";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL_OOS = "oos";
    public static final String CHANNEL_EXP = "exp";
    public static final String CHANNEL_OOS_EXP = "oosExp";
}
