/*
 * Reports which game features the device supports and maintains the hide-game-icon mode. Most
 * checks ask OplusFeatureConfigManager for a named feature. ColorX goes through FeatureGates but
 * is turned off on release and overseas builds. Barrage support comes from SystemUI's manifest
 * meta-data, and SLA support is computed once and cached in a static field.
 * updateHideGameIconSetting rewrites the mode as bit flags through SettingsProviderHelper, where
 * AppMetaHelper.isHideGameIcon reads it.
 */
package com.oplus.games.mygames.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.bridge.FeatureGates;

import com.oplus.content.OplusFeatureConfigManager;
import com.oplus.games.core.utils.DeviceUtil2;
import com.oplus.games.core.utils.FeatureFlags;
import com.oplus.games.mygames.utils.GamesLog;

public class FeatureHelper {
    private final static String FUNCTION_TAG = "FunctionHelper";
    private static final String SYSTEM_UI_PACKAGE = "com.android.systemui";
    private static final String DANMAKU_ENABLE_KEY = "danmakuEnable";
    private static final String SUPPORT_BARRAGE_EXP_KEY = "supportBarrageExp";

    // 关于 金刚区 小游戏盒子 图标展示设置情况
    private static final int KIND_NONE = 0;
    /**
     * These flags are bits, so they combine: 1 is the box flag alone, 2 the app flag alone, and 3
     * both.
     */
    private static final int KIND_HIDE_GAME_BOX_FLAG = 1;
    private static final int KIND_HIDE_GAME_APP_FLAG = 2;//用于金刚区游戏icon管理

    private static final String COLOR_PLUS_V2_FEATURE = "oplus.software.display.game_color_plus_v2_support";

    private static final String COLORX_FEATURE = "oplus.software.colorx.support";

    /**
     * Null until the first isSupportSla call; after that it holds the result for the life of the
     * process.
     */
    private static Boolean cachedSlaSupport = null;

    private static final String NETWORK_ACCELERATION_FEATURE = "oplus.software.game_network_acceleration_support";

    private static final String HQV_PLUS_FEATURE = "oplus.software.game_hqv_plus_support";

    private static final String BATTERY_BOOST_FEATURE = "oplus.software.game_battery_boost_support";

    public static boolean isBatteryBoostSupported() {
        return OplusFeatureConfigManager.getInstance().hasFeature(BATTERY_BOOST_FEATURE);
    }

    /**
     * 是否支持 ColorX
     *
     * @return 是否支持 ColorX;
     */
    public static boolean isColorXSupported() {
        // Release or overseas builds return false before the feature gate is queried.
        if (FeatureFlags.isReleaseBuild() || FeatureFlags.isOverseasBuild()) {
            return false;
        }
        return FeatureGates.isFeatureEnabled(COLORX_FEATURE);
    }

    public static boolean isSupportNetworkAcceleration(Context context) {
        return OplusFeatureConfigManager.getInstance().hasFeature(NETWORK_ACCELERATION_FEATURE);
    }

    public static boolean isSupportHqvPlus(Context context) {
        return OplusFeatureConfigManager.getInstance().hasFeature(HQV_PLUS_FEATURE);
    }

