package app.config2.stat;

import java.util.HashMap;
import java.util.Map;

import stat.ConfigStatListener;

/**
 * Hands the config request and cache results, with the old and new versions, to the listener
 * that the config service is given; nothing is reported before one is set.
 */
public class ConfigStatReporter {

    public static final String EVENT_NAME = "config_stat";
    public static final String START = "start";
    public static final String REQUEST_FAILED = "request_failed";
    public static final String NO_NETWORK = "no_network";
    public static final String MERGE_FAILED = "merge_failed";
    public static final String CACHE_UPDATE_FAILED = "cache_update_failed";
    public static final String CACHE_UPDATE_SUCCESS = "cache_update_success";

    private static final ConfigStatReporter INSTANCE = new ConfigStatReporter();

    private volatile ConfigStatListener statListener;

    public static ConfigStatReporter getInstance() {
        return INSTANCE;
    }

    public void setStatListener(ConfigStatListener statListener) {
        this.statListener = statListener;
    }

    public void reportStart(String oldVersion, String newVersion) {
        report(oldVersion, newVersion, START);
    }

    public void report(String oldVersion, String newVersion, String result) {
        ConfigStatListener listener = statListener;
        if (listener == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("old_version", oldVersion);
        data.put("new_version", newVersion);
        data.put("result", result);
        listener.onStat(EVENT_NAME, data);
    }
}
