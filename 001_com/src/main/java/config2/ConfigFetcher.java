/*
 * Declares a single fetch of config data from a URL, given header and parameter maps.
 */
package config2;

import com.heytap.cdo.config.domain.model.ConfigDto;

import java.util.Map;

public interface ConfigFetcher {
    public ConfigDto fetch(String url, Map<String, String> headers, Map<String, String> params);
}
