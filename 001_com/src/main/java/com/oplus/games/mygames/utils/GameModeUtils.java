/*
 * Static helpers for a game-mode feature: package lookups through PackageManager, reads and writes
 * of system settings through SettingsOps and Settings.Global, screen and display checks, app
 * launching, and extraction of offline resources. Launch requests go from launchApp or
 * launchAppByPackage into launchAppForUser, which picks a UserHandle, builds an intent with
 * getLaunchIntent and starts its component through startMainActivityForProfile. Offline resources
 * go from unzipOfflineResource on a worker thread into prepareResourceDir, which empties the
 * target directory with deleteDirectory before unzipStream fills it. The setGameMode methods do
 * not write settings; they send tracking events through DataTrackManager. Every member is static
 * and the class keeps no mutable state.
 */
package com.oplus.games.mygames.utils;

import androidx.annotation.RequiresApi;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.oplus.games.core.AppConstants;
import com.oplus.games.core.utils.FeatureFlags;
import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.helper.AppMetaHelper;
import com.oplus.games.mygames.helper.FeatureHelper;

import app.bridge.DebugFlags;
import app.gamespace.GamespaceConstants;
import app.bridge.SettingsOps;
import app.bridge.SystemProperties;
import app.bridge.UserHandleUtils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import feature.GameDockHelper;
import feature.ToolboxFeature;

public class GameModeUtils {

    /**
     * Global setting key that getRemovedPackages reads and setRemovedPackages overwrites;
     * isRemovedByUser searches its whole value as one string.
     */
    public static final String KEY_REMOVED_PACKAGES = "op_gamemode_removed_packages_by_user";
    /**
     * MODE_ONE is the value the toolbox, status bar panel and mistouch readers compare against to
     * report that the option is on.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * Mark codes compared in getUserMarkResult, both for the detected type and for the user's own
     * mark; MARK_NONE stands for no mark.
     */
    public static final int MARK_NONE = -1;
    public static final int MARK_APP = 7;
    public static final int MARK_GAME = 8;
    private static final String TAG = "Utils";
    /**
     * isGalleryNewVersion accepts version codes at or above this value; a missing package leaves
     * the version at 0, so it reports false.
     */
    private static final int MIN_GALLERY_VERSION_CODE = 60011;
    /**
     * unzipStream skips any entry whose name contains this sequence anywhere.
     */
    private static final String ZIP_PARENT_PATH = "../";

    public static boolean isWatchdogEnabled() {
        return SystemProperties.getBoolean("sys.debug.watchdog", false);
    }

    /**
     * Returns false for a null context, an empty name, or a package the PackageManager cannot
     * find; otherwise true when package info comes back.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null) {
            Log.d(TAG, "isAppExist context == null");
            return false;
        }
        if (TextUtils.isEmpty(packageName)) {
            Log.d(TAG, "isAppExist packageName == null");
            return false;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "isAppExist NameNotFoundException:" + e);
            return false;
        }
    }

    /**
     * The context serves only as a null guard, which returns 0; the global value is read without
     * it, and 0 is also its default.
     */
    public static int getPreventMistouchMode(Context context) {
        if (context == null) {
            return 0;
        }
        return SettingsOps.getGlobalInt("game_mode_prevent_mistouch", 0);
    }

    public static boolean isStatusBarPanelDisabled(Context context) {
        return getStatusBarPanelState(context) == MODE_ONE;
    }

    public static int getStatusBarPanelState(Context context) {
        if (context == null) {
            return 0;
        }
        return SettingsOps.getSecureInt("support_disable_expand_statusbar_panel", 0);
    }

    /**
     * A NameNotFoundException leaves version at 0, so a missing package reports false rather than
     * throwing.
     */
    public static boolean isGalleryNewVersion(Context context) {
        long version = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(GamespaceConstants.GALLERY_PACKAGE, PackageManager.GET_CONFIGURATIONS);
            version = packageInfo.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            GamesLog.debugTagged(TAG, "isVisitNewGallery failed: " + e);
        }

