package com.heytap.cdo.config.domain.model;

import io.protostuff.Tag;

import java.util.List;

/**
 * The config that the server hands out: its version, the short code of its module set, and one
 * entry per module. An incremental one holds only the modules and keys that changed.
 */
public class ConfigDto {
    @Tag(1)
    private String configVersion;
    @Tag(2)
    private String modulesId;
    @Tag(3)
    private boolean incremental;
    @Tag(4)
    private List<ModuleConfigDto> configList;

    public String getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public String getModulesId() {
        return modulesId;
    }

    public void setModulesId(String modulesId) {
        this.modulesId = modulesId;
    }

    public boolean isIncremental() {
        return incremental;
    }

    public void setIncremental(boolean incremental) {
        this.incremental = incremental;
    }

    public List<ModuleConfigDto> getConfigList() {
        return configList;
    }

    public void setConfigList(List<ModuleConfigDto> configList) {
        this.configList = configList;
    }

    @Override
    public String toString() {
        return "ConfigDto{configVersion='" + configVersion + "', modulesId='" + modulesId
                + "', incremental=" + incremental + ", configList=" + configList + "}";
    }
}
