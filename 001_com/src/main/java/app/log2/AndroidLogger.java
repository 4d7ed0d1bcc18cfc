/*
 * Prints through android.util.Log, mapping levels 1 to 5 onto v, d, i, w and e, but only when
 * showConsole is true and the level reaches getMinLevel(); any other level prints nothing.
 */
package app.log2;

import android.util.Log;

public class AndroidLogger extends BaseLogger {
    @Override
    public void writeLog(String tag, String msg, boolean showConsole, byte level) {
        if (level < getMinLevel()) {
            return;
        }
        if (showConsole) {
            if (level == 1) {
                Log.v(tag, msg);
            } else if (level == 2) {
                Log.d(tag, msg);
            } else if (level == 3) {
                Log.i(tag, msg);
            } else if (level == 4) {
                Log.w(tag, msg);
            } else if (level == 5) {
                Log.e(tag, msg);
            }
        }
    }
}
