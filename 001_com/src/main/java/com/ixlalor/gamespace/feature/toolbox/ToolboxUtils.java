/*
 * Collects static helpers that the toolbox uses to read device state and start things: dp-to-pixel
 * and display-size conversions, per-user settings reads with defaults, process and foreground-app
 * lookups through ActivityManager, package install checks, and launch intents. getAppLaunchIntent
 * prefers the first LauncherApps activity for the user and falls back to the package manager; both
 * paths end in an intent flagged for a new task. The settings readers return a fixed default when
 * the context is null, and the is-prefixed wrappers compare those values with 1. No state is kept
 * between calls.
 */
package com.ixlalor.gamespace.feature.toolbox;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.UserHandle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.ixlalor.compat.os.CompatConstants;
import storage.compat.SettingsCompat;

import java.util.List;

public class ToolboxUtils {
    private static final String LOG_TAG = "ToolboxUtils";

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation; for example, 10dp at density
     * 2.75 gives 27.5 + 0.5 = 28. Negative inputs truncate toward zero, so they do not round the
     * same way.
     */
    public static int dipToPx(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }

    /**
     * Compares strings, so a missing setting or the empty result for a null context reads as
     * disabled.
     */
    public static boolean isEsportModeEnabled(Context context) {
        return TextUtils.equals(getEsportModeValue(context), "1");
    }

    /**
     * Takes the first activity LauncherApps lists for the user; a null or empty list falls back to
     * getLaunchIntentForPackage, which can lead to a null result when the package has no launch
     * entry.
     */
    public static Intent getAppLaunchIntent(Context context, LauncherApps launcherApps, String packageName, UserHandle user) {
        List<LauncherActivityInfo> activities;
        ComponentName componentName = null;
        Intent result = null;

        activities = launcherApps.getActivityList(packageName, user);
        if (activities != null && activities.size() > 0) {
            componentName = activities.get(0).getComponentName();
        }

        if (componentName == null) {
            Log.e(LOG_TAG, "getAppLaunchIntent error, componentName is null");
            result = makeLauncherIntent(context.getPackageManager().getLaunchIntentForPackage(packageName));
        } else {
            result = createLauncherIntent(componentName);
        }

        return result;
    }

    /**
     * Compares each process name with the package name exactly and returns the first matching pid,
     * or -1 when nothing matches or the list is null or empty.
     */
    public static int getProcessPid(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = -1;
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
        if (appProcessInfoList == null || appProcessInfoList.size() <= 0) {
            return pid;
        }
        for (ActivityManager.RunningAppProcessInfo info : appProcessInfoList) {
            if (packageName.equals(info.processName)) {
                pid = info.pid;
                break;
            }
        }
        return pid;
    }

    /**
     * When no task is found, the empty package name matches no process, so the result is -1.
     */
    public static int getForegroundAppPid(Context context) {
        String pkg = ToolboxUtils.getForegroundPackageName(context);
        return getProcessPid(context, pkg);
    }

    /**
     * In any rotation this returns height when height is not greater than width, else width.
     * getDisplayLongSide uses the opposite conditions.
     */
    public static int getDisplayShortSide(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Real metrics include the system bar areas, so the sizes are those of the full panel.
        display.getRealMetrics(displayMetrics);

        int rotation = display.getRotation();
        boolean isPortrait = false;

        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            if (displayMetrics.heightPixels <= displayMetrics.widthPixels) {
                isPortrait = true;
            }
        } else {
            if (displayMetrics.heightPixels <= displayMetrics.widthPixels) {
                isPortrait = true;
            }
        }

