/*
 * Defines what a brightness control must provide: current, minimum and maximum brightness, setting
 * a value outright or for a duration, and starting or stopping an adjustment. Its default methods
 * work directly on the system settings store to toggle and read the screen brightness mode. They
 * also send a chosen brightness to the stats uploader, tagged with the foreground package.
 */
package com.ixlalor.gamespace.feature.toolbox.brightness;

import android.content.Context;
import android.os.UserHandle;
import android.provider.Settings;

import com.heytap.games.client.module.statis.upload.StatsUploader;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;

import java.util.HashMap;
import java.util.Map;

public interface BrightnessController {
    int getCurrentBrightness();

    long getDuration();

    int getMaxBrightness();

    int getMinBrightness();

    void setBrightness(int value);

    void setTemporaryBrightness(int duration);

    void startAdjust();

    void stopAdjust();

    /**
     * Records one stats event whose two parameters are the foreground package name and the
     * brightness as a decimal string; the brightness range is not checked.
     */
    default void reportBrightness(Context context, int brightness) {
        Map<String, String> params = new HashMap<>();
        params.put("pkg_name", ToolboxUtils.getForegroundPackageName(context));
        params.put("brightness", String.valueOf(brightness));
        StatsUploader.getInstance().recordEvent("10_1020", "10_1020_004", params);
    }

    /**
     * A missing setting reads as manual, so that case and any value other than automatic switch to
     * automatic; only automatic switches back to manual.
     */
    default void toggleAutoBrightness(Context context) {
        final boolean enabled = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) != Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, enabled ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * Reads for the current user and counts any value other than manual as auto, so an unexpected
     * stored value reports true.
     */
    default boolean isAutoBrightnessEnabled(Context context) {
        return Settings.System
                .getIntForUser(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                        UserHandle.USER_CURRENT) != Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
    }

    default boolean isSmoothSupported() {
        return BrightnessScale.isSmoothSupported();
    }
}
