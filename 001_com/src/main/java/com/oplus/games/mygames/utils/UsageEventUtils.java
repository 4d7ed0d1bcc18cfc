/*
 * Reads app usage from UsageStatsManager for a time range in three shapes: raw foreground and
 * background transition events, per-interval stats merged per package, and the platform's own
 * per-package aggregate. Each public query may first move the start time, logs the window through
 * TimeUtils, then keeps only entries with foreground time or with wanted event types.
 * queryUsageList relies on the private mergeUsageStats to fold several buckets for one package
 * into a single entry.
 */
package com.oplus.games.mygames.utils;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Thin wrappers over UsageStatsManager that read app usage for a time range. Each query narrows
 * the window to the last AGING_WINDOW_MS when GameModeUtils.isWatchdogEnabled() is true.
 */
public class UsageEventUtils {

    private static final String TAG = "EventUtils";

    /**
     * Ten minutes in milliseconds: 10 × 60,000 = 600,000.
     */
    public static final long AGING_WINDOW_MS = 10 * 60_000L;

    public static List<UsageEvents.Event> queryEventList(Context context, long startTime,
                long endTime) {
        if (GameModeUtils.isWatchdogEnabled()) {
            Log.w(TAG, "getEventList isAgingTesting startTime:" + startTime);
            // The caller's start is replaced: endTime 1,000,000,000 gives startTime 999,400,000.
            startTime = endTime - AGING_WINDOW_MS;
        }
        Log.d(TAG, "getEventList start:" + TimeUtils.formatDateTime(startTime) + " end:" +
                    TimeUtils.formatDateTime(endTime));
        List<UsageEvents.Event> eventList = new ArrayList<>();
        // "usagestats" is the value of Context.USAGE_STATS_SERVICE; results come back empty unless
        // the app has been granted usage access.
        UsageStatsManager usm = (UsageStatsManager)context.getSystemService("usagestats");
        UsageEvents events = usm.queryEvents(startTime, endTime);
        if (events == null) {
            return eventList;
        }
        while (events.hasNextEvent()) {
            // A new Event is needed on each pass because getNextEvent fills the given object in
            // place; reusing one object would make every list entry the same last event.
            UsageEvents.Event event = new UsageEvents.Event();
            events.getNextEvent(event);
            int type = event.getEventType();
            // Only the three listed event types are kept; all other types are dropped.
            switch(type) {
                case UsageEvents.Event.MOVE_TO_FOREGROUND:
                case UsageEvents.Event.MOVE_TO_BACKGROUND:
                case 23 /*UsageEvents.Event.ACTIVITY_STOPPED*/:
                    eventList.add(event);
                    break;
                default:

            }
        }

        return eventList;
    }

    public static List<UsageStats> queryUsageList(Context context, int interval, long startTime,
            long endTime) {
        if (GameModeUtils.isWatchdogEnabled()) {
            Log.w(TAG, "getUsageList isAgingTesting startTime:" + startTime);
            startTime = endTime - AGING_WINDOW_MS;
        }
        Log.d(TAG, "getUsageList start:" + TimeUtils.formatDateTime(startTime) + " end:" +
                    TimeUtils.formatDateTime(endTime));
        List<UsageStats> usageList = new ArrayList<>();
        UsageStatsManager usm = (UsageStatsManager)context.getSystemService("usagestats");
        // The platform returns one UsageStats per package per interval bucket, so a range spanning
        // several buckets can list the same package more than once.
        List<UsageStats> sourceList = usm.queryUsageStats(interval, startTime, endTime);
        for (UsageStats usageStats : sourceList) {
            // Entries with zero foreground time are dropped before merging.
            if (usageStats.getTotalTimeInForeground() > 0) {
                usageList.add(usageStats);
            }
        }
        List<UsageStats> tmpList = mergeUsageStats(usageList);
        usageList = tmpList;
        return usageList;
    }

    public static List<UsageStats> queryAggregatedUsageList(Context context, long startTime, long endTime) {
        if (GameModeUtils.isWatchdogEnabled()) {
            Log.w(TAG, "getUsageList isAgingTesting startTime:" + startTime);
            startTime = endTime - AGING_WINDOW_MS;
        }
        Log.d(TAG, "getUsageList start:" + TimeUtils.formatDateTime(startTime) + " end:" +
                    TimeUtils.formatDateTime(endTime));
        List<UsageStats> usageList = new ArrayList<>();
        UsageStatsManager usm = (UsageStatsManager)context.getSystemService("usagestats");
        Map<String, UsageStats> appsStats = usm.queryAndAggregateUsageStats(startTime, endTime);
        // This call already aggregates per package, so only the zero-foreground filter is applied
        // and no merge is needed.
        for (Map.Entry<String, UsageStats> entry : appsStats.entrySet()) {
            UsageStats stats = entry.getValue();
            if (stats.getTotalTimeInForeground() > 0) {
                usageList.add(stats);
            }
        }
        return usageList;
    }

    /**
     * Keys on package name: the first stats object seen for a package becomes the accumulator and
     * later ones are added into it with UsageStats.add, so input objects are changed in place. Two
     * buckets of 30 s and 45 s for one package give one entry with 75 s.
     */
    private static List<UsageStats> mergeUsageStats(List<UsageStats> sourceList) {
        List<UsageStats> usageList = new ArrayList<>();
        if (sourceList == null) {
            return usageList;
        }

        Map<String, UsageStats> statsMap = new ArrayMap<>();
        int size = sourceList.size();
        for (int i = 0; i < size; i++) {
            UsageStats nowStats = sourceList.get(i);
            UsageStats existingStats = statsMap.get(nowStats.getPackageName());
            if (existingStats == null) {
                statsMap.put(nowStats.getPackageName(), nowStats);
            } else {
                // Logs the foreground time of the bucket being merged in whole seconds, since
                // integer division drops the remaining milliseconds.
                Log.d(TAG, "handleUsageStats existingStats " + nowStats.getTotalTimeInForeground()/1000);
                existingStats.add(nowStats);
            }
        }

        // Output order follows the map's iteration order, not the order of the input list.
        usageList.addAll(statsMap.values());
        return usageList;
    }
}
