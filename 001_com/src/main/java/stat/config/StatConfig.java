/*
 * Compile-time constants for the stat module: a debug flag set to false, an API package name, a
 * release build type, three variant keys and version 1.
 */
package stat.config;

public final class StatConfig {
    public static final boolean DEBUG = false;
    public static final String API_PACKAGE = "com.oplus.games.stat.api";
    public static final String BUILD_TYPE = "release";
    public static final String OOS_EXP = "oosExp";
    public static final String OOS = "oos";
    public static final String EXP = "exp";
    public static final int VERSION = 1;
}
