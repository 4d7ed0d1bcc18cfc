/*
 * Holds one named group: a private copy of the given params and, per event name, a TreeMap from
 * PriorityItem to ExposureSet sorted by PriorityItem.compareTo.
 */
package app.exposure;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ExposureBucket {
    public String name;
    public Map<String, String> params;

    public Map<String, TreeMap<PriorityItem, ExposureSet>> eventsByName;

    public ExposureBucket(String name, Map<String, String> params) {
        this.name = name;
        this.params = new HashMap<>();
        // A null params argument leaves an empty map, not null.
        if (null != params) {
            this.params.putAll(params);
        }

        this.eventsByName = new TreeMap<>();
    }
}
