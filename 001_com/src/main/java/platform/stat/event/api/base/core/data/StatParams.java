package platform.stat.event.api.base.core.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The statistics values of the page that a card jumps from, handed on with the jump.
 */
public class StatParams {

    private final Map<String, String> statMap = new HashMap<>();

    public StatParams(Map<String, String> statMap) {
        if (statMap != null) {
            this.statMap.putAll(statMap);
        }
    }

    public Map<String, String> getStatMap() {
        return statMap;
    }
}
