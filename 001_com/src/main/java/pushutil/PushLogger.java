package pushutil;

import android.util.Log;

/**
 * Log output of the push code.
 */
public class PushLogger {

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
