/*
 * Describes one continuous use period of an app: its package, its duration and the usage events
 * recorded during it. Start and stop times come from the timestamps of the first and last events,
 * so they bound the period only if the list is in time order.
 */
package com.ixlalor.gamespace.entity;

import android.app.usage.UsageEvents;

import com.oplus.games.mygames.utils.TimeUtils;

import java.util.List;

public class AppUseOneTimeEntity {
    private String pkgName;//应用包名
    private long useTime;//使用时长
    private List<UsageEvents.Event> eventList;//事件列表

    public AppUseOneTimeEntity(String pkgName, long useTime, List<UsageEvents.Event> eventList) {
        this.pkgName = pkgName;
        this.useTime = useTime;
        this.eventList = eventList;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public List<UsageEvents.Event> getEventList() {
        return eventList;
    }

    public void setEventList(List<UsageEvents.Event> eventList) {
        this.eventList = eventList;
    }

    /**
     * 获取开始时间
     */
    public String getStartTime() {
        // The list must be non-null. An empty list gives null here instead of an index error.
        if (eventList.size() > 0) {
            return TimeUtils.formatDateTime(eventList.get(0).getTimeStamp());
        } else {
            return null;
        }
    }

    /**
     * 获取结束时间
     */
    public String getStopTime() {
        if (eventList.size() > 0) {
            // With a single event, the stop time equals the start time.
            return TimeUtils.formatDateTime(eventList.get(eventList.size() - 1).getTimeStamp());
        } else {
            return null;
        }
    }
}
