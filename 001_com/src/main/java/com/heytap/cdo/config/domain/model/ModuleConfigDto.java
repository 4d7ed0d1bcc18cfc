package com.heytap.cdo.config.domain.model;

import io.protostuff.Tag;

import java.util.HashMap;
import java.util.Map;

/**
 * One module's part of a {@link ConfigDto}: the module name, its protocol version and its
 * key-value settings.
 */
public class ModuleConfigDto {
    @Tag(1)
    private String module;
    @Tag(2)
    private String protocolVersion;
    @Tag(3)
    private Map<String, String> moduleConfigs = new HashMap<>();

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public Map<String, String> getModuleConfigs() {
        return moduleConfigs;
    }

    public void setModuleConfigs(Map<String, String> moduleConfigs) {
        this.moduleConfigs = moduleConfigs;
    }

    @Override
    public String toString() {
        return "ModuleConfigDto{module='" + module + "', protocolVersion='" + protocolVersion
                + "', moduleConfigs=" + moduleConfigs + "}";
    }
}
