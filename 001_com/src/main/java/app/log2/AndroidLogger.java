package app.log2;

import android.util.Log;

public class AndroidLogger extends BaseLogger {
    @Override
    public void writeLog(String str, String str2, boolean z, byte b) {
        // Records below the minimum level are dropped before the output flag is checked; levels
        // run 1 (verbose) to 5 (error).
        if (b < getMinLevel()) {
            return;
        }
        // When the flag is false nothing is written, and a level outside 1 to 5 is silently
        // ignored.
        if (z) {
            if (b == 1) {
                Log.v(str, str2);
            } else if (b == 2) {
                Log.d(str, str2);
            } else if (b == 3) {
                Log.i(str, str2);
            } else if (b == 4) {
                Log.w(str, str2);
            } else if (b == 5) {
                Log.e(str, str2);
            }
        }
    }
}
