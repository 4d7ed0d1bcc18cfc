package app.config2.model;

import com.heytap.cdo.config.domain.model.ModuleConfigDto;

/**
 * One registered config module: the protocol version it asks for, and what it does with the
 * module config that arrives for it.
 */
public abstract class ConfigItem {

    private final String version;

    protected ConfigItem(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public abstract void updateConfig(ModuleConfigDto moduleConfigDto);
}
