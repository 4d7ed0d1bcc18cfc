package feature;

import app.bridge.SettingsOps;

/**
 * The smart resolution switch of the settings screen. The device says whether it supports it
 * through a global setting; the switch itself is a system setting.
 */
public class SmartResConfig {

    public static final SmartResConfig INSTANCE = new SmartResConfig();

    private static final String SUPPORT_KEY = "smart_resolution_support";
    private static final String ENABLED_KEY = "smart_resolution_enable";

    public boolean isSupported() {
        return SettingsOps.getGlobalInt(SUPPORT_KEY, 0) == 1;
    }

    public boolean isEnabled() {
        return SettingsOps.getSystemInt(ENABLED_KEY, 0) == 1;
    }

    public void setEnabled(boolean enabled) {
        SettingsOps.putSystemInt(ENABLED_KEY, enabled ? 1 : 0);
    }
}
