/*
 * Computes foreground play minutes for requested game packages from Android usage data, as the
 * UseTimeProvider implementation. The day-window path reads aggregated UsageStats, using an
 * interval chosen from the day count. The range path walks raw activity events, groups them by
 * package and activity class, reduces each group to resume/end pairs with mergeEvent, and sums the
 * pair durations. Both paths seed every requested package with 0, truncate milliseconds to whole
 * minutes, and return an empty map when the list is empty or the range does not run forward. The
 * only shared state is the UsageStatsManager fetched once from the application context.
 */
package com.oplus.games.mygames.api.impl

import android.app.usage.UsageEvents
import android.app.usage.UsageEvents.Event.ACTIVITY_PAUSED
import android.app.usage.UsageEvents.Event.ACTIVITY_RESUMED
import android.app.usage.UsageEvents.Event.ACTIVITY_STOPPED
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.app.usage.UsageStatsManager.INTERVAL_DAILY
import android.app.usage.UsageStatsManager.INTERVAL_MONTHLY
import android.app.usage.UsageStatsManager.INTERVAL_WEEKLY
import android.app.usage.UsageStatsManager.INTERVAL_YEARLY
import android.content.Context
import android.util.ArrayMap
import com.oplus.games.core.BaseOpApp
import com.oplus.games.mygames.utils.TimeUtils
import log.Logger
import usage.UseTimeProvider

/**
 * Queries how long games were used, based on [UsageStatsManager].
 * @see [queryUseTimeByUsageEvents] For more detail.
 *
 */
object GamePlayTimeRepository : UseTimeProvider {
    private const val TAG = "GamePlayTime"
    /**
     * Milliseconds in a minute; integer division by it drops the remainder, so 150,000 ms gives 2
     * minutes.
     */
    private const val ONE_MINUTE = 60 * 1000L

    //DELIMITER for combine package and class to get unique key
    private const val DELIMITER = "&@"

    private const val TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"

    //Number of days back to query use time
    private const val INIT_START_TIME_DAY = 730

    /**
     * Resolved when the object is first accessed, so BaseOpApp must already have an application
     * context by then.
     */
    private val mUsageStatsManager =
        BaseOpApp.getAppContext().getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

    /**
     * Uses the aggregated-stats path over the last INIT_START_TIME_DAY days, not the event path
     * used by getUseTimeMinutesInRange. A missing key, as in the empty-map case, yields 0.
     */
    override fun getUseTimeMinutes(packageName: String): Long {
        val packageNameList: ArrayList<String> = arrayListOf()
        packageNameList.add(packageName)
        return queryUseTimeForDays(packageNameList)[packageName] ?: 0
    }

    /**
     * Range queries always go through raw events rather than aggregated stats.
     */
    override fun queryUseTimeInRange(
        packageNameList: ArrayList<String>,
        startTime: Long,
        endTime: Long
    ): HashMap<String, Long> {
        return queryUseTimeByUsageEvents(packageNameList, startTime, endTime)
    }
    /**
     * query use time of all games in list over the last [INIT_START_TIME_DAY] days.
     *
     * @see [queryUseTimeByUsageStats] For more detail.
     */
    override fun queryUseTimeForDays(packageNameList: ArrayList<String>): HashMap<String, Long> {
        return queryUseTimeByStatsForDays(packageNameList, INIT_START_TIME_DAY)
    }

    /**
     * Wraps one package in a list and reads its entry from the event-based range query, falling
     * back to 0.
     */
    override fun getUseTimeMinutesInRange(packageName: String, startTime: Long, endTime: Long): Long {
        val packageNameList: ArrayList<String> = arrayListOf()
        packageNameList.add(packageName)
        return queryUseTimeInRange(packageNameList, startTime, endTime)[packageName] ?: 0
    }

    /**
     * Builds a window that starts at local midnight minus the given number of days and ends now,
     * then picks the stats interval from the day count.
     */
    private fun queryUseTimeByStatsForDays(
        packageNameList: ArrayList<String>,
        day: Int,
    ): HashMap<String, Long> {
        val endTime = System.currentTimeMillis()
        val todayStartTime = TimeUtils.startOfToday()
        // For day = 730, the start is 730 × 86,400,000 = 63,072,000,000 ms before today's
        // midnight. Zero or a negative count falls back to today's midnight.
        val startTime = when {
            day > 0 -> {
                todayStartTime - (day * 24L * 60 * 60 * 1000)
            }
            else -> {
                todayStartTime
            }
        }
        // 730 maps to INTERVAL_YEARLY, 30 to MONTHLY, 7 to WEEKLY and 5 to DAILY. The day count
        // itself does not bound the window; startTime does.
        val intervalType = when {
            day > 360 -> {
                INTERVAL_YEARLY
            }
            day >= 30 -> {
                INTERVAL_MONTHLY
            }
            day >= 7 -> {
                INTERVAL_WEEKLY
            }
            else -> {
                INTERVAL_DAILY
            }
        }
        return queryUseTimeByUsageStats(packageNameList, startTime, endTime, intervalType)
    }

