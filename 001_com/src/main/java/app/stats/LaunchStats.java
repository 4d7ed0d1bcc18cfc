/*
 * Tracks how the current session was entered and records launch and exit events with
 * StatsUploader. All state lives in unsynchronized static fields: the launch id (default "home"),
 * the launch and extra parameter maps, the referring package, the device name and the last launch
 * time. setLaunchId or startLaunch sets the entry source, and captureReferrer records a calling
 * package other than this app. reportLaunch stamps the time and records 10_1000_001. reportExit
 * records 10_1000_002 with the elapsed time, then resets the id, the time and both maps.
 * buildLaunchParams turns the state into the key/value map sent with each event.
 */
package app.stats;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.heytap.games.client.module.statis.upload.StatsUploader;
import com.nearme.common.util.AppUtil;
import com.nearme.common.util.ReflectHelp;
import com.nearme.common.util.TimeUtil;
import com.nearme.network.util.LogUtility;

import java.util.HashMap;
import java.util.Map;

public class LaunchStats {

    public static final String TAG = "games_stat_launch";

    /**
     * 1分钟 = 60_000
     */
    public static final long SESSION_TIMEOUT_MS = 60 * 1000;

    /**
     * 启动ID
     */
    private static String launchId = "home";

    /**
     * 启动参数
     */
    private static Map<String, String> launchParams = new HashMap<String, String>();

    /**
     * 额外参数
     */
    private static Map<String, String> extraParams = new HashMap<String, String>();

    /**
     * 当前启动当前包的包名
     */
    private static String referrerPkg = null;

    private static String launchSourceTag = null;

    /**
     * Cached device name, filled lazily by reportLaunch from the global setting device_name or set
     * directly by setDeviceName.
     */
    private static String deviceName = null;

    /**
     * 最后一次记录的启动时间
     */
    public static long lastLaunchTime = -1L;

    public static void init() {
    }

    /**
     * launch stat: ten_1000_001.
     */
    public static void reportLaunch() {
        // The stamp is taken first so that reportExit can later compute function_dur from it.
        lastLaunchTime = System.currentTimeMillis();
        LogUtility.warn(TAG, "doLaunch: " + buildLaunchParams());
        Map<String, String> map = new HashMap<String, String>();

        Map<String, String> launchMap = buildLaunchParams();
        if (launchMap != null && !launchMap.isEmpty()) {
            map.putAll(launchMap);
        }
        try {
            // The setting is read only while the cache is empty. A failed read caches "", which
            // isEmpty treats as unset, so the next launch queries again.
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = Settings.Global.getString(AppUtil.getAppContext().getContentResolver(), "device_name");
            }
        } catch (Exception e) {
            e.printStackTrace();
            deviceName = "";
        }
        // When the setting is absent, getString returns null and model_name is put as null.
        map.put("model_name", deviceName);

