/*
 * Holds two lists of usage events, one for regular apps and one kept apart for parallel apps, set
 * and read through plain accessors.
 */
package com.oplus.games.mygames.entity;

import java.util.List;

public class AppUsageData {

    private List<AppUsageEvents> appUsageEvents;

    private List<AppUsageEvents> appUsageEventsForParallel;

    /**
     * Empties each list in place before dropping it, so any caller still holding the same list
     * object sees it empty. After the call, both getters return null until new lists are set.
     */
    public void clearUsageData() {
        if (appUsageEvents != null) {
            appUsageEvents.clear();
            appUsageEvents = null;
        }
        if (appUsageEventsForParallel != null) {
            appUsageEventsForParallel.clear();
            appUsageEventsForParallel = null;
        }
    }

    public List<AppUsageEvents> getAppUsageEvents() {
        return appUsageEvents;
    }

    public List<AppUsageEvents> getAppUsageEventsForParallel() {
        return appUsageEventsForParallel;
    }

    public void setAppUsageEvents(List<AppUsageEvents> appUsageEvents) {
        this.appUsageEvents = appUsageEvents;
    }

    public void setAppUsageEventsForParallel(List<AppUsageEvents> appUsageEventsForParallel) {
        this.appUsageEventsForParallel = appUsageEventsForParallel;
    }
}
