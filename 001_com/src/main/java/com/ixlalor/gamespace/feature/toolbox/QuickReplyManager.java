/*
 * Keeps a semicolon-separated list of quick-reply package names in one system setting and launches
 * apps through a pending intent with custom activity options. addQuickReplyApps and
 * setAppQuickReplyEnabled both read the stored list through getQuickReplyList, change it, pass it
 * through deduplicateList and write it back under the same key, so every list edit works on that
 * one string. Separate integer settings hold the float keyboard flag in the system table and the
 * freeform support flag in the global table. launchAppQuickReply resolves a launch intent for a
 * package and hands it to startQuickActivity, which reports success only for one specific send
 * result.
 */
package com.ixlalor.gamespace.feature.toolbox;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.ixlalor.compat.os.CompatConstants;
import com.ixlalor.compat.os.SystemPropertiesCompat;
import compat.FeatureSupport;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuickReplyManager {
    private static final String logTag = "QuickReply";
    private Context context;
    /**
     * Fetched once in the constructor by service name and used only by launchAppQuickReply to
     * resolve launch activities.
     */
    private LauncherApps launcherApps = null;
    /**
     * Integer setting in the system table where 1 means on; a missing value reads as 0.
     */
    public static final String floatKeyboardKey = "op_quickreply_ime_adjust";
    /**
     * Integer setting in the global table, read by isFreeformSupported and written by
     * setQuickReplyEnabled.
     */
    public static final String freeformSupportKey = "enable_freeform_support";

    public QuickReplyManager(Context context) {
        this.context = context;
        this.launcherApps = (LauncherApps) context.getSystemService("launcherapps");
    }

    /**
     * Merges enableApps into the stored list and then turns the float keyboard on if it was off,
     * even when nothing new was added; a null or empty input returns before either step.
     */
    public static void addQuickReplyApps(Context context, List<String> enableApps) {
        if (com.oplus.games.core.utils.CollectionUtils.isEmpty(enableApps)) {
            return;
        }

        String saved = getQuickReplyList(context);
        String pkgList;
        StringBuilder sb = new StringBuilder();
        StringBuilder pkgBuilder;
        // With a stored list, each input is checked against a set built from it; for example,
        // stored "a;b;" and input [b, c] appends only "c;".
        if (!TextUtils.isEmpty(saved)) {
            String[] array = saved.split(";");
            Set<String> lists = new HashSet<String>(Arrays.asList(array));
            for (String pkg : enableApps) {
                if (!lists.contains(pkg)) {
                    sb.append(pkg);
                    sb.append(";");
                    Log.d(logTag, "checkEnableAppQuickReply add:" + pkg);
                }
            }
        } else {
            // With no stored list every input is appended, repeats included; deduplicateList
            // removes them below.
            for (String pkg : enableApps) {
                sb.append(pkg);
                sb.append(";");
                Log.d(logTag, "checkEnableAppQuickReply add:" + pkg);
            }
        }

        // Writes only when something was appended, and the stored prefix is deduplicated together
        // with the additions, so entry order after the write follows HashSet iteration rather than
        // insertion.
        if (sb.length() > 0) {
            pkgBuilder = new StringBuilder(saved).append(sb.toString());
            pkgList = pkgBuilder.toString();
            pkgList = deduplicateList(pkgList);
            Settings.System.putString(context.getContentResolver(), "op_quickreply_im_list", pkgList);
        }

        if (!isFloatKeyboardEnabled(context)) {
            setFloatKeyboardEnabled(context, true);
        }
    }

    /**
     * Splits on semicolons, drops repeats through a HashSet and rejoins with a semicolon after
     * each entry, so "a;b;a;" becomes "a;b;" or "b;a;" depending on set order; empty input, or
     * input that splits into nothing such as ";", gives an empty string.
     */
    private static String deduplicateList(String originalList) {
        if (TextUtils.isEmpty(originalList)) {
            return "";
        }

        String[] array = originalList.split(";");
        Set<String> dataSet = new HashSet<String>(Arrays.asList(array));

        StringBuilder sb = new StringBuilder();
        for (String s : dataSet) {
            s += ";";
            sb.append(s);
        }

        if (TextUtils.isEmpty(sb)) {
            return "";
        }

        return sb.toString();
    }


    /**
     * Basic options with a fixed windowing mode; startQuickActivity may replace that mode
     * afterward.
     */
    private static ActivityOptions createFreeformOptions() {
        ActivityOptions options = ActivityOptions.makeBasic();
        options.setLaunchWindowingMode(4);
        return options;
    }

    /**
     * A null and an empty setting both come back as an empty string, so callers can build on the
     * result without a null check.
     */
    public static String getQuickReplyList(Context context) {
        String pkgList = Settings.System.getString(context.getContentResolver(), "op_quickreply_im_list");
        if (TextUtils.isEmpty(pkgList)) {
            return "";
        }
        return pkgList;
    }

    /**
     * With request code 0 and FLAG_UPDATE_CURRENT, an intent matching an existing pending intent
     * reuses it with the new extras.
     */
    private static PendingIntent getActivityPendingIntent(Context context, Intent intent) {
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static boolean isFloatKeyboardEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), floatKeyboardKey, 0) == 1;
    }

    /**
     * Matches whole split entries, so a name that is only a prefix of a stored package does not
     * count; an empty list gives false.
     */
    public static boolean isAppQuickReply(Context context, String pkgName) {
        boolean result = false;
        String quickReplyApp = getQuickReplyList(context);
        if (!TextUtils.isEmpty(quickReplyApp)) {
            String[] array = quickReplyApp.split(";");
            Set<String> lists = new HashSet<String>(Arrays.asList(array));
            if (lists.contains(pkgName)) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isFreeformSupported(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), freeformSupportKey, 0) == 1;
    }

    /**
     * Only the exact property string "1" counts as running; any other value or an unset property
     * gives false.
     */
    public static boolean isQuickReplayRunning() {
        return "1".equals(SystemPropertiesCompat.get("sys.quickreplay.running"));
    }

    /**
     * Enabling appends "pkg;" even when it is already present and relies on deduplicateList to
     * drop the repeat. Disabling deletes the first "pkg;" substring; when it is absent, indexOf
     * returns -1 and delete throws, which is logged, and the unchanged list is still deduplicated
     * and written back.
     */
    public static void setAppQuickReplyEnabled(Context context, String pkgName, boolean enable) {
        Log.d(logTag, "setAppQuickReplyEnabled pkgName:" + pkgName + " enable:" + enable);
        StringBuilder quickReplyApp = new StringBuilder(getQuickReplyList(context));
        String replyApp = pkgName + ";";
        if (enable) {
            quickReplyApp.append(replyApp);
        } else {
            int index = quickReplyApp.indexOf(replyApp);
            try {
                quickReplyApp.delete(index, index + replyApp.length());
            } catch (Exception e) {
                Log.w(logTag, "quickReplyApp.delete error for index:" + index + ", replyApp:" + replyApp + ", quickReplyApp:" + quickReplyApp.toString());
                e.printStackTrace();
            }
        }
        Settings.System.putString(context.getContentResolver(), "op_quickreply_im_list", deduplicateList(quickReplyApp.toString()));
    }

    public static void setFloatKeyboardEnabled(Context context, boolean enable) {
        Log.d(logTag, "setFloatKeyboardEnabled enable:" + enable);
        Settings.System.putInt(context.getContentResolver(), floatKeyboardKey, enable ? 1 : 0);
    }

    /**
     * Writes the global integer flag that isFreeformSupported reads, as 1 or 0.
     */
    public static void setQuickReplyEnabled(Context context, boolean enable) {
        Log.d(logTag, "setQuickReplyEnabled enable:" + enable);
        Settings.Global.putInt(context.getContentResolver(), freeformSupportKey, enable ? 1 : 0);
    }

    /**
     * A null intent returns false before anything is sent. Otherwise a pending intent is sent with
     * the built options, and true is returned only when the send result equals 2; a null pending
     * intent or a cancelled send leaves launchResult at -1, giving false.
     */
    public static boolean startQuickActivity(Context context, boolean inFreeform, Intent intent) {
        if (intent == null) {
            return false;
        }

        boolean result = false;

        int launchResult = -1;
        PendingIntent pendingIntent = getActivityPendingIntent(context, intent);
        if (pendingIntent != null) {
            try {
                ActivityOptions options = createFreeformOptions();
                if (inFreeform) {
                    // A freeform request replaces the mode chosen in createFreeformOptions.
                    options.setLaunchWindowingMode(5);
                }
                Bundle optionsBundle = options.toBundle();
                // Under this feature flag, the bundle's package-name entry receives a fixed marker
                // string rather than a package name.
                if (FeatureSupport.isFeatureSupported("OP_FEATURE_LANDSCAPE_APP_ANIMATION_IMPROVEMENT")) {
                    optionsBundle.putString("android:activity.packageName", "OP_EXTRA_REMOTE_INPUT_DRAFT");
                }
                launchResult = pendingIntent.sendAndReturnResult(context, 0, null, null, null, null, optionsBundle);
                Log.d(logTag, "startQuickActivity launchResult: " + launchResult);
            } catch (PendingIntent.CanceledException e) {
                Log.w(logTag, "startQuickActivity failed: " + e);
            }
        } else {
            Log.w(logTag, "startQuickActivity failed to getStartPendingIntent.");
        }

        if (launchResult == 2) {
            result = true;
        }

        return result;
    }

    /**
     * Resolves the launch intent for the calling user's handle and always launches with the
     * freeform flag set; if getAppLaunchIntent yields null, the result is false.
     */
    public boolean launchAppQuickReply(String pkgName) {
        Intent intent = ToolboxUtils.getAppLaunchIntent(context, launcherApps, pkgName, CompatConstants.getUserHandle(CompatConstants.getMyUserId()));
        return startQuickActivity(context, true, intent);
    }
}
