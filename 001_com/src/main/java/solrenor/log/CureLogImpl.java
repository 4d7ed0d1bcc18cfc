package solrenor.log;

import android.util.Log;

import com.nearme.ComponentManager;
import com.nearme.selfcure.lib.util.SelfCureLog;

public class CureLogImpl implements SelfCureLog.LogImp {
    private static final String TAG = "CureLogImp";

    private static final String TAG_PREFIX = "solrenor_";

    /**
     * Shared by all instances; the flag is passed to the log service with every message.
     */
    private static boolean sEnabled = true;

    public static boolean isEnabled() {
        return sEnabled;
    }

    public static void setEnabled(boolean enabled) {
        CureLogImpl.sEnabled = enabled;
    }

    @Override
    public void warn(String tag, String msg, Object... args) {
        // With arguments the message is a format string, so a literal percent sign in it must be
        // escaped.
        String log = args != null ? String.format(msg, args) : msg;
        ComponentManager.getInstance().getLogService().w(TAG_PREFIX + tag, log, sEnabled);
    }

    @Override
    public void info(String tag, String msg, Object... args) {
        String log = args != null ? String.format(msg, args) : msg;
        ComponentManager.getInstance().getLogService().i(TAG_PREFIX + tag, log, sEnabled);
    }

    @Override
    public void errorWithStack(String tag, Throwable tr, String msg, Object... args) {
        // A null message becomes empty so the stack trace can still be appended.
        String log = args != null ? String.format(msg, args) : msg;
        if (log == null) {
            log = "";
        }
        // Two spaces separate the message from the stack trace text.
        log += "  " + Log.getStackTraceString(tr);

        ComponentManager.getInstance().getLogService().e(TAG_PREFIX + tag, log, sEnabled);
    }

    @Override
    public void debug(String tag, String msg, Object... args) {
        String log = args != null ? String.format(msg, args) : msg;
        ComponentManager.getInstance().getLogService().d(TAG_PREFIX + tag, log, sEnabled);
    }

    @Override
    public void error(String tag, String msg, Object... args) {
        String log = args != null ? String.format(msg, args) : msg;
        ComponentManager.getInstance().getLogService().e(TAG_PREFIX + tag, log, sEnabled);
    }

    @Override
    public void verbose(String tag, String msg, Object... args) {
        String log = args != null ? String.format(msg, args) : msg;
        ComponentManager.getInstance().getLogService().v(TAG_PREFIX + tag, log, sEnabled);
    }
}
