package feature;

import app.bridge.SettingsOps;

/**
 * The network acceleration (link turbo) switch of the settings screen, kept in the system
 * setting that the older settings screen writes.
 */
public class NetworkAccelConfig {

    public static final NetworkAccelConfig INSTANCE = new NetworkAccelConfig();

    private static final String LINK_TURBO_VALUE_KEY = "oneplus_link_turbo_value";

    public boolean isEnabled() {
        return SettingsOps.getSystemInt(LINK_TURBO_VALUE_KEY, 0) != 0;
    }

    public void setEnabled(boolean enabled) {
        SettingsOps.putSystemInt(LINK_TURBO_VALUE_KEY, enabled ? 1 : 0);
    }
}
