package framework.stat.exposure.api.core.model.collect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gathers the stat params of the items that a card shows, to report them as one exposure.
 */
public class StatCollector {

    private final List<Map<String, String>> stats = new ArrayList<>();

    public void addStat(Map<String, String> stat) {
        stats.add(stat);
    }
}
