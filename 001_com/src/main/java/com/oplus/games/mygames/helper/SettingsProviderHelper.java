/*
 * Reads and writes named values in Android's settings provider. Some calls use Settings.Secure or
 * Settings.System with the caller's ContentResolver; others go through SettingsOps. The
 * hide-game-icon mode is read from the secure table with the system table as a fallback, and is
 * written to both the secure and global tables.
 */
package com.oplus.games.mygames.helper;

import android.content.Context;
import android.provider.Settings;

import com.oplus.games.mygames.utils.GamesLog;

import app.bridge.SettingsOps;

public class SettingsProviderHelper {
    private static final String TAG = "SettingsProviderHelper";

    public static final String WIFI_SLA_SWITCH_ON = "wifi_sla_switch_on";

    public static final String HIDE_GAME_ICON_MODE_FLAG = "hide_game_icon_mode_flag";

    public static final String DEVICE_PROVISIONED = "device_provisioned";

    public static final String DISABLE_BOTTOM_KEY_MODE = "disable_bottom_key_mode";

    public static final String DISABLE_ASSISTANT_SCREEN = "disable_assistant_screen";

    /**
     * @return 是否启用Assistant Screen
     */
    public static boolean isAssistantScreenEnabled(Context context) {
        // The stored key is a disable flag, so 0 or a missing key means the assistant screen is
        // enabled.
        return Settings.Secure.getInt(context.getContentResolver(), DISABLE_ASSISTANT_SCREEN, 0) == 0;
    }

    /**
     * @return 获取底部按键隐藏的模式。
     */
    public static int getDisableBottomKeyMode(Context context) {
        return Settings.System.getInt(context.getContentResolver(), DISABLE_BOTTOM_KEY_MODE, 0);
    }

    /**
     * 获取双通道加速设置状态
     *
     * @return 双通道加速设置状态
     */
    public static int getWifiSlaSwitch(Context context) {
        // Returns 0 when the key is absent.
        return SettingsOps.getSystemInt(WIFI_SLA_SWITCH_ON, 0);
    }

    /**
     * 获取金刚区显示设置状态
     */
    public static int getHideGameIconModeKind(Context context) {
        // -1 marks a missing value: the secure table is tried first, then the system table, and -1
        // is returned if neither holds the key, which FeatureHelper treats as unset.
        int hideIcon = SettingsOps.getSecureInt(HIDE_GAME_ICON_MODE_FLAG, -1);
        if (hideIcon == -1) {
            hideIcon = SettingsOps.getSystemInt(HIDE_GAME_ICON_MODE_FLAG, -1);
        }
        return hideIcon;
    }

    /**
     * 是否完成开机向导
     */
    public static boolean isDeviceProvisioned(Context context) {
        // Only exactly 1 counts as provisioned; a missing key reads as 0 and gives false.
        return Settings.System.getInt(context.getContentResolver(), DEVICE_PROVISIONED, 0) == 1;
    }


    /**
     * 设置双通道加速设置启动状态
     *
     * @param isChecked 双通道加速启动状态
     */
    public static void setDualChannelAcceleration(Context context, boolean isChecked) {
        GamesLog.debugTagged(TAG, "setDualChannelAccelerationInSetting ischecked = " + isChecked);
        // Stored as 1 for checked and 0 for unchecked.
        SettingsOps.putGlobalInt(WIFI_SLA_SWITCH_ON, isChecked ? 1 : 0);
    }

    /**
     * 设置金刚区设置标志位
     */
    public static void setHideGameIconModeKind(Context context, int kind) {
        GamesLog.debugTagged(TAG, "setHideGameIconModeKindInSetting--kind = " + kind);
        // The same value also goes to the global table; getHideGameIconModeKind reads the secure
        // copy first, so that copy decides what is read back.
        SettingsOps.putSecureInt(HIDE_GAME_ICON_MODE_FLAG, kind);
        SettingsOps.putGlobalInt(HIDE_GAME_ICON_MODE_FLAG, kind);
    }
}
