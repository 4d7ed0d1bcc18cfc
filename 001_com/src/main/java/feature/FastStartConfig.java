package feature;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import app.bridge.SettingsOps;

import com.oplus.games.core.AppConfig;

/**
 * The fast start switch of the settings screen. Fast start needs usage access; the user confirms
 * it once, after which turning the switch on needs no further dialog.
 */
public class FastStartConfig {

    public static final FastStartConfig INSTANCE = new FastStartConfig();

    private static final String PREFS_NAME = "fast_start";
    private static final String SUPPORT_KEY = "game_fast_start_support";
    private static final String FAST_START_ON_KEY = "fast_start_on";
    private static final String FIRST_SWITCH_KEY = "first_switch";
    private static final String ACCESS_CONFIRMED_KEY = "usage_access_confirmed";

    private Context context;

    public void init() {
        context = AppConfig.getContext();
    }

    private SharedPreferences prefs() {
        if (context == null) {
            init();
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isSupported() {
        return SettingsOps.getGlobalInt(SUPPORT_KEY, 0) == 1;
    }

    public boolean isUsageAccessRequired() {
        return true;
    }

    public boolean hasUsageAccess() {
        if (context == null) {
            init();
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public boolean shouldConfirmUsageAccess() {
        return !prefs().getBoolean(ACCESS_CONFIRMED_KEY, false);
    }

    public boolean isFirstSwitch() {
        return prefs().getBoolean(FIRST_SWITCH_KEY, true);
    }

    public void setFirstSwitch(boolean firstSwitch) {
        prefs().edit().putBoolean(FIRST_SWITCH_KEY, firstSwitch).apply();
    }

    public boolean isFastStartOn() {
        return prefs().getBoolean(FAST_START_ON_KEY, false);
    }

    public void setFastStartOn(boolean on) {
        prefs().edit().putBoolean(FAST_START_ON_KEY, on).apply();
    }

    /** The user confirmed usage access: fast start is turned on. */
    public void enableFastStart() {
        prefs().edit().putBoolean(ACCESS_CONFIRMED_KEY, true)
                .putBoolean(FAST_START_ON_KEY, true).apply();
    }

    /** False when fast start is on without the usage access it needs. */
    public boolean checkUsageAccessState() {
        return !isFastStartOn() || hasUsageAccess();
    }
}
