/*
 * Reads three overheat thresholds: orange, purple and red. For each, a Settings.Global integer
 * under op_temperature_orange, op_temperature_purple or op_temperature_red wins when present. The
 * matching resource integer is the default returned when the key is absent or not a number.
 */
package com.ixlalor.gamespace.utils;

import android.content.Context;
import android.provider.Settings;

import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;

public class TemperatureThresholdUtils {

    public static int getOrangeThreshold(Context context) {
        int i = context.getResources().getInteger(
                ToolboxResources.ThermalConfigIds.config_overheat_protector_orange);
        return Settings.Global.getInt(context.getContentResolver(), "op_temperature_orange", i);
    }

    public static int getPurpleThreshold(Context context) {
        int i = context.getResources().getInteger(
                ToolboxResources.ThermalConfigIds.config_overheat_protector_purple);
        return Settings.Global.getInt(context.getContentResolver(), "op_temperature_purple", i);
    }

    public static int getRedThreshold(Context context) {
        int i = context.getResources().getInteger(
                ToolboxResources.ThermalConfigIds.config_overheat_protector_red);
        return Settings.Global.getInt(context.getContentResolver(), "op_temperature_red", i);
    }
}
