/*
 * Groups a page's exposure configs into the table map that ExposureBucket carries. Each config
 * with event entries becomes a PriorityItem under the normal table. Each of its events becomes an
 * ExposureInfo stored under a PageKey built from the event's extra and source.
 */
package com.heytap.games.client.module.statis.exposure;

import app.exposure.ExposureConfig;
import app.exposure.ExposureInfo;
import app.exposure.ExposureSet;
import app.exposure.PageKey;
import app.exposure.PriorityItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExposureMapper {

    /**
     * Returns the existing set for the item or a new one, registered in the map either way.
     * Configs whose PriorityItems compare equal therefore share one set.
     */
    private static ExposureSet getOrCreateItem(TreeMap<PriorityItem, ExposureSet> bucket, PriorityItem item) {
        ExposureSet result = bucket.get(item);
        if (result == null) {
            result = new ExposureSet(item);
        }
        bucket.put(item, result);
        return result;
    }

    private static TreeMap<PriorityItem, ExposureSet> getOrCreateBucket(Map<String, TreeMap<PriorityItem, ExposureSet>> bucket, String key) {
        TreeMap<PriorityItem, ExposureSet> result = bucket.get(key);
        if (result == null) {
            result = new TreeMap<>();
        }
        bucket.put(key, result);
        return result;
    }

    /**
     * Never returns null: a null list gives an empty map, and configs without eventLists add
     * nothing.
     */
    public static Map<String, TreeMap<PriorityItem, ExposureSet>> buildExposureMap(List<ExposureConfig> blackBoxConfigList) {
        HashMap<String, TreeMap<PriorityItem, ExposureSet>> bucket = new HashMap<>();
        if (blackBoxConfigList != null) {
            for (ExposureConfig config : blackBoxConfigList) {
                PriorityItem priorityItem = new PriorityItem(config.version, config.type, config.id,
                        config.params);

                if (config.eventLists != null) {
                    // 普通资位曝光
                    String itemKey = "normal";
                    TreeMap<PriorityItem, ExposureSet> map = getOrCreateBucket(bucket, itemKey);
                    ExposureSet exposureSet = getOrCreateItem(map, priorityItem);
                    for (ExposureConfig.EventInfo eventMap : config.eventLists) {
                        ExposureInfo exposureInfo = ExposureChecker.buildResourceDetail(eventMap);
                        if (exposureInfo != null) {
                            // source must parse as an int, or the NumberFormatException aborts the
                            // whole event. An event whose PageKey matches an earlier one replaces
                            // it.
                            exposureSet.items.put(new PageKey(eventMap.extra, Integer.parseInt(eventMap.source)), exposureInfo);
                        }
                    }
                }
            }
        }
        return bucket;
    }

}
