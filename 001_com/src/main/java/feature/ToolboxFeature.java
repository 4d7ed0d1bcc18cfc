package feature;

import android.content.Context;

import app.bridge.SettingsOps;

/**
 * The game toolbox feature: whether the device offers it and whether the user has it on.
 */
public class ToolboxFeature {

    public static final ToolboxFeature helper = new ToolboxFeature();

    public boolean isSupported(Context context) {
        return SettingsOps.getSecureInt("support_game_toolbox", 0) == 1;
    }

    public boolean isEnabled(Context context) {
        return isSupported(context) && SettingsOps.getGlobalInt("game_toolbox_enable", 1) == 1;
    }
}
