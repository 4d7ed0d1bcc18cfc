package com.heytap.cdo.common.domain.dto.config;

import io.protostuff.Tag;

import java.util.Map;

/**
 * The store's key-value config, as the config request answers it.
 */
public class ConfigDto {
    @Tag(1)
    private Map<String, String> configMap;

    public Map<String, String> getConfigMap() {
        return configMap;
    }

    public void setConfigMap(Map<String, String> configMap) {
        this.configMap = configMap;
    }
}
