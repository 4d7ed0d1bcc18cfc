package launch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * Opens an installed app by its package name (the toolbox windows' jump button).
 */
public final class AppLauncher {

    private static final String TAG = "AppLauncher";

    private AppLauncher() {
    }

    /**
     * Starts the launcher activity of {@code pkgName} in a new task.
     *
     * @param source the page that asks for the launch, for the log
     * @return whether the app was started
     */
    public static boolean launchApp(Context context, String pkgName, String source) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent == null) {
            Log.w(TAG, "launchApp: no launch intent for " + pkgName + ", from " + source);
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "launchApp: " + pkgName + " from " + source, e);
            return false;
        }
    }
}
