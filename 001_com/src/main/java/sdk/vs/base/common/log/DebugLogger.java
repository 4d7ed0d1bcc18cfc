package sdk.vs.base.common.log;

import android.util.Log;

/**
 * The instant games' log: each line goes to the platform log under the tag that the last
 * setTag/tag call chose.
 */
public class DebugLogger {
    private static final String DEFAULT_TAG = "CocosGames";
    private static String currentTag = DEFAULT_TAG;

    public static void setTag(String tag) {
        currentTag = tag == null ? DEFAULT_TAG : tag;
    }

    public static void tag(String tag) {
        setTag(tag);
    }

    public static void section(String name) {
        Log.d(currentTag, "---- " + name + " ----");
    }

    public static void log(String message) {
        Log.d(currentTag, String.valueOf(message));
    }

    public static void log(String format, Object... args) {
        Log.d(currentTag, String.format(format, args));
    }

    public static void info(String message) {
        Log.i(currentTag, String.valueOf(message));
    }

    public static void logInfo(String message) {
        Log.i(currentTag, String.valueOf(message));
    }

    public static void logFormat(String format, Object... args) {
        Log.d(currentTag, String.format(format, args));
    }

    public static void logWarning(String message, Throwable t) {
        Log.w(currentTag, message, t);
    }

    public static void logError(String message, Throwable t) {
        Log.e(currentTag, message, t);
    }

    public static void logError(Throwable t, String message) {
        Log.e(currentTag, message, t);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
