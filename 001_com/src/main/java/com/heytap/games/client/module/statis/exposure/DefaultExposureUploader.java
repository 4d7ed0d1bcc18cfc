/*
 * Turns an exposure bucket into individual stats events. report walks every table, priority group
 * and PageKey in the bucket and records one event per ExposureInfo through the StatsUploader
 * singleton. The info's key picks both the event id and the position code. The event's parameters
 * are the bucket's page params overlaid by the info's extra params. Discarded buckets are dropped
 * without recording anything.
 */
package com.heytap.games.client.module.statis.exposure;

import android.text.TextUtils;

import app.exposure.ExposureBucket;
import app.exposure.ExposureInfo;
import app.exposure.ExposureSet;
import app.exposure.PageKey;
import app.exposure.PriorityItem;
import com.heytap.games.client.module.statis.upload.StatsUploader;

import exposureapi.ExposureUploader;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 曝光上报
 */
public class DefaultExposureUploader implements ExposureUploader {

    public static final int EXPOSURE_CODE = 4002;

    /**
     * Does nothing, so a bucket for an unregistered page produces no stats event.
     */
    @Override
    public void onDiscard(ExposureBucket bucket) {
    }

    @Override
    public void report(ExposureBucket bucket) {
        if (bucket == null) {
            return;
        }
        Set<Map.Entry<String, TreeMap<PriorityItem, ExposureSet>>> eventsByName = bucket.eventsByName.entrySet();

        for (Map.Entry<String, TreeMap<PriorityItem, ExposureSet>> bucketName : eventsByName) {
            String tableName = bucketName.getKey();
            TreeMap<PriorityItem, ExposureSet> value = bucketName.getValue();
            if (value != null && !value.isEmpty()) {
                String pageNum = bucket.params.get("page_num");
                Set<Map.Entry<PriorityItem, ExposureSet>> entries = value.entrySet();
                for (Map.Entry<PriorityItem, ExposureSet> entry : entries) {
                    ExposureSet exposureSet = entry.getValue();
                    if (exposureSet == null || exposureSet.comparator == null || exposureSet.items == null) {
                        continue;
                    }
                    int positionCode = exposureSet.comparator.position;
                    Set<PageKey> pageKeys = exposureSet.items.keySet();
                    for (PageKey pageKey : pageKeys) {
                        ExposureInfo exposureInfo = pageKey == null ? null : exposureSet.items.get(pageKey);
                        if (exposureInfo != null) {
                            // A fresh map per item keeps one item's extra params out of the next
                            // event. Putting extraParams second lets an item value override a page
                            // param of the same name.
                            Map<String, String> map = new HashMap<>();
                            map.putAll(bucket.params);
                            map.putAll(exposureInfo.extraParams);
                            // Both codes come from the same key: exposure_float gives event
                            // 10_1006 and position 10_1006_001, while an empty or unrecognised key
                            // gives unknown for both.
                            StatsUploader.getInstance().recordEvent(getEventId(exposureInfo.key), getPositionCode(exposureInfo.key),
                                    map);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only normal, exposure_splash and exposure_float are known; null, empty or any other key
     * yields unknown.
     */
    private static String getPositionCode(String key) {
        String result = "unknown";
        if (TextUtils.isEmpty(key)) {
            return result;
        }
        if (key.equals("normal")) {
            result = "10_1001_003";
        } else if (key.equals("exposure_splash")) {
            result = "10_1007_001";
        } else if (key.equals("exposure_float")) {
            result = "10_1006_001";
        }
        return result;
    }

    /**
     * Uses the same key table as getPositionCode and returns the shorter id that prefixes each
     * position code.
     */
    private static String getEventId(String key) {
        String result = "unknown";
        if (TextUtils.isEmpty(key)) {
            return result;
        }
        if (key.equals("normal")) {
            result = "10_1001";
        } else if (key.equals("exposure_splash")) {
            result = "10_1007";
        } else if (key.equals("exposure_float")) {
            result = "10_1006";
        }
        return result;
    }

    /**
     * Appends a dash and then the value, writing a missing value as 0, so null gives -0.
     */
    private static void appendField(StringBuilder buffer, String value) {
        buffer.append("-");
        buffer.append(orZero(value));
    }

    /**
     * Returns 0 for null, empty or the text null in any letter case, such as NULL; any other value
     * is returned unchanged.
     */
    private static String orZero(String value) {
        String result = "0";
        if (!TextUtils.isEmpty(value) && !value.toLowerCase().equals("null")) {
            result = value;
        }
        return result;
    }

    /**
     * Any parse failure, including null or non-numeric text such as 12a, yields 0 instead of an
     * exception.
     */
    private int parseIntOrZero(String value) {
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (Throwable e) {
            result = 0;
        }
        return result;
    }

    /**
     * Replaces each -, #, ; and & with an underscore, so a-b#c becomes a_b_c; null or empty keys
     * come back as they are.
     */
    private static String escapeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return key;
        }

        key = key
                .replace("-", "_")
                .replace("#", "_")
                .replace(";", "_")
                .replace("&", "_");

        return key;
    }
}
