package feature;

import android.content.Context;

import app.bridge.SettingsOps;

/**
 * Turns the game dock (the toolbox shown over games) on or off.
 */
public class GameDockHelper {

    public static final GameDockHelper helper = new GameDockHelper();

    public void setEnabled(Context context, boolean enabled) {
        SettingsOps.putGlobalInt("game_toolbox_enable", enabled ? 1 : 0);
    }
}
