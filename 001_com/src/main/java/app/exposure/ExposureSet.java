/*
 * Pairs a PriorityItem with exposures kept in PageKey order: priority first, then name ignoring
 * case.
 */
package app.exposure;

import java.util.TreeMap;

public class ExposureSet {
    public PriorityItem comparator;
    public TreeMap<PageKey, ExposureInfo> items;

    public ExposureSet(PriorityItem comparator) {
        this.comparator = comparator;
        this.items = new TreeMap();
    }
}