    /**
     * Same window arithmetic as queryUseTimeByStatsForDays, but it feeds the raw-event path.
     */
    private fun queryUseTimeByEventsForDays(
        packageNameList: ArrayList<String>,
        day: Int
    ): HashMap<String, Long> {
        val endTime = System.currentTimeMillis()
        val todayStartTime = TimeUtils.startOfToday()
        val startTime = when {
            day > 0 -> {
                todayStartTime - (day * 24L * 60 * 60 * 1000)
            }
            else -> {
                todayStartTime
            }
        }
        return queryUseTimeByUsageEvents(packageNameList, startTime, endTime)
    }

    /**
     * query use time from [startTime] to [endTime] with usageStats of [intervalType].
     *
     */
    private fun queryUseTimeByUsageStats(
        packageNameList: ArrayList<String>,
        startTime: Long,
        endTime: Long,
        intervalType: Int
    ): HashMap<String, Long> {
        Logger.log(
            TAG, "queryUseTimeByUsageStats," +
                    "packageNameList=" + packageNameList +
                    ",startTime=" + TimeUtils.formatTime(TIME_FORMAT, startTime) +
                    ",endTime=" + TimeUtils.formatTime(TIME_FORMAT, endTime)
        )
        // If the list is empty or startTime >= endTime, the method returns an empty map, not one
        // seeded with zeros.
        if (packageNameList.isNotEmpty() && startTime < endTime) {
            val usageStatsList = mUsageStatsManager.queryUsageStats(intervalType, startTime, endTime)
            val resultMap = HashMap<String, Long>()
            for (packageName in packageNameList) {
                resultMap[packageName] = 0
            }
            // Shrinks usageStatsList in place to one merged entry per requested package, so the
            // loop below sees each package at most once.
            filterUsageStats(resultMap, usageStatsList)
            Logger.log(TAG, "usageStatsList.size=" + usageStatsList.size)
            for (usageStats in usageStatsList) {
                val packageName = usageStats.packageName
                // The merged foreground total is converted to whole minutes, with truncation.
                var totalTime = usageStats.totalTimeInForeground / ONE_MINUTE
                logUsageStats(usageStats)
                // After filterUsageStats every remaining package is already a key, so the stored
                // value is the truncated minute count.
                if (resultMap.containsKey(packageName)) {
                    resultMap[packageName] = totalTime
                } else {
                    resultMap[packageName] = 0
                }
                Logger.log(TAG, "packageName=" + packageName + ",totalTime=" + resultMap[packageName])
            }
            Logger.log(TAG, "resultMap=$resultMap")
            return resultMap
        }
        Logger.log(TAG, "packageNameList is Empty or startTime greater than endTime.")
        return HashMap()
    }

    /**
     * query use time from [startTime] to [endTime] with usage events.
     */
    private fun queryUseTimeByUsageEvents(
        packageNameList: ArrayList<String>,
        startTime: Long,
        endTime: Long
    ): HashMap<String, Long> {
        Logger.log(
            TAG, "queryUseTimeByUsageEvents," +
                    "packageNameList=" + packageNameList +
                    ",startTime=" + TimeUtils.formatTime(TIME_FORMAT, startTime) +
                    ",endTime=" + TimeUtils.formatTime(TIME_FORMAT, endTime)
        )
        if (packageNameList.isNotEmpty() && startTime < endTime) {
            // Returns every event in the window; filtering by package and type happens per event
            // below.
            val eventsBetweenTime = mUsageStatsManager.queryEvents(startTime, endTime)
            val resultMap = HashMap<String, Long>()
            //every package starts with zero use time
            for (packageName in packageNameList) resultMap[packageName] = 0
            //every event is ignored if package not in own packageList
            val eventMap = HashMap<String, ArrayList<UsageEvents.Event>>()
            // The null check covers queryEvents returning nothing. The loop drains the iterator
            // once.
            while (eventsBetweenTime != null && eventsBetweenTime.hasNextEvent()) {
                // A fresh Event is needed on each pass because getNextEvent fills the object it is
                // given. Reusing one instance would make every stored list entry the same object.
                val currentEvent = UsageEvents.Event()
                eventsBetweenTime.getNextEvent(currentEvent)
                // Only resume, pause and stop events of requested packages are kept. All others
                // become null and are skipped.
                val usageEvent =
                    if (resultMap.containsKey(currentEvent.packageName)
                        && (currentEvent.eventType == ACTIVITY_RESUMED
                                || currentEvent.eventType == ACTIVITY_PAUSED
                                || currentEvent.eventType == ACTIVITY_STOPPED)
                    ) currentEvent else null
                // Events are grouped per package and activity class, so sessions of different
                // activities in one game are paired separately.
                usageEvent?.let { event ->
                    val eventKey = event.packageName + DELIMITER + event.className
                    if (eventMap.containsKey(eventKey)) {
                        eventMap[eventKey]?.let { mergeEvent(it, event) }
                    } else {
                        val array = ArrayList<UsageEvents.Event>()
                        mergeEvent(array, event)
                        eventMap[eventKey] = array
                    }
                }

            }
            Logger.log(TAG, "eventMap.size=" + eventMap.size)
            // Each group is an alternating resume, end, resume, end list built by mergeEvent.
            // Consecutive pairs are summed as foreground spans.
            for ((key, value) in eventMap) {
                // The delimiter is always present in keys built above, so this recovers the
                // package name.
                val packageName = key.substringBefore(DELIMITER, "")
                var totalTime: Long = 0
                totalTime = resultMap.getOrPut(packageName) { 0 }
                // Pairs are read as (0,1), (2,3) and so on while i < size - 1. A trailing
                // unmatched resume is skipped. Example: R@1000, P@5000, R@6000 has size 3, so only
                // (1000, 5000) counts, adding 4000 ms.
                val end = value.size - 1
                var i = 0
                while (i < end) {
                    logEvent(value[i])
                    logEvent(value[i + 1])
                    val firstEvent = value[i].timeStamp.toInt()
                    val lastEvent = value[i + 1].timeStamp.toInt()
                    totalTime += (lastEvent - firstEvent).toLong()
                    Logger.log(TAG, "spentTime=$totalTime")
                    i += 2
                }
                //only minutes precision,ignore remainder
                resultMap[packageName] = resultMap[packageName]?.plus(totalTime / ONE_MINUTE) ?: 0
                Logger.log(TAG, "listKey=" + key + ",packageName=" + packageName + ",totalTime=" + resultMap[packageName])
            }
            Logger.log(TAG, "resultMap=$resultMap")
            return resultMap
        }
        Logger.log(TAG, "packageNameList is Empty or startTime greater than endTime.")
        return HashMap()
    }

