/*
 * Collects optional version and protocol values into a map and asks the fetcher set through
 * setConfigSource for the config at the pull URL.
 */
package config2;

import android.text.TextUtils;

import com.heytap.cdo.config.domain.model.ConfigDto;

import java.util.HashMap;
import java.util.Map;

public class ConfigFetcherHelper {
    private static final String KEY_PROTOCOL = "protocol";
    private static final String KEY_CONFIG_VERSION = "configVersion";

    private ConfigFetcher configSource;

    public ConfigDto fetchConfig(String version, String protocol) {
        Map<String, String> params = new HashMap<>();
        // Null or empty values are left out, so with neither set the map passed on is empty.
        if (!TextUtils.isEmpty(version)) {
            params.put(KEY_CONFIG_VERSION, version);
        }
        if (!TextUtils.isEmpty(protocol)) {
            params.put(KEY_PROTOCOL, protocol);
        }
        // Returns null when no fetcher has been set through setConfigSource.
        return configSource != null ? configSource.fetch(ConfigUrls.getPullUrl(), params, null) : null;
    }

    public void setConfigSource(ConfigFetcher configSource) {
        this.configSource = configSource;
    }
}