        GamesLog.debugTagged(TAG, "isVisitNewGallery version code: " + version);

        return version >= MIN_GALLERY_VERSION_CODE;
    }

    /**
     * True only when the top task's package is one of the packages with a HOME activity; a null
     * top package or an empty launcher list gives false.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public static boolean isForegroundLauncher(Context context) {
        String topPackageName = getTopPackageName(context);
        List<String> currentLauncher = getHomeLauncherPackages(context);
        if (currentLauncher != null
                && currentLauncher.size() > 0
                && topPackageName != null) {
            return currentLauncher.contains(topPackageName);
        }
        return false;
    }

    /**
     * Picks one of two store packages according to DebugFlags.isOverseas and checks that it is
     * installed; openAppStoreForUpdate makes the same choice.
     */
    public static boolean isAppStoreInstalled(Context context) {
        String storePackage;
        if (DebugFlags.isOverseas()) {
            storePackage = "com.heytap.market";
        } else {
            storePackage = "com.android.vending";
        }
        return isAppInstalled(context, storePackage);
    }

    /**
     * Linear exact-match search that stops at the first hit; an empty name or a null array gives
     * false before the loop.
     */
    public static boolean containsPackage(String[] appList, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (appList == null) {
            return false;
        }
        boolean result = false;

        for (int i = 0; i < appList.length; i++) {
            if (appList[i].equals(packageName)) {
                result = true;
                break;
            }
        }

        return result;
    }

    public static boolean isVendorFeatureSupported(Context context) {
        return ToolboxFeature.helper.isSupported(context);
    }

    public static boolean isVendorFeatureEnabled(Context context) {
        return ToolboxFeature.helper.isEnabled(context);
    }

    /**
     * These three report fixed answers that do not depend on device state or on their arguments.
     */
    public static boolean isDisabledFeature() {
        return false;
    }

    public static boolean isEnabledFeature() {
        return true;
    }

    public static boolean isEnabledByDefault(Context context) {
        return true;
    }

    /**
     * getGameToolboxEnable returns MODE_ONE for a null context and defaults the setting to 1, so
     * the toolbox counts as enabled unless the setting holds another value.
     */
    public static boolean isToolboxEnabled(Context context) {
        return getGameToolboxEnable(context) == MODE_ONE;
    }

    /**
     * False when nothing is stored; otherwise a plain substring test on the stored string, so the
     * package name may match anywhere inside it, including inside a longer listed name.
     */
    public static boolean isRemovedByUser(Context context, AppModel appModel) {
        String removedPackages = getRemovedPackages(context);
        return !TextUtils.isEmpty(removedPackages) && removedPackages.contains(appModel.getPkgName());
    }

    /**
     * Rotations of 90 or 270 degrees count as landscape; a context with no display returns false
     * without logging.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public static boolean isLandscape(Context context) {
        boolean isLandScape = false;

        Display display = context.getDisplay();
        if (display != null) {
            int rotate = display.getRotation();
            isLandScape = rotate == Surface.ROTATION_90 || rotate == Surface.ROTATION_270;

            Log.w(TAG, "isLandscapeOrientation rotation:" + rotate + " isLandScape:" + isLandScape);
        }

        return isLandScape;
    }

    /**
     * launchAppForUser uses this threshold to choose between UserHandleUtils.getSystemUser and the
     * caller's own user handle.
     */
    public static boolean isWorkProfileUid(int uid) {
        return uid >= 99910000;
    }

    /**
     * The density threshold depends on screen class. Example: a 1080x2400 screen has 2,592,000
     * pixels, which is under the large limit, and a width of 1080 is not narrow, so densityDpi
     * must exceed 480.
     */
    public static boolean isHighDensityScreen(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (isLargeScreen(context)) {
            return configuration.densityDpi >= 600;
        } else if (isNarrowScreen(context)) {
            return configuration.densityDpi >= 320;
        } else {
            return configuration.densityDpi > 480;
        }
    }

    public static boolean isLargeScreen(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The limit is 720*1280*4 = 3,686,400 pixels; width and height are multiplied as ints.
        return displayMetrics.widthPixels * displayMetrics.heightPixels >= 720 * 1280 * 4;
    }

    public static boolean isNarrowScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels < 1080;
    }

    /**
     * A font scale of 1.15 or more counts as large.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.15f;
    }

    /**
     * Same as unzipStream; prepareResourceDir calls it only after the directory has been emptied.
     */
    public static boolean unzipToDir(InputStream inputStream, File targetDir) {
        return unzipStream(inputStream, targetDir);
    }

    public static boolean isGamingSpaceModeEnabled() {
        // Only the exact string "1" counts as enabled; a missing value or "0" gives false.
        // setGamingSpaceEnabled writes the same key.
        return "1".equals(SettingsOps.getSecureString("esport_mode_gamingspace_enabled"));
    }

    /**
     * Returns true when the mode title resource is missing or contains "Fnatic".
     */
    public static boolean isFnaticMode(Context context) {
        Resources resources = context.getResources();
        String title = null;
        try {
            // getIdentifier returns 0 when the resource is absent, which leaves title null and
            // makes the method return true.
            int identifier = resources.getIdentifier("fnatic_mode_title", "string", AppConstants.MODE_TITLE_PACKAGE);
            if (identifier != 0) {
                title = resources.getString(identifier);
                Log.d(TAG, "fnatic_mode_title = " + title);
            }
        } catch (Resources.NotFoundException e) {
            Log.d(TAG, "fnatic_mode_title not found");
        }
        if (!TextUtils.isEmpty(title)) {
            return title.contains("Fnatic");
        }
        return true;
    }

    public static boolean isPreventMistouchEnabled(Context context) {
        return getPreventMistouchMode(context) == MODE_ONE;
    }

    public static boolean isPlatformSupported() {
        return UserHandleUtils.isManagedProfile();
    }

    /**
     * Overseas builds return false before anything is read. Otherwise the device must support
     * battery boost and the package must be in the list from AppMetaHelper; the list is fetched
     * even when support is off.
     */
    public static boolean isSupportBatteryBoostGames(Context context, String packageName) {
        if (FeatureFlags.isOverseasBuild()) {
            return false;
        }

        boolean supportBatteryBoostFeature = FeatureHelper.isBatteryBoostSupported();
        GamesLog.debugTagged(TAG, "isSupportBatteryBoostGames packageName = " + packageName + ", supportBatteryBoostFeature = " + supportBatteryBoostFeature);
        List<String> gameList = AppMetaHelper.getSupportBatteryBoostGames(context);
        if (supportBatteryBoostFeature && gameList.contains(packageName)) {
            return true;
        }
        return false;
    }

    /**
     * Tests the FLAG_SYSTEM bit of the application flags; a null name or an unknown package gives
     * false, and the exception is swallowed.
     */
    public static boolean isSystemApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean isSysApp = false;
        if (packageName != null) {
            try {
                PackageInfo pi = pm.getPackageInfo(packageName, 0);
                if (pi != null && pi.applicationInfo != null) {
                    if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        isSysApp = true;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return isSysApp;
    }

    /**
     * Returns 0 for a null context; isGameToolboxEnabled compares the result with MODE_ONE.
     */
    public static int getToolboxSupport(Context context) {
        if (context == null) {
            return 0;
        }
        return SettingsOps.getSecureInt("support_game_toolbox", 0);
    }

    /**
     * Unlike getToolboxSupport, a null context here gives MODE_ONE, and the setting's default is
     * 1.
     */
    public static int getGameToolboxEnable(Context context) {
        if (context == null) {
            return MODE_ONE;
        }
        return SettingsOps.getGlobalInt("game_toolbox_enable", 1);
    }

    /**
     * Empty input gives null. The decoded bytes are read as UTF-8. Malformed Base64 makes the
     * decoder throw IllegalArgumentException, which reaches the caller because only
     * UnsupportedEncodingException is caught.
     */
    public static String decodeBase64(String param) {
        if (TextUtils.isEmpty(param)) {
            return null;
        }

        try {
            byte[] rstData = Base64.getDecoder().decode(param);
            return new String(rstData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds "<package>;", for example "com.example.game;"; a null model gives an empty string.
     */
    public static String getPackageKey(AppModel model) {
        if (model == null) {
            return "";
        }

        return model.getPkgName() + ";";
    }

    /**
     * Looks up ApplicationInfo first and takes the icon from it; an unknown package prints the
     * trace and returns null.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationIcon(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Passes the model's uid so that launchAppForUser can pick the user profile.
     */
    public static boolean launchApp(Context context, LauncherApps launcherApps, AppModel model) {
        return launchAppForUser(context, launcherApps, model.getPkgName(), model.getUid());
    }

    /**
     * Uid 0 is below the profile threshold, so the app starts in the caller's own user.
     */
    public static boolean launchAppByPackage(Context context, LauncherApps launcherApps, String pkgName) {
        return launchAppForUser(context, launcherApps, pkgName, 0);
    }

    public static boolean launchAppForUser(Context context,
                                           LauncherApps launcherApps,
                                           String pkgName,
                                           int packageUid) {
        Log.d(TAG, "launchApp pkgName:" + pkgName);

        // One package gets a custom VIEW_PACKAGE action instead of a launcher lookup. If nothing
        // resolves that action, a fixed main activity of the package is used. The method returns
        // true once startActivity returns.
        if ("com.epicgames.portal".equals(pkgName)) {
            Intent intent = new Intent();
            intent.setAction("com.epicgames.portal.intent.action.VIEW_PACKAGE");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            ResolveInfo packageInfo = context.getPackageManager().resolveActivity(intent, 0);
            if (packageInfo == null) {
                intent.setComponent(new ComponentName("com.epicgames.portal", "com.epicgames.portal.activities.main.MainActivity"));
            } else {
                intent.setComponent(new ComponentName(packageInfo.activityInfo.packageName, packageInfo.activityInfo.name));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
            return true;
        }

        UserHandle userHandle;
        // The uid threshold decides the user whose launcher activities are searched and in which
        // the app starts.
        if (GameModeUtils.isWorkProfileUid(packageUid)) {
            userHandle = UserHandleUtils.getSystemUser();
        } else {
            userHandle = Process.myUserHandle();
        }

        // A null intent means neither LauncherApps nor PackageManager found an entry point, and
        // the method returns false.
        Intent launchIntent = getLaunchIntent(context, launcherApps, pkgName, userHandle);
        if (launchIntent != null) {
            // Only the intent's component is used. Its flags and categories are not passed on, and
            // the source bounds and options are null.
            startMainActivityForProfile(launcherApps, launchIntent.getComponent(),
                    userHandle, null, null);
            return true;
        } else {
            Log.e(TAG, "launchApp failed launch app :" + pkgName);
        }

        return false;
    }

    /**
     * Builds an explicit MAIN/LAUNCHER intent that starts in a new task or brings an existing one
     * forward.
     */
    public static Intent createLauncherIntent(ComponentName componentName) {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    /**
     * Adds the launcher category to the given intent and replaces its flags. A null intent is
     * logged and returned as null, which getLaunchIntent passes back unchanged.
     */
    public static Intent addLauncherFlags(Intent intent) {
        if (intent == null) {
            Log.e(TAG, "makeLaunchIntent intent is null");
            return null;
        }
        return intent.addCategory(Intent.CATEGORY_LAUNCHER)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    /**
     * Prefers the first launcher activity that LauncherApps lists for the package in the given
     * user. If there is none, it falls back to PackageManager's launch intent, which ignores the
     * user argument and may be null.
     */
    public static Intent getLaunchIntent(Context context,
                                         LauncherApps launcherApps,
                                         String packageName,
                                         UserHandle user) {
        List<LauncherActivityInfo> appsList = launcherApps.getActivityList(packageName, user);
        ComponentName activity = null;
        if (appsList != null && appsList.size() > 0) {
            activity = appsList.get(0).getComponentName();
        }
        if (activity == null) {
            Log.e(TAG, "getAppLaunchIntent error, componentName is null");
            PackageManager pm = context.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            return addLauncherFlags(launchIntent);
        } else {
            return createLauncherIntent(activity);
        }
    }

    /**
     * Searches the package for MAIN activities in the INFO, then LAUNCHER, then MONKEY category,
     * switching the category only while the previous query found nothing. The first match becomes
     * the explicit target; null means no category matched.
     */
    public static Intent resolveLaunchIntent(Context context, String packageName) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_INFO);
        mainIntent.setPackage(packageName);
        List<ResolveInfo> apps;
        PackageManager pm = context.getPackageManager();
        apps = pm.queryIntentActivities(mainIntent, 0);

        if (apps == null || apps.size() <= 0) {
            mainIntent.removeCategory(Intent.CATEGORY_INFO);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.setPackage(packageName);
            apps = pm.queryIntentActivities(mainIntent, 0);
        }
        if (apps == null || apps.size() <= 0) {
            mainIntent.removeCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.addCategory(Intent.CATEGORY_MONKEY);
            mainIntent.setPackage(packageName);
            apps = pm.queryIntentActivities(mainIntent, 0);
        }

        if (apps == null || apps.size() <= 0) {
            Log.e(TAG, "can not find intent Launcher...");
            return null;
        }

        // Launch default entry for this application always
        final Intent intent = new Intent(mainIntent);
        // setFlags replaces every flag on the copied intent, so only NEW_TASK remains.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityInfo activity = apps.get(0).activityInfo;
        intent.setClassName(activity.packageName, activity.name);
        return intent;
    }

    /**
     * getRealMetrics reports the full display width, including areas that system bars cover.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Any exception, including an unknown package, yields 0.
     */
    public static long getVersionCode(Context context, String packageName) {
        long versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.getLongVersionCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Searches only this app's own resources; returns 0 when no array has that name.
     */
    public static int getArrayResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "array", context.getPackageName());
    }

    public static int getPhoneCount(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getPhoneCount();
    }

    /**
     * Sums the hours of all models and rounds once, on the total, through
     * TimeUtils.roundToOneDecimal; a null list gives 0.
     */
    public static float totalForegroundHours(List<AppModel> appList) {
        if (appList == null) {
            return 0;
        }

        float timeInForegroundHours = 0;
        for (AppModel model : appList) {
            timeInForegroundHours += model.getTimeInForegroundHour();
        }
        return TimeUtils.roundToOneDecimal(timeInForegroundHours);
    }

    /**
     * Integer sum of each model's minutes; a null list gives 0.
     */
    public static int totalForegroundMinutes(List<AppModel> appList) {
        if (appList == null) {
            return 0;
        }

        int timeInForegroundMinutes = 0;
        for (AppModel model : appList) {
            timeInForegroundMinutes += model.getTimeInForegroundMinutes();
        }
        return timeInForegroundMinutes;
    }

    /**
     * Compares Build.PRODUCT with two fixed product names from AppConstants.
     */
    public static boolean isSpecificProduct() {
        String product = Build.PRODUCT;
        return AppConstants.SPECIFIC_PRODUCT_FIRST.equals(product)
                || AppConstants.SPECIFIC_PRODUCT_SECOND.equals(product);
    }

    private static boolean isDialerInstalled(Context context) {
        return isAppInstalled(context, "com.android.dialer")
                || isAppInstalled(context, AppConstants.SECONDARY_DIALER_PACKAGE);
    }

    /**
     * True when either dialer package is installed. Otherwise another dialer's version name must
     * start with a major number of at least 52. Example: "53.0.1" gives 53, so true; a name like
     * "beta" fails to parse and gives false.
     */
    public static boolean isDoNotDisturbSupported(Context context) {
        if (isDialerInstalled(context)) {
            return true;
        }

        String version = PackageUtils.getVersionName(context, "com.google.android.dialer");
        Log.d(TAG, "isSupportDoNotDisturb  versionName:" + version);
        if (!TextUtils.isEmpty(version)) {
            // split takes a regular expression, so the dot is escaped to split on literal dots.
            String[] values = version.split("\\.");
            if (values != null && values.length > 0) {
                try {
                    int versionNum = Integer.parseInt(values[0]);
                    return versionNum >= 52;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static boolean isGameToolboxEnabled(Context context) {
        return getToolboxSupport(context) == MODE_ONE;
    }

    /**
     * The value goes out as a tracking event, 1 when closing auto brightness is on and 0
     * otherwise; no setting is written.
     */
    public static void updateAutoBrightnessSetting(Context context) {
        boolean autoBrightnessDisabled = AppMetaHelper.isCloseAutoBrightnessEnabled(context);
        int disableAuto = autoBrightnessDisabled ? 1 : 0;
        setGameModeInt("game_mode_disable_auto_brightness", disableAuto);
    }

    /**
     * Copies the current global speaker-answer value, defaulting to 0, into a tracking event.
     */
    public static void updateSpeakerAnswerSetting(Context context) {
        int answerWithSpeaker = SettingsOps.getGlobalInt("game_mode_answer_no_incallui", 0);
        setGameModeInt("game_mode_speaker_answer", answerWithSpeaker);
    }

    /** Iris displays keep the display enhance state under their own setting. */
    public static boolean isIrisDisplay() {
        return com.ixlalor.gamespace.ui.settings.FeatureFlags.isIrisChipSupported();
    }

    /** Display enhance is the platform's AD mode. */
    public static boolean isSupportDisplayEnhance() {
        return com.ixlalor.gamespace.ui.settings.FeatureFlags.isAdModeSupported();
    }

    /** Answering calls by speaker goes through the dialer that do-not-disturb needs. */
    public static boolean isSupportAnswerCallBySpeaker(Context context) {
        return isDoNotDisturbSupported(context);
    }

    /**
     * Does nothing for an empty name or when the chosen store is not installed. It opens a market
     * details URI restricted to that store package, and any failure to start it is printed, not
     * thrown.
     */
    public static void openAppStoreForUpdate(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        String storePackage;
        if (DebugFlags.isOverseas()) {
            storePackage = "com.heytap.market";
        } else {
            storePackage = "com.android.vending";
        }
        if (!isAppInstalled(context, storePackage)) {
            Log.w(TAG, "startAppStoreForUpdate no store app exist.");
            return;
        }
        Log.d(TAG, "startAppStoreForUpdate");
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(storePackage);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key serves as both the event id and the event name; nothing is stored in Settings.
     */
    public static void setGameModeInt(String key, int value) {
        DataTrackManager.getInstance().trackEventWithIntValue(key, key, value);
    }

    public static void setGameModeString(String key, String value) {
        DataTrackManager.getInstance().trackEventWithValue(key, key, value);
    }

    public static void setGameModeApps(String packageName) {
        setGameModeString("game_mode_apps", packageName);
    }

    /**
     * Overwrites the whole stored value with the given string; nothing is appended to what is
     * already there.
     */
    public static void setRemovedPackages(Context context, String packageName) {
        Settings.Global.putString(context.getContentResolver(), KEY_REMOVED_PACKAGES, packageName);
    }

    /**
     * A null context makes this a no-op; otherwise it writes "1" or "0", which
     * isGamingSpaceModeEnabled reads.
     */
    public static void setGamingSpaceEnabled(Context context, boolean enabled) {
        if (context == null) {
            return;
        }
        SettingsOps.putSecureString("esport_mode_gamingspace_enabled", enabled ? "1" : "0");
    }

    public static void setFeatureEnabled(Context context, boolean enabled) {
        GameDockHelper.helper.setEnabled(context, enabled);
    }

    /**
     * Maps detected type and user mark to a code: GAME with GAME or NONE gives 3, GAME with APP
     * gives 2, APP with GAME gives 1, NONE with GAME gives 1, and every other pair gives 0.
     * Example: APP with NONE gives 0.
     */
    public static int getUserMarkResult(int mType, int mUserMarkType) {
        if (mType == MARK_GAME && (mUserMarkType == MARK_GAME || mUserMarkType == MARK_NONE)) {
            return 3;
        } else if (mType == MARK_GAME && mUserMarkType == MARK_APP) {
            return 2;
        } else if (mType == MARK_APP && mUserMarkType == MARK_GAME) {
            return 1;
        } else if (mType == MARK_APP && (mUserMarkType == MARK_APP || mUserMarkType == MARK_NONE)) {
            return 0;
        } else if (mType == MARK_NONE && mUserMarkType == MARK_GAME) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Never returns null; a missing or empty setting becomes "".
     */
    public static String getRemovedPackages(Context context) {
        String removedPackages = Settings.Global.getString(context.getContentResolver(),
                KEY_REMOVED_PACKAGES);
        if (TextUtils.isEmpty(removedPackages)) {
            return "";
        }
        return removedPackages;
    }

    /**
     * Runs on a ThreadUtils2 worker, so the call returns before extraction ends. It opens
     * assets/<name>.zip and extracts it to files/offlineRes/<name>; AssetManager.open throws
     * IOException for a missing asset, which is caught and printed.
     */
    public static void unzipOfflineResource(Context context, String zipFileName) {
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream offlineResourceZipStream =
                            context.getAssets().open(zipFileName + ".zip");
                    if (offlineResourceZipStream == null) {
                        GamesLog.debugTagged(TAG, zipFileName + ".zip is not exists!!!!!");
                    } else {
                        File offLineResDir = new File(context.getFilesDir().getAbsolutePath()
                                + "/offlineRes/" + zipFileName);
                        boolean unzipToOfflineResDirSuccess =
                                prepareResourceDir(context, offlineResourceZipStream,
                                offLineResDir);
                        if (unzipToOfflineResDirSuccess) {
                            GamesLog.debugTagged(TAG, "unzip to offLineResDir is success!");
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Creates targetDir if needed and writes each entry beneath it. Returns true after the last
     * entry and false on any IOException or on a failed closeEntry.
     */
    public static boolean unzipStream(InputStream inputStream, File targetDir) {
        ZipInputStream zipIn = null;
        BufferedOutputStream bos = null;
        String currentTargetEntryName = null;
        byte[] buffer = new byte[4096];
        int readSize;

        try {
            zipIn = new ZipInputStream(inputStream);
            ZipEntry zipEntry;

            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }

            while ((zipEntry = zipIn.getNextEntry()) != null) {
                currentTargetEntryName = zipEntry.getName();
                // skip entries that would escape the target directory
                if (currentTargetEntryName.contains(ZIP_PARENT_PATH)) {
                    continue;
                }

                if (zipEntry.isDirectory()) {
                    new File(targetDir, currentTargetEntryName).mkdirs();
                } else {
                    File targetFile = new File(targetDir, currentTargetEntryName);
                    // FileOutputStream truncates an existing file, so repeated extraction
                    // overwrites earlier content.
                    if (!targetFile.exists()) {
                        targetFile.createNewFile();
                    }
                    bos = new BufferedOutputStream(new FileOutputStream(targetFile));

                    // read returns -1 at the end of the current entry, not of the archive, so this
                    // loop copies exactly one entry.
                    while ((readSize = zipIn.read(buffer)) != -1) {
                        bos.write(buffer, 0, readSize);
                    }

                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // A failed closeEntry aborts with false, and files already extracted stay on disk.
                try {
                    zipIn.closeEntry();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing the ZipInputStream also closes the stream it wraps, so the caller's input
            // stream ends up closed.
            closeQuietly(zipIn);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
            // ignore
        }
    }

    /**
     * Deletes the contents depth first. Because the && short-circuits, no further entries are
     * deleted after the first failure. A missing dir counts as success unless the dir itself must
     * be deleted, since deleting it then returns false.
     */
    public static boolean deleteDirectory(File dir, boolean shouldDelDirItself) {
        boolean success = true;
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.isDirectory()) {
                        success = success && deleteDirectory(file, true);
                    } else {
                        success = success && file.delete();
                    }
                }
            }
        }

        if (shouldDelDirItself) {
            success = success && dir.delete();
        }

        return success;
    }

    /**
     * Clearing must succeed before extraction starts; if clearing fails, nothing is unzipped and
     * false is returned.
     */
    public static boolean prepareResourceDir(Context context, InputStream inputStream, File targetDir) {
        return deleteDirectory(targetDir, false)
                && unzipToDir(inputStream, targetDir);
    }

    /**
     * Reads only the single most recent running task; returns null when the list is empty.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public static String getTopPackageName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            return runningTaskInfos.get(0).topActivity.getPackageName();
        }
        return null;
    }

    /**
     * Walks the user profiles for the first handle whose hashCode is 999 and returns false if none
     * exists. It then reports true when the package has at least one launcher activity in that
     * profile.
     */
    public static boolean hasDualApp(Context context, String pkgName) {
        UserHandle userHandle;
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        Iterator<UserHandle> iterator = ((UserManager) context.getSystemService(Context.USER_SERVICE)).getUserProfiles().iterator();
        while (true) {
            if (iterator.hasNext()) {
                userHandle = iterator.next();
                if (userHandle.hashCode() == 999) {
                    break;
                }
            } else {
                userHandle = null;
                break;
            }
        }
        if (userHandle == null) {
            return false;
        }
        String componentName = pkgName;
        boolean hasDualApp = false;
        if (launcherApps.getActivityList(componentName, userHandle).size() > 0) {
            Log.d(TAG, "hasDualApp componentName =" + componentName);
            hasDualApp = true;
        }
        return hasDualApp;
    }

    /**
     * Collects the package of every activity that answers HOME with the default category, so
     * several launchers may appear, or the same package twice.
     */
    public static List<String> getHomeLauncherPackages(Context context) {
        List<String> launcher = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        List<ResolveInfo> activities = packageManager.queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);

        // get all home launcher pkg
        for (ResolveInfo info : activities) {
            launcher.add(info.activityInfo.packageName);
        }

        return launcher;
    }

    /**
     * Any exception from startMainActivity is printed and swallowed, so callers such as
     * launchAppForUser still report success.
     */
    public static void startMainActivityForProfile(LauncherApps launcherApps, ComponentName component,
                                                   UserHandle userHandle, Rect rect, Bundle bundle) {
        Log.d(TAG, "startActivityForProfile userId:" + userHandle.hashCode());
        try {
            launcherApps.startMainActivity(component, userHandle, rect, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel. Example: 10dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Sets the whole window's alpha by writing the modified attributes back with setAttributes.
     */
    public static void setWindowAlpha(Activity page, float background) {
        WindowManager.LayoutParams params = page.getWindow().getAttributes();
        params.alpha = background;
        page.getWindow().setAttributes(params);
    }

}
