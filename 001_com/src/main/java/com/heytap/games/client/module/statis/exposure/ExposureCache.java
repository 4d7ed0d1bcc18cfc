/*
 * Keeps one bucket per page name so that repeated exposures of the same page are reported only
 * once. addOrMerge folds a new bucket into the cached one and strips from the new bucket every
 * item already cached, so the bucket it returns holds only what still needs reporting. remove
 * drops a page's entry, so later exposures of that page start fresh. Both methods lock the shared
 * static map.
 */
package com.heytap.games.client.module.statis.exposure;

import android.text.TextUtils;

import app.exposure.ExposureBucket;
import app.exposure.ExposureInfo;
import app.exposure.ExposureSet;
import app.exposure.PageKey;
import app.exposure.PriorityItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 存入缓存时, 将相同页面相同类型的曝光集合进行合并
 */
class ExposureCache {
    /**
     * Keyed by bucket name. Each value is the first bucket seen for that name, and later merges
     * change it in place.
     */
    private static final Map<String, ExposureBucket> cache = new HashMap<>();

    static ExposureBucket remove(String statPage) {
        synchronized (cache) {
            return cache.remove(statPage);
        }
    }

    /**
     * Always returns newBucket, possibly trimmed. Null or unnamed buckets pass through uncached
     * and are uploaded whole. The first bucket for a name is cached as the very object that is
     * returned.
     */
    protected static ExposureBucket addOrMerge(ExposureBucket newBucket) {
        if (newBucket == null || TextUtils.isEmpty(newBucket.name)) {
            return newBucket;
        }
        synchronized (cache) {
            //区分表名
            ExposureBucket existBucket = cache.get(newBucket.name);
            if (existBucket == null) {
                cache.put(newBucket.name, newBucket);
            } else {
                Set<Map.Entry<String, TreeMap<PriorityItem, ExposureSet>>> eventsByName =
                        newBucket.eventsByName.entrySet();

                for (Map.Entry<String, TreeMap<PriorityItem, ExposureSet>> bucketName : eventsByName) {
                    String tableName = bucketName.getKey();
                    TreeMap<PriorityItem, ExposureSet> value = bucketName.getValue();
                    if (value == null || value.isEmpty()) {
                        continue;
                    }
                    TreeMap<PriorityItem, ExposureSet> oldBucket = existBucket.eventsByName.get(tableName);
                    // A table the cached bucket lacks is taken over by reference, and all its
                    // items stay in newBucket for reporting.
                    if (oldBucket == null) {
                        existBucket.eventsByName.put(tableName, value);
                    } else {
                        for (Map.Entry<PriorityItem, ExposureSet> setEntry : value.entrySet()) {
                            PriorityItem setKey = setEntry.getKey();
                            ExposureSet newValues = setEntry.getValue();
                            if (newValues == null || newValues.items.isEmpty()) {
                                continue;
                            }
                            ExposureSet oldExposures = oldBucket.get(setKey);
                            // An absent or empty cached set is replaced by the new set, so nothing
                            // is stripped from it.
                            if (oldExposures == null || oldExposures.items.isEmpty()) {
                                //老桶中无该key, 把新的存入
                                oldBucket.put(setKey, setEntry.getValue());
                            } else {
                                //相同的曝光内容去重
                                Set<Map.Entry<PageKey, ExposureInfo>> newEntrySet =
                                        setEntry.getValue().items.entrySet();
                                // For example, with cached keys A and B and new keys B and C, B is
                                // removed from the new set and C is added to the cached one, so
                                // only C is reported. Removal goes through the iterator so the set
                                // can be changed while it is walked.
                                Iterator<Map.Entry<PageKey, ExposureInfo>> iterator = newEntrySet.iterator();
                                while (iterator != null && iterator.hasNext()) {
                                    Map.Entry<PageKey, ExposureInfo> entry = iterator.next();
                                    Set<PageKey> keys = oldExposures.items.keySet();
                                    if (keys.contains(entry.getKey())) {
                                        //相同的item, 不需重复上报
                                        iterator.remove();
                                    } else {
                                        //不同的item, 添加到old集合中
                                        oldExposures.items.put(entry.getKey(), entry.getValue());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return newBucket;
    }
}
