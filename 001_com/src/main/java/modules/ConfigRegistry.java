package modules;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.config2.model.ConfigItem;

/**
 * The config modules by name, in the order they were registered (the order of the protocol
 * string). The registry is on once a module is registered.
 */
public class ConfigRegistry {

    private final Map<String, ConfigItem> modules = new LinkedHashMap<>();

    public synchronized void register(String module, ConfigItem item) {
        modules.put(module, item);
    }

    public synchronized ConfigItem getItem(String module) {
        return modules.get(module);
    }

    public synchronized Map<String, ConfigItem> getModules() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(modules));
    }

    public synchronized boolean isEnabled() {
        return !modules.isEmpty();
    }
}
