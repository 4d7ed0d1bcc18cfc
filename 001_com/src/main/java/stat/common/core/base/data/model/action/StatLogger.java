package stat.common.core.base.data.model.action;

import android.util.Log;

public class StatLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
