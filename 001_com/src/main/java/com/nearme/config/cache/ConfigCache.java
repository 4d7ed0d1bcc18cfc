/*
 * Public contract for caching one config DTO together with its version string.
 */
package com.nearme.config.cache;

import com.heytap.cdo.config.domain.model.ConfigDto;

public interface ConfigCache {

    String getVersion();

    boolean setVersion(String version);

    boolean clearCache();

    boolean saveConfig(ConfigDto dto);

    ConfigDto loadConfig();

}
