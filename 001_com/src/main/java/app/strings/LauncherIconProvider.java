package app.strings;

import android.content.Context;

/**
 * The launcher-icon service the router hands out under its default key: the app's launcher icon
 * and whether the device can switch networks.
 */
public interface LauncherIconProvider {

    boolean isSupportSwitchNet(Context context);

    int getIcLauncherId();
}
