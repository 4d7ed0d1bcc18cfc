package stat;

import java.util.Map;

/**
 * Takes the config service's statistics events.
 */
public interface ConfigStatListener {

    void onStat(String name, Map<String, String> data);
}