    public static boolean isSupportGameBarrage(Context context) {
        try {
            // Opens a package context for SystemUI so its application info, including manifest
            // meta-data, can be read.
            PackageManager pm = context.createPackageContext(SYSTEM_UI_PACKAGE,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(SYSTEM_UI_PACKAGE, PackageManager.GET_META_DATA);
            if (applicationInfo.metaData == null) {
                GamesLog.debugTagged(FUNCTION_TAG, "isSupportGameBarrage = no metadata");
                return false;
            }
            // Bundle.getInt returns 0 for a missing key, so both keys must be present and equal to
            // 1 for a true result.
            int danmakuEnable = applicationInfo.metaData.getInt(DANMAKU_ENABLE_KEY);
            int isSupportGameBarrageExp = applicationInfo.metaData.getInt(SUPPORT_BARRAGE_EXP_KEY);
            GamesLog.debugTagged(FUNCTION_TAG, "isSupportGameBarrage = " + danmakuEnable + ", isSupportGameBarrageExp = " + isSupportGameBarrageExp);
            return danmakuEnable == 1 && isSupportGameBarrageExp == 1;
        } catch (PackageManager.NameNotFoundException exception) {
            GamesLog.debugTagged(FUNCTION_TAG, "isSupportGameBarrage = error");
            GamesLog.errorTagged(FUNCTION_TAG, "Exception:" + exception);
            return false;
        }
    }

    public static boolean isSupportGameColorPlusV2(Context context) {
        boolean mIsSupportGameColorPlus = OplusFeatureConfigManager.getInstance().hasFeature(COLOR_PLUS_V2_FEATURE);
        GamesLog.debugTagged(FUNCTION_TAG, "isSupportGameColorPlusV2 --->" + mIsSupportGameColorPlus);
        // 目前功能关闭 始终返回不支持
        return false;
    }

    /**
     * The first call runs the checker and caches its answer; later calls return the cached value
     * without checking again.
     */
    public static boolean isSupportSla(Context context) {
        if (cachedSlaSupport != null) {
            GamesLog.debugTagged(FUNCTION_TAG, "isSupportSla = " + cachedSlaSupport);
            return cachedSlaSupport;
        }
        cachedSlaSupport = network.SlaSupportChecker.INSTANCE.isSupported();
        GamesLog.debugTagged(FUNCTION_TAG, "isSupportSla = " + cachedSlaSupport);
        return cachedSlaSupport;
    }

    public static void updateHideGameIconSetting(Context context, boolean hideGameIcon) {
        // On single-flag devices the mode is written directly as 1 or 0, which also clears any app
        // flag already set.
        if (DeviceUtil2.usesSingleHideIconFlag()) {
            GamesLog.debugTagged(FUNCTION_TAG, "updateHideGameIconSetting, hideGameIcon:" + hideGameIcon);
            SettingsProviderHelper.setHideGameIconModeKind(context, hideGameIcon ? KIND_HIDE_GAME_BOX_FLAG : KIND_NONE);
            return;
        }
        int kind = SettingsProviderHelper.getHideGameIconModeKind(context);
        // -1 表示尚未设置
        int baseKind = kind;
        // An unset mode (-1) counts as no flags for the bit math, but kind keeps -1 for the
        // comparison below, so an unset value is always written.
        if (baseKind == -1) {
            baseKind = KIND_NONE;
        }
        // Example: kind 2 with hideGameIcon true gives 3; the supported branch below then clears
        // the app bit, leaving 1.
        int newKind = hideGameIcon ? (baseKind | KIND_HIDE_GAME_BOX_FLAG) : (baseKind & ~KIND_HIDE_GAME_BOX_FLAG);
        // When filtering is supported, the app bit is cleared so only the box bit can remain;
        // otherwise the app bit is set and replaces the box bit.
        if (AppMetaHelper.isGameFilterSupported(context)) {
            newKind = newKind & ~KIND_HIDE_GAME_APP_FLAG;
        } else {
            GamesLog.debugTagged(FUNCTION_TAG, " do not showToast game box icon, so will showToast game app icon ");
            newKind = newKind | KIND_HIDE_GAME_APP_FLAG;
            newKind = newKind & ~KIND_HIDE_GAME_BOX_FLAG;
        }
        // The value is written only when it changes; an unset mode always differs from the
        // computed value.
        if (newKind != kind) {
            GamesLog.debugTagged(FUNCTION_TAG, "updateHideGameIconSetting, kind = " + kind + " newKind = " + newKind);
            SettingsProviderHelper.setHideGameIconModeKind(context, newKind);
        } else {
            GamesLog.debugTagged(FUNCTION_TAG, "do not need updateHideGameIconSetting, kind = " + kind + " newKind = " + newKind);
        }
    }
}
