/*
 * Maps configuration keys to constants, with DEFAULT as the fallback for keys not listed.
 */
package com.heytap.global.community.dto.enums;

public enum  ConfigUpdateEnum {
    DEFAULT("DEFAULT"),
    /** 工具箱应用推荐*/
    TOOL_BOX_APP_RECOMMEND ("TOOL_BOX_APP_RECOMMEND");



    private String configKey;

    ConfigUpdateEnum(String configKey)
    {
        this.configKey = configKey;
    }

    public String getConfigKey() {
        return configKey;
    }

    /**
     * Instance method, so it is called on any constant, e.g.
     * DEFAULT.parseByKey("tool_box_app_recommend") yields TOOL_BOX_APP_RECOMMEND; unknown or null
     * keys yield DEFAULT.
     */
    public ConfigUpdateEnum parseByKey(String configKey){
        for (ConfigUpdateEnum e : ConfigUpdateEnum.values())
        {
            if (e.getConfigKey().equalsIgnoreCase(configKey)) {
                return e;
            }
        }

        return DEFAULT;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }
}