        // For example, a panel 1080 wide and 2400 high has height greater than width, so width
        // 1080 is returned.
        if (isPortrait) {
            return displayMetrics.heightPixels;
        } else {
            return displayMetrics.widthPixels;
        }
    }

    /**
     * Returns the larger side in every rotation; a 1080 by 2400 panel gives 2400 whether it is
     * held upright or sideways.
     */
    public static int getDisplayLongSide(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);

        int rotation = display.getRotation();
        boolean isPortrait = false;

        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            if (displayMetrics.heightPixels > displayMetrics.widthPixels) {
                isPortrait = true;
            }
        } else {
            if (displayMetrics.heightPixels > displayMetrics.widthPixels) {
                isPortrait = true;
            }
        }

        if (isPortrait) {
            return displayMetrics.heightPixels;
        } else {
            return displayMetrics.widthPixels;
        }
    }

    /**
     * Reads the value for the calling user; a null context gives an empty string, which
     * isEsportModeEnabled treats as off.
     */
    public static String getEsportModeValue(Context context) {
        if (context == null) {
            return "";
        }

        return SettingsCompat.SystemSettings.getStringForUser(context.getContentResolver(),
                "esport_mode_enabled", CompatConstants.getMyUserId());
    }

    /**
     * Defaults to 0 when the setting is unset or the context is null, so isPreventMistouchEnabled
     * reads as off.
     */
    public static int getGameModePreventMistouch(Context context) {
        if (context == null) {
            return 0;
        }
        return SettingsCompat.SystemSettings.getIntForUser(context.getContentResolver(),
                "game_mode_prevent_mistouch", 0, CompatConstants.getMyUserId());
    }

    /**
     * Unlike the other readers, this defaults to 1, so the toolbox counts as enabled when the
     * setting is absent or the context is null.
     */
    public static int getGameToolboxEnabledValue(Context context) {
        if (context == null) {
            return 1;
        }

        return SettingsCompat.SystemSettings.getIntForUser(context.getContentResolver(),
                "game_toolbox_enable", 1, CompatConstants.getMyUserId());
    }

    /**
     * Uses the top activity of the single most recent task; an empty or null task list gives an
     * empty string.
     */
    public static String getForegroundPackageName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);

        if (tasks != null && tasks.size() > 0) {
            return tasks.get(0).topActivity.getPackageName();
        } else {
            return "";
        }
    }

    /**
     * True only when the package can be found and its FLAG_INSTALLED bit is set; an empty name
     * returns false at once, and an unknown name throws NameNotFoundException, which is swallowed,
     * giving false.
     */
    public static boolean isPackageFlagged(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }

        boolean result = false;
        PackageManager manager = context.getPackageManager();

        try {
            // These match flags let the lookup find packages removed for this user but still kept
            // on the device, whatever their direct-boot awareness, so FLAG_INSTALLED is what
            // decides the result.
            ApplicationInfo info = manager.getApplicationInfo(pkgName, PackageManager.MATCH_UNINSTALLED_PACKAGES
                    | PackageManager.MATCH_DIRECT_BOOT_AWARE
                    | PackageManager.MATCH_DIRECT_BOOT_UNAWARE);

            if (info != null && (info.flags & ApplicationInfo.FLAG_INSTALLED) != 0) {
                result = true;
                return result;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return result;
    }

    /**
     * Looks up a named string resource in another package's namespace; when the id or the resource
     * is missing, text stays null and the result defaults to true, and otherwise it is true only
     * if the text contains the fixed word.
     */
    public static boolean isFnaticModeTitle(Context context) {
        final Resources resources = context.getResources();
        boolean result;
        String text = null;

        try {
            final int isFnaticTitleId = resources.getIdentifier("fnatic_mode_title", "string", "com.ixlalor");
            if (isFnaticTitleId != 0) {
                text = resources.getString(isFnaticTitleId);
                Log.d(LOG_TAG, "fnatic_mode_title = " + text);
            }

        } catch (Resources.NotFoundException e) {
            Log.d(LOG_TAG, "fnatic_mode_title not found");
        }

        if (!TextUtils.isEmpty(text)) {
            result = text.contains("Fnatic");
        } else {
            result = true;
        }

        return result;
    }


    public static boolean isGameModeStatusOn(Context context) {
        if (context == null) {
            return false;
        }

        // Only an exact "1" counts; a missing setting reads as null and gives false.
        return TextUtils.equals("1", Settings.System.getString(context.getContentResolver(), "game_mode_status"));
    }

    /**
     * True only for 90 or 270 degree rotation; a missing window manager or display gives false.
     */
    public static boolean isLandscapeRotation(Context context) {
        boolean result = false;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            Display display = manager.getDefaultDisplay();
            if (display != null) {
                int rotation = display.getRotation();
                if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                    result = true;
                }
            }
        }
        return result;
    }

    public static boolean isPreventMistouchEnabled(Context context) {
        return ToolboxUtils.getGameModePreventMistouch(context) == 1;
    }

    /**
     * True when any running service has this class name and runs in the foreground; any exception,
     * including one from a null service list, is caught and gives false.
     */
    public static boolean isServiceForeground(Context context, String serviceName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> serviceInfoList = am.getRunningServices(Integer.MAX_VALUE);
            for (ActivityManager.RunningServiceInfo info : serviceInfoList) {
                if (serviceName.equals(info.service.getClassName()) && info.foreground) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // ignore.
        }
        return false;
    }

    public static boolean isGameToolboxSupported(Context context) {
        return ToolboxUtils.getSupportGameToolboxValue(context) == 1;
    }

    /**
     * NEW_TASK together with RESET_TASK_IF_NEEDED starts the app as a launcher tap does: a new
     * task when none exists, otherwise the existing task is brought forward and reset if needed.
     */
    public static Intent createLauncherIntent(ComponentName componentName) {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    /**
     * Changes and returns the given intent itself, and setFlags replaces any flags it already had;
     * null input gives null.
     */
    public static Intent makeLauncherIntent(Intent intent) {
        final Intent result;

        if (intent == null) {
            Log.e(LOG_TAG, "makeLaunchIntent intent is null");
            result = null;
        } else {
            result = intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }

        return result;
    }

    /**
     * Reads secure settings for the current-user constant, not for the calling user as the other
     * readers do; defaults to 0.
     */
    public static int getSupportGameToolboxValue(Context context) {
        if (context == null) {
            return 0;
        }
        return SettingsCompat.SecureSettings.getIntForUser(context.getContentResolver(), "support_game_toolbox",
                0, CompatConstants.CURRENT_USER_ID);
    }

    /**
     * Sends a broadcast through a pending intent created for all users, with the current user id
     * as the request code; FLAG_CANCEL_CURRENT drops any matching earlier pending intent first,
     * and a cancelled send is only logged.
     */
    public static void toggleSystemFnaticMode(Context context) {
        if (context == null) {
            return;
        }
        Intent switchToFnaticIntent = new Intent("com.oem.intent.action.SWITCH_TO_ESPORT");
        PendingIntent pendingIntent = PendingIntent .getBroadcastAsUser(context,
                ActivityManager.getCurrentUser(), switchToFnaticIntent,
                PendingIntent.FLAG_CANCEL_CURRENT, CompatConstants.getUserHandle(CompatConstants.USER_ALL));
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            Log.e(LOG_TAG, "toggleSystemFnaticMode PendingIntent.CanceledException:" + e.toString());
        }
    }

    /**
     * Because the reader defaults to 1, this is true when the setting is absent.
     */
    public static boolean isGameToolboxEnabled(Context context) {
        return ToolboxUtils.getGameToolboxEnabledValue(context) == 1;
    }
}