    /**
     * Keep only useful aggregate [UsageEvents.Event]
     */
    private fun mergeEvent(
        eventList: ArrayList<UsageEvents.Event>,
        currentEvent: UsageEvents.Event
    ) {
        // Keeps the list alternating between ACTIVITY_RESUMED and an end event, and always
        // starting with a resume.
        val currentListSize = eventList.size
        // A list can only begin with a resume. A pause or stop arriving first is dropped.
        if (currentListSize == 0) {
            if (currentEvent.eventType == ACTIVITY_RESUMED) eventList.add(currentEvent)
            return
        }

        val lastEvent = eventList[currentListSize - 1]
        when (currentEvent.eventType) {
            // An end event is kept only right after a resume, so a stop following a pause is
            // ignored.
            ACTIVITY_PAUSED, ACTIVITY_STOPPED -> {
                if (lastEvent.eventType == ACTIVITY_RESUMED) {
                    eventList.add(currentEvent)
                }
            }
            ACTIVITY_RESUMED -> {
                // A resume after an end event opens a new span.
                if (currentEvent.eventType != lastEvent.eventType) {
                    eventList.add(currentEvent)
                } else {
                    // When two resumes arrive in a row, the later one replaces the earlier, so the
                    // span starts at the most recent resume.
                    eventList.removeAt(currentListSize - 1)
                    eventList.add(currentEvent)
                }
            }
        }
    }

    /**
     * Keep only usage stats of packages in [filterMap], merged into one entry per package
     */
    private fun filterUsageStats(
        filterMap: HashMap<String, Long>,
        usageStatsList: MutableList<UsageStats>
    ) {
        // Groups stats by package, keeping only packages present as keys in filterMap.
        val usageStatsMap = ArrayMap<String, UsageStats>()
        val tempList = usageStatsList.size
        for (index in 0 until tempList) {
            val usageStats = usageStatsList[index]
            if (filterMap.containsKey(usageStats.packageName)) {
                val usageSet = usageStatsMap[usageStats.packageName]
                if (usageSet == null) {
                    usageStatsMap[usageStats.packageName] = usageStats
                } else {
                    // UsageStats.add folds another record for the same package into the first one,
                    // combining their foreground time.
                    usageSet.add(usageStats)
                }
            }
        }
        // This mutates the caller's list, so the caller must not rely on its original contents
        // afterwards.
        usageStatsList.clear()
        usageStatsList.addAll(usageStatsMap.values)
    }

    /**
     * Writes one event's time, package, class and type for tracing the pairing logic.
     */
    private fun logEvent(event: UsageEvents.Event) {
        Logger.log(
            TAG, "time=" + TimeUtils.formatTime(TIME_FORMAT, event.timeStamp) +
                    ",pkgName=" + event.packageName +
                    ",className=" + event.className +
                    ",type=" + event.eventType
        )
    }

    /**
     * Writes a stats record's foreground total and its time bounds for tracing the aggregated
     * path.
     */
    private fun logUsageStats(usageStats: UsageStats) {
        Logger.log(
            TAG, "packageName=" + usageStats.packageName +
                    ",totalTimeInForeground=" + usageStats.totalTimeInForeground +
                    ",firstTimeStamp=" + TimeUtils.formatTime(TIME_FORMAT, usageStats.firstTimeStamp) +
                    ",lastTimeStamp=" + TimeUtils.formatTime(TIME_FORMAT, usageStats.lastTimeStamp)
        )
    }
}
