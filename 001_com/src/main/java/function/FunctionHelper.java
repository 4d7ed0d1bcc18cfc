/*
 * Static helpers that answer device-feature questions and switch bottom-key mode. Support checks
 * get their answers from FeatureSupport, from a game-space provider call, from system UI metadata
 * or from platform utilities. Three checks (volume mute, voice change and check_support_hypnus)
 * keep their first answer in one shared concurrent map keyed by a setting name, so later calls in
 * the process return that answer without asking again; the other checks query on every call and
 * log what they get. Bottom-key mode is changed by a permission-guarded broadcast that is skipped
 * in navigation-bar mode, and restoreBottomKeyMode reuses disableBottomKeyMode to send the
 * disable=false broadcast.
 */
package function;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.Settings;

import com.oplus.games.core.utils.DensityUtils;
import com.oplus.games.utils.LogUtil2;

import app.bridge.KeepScreenOn;

import gamespace.GameSpaceProviderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FunctionHelper {

    /**
     * The barrage metadata flags and the bottom-key mode state must equal this value for their
     * enabled branch to be taken.
     */
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_DOUBLE = 2;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_NORMAL = 1;
    public static final int MODE_ALTERNATE = 2;
    private static final String TAG = "FunctionHelper";
    /**
     * The three support keys below also serve as supportCache keys, while KEY_RESOLUTION_ADJUST
     * names a secure setting.
     */
    private static final String KEY_SUPPORT_HYPNUS = "is_support_hypnus";
    private static final String KEY_VOICE_CHANGE_SUPPORT = "gamespace.voicechange.support";
    private static final String KEY_VOLUME_MUTE_SUPPORT = "oplus.multimedia.game.volumemute.support.v2";
    private static final String KEY_RESOLUTION_ADJUST = "oplus_customize_screen_resolution_adjust";
    public static final String DISABLE_BOTTOM_KEY_MODE_ACTION = "intent.action.DISABLE_BOTTOM_KEY_MODE";
    public static final String EXTRA_DISABLE_BOTTOM_KEY_MODE = "DisableBottomKeyMode";
    public static final String COSA_PACKAGE = "com.oplus.cosa";

    /**
     * Process-wide cache of support answers keyed by the KEY_* names; no entry is ever removed, so
     * a cached answer lasts while the class is loaded.
     */
    private static final ConcurrentHashMap<String, Boolean> supportCache = new ConcurrentHashMap<>();

    /**
     * Collects the package of every activity that resolves a MAIN/HOME intent with default-only
     * matching; a package with several home activities appears once for each.
     */
    private static List<String> getHomePackages(Context context) {
        List<String> names = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo item : resolveInfo) {
            names.add(item.activityInfo.packageName);
        }
        return names;
    }

    public static final int TYPE_NONE = 0;
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_MAX = 3;
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    private static final String SYSTEM_UI_PACKAGE = "com.android.systemui";
    private static final String KEY_DANMAKU_ENABLE = "danmakuEnable";
    private static final String KEY_SUPPORT_BARRAGE_EXP = "supportBarrageExp";

    /**
     * disable bottom key mode
     * @param disable
     */
    public static void disableBottomKeyMode(Context context, Boolean disable) {
        // In navigation-bar mode the method returns early and no broadcast is sent.
        if (com.oplus.games.mygames.utils.NavigationBarUtils.isNavigationBarMode(context)) {
            LogUtil2.debug(TAG, "disableBottomKeyMode just return for NavigationBar!");
            return;
        }
        LogUtil2.debug(TAG, "disableBottomKeyMode--disable = " + disable);
        Intent intent = new Intent(DISABLE_BOTTOM_KEY_MODE_ACTION);
        // The extra is an int, 1 to disable and 0 to re-enable; a null Boolean throws on unboxing
        // here.
        if (disable) {
            intent.putExtra(EXTRA_DISABLE_BOTTOM_KEY_MODE, 1);
        } else {
            intent.putExtra(EXTRA_DISABLE_BOTTOM_KEY_MODE, 0);
        }
        // Only receivers holding this permission get the broadcast.
        context.sendBroadcast(intent, "oplus.permission.OPLUS_COMPONENT_SAFE");
    }

    /**
     * 获取分辨率开关状态
     */
    public static int getResolutionSwitch(Context context) {
        // A null context gives 0, the same value the setting lookup returns when the setting is
        // absent.
        if (context == null) {
            return 0;
        }
        int money = Settings.Secure.getInt(context.getContentResolver(), KEY_RESOLUTION_ADJUST, 0);
        LogUtil2.debug(TAG, "getResolutionSwitch = " + money);
        return money;
    }

    /**
     * 获取uid
     */
    public static int getAppUid(Context context) {
        ApplicationInfo ai;
        // Stays 0 if this app's own package cannot be found; otherwise it takes the uid from the
        // package's ApplicationInfo.
        int uid = 0;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            uid = ai.uid;
            LogUtil2.log("ai.uid: " + ai.uid);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil2.debug(TAG, "getUid fail");

        }
        return uid;
    }

    /**
     * 判断当前前台应用是否是桌面
     */

    public static boolean isLauncherForeground(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> taskInfos;
        // Asks for at most two running tasks, most recent first.
        taskInfos = am.getRunningTasks(2);
        // The top task's package is compared with the launcher list only when more than one task
        // comes back; with zero or one task the method reports true.
        if (taskInfos != null && taskInfos.size() > 1) {
            String launcherName = taskInfos.get(0).topActivity.getPackageName();
            return getHomePackages(context).contains(launcherName);
        } else {
            LogUtil2.debug(TAG, " RunningTaskInfo size count <= 1");
            return true;
        }
    }

    /**
     * 是否支持弹幕总开关以及弹幕
     */
    public static boolean isSupportGameBarrage(Context context) {
        int isSupportGameBarrage = TYPE_NONE;
        int isSupportGameBarrageExp = TYPE_NONE;

        try {
            // Reads the system UI package's application metadata through a context for that
            // package; if the package is missing, control goes to the catch and the result is
            // false.
            Context m_pkgContext = context.createPackageContext(
                    SYSTEM_UI_PACKAGE, Context.CONTEXT_INCLUDE_CODE
                            | Context.CONTEXT_IGNORE_SECURITY);

            ApplicationInfo appInfo = m_pkgContext.getPackageManager()
                    .getApplicationInfo(SYSTEM_UI_PACKAGE,
                            PackageManager.GET_META_DATA);

            // Bundle.getInt returns 0 for an absent key, so a missing entry counts as unsupported;
            // for example danmakuEnable=1 with supportBarrageExp=0 gives false, because both must
            // equal TYPE_SINGLE.
            isSupportGameBarrage = appInfo.metaData.getInt(
                    KEY_DANMAKU_ENABLE);
            isSupportGameBarrageExp = appInfo.metaData.getInt(
                    KEY_SUPPORT_BARRAGE_EXP);
            LogUtil2.debug(TAG, "isSupportGameBarrage = "
                    + isSupportGameBarrage
                    + ", isSupportGameBarrageExp = "
                    + isSupportGameBarrageExp);
            return (isSupportGameBarrage == TYPE_SINGLE)
                    && (isSupportGameBarrageExp == TYPE_SINGLE);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil2.debug(TAG, "isSupportGameBarrage = error");
            LogUtil2.error(TAG, "Exception:" + e);
            return false;
        }
    }

    /**
     * 是否支持色彩Plus版本V2
     *
     * @return 始终返回false
     */
    public static boolean isSupportGameColorPlusV2(Context context) {

        boolean supported = FeatureSupport.INSTANCE.isSupportGameColorPlusV2();

        LogUtil2.debug(TAG, "isSupportGameColorPlusV2 --->" + supported);

        return false;
    }

    /**
     * 是否支持静音
     */
    public static boolean isSupportVolumeMute(Context context) {
        // The first call asks FeatureSupport and stores the answer; every later call returns the
        // stored Boolean.
        if (supportCache.containsKey(KEY_VOLUME_MUTE_SUPPORT)) {
            return supportCache.get(KEY_VOLUME_MUTE_SUPPORT);
        }
        boolean result = FeatureSupport.INSTANCE.isSupportVolumeMute();

        supportCache.put(KEY_VOLUME_MUTE_SUPPORT, result);

        return result;
    }


    /**
     * 是否支持AI震动
     */
    public static boolean isSupportCalbeVexAi(Context context) {

        // Not cached, so every call queries FeatureSupport again and logs the answer.
        boolean supported = FeatureSupport.INSTANCE.isSupportCalbeVexAi();
        LogUtil2.debug(TAG, "isSupportCalbeVexAi --->" + supported);
        return supported;
    }

    /**
     * 是否支持震动
     */
    public static boolean isSupportCalbeVex(Context context) {

        // The answer comes from KeepScreenOn.isKeepScreenOn and is not cached.
        boolean supported = KeepScreenOn.isKeepScreenOn();

        LogUtil2.debug(TAG, "isSupportCalbeVex --->" + supported);

        return supported;
    }

    /**
     * 是否支持Hypnus
     */
    public static boolean isSupportHypnus() {
        // The first call asks the game space provider through check_support_hypnus; later calls
        // read supportCache.
        if (supportCache.containsKey(KEY_SUPPORT_HYPNUS)) {
            return supportCache.get(KEY_SUPPORT_HYPNUS);
        }
        boolean supported = false;

        Bundle data = GameSpaceProviderHelper.getInstance().
                callUtilsFunction("check_support_hypnus", null);
        // A null Bundle counts as unsupported, and that false is cached as well, so the provider
        // is not asked again in this process.
        if (data != null) {
            supported = data.getBoolean("supported_hypnus");
        }

        supportCache.put(KEY_SUPPORT_HYPNUS, supported);
        LogUtil2.debug(TAG, "isSupportHypnus: " + supported);
        return supported;
    }

    /**
     * 是否支持智能分辨率
     */
    public static boolean isSupportSmartResolution(Context context) {

        // Not cached, so each call queries FeatureSupport and logs the answer.
        boolean supported = FeatureSupport.INSTANCE.isSupportSmartResolution();
        LogUtil2.debug(TAG, "isSupportSmartResolution ---> " + supported);
        return supported;
    }

    public static boolean isSupportSwitchNet(Context context) {
        // Reports support exactly when PlatformUtils.isMtk returns false.
        boolean isMtk = PlatformUtils.isMtk();
        LogUtil2.debug(TAG, "isSupportSwitchNet isMtk : " + isMtk);
        return !isMtk;
    }

    /**
     * 是否支持变声
     */
    public static boolean isSupportVoiceChange(Context context) {
        // Uses the same cache pattern as volume mute, keyed by the voice-change property name.
        if (supportCache.containsKey(KEY_VOICE_CHANGE_SUPPORT)) {
            return supportCache.get(KEY_VOICE_CHANGE_SUPPORT);
        }
        boolean result = FeatureSupport.INSTANCE.isSupportVoiceChange();

        supportCache.put(KEY_VOICE_CHANGE_SUPPORT, result);

        return result;
    }

    /**
     * Ignores the context and always returns true.
     */
    public static boolean isAlwaysSupported(Context context) {
        return true;
    }

    /**
     * recover bottom key mode
     */
    public static void restoreBottomKeyMode(Context context) {
        // Uses the same navigation-bar early return as disableBottomKeyMode.
        if (com.oplus.games.mygames.utils.NavigationBarUtils.isNavigationBarMode(context)) {
            LogUtil2.debug(TAG, "reCloseDisableBottomKeyMode just return for NavigationBar!");
            return;
        }
        // The disable=false broadcast is sent only when bottom-key mode is supported and its state
        // equals TYPE_SINGLE; any other state leaves the mode as it is.
        if (DensityUtils.isBottomKeyModeSupported(context) && com.oplus.games.mygames.helper.BottomKeyModeHelper.getBottomKeyModeState(context) == TYPE_SINGLE) {
            LogUtil2.info(TAG, "reCloseDisableBottomKeyMode set BottomKeyModeState false ");
            disableBottomKeyMode(context, false);
        }
    }

}