        StatsUploader.getInstance().recordEvent("10_1000", "10_1000_001", map);
    }

    /**
     * exit stat: ten_1000_002.
     */
    public static void reportExit() {
        LogUtility.warn(TAG, "exit: " + getExtraParams());
        Map<String, String> map = buildLaunchParams();
        // function_dur is the time in ms since the last reportLaunch; a launch at 10000 and an
        // exit at 12500 give "2500". The key is omitted when no launch was stamped since the last
        // exit.
        if (lastLaunchTime > -1) {
            map.put("function_dur", String.valueOf(System.currentTimeMillis() - lastLaunchTime));
        }
        StatsUploader.getInstance().recordEvent("10_1000", "10_1000_002", map);
        // Returns the session to the home entry for the next launch; referrerPkg and deviceName
        // are kept.
        lastLaunchTime = -1;
        launchId = "home";
        launchParams.clear();
        extraParams.clear();
    }

    public static Map<String, String> getExtraParams() {
        // The launch map is merged into the static extraParams map itself, not into a copy. Those
        // keys therefore stay in extraParams, and the caller receives the live map.
        Map<String, String> extra = extraParams;
        Map<String, String> launchMap = buildLaunchParams();
        if (launchMap != null && !launchMap.isEmpty()) {
            extra.putAll(launchMap);
        }
        return extra;
    }

    /**
     * @return 获取当前LaunchId
     */
    public static String getLaunchId() {
        return launchId;
    }


    /**
     * @return 启动参数集合
     */
    public static Map<String, String> getLaunchParams() {
        return launchParams;
    }

    public static Map<String, String> buildLaunchParams() {
        // exact_source depends on launchId: push takes push_num from the launch params, third
        // takes referrerPkg, home takes a fixed launcher package and toolbox takes "toolbar". Any
        // other id gets no exact_source.
        Map<String, String> launchMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(launchId)) {
            launchMap.put("enter_from", launchId);
        }
        // launchId must be non-null here, because the emptiness check above guards only enter_from
        // and equals is called on it directly.
        if (launchId.equals("push")) {
            launchMap.put("exact_source", launchParams.get("push_num"));
        } else if (launchId.equals("third")) {
            launchMap.put("exact_source", referrerPkg);
        } else if (launchId.equals("home")) {
            launchMap.put("exact_source", "com.android.launcher");
        } else if (launchId.equals("toolbox")) {
            launchMap.put("exact_source", "toolbar");
        }

        // third_exact_source is added whenever the referrer is not the launcher package. That
        // includes null when no referrer was captured, because TextUtils.equals(null, ...) is
        // false.
        if (!TextUtils.equals(referrerPkg, "com.android.launcher")) {
            launchMap.put("third_exact_source", referrerPkg);
        }
        // Launch params are copied last, so a caller-supplied enter_from or exact_source overrides
        // the derived value.
        launchMap.putAll(launchParams);
        return launchMap;
    }


    /**
     * @return 返回当前启动是否来自Launcher
     */
    public static boolean isFromHome() {
        return "home".equals(launchId);
    }

    /**
     * Determine if the specified package is a system app, i.e. its application
     * info carries {@link ApplicationInfo#FLAG_SYSTEM}.
     *
     * @param context     a {@link Context}
     * @param packageName the name of the package to inspect
     * @return true if given package is a system app; false otherwise
     */
    public static boolean isSystemApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        if (packageName == null) {
            return false;
        }

        try {
            // Flags 0 requests no extra package data; an unknown package is reported as not a
            // system app rather than thrown.
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    packageName, 0);
            return packageInfo != null
                    && packageInfo.applicationInfo != null
                    && ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void putExtraParam(String key, String value) {
        extraParams.put(key, value);
    }

    /**
     * @param key
     * @param value
     */
    public static void putLaunchParam(String key, String value) {
        // Entries last until the next setLaunchId or reportExit clears the map.
        launchParams.put(key, value);
    }

    /**
     * @param params
     */
    public static void putLaunchParams(Map<String, String> params) {
        if (params != null) {
            launchParams.putAll(params);
        }
    }

    public static void setDeviceName(String name) {
        deviceName = name;
    }

    /**
     * 开始启动
     *
     * @param launchId 启动ID
     */
    public static void startLaunch(String launchId) {
        // Same as setLaunchId with no params, so any existing launch params are cleared.
        setLaunchId(launchId, null);
    }

    /**
     * 设置启动ID
     *
     * @param launchId
     * @param newMap
     */
    public static void setLaunchId(String launchId, Map<String, String> newMap) {
        final long currentTime = System.currentTimeMillis();
        final String lastLaunchId = LaunchStats.launchId;
        LaunchStats.launchId = launchId;
        // Old params are cleared before the new map is copied, so values from a previous launch do
        // not carry into this one.
        launchParams.clear();
        if (newMap != null) {
            launchParams.putAll(newMap);
        }
        if (lastLaunchTime > 0 && (currentTime >= lastLaunchTime)) {
            long elapsedTime = currentTime - lastLaunchTime;
            int elapsedCompared = elapsedTime < SESSION_TIMEOUT_MS ? -1 : (elapsedTime == SESSION_TIMEOUT_MS ? 0 : 1);
        }
        LogUtility.warn(TAG, "setLaunchId mLaunchId: " + LaunchStats.launchId + " ,mLaunchParams: " + launchParams.toString()
                + " ,currentLaunchTime: " + TimeUtil.parseDate(currentTime) + " ,lastLaunchId: " + lastLaunchId + " ,mLastLaunchTime: " + TimeUtil
                .parseDate(LaunchStats.lastLaunchTime));
    }

    @TargetApi(22)
    public static void captureReferrer(Activity activity) {
        // From API 22 it reads the Activity's mReferrer field by reflection and falls back to the
        // host of getReferrer() when that read fails or is empty. Below API 22 nothing is read and
        // referrerPkg is left unchanged.
        String launchedFromPkgName = null;
        // optionally set referer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // obtain referrer info
            try {
                launchedFromPkgName = (String) ReflectHelp.getFieldValue(Activity.class, activity, "mReferrer");
            } catch (Throwable e) {
                //nothing
            }
            if (TextUtils.isEmpty(launchedFromPkgName)) {
                Uri referrer = activity.getReferrer();
                if (referrer != null && !TextUtils.isEmpty(referrer.getHost())) {
                    // Referrers for http are expressed as authority component of URI
                    launchedFromPkgName = referrer.getHost();
                }
            }
        }

        //控制一下：只有跳转的包名和当前应用包名不同才认定是跳转
        String currentPackageName = AppUtil.getAppContext().getPackageName();
        // A referrer equal to this app's own package is ignored, so navigation inside the app does
        // not overwrite the last outside referrer.
        if (!TextUtils.isEmpty(currentPackageName)
                && !TextUtils.isEmpty(launchedFromPkgName) &&
                !currentPackageName.equals(launchedFromPkgName)) {
            referrerPkg = launchedFromPkgName;
            LogUtility.warn(TAG, "launchedFromPkgName: " + referrerPkg);
        }
    }

    /**
     * Sets referrerPkg directly, without captureReferrer's checks.
     */
    public static void setReferrerPkg(String pkg) {
        referrerPkg = pkg;
    }

    public static void setLaunchSourceTag(String sourceTag) {
        launchSourceTag = sourceTag;
    }

}
