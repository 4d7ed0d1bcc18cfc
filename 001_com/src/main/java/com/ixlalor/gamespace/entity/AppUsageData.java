/*
 * Holds two lists of usage events, a main one and a second kept under the parallel accessors, and
 * releases both together.
 */
package com.ixlalor.gamespace.entity;

import java.util.List;

public class AppUsageData {
    private List<AppUsageEvents> appUsageEvents;
    private List<AppUsageEvents> appUsageEventsForParallel;

    /**
     * Empties each list before dropping the reference, and skips lists that are null. The setters
     * store the caller's list itself, so this also empties that list for anyone else holding it.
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
