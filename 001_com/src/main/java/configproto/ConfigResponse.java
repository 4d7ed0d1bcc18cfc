package configproto;

import io.protostuff.Tag;

import java.util.Map;

/**
 * The network config service's reply: a code (0: success) and the config values by key.
 */
public class ConfigResponse {
    @Tag(1)
    private int code;
    @Tag(2)
    private Map<String, String> configs;

    public int a() {
        return code;
    }

    public Map<String, String> b() {
        return configs;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConfigs(Map<String, String> configs) {
        this.configs = configs;
    }
}
