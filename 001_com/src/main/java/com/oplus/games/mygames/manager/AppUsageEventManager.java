/*
 * Turns Android usage events and usage stats into per-package records for the games screens.
 * Queries go through UsageEventUtils for a time window. buildAppUsageEvents groups the returned
 * events by package into AppUsageEvents that carry that window, and the get*UsageData methods wrap
 * these groups in an AppUsageData. Callers then look up one package with getAppUsageEvents, which
 * picks the work-profile list or the main list by uid, or copy last-used times onto AppModels with
 * the fill methods. One instance is shared, built from the application context on the first
 * getInstance call.
 */
package com.oplus.games.mygames.manager;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.util.Log;

import com.oplus.games.core.utils.CollectionUtils;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.entity.AppUsageData;
import com.oplus.games.mygames.entity.AppUsageEvents;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.utils.SharedPrefUtil;
import com.oplus.games.mygames.utils.TimeUtils;
import com.oplus.games.mygames.utils.UsageEventUtils;

import java.util.LinkedList;
import java.util.List;

public class AppUsageEventManager {
    public static final String TAG = "AppUsageEventManager";
    private static AppUsageEventManager instance;
    private Context appContext;
    private boolean debugEnabled = false;

    private AppUsageEventManager(Context context) {
        // Only the application context is kept, so the shared instance does not hold the caller's
        // own context.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Groups events by package in first-seen order, and stamps each group with the same start and
     * end of the queried window. Finding a group is a linear scan, so e events over p packages
     * cost up to e × p comparisons. An empty event list gives an empty result.
     */
    private List<AppUsageEvents> buildAppUsageEvents(List<UsageEvents.Event> events,
        long startTimeStamp, long endTimeStamp) {

        List<AppUsageEvents> appUsageEvents = new LinkedList<>();
        for (UsageEvents.Event event : events) {
            boolean isAdded = false;
            if (appUsageEvents.size() >= 1) {
                for (AppUsageEvents tmpEvents : appUsageEvents) {
                    if (event.getPackageName().equals(tmpEvents.getPkgName())) {
                        tmpEvents.addUsageEvents(event);
                        isAdded = true;
                        break;
                    }
                }
            }
            if (!isAdded) {
                AppUsageEvents appEvents = new AppUsageEvents();
                appEvents.setPkgName(event.getPackageName());
                appEvents.setStartTimeStamp(startTimeStamp);
                appEvents.setEndTimeStamp(endTimeStamp);
                appEvents.addUsageEvents(event);
                appUsageEvents.add(appEvents);
            }
        }
        if (debugEnabled) {
            for (AppUsageEvents events1: appUsageEvents) {
                Log.d(TAG, events1.getPkgName() + " event size:" + events1.getEvents().size());
            }
        }
        return appUsageEvents;
    }

    /**
     * Same grouping as buildAppUsageEvents; getAppUsageDataBetween uses it to build the parallel
     * list.
     */
    private List<AppUsageEvents> buildParallelUsageEvents(List<UsageEvents.Event> events,
        long startTimeStamp, long endTimeStamp) {

        List<AppUsageEvents> parallelUsageEvents = new LinkedList<>();
        for (UsageEvents.Event event : events) {
            boolean isAdded = false;
            if (parallelUsageEvents.size() >= 1) {
                for (AppUsageEvents tmpEvents : parallelUsageEvents) {
                    if (event.getPackageName().equals(tmpEvents.getPkgName())) {
                        tmpEvents.addUsageEvents(event);
                        isAdded = true;
                        break;
                    }
                }
            }
            if (!isAdded) {
                AppUsageEvents appEvents = new AppUsageEvents();
                appEvents.setPkgName(event.getPackageName());
                appEvents.setStartTimeStamp(startTimeStamp);
                appEvents.setEndTimeStamp(endTimeStamp);
                appEvents.addUsageEvents(event);
                parallelUsageEvents.add(appEvents);
            }
        }
        if (debugEnabled) {
            for (AppUsageEvents events1: parallelUsageEvents) {
                Log.d(TAG, events1.getPkgName() + " event size:" + events1.getEvents().size());
            }
        }
        return parallelUsageEvents;
    }

    /**
     * The window runs from the given time up to the current time.
     */
    private List<UsageEvents.Event> queryUsageEvents(long lastAddAppTime) {
        long endTime = System.currentTimeMillis();
        return UsageEventUtils.queryEventList(appContext, lastAddAppTime, endTime);
    }

    /**
     * Creates the shared instance lazily. Only the context of the first call is used; later
     * contexts are ignored.
     */
    public static AppUsageEventManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppUsageEventManager.class) {
                if (instance == null) {
                    instance = new AppUsageEventManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * For each app, copies the last-used time from the first group with the same package. Apps
     * with no matching group keep their value. When CollectionUtils.isEmpty reports the events
     * empty, nothing changes.
     */
    public synchronized void fillLastTimeUsed(List<AppModel> apps, List<AppUsageEvents> events) {
        Log.d(TAG, "getAppLastTimeUsed 1");
        if (CollectionUtils.isEmpty(events)) {
            Log.w(TAG, "getAppLastTimeUsed events is null!");
            return;
        }
        for (AppModel model : apps) {
            for (AppUsageEvents event : events) {
                if (model.getPkgName().equals(event.getPkgName())) {
                    model.setLastTimeUsed(event.getLastTimeUsed());
                    Log.d(TAG, "getAppLastTimeUsed app:" + model.getLabel() + "  " +
                            TimeUtils.formatDateTime(model.getLastTimeUsed()));
                    break;
                }
            }
        }
    }

    /**
     * Parallel apps read from parallelEvents when that list has entries. Otherwise, and for every
     * other app, the main events list is used. For example, a parallel app with an empty
     * parallelEvents list still gets its time from events if its package is there.
     */
    public synchronized void fillLastTimeUsedWithParallel(List<AppModel> apps,
                        List<AppUsageEvents> events, List<AppUsageEvents> parallelEvents) {
        if (CollectionUtils.isEmpty(events) && CollectionUtils.isEmpty(parallelEvents)) {
            return;
        }
        for (AppModel model : apps) {
            if (model.isParallelApp() && !CollectionUtils.isEmpty(parallelEvents)) {
                for (AppUsageEvents event : parallelEvents) {
                    if (model.getPkgName().equals(event.getPkgName())) {
                        model.setLastTimeUsed(event.getLastTimeUsed());
                        break;
                    }
                }
            } else if (!CollectionUtils.isEmpty(events)) {
                for (AppUsageEvents event : events) {
                    if (model.getPkgName().equals(event.getPkgName())) {
                        model.setLastTimeUsed(event.getLastTimeUsed());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the first non-null group whose package matches. It searches the parallel list when
     * GameModeUtils.isWorkProfileUid(uid) holds and the main list otherwise. The other list is
     * never consulted, so the result is null when the chosen list is null or lacks the package.
     */
    public synchronized AppUsageEvents getAppUsageEvents(String pkgName, int uid,
            List<AppUsageEvents> appUsageEvents, List<AppUsageEvents> appUsageParallelEvents) {
        AppUsageEvents result = null;
        if (GameModeUtils.isWorkProfileUid(uid)) {
            if (appUsageParallelEvents != null) {
                for (AppUsageEvents event : appUsageParallelEvents) {
                    if (event != null && event.getPkgName().equals(pkgName)) {
                        result = event;
                        break;
                    }
                }
            }
        } else {
            if (appUsageEvents != null) {
                for (AppUsageEvents event : appUsageEvents) {
                    if (event != null && event.getPkgName().equals(pkgName)) {
                        result = event;
                        break;
                    }
                }
            }
        }
        if (debugEnabled && result != null) {
            Log.v(TAG, "getAppUsageEvents:" + pkgName + " uid:" + uid);
            result.printEventsData();
        }
        return result;
    }

    /**
     * Start is midnight today moved back recentDays whole days; 0 or less means today only. The
     * interval widens with the range: 7 gives a start 604,800,000 ms before midnight and
     * INTERVAL_WEEKLY. From 30 to 360 the interval is monthly, above 360 yearly, and below 7
     * daily.
     */
    public List<UsageStats> queryUsageStats(int recentDays) {
        long endTime = System.currentTimeMillis();
        long startTime = TimeUtils.startOfToday();
        if (recentDays > 0) {
            startTime -= recentDays * 24 * 3600_000L;
        }
        int intervalType = UsageStatsManager.INTERVAL_DAILY;
        if (recentDays > 360) {
            intervalType = UsageStatsManager.INTERVAL_YEARLY;
        } else if (recentDays >= 30) {
            intervalType = UsageStatsManager.INTERVAL_MONTHLY;
        } else if (recentDays >= 7) {
            intervalType = UsageStatsManager.INTERVAL_WEEKLY;
        }
        return UsageEventUtils.queryUsageList(appContext, intervalType, startTime, endTime);
    }

    /**
     * Uses the same window as queryUsageStats, but groups raw events by package. Only the main
     * list of the result is set.
     */
    public synchronized AppUsageData getAppUsageData(int recentDays) {
        long endTime = System.currentTimeMillis();
        long startTime = TimeUtils.startOfToday();
        if (recentDays > 0) {
            startTime -= recentDays * 24 * 3600_000L;
        }
        List<UsageEvents.Event> events = UsageEventUtils.queryEventList(appContext, startTime, endTime);
        List<AppUsageEvents> appUsageEvents = buildAppUsageEvents(events, startTime, endTime);
        AppUsageData appUsageData = new AppUsageData();
        appUsageData.setAppUsageEvents(appUsageEvents);
        return appUsageData;
    }

    /**
     * Covers from startTime to now, and only the main list of the result is set.
     */
    public synchronized AppUsageData getAppUsageDataSince(long startTime) {
        long endTime = System.currentTimeMillis();
        List<UsageEvents.Event> events = queryUsageEvents(startTime);
        List<AppUsageEvents> appUsageEvents = buildAppUsageEvents(events, startTime, endTime);
        AppUsageData appUsageData = new AppUsageData();
        appUsageData.setAppUsageEvents(appUsageEvents);
        return appUsageData;
    }

    /**
     * Fills both lists of AppUsageData. The parallel groups come from a second query over the same
     * window and are grouped the same way.
     */
    public synchronized AppUsageData getAppUsageDataBetween(long startTime, long endTime) {
        List<UsageEvents.Event> events = UsageEventUtils.queryEventList(appContext, startTime, endTime);
        List<UsageEvents.Event> parallelEvents = UsageEventUtils.queryEventList(appContext, startTime, endTime);
        List<AppUsageEvents> appUsageEvents = buildAppUsageEvents(events, startTime, endTime);
        List<AppUsageEvents> parallelAppEvents = buildParallelUsageEvents(parallelEvents, startTime, endTime);
        AppUsageData appUsageData = new AppUsageData();
        appUsageData.setAppUsageEvents(appUsageEvents);
        appUsageData.setAppUsageEventsForParallel(parallelAppEvents);
        return appUsageData;
    }

    /**
     * With no stored last-add time (below 1), falls back to getAppUsageData(1), which runs from
     * yesterday's midnight to now. Otherwise the window runs from that stored time to now.
     */
    public synchronized AppUsageData getLatestUsageData() {
        long lastAddAppTime = SharedPrefUtil.getLastAddAppTime(appContext);
        if (lastAddAppTime < 1) {
            return getAppUsageData(1);
        } else {
            return getAppUsageDataSince(lastAddAppTime);
        }
    }
}
