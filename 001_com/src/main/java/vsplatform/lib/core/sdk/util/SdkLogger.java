package vsplatform.lib.core.sdk.util;

import android.util.Log;

/**
 * Logs the messages between the app and a game page (debug and test builds).
 */
public class SdkLogger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
