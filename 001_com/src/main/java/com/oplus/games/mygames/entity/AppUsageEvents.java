/*
 * Turns one app's raw usage events into foreground time. addUsageEvents appends events in arrival
 * order. On first use, fillMap splits them into one list per class per local day, and addEvent
 * keeps each list alternating between foreground and close events. calculateTotalUseTime2 sums
 * those lists into the total that getUseTime caches. divideEventGroup turns the same stretches
 * into EventGroup intervals, which getEventTimeLength clips to a query window. The per-day lists
 * are built only once, so every event and setEndTimeStamp must come before the first query.
 */
package com.oplus.games.mygames.entity;

import android.app.usage.UsageEvents;
import android.os.Build;
import android.util.Log;

import com.oplus.games.mygames.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppUsageEvents {

    /**
     * A single foreground interval in epoch milliseconds; an interval that began before the first
     * recorded event starts at local midnight of its day.
     */
    public class EventGroup {

        public EventGroup(long startTimeStamp, long endTimeStamp) {
            this.startTimeStamp = startTimeStamp;
            this.endTimeStamp = endTimeStamp;
        }

        long startTimeStamp;
        long endTimeStamp;

        public long getStartTimeStamp() {

            return startTimeStamp;
        }

        public long getEndTimeStamp() {

            return endTimeStamp;
        }

        public void setEndTimeStamp(long endTimeStamp) {
            this.endTimeStamp = endTimeStamp;
        }

        public void setStartTimeStamp(long startTimeStamp) {
            this.startTimeStamp = startTimeStamp;
        }

        /**
         * Interval length in milliseconds; negative if the end precedes the start.
         */
        public long getDiiffTimeStamp() {

            return this.endTimeStamp - this.startTimeStamp;
        }

    }

    private static final String TAG = "AppUsageEvents";
    private static final boolean DEBUG = false;
    /**
     * Returned by getLastTimeUsed when no event has been added.
     */
    public static final long INVALID_TIMESTAMP = 0;
    public static final long ONE_HOUR = 60 * 60 * 1000L;
    /**
     * Cap on stretches inferred across a day boundary: a leading close more than two hours after
     * midnight, or an open session more than two hours from its end time, adds nothing.
     */
    public static final long TWO_HOUR = 2 * ONE_HOUR;

    /**
     * Intervals built by divideEventGroup under this list's monitor; getEventTimeLength rebuilds
     * them only while the list is empty.
     */
    private List<EventGroup> eventGroups = new LinkedList<>();
    /**
     * Raw events in the order they were added; addUsageEvents, fillMap, getLastTimeUsed and
     * printEventsData all lock on this list.
     */
    private final List<UsageEvents.Event> events = new LinkedList<>();

    /**
     * Events keyed by class name plus local yyyy-MM-dd date, built lazily by fillMap; stays null
     * while no event exists.
     */
    private Map<String, List<UsageEvents.Event>> mapTmp = null;

    private Object useTimeLock = new Object();
    /**
     * Cached result of calculateTotalUseTime2; 0 means not yet computed, so a real total of zero
     * is recomputed on every call.
     */
    private long useTime;

    /**
     * Latest resume timestamp seen by addUsageEvents, 0 if none.
     */
    private long mLatestOpenTime = 0;

    /**
     * Appends to a per-day list so that it alternates foreground and close events. A repeated
     * foreground replaces the previous one, and a background or stop is kept only right after a
     * foreground. Any other event type is dropped. Example: after [FG 10:00, BG 10:30], a BG at
     * 10:40 is dropped and the next FG opens a new pair.
     */
    private void addEvent(List<UsageEvents.Event> events, UsageEvents.Event toolbox) {
        // The list is never empty here, because fillMap creates each list with its first event.
        int lastIndex = events.size() - 1;

        UsageEvents.Event last = events.get(lastIndex);

        int typeTool = toolbox.getEventType();
        int typeLast = last.getEventType();

        switch (typeTool) {
            case UsageEvents.Event.MOVE_TO_FOREGROUND:
                if (typeTool != typeLast) {
                    events.add(toolbox);
                } else {
                    // two foreground events in a row: keep only the newer one
                    events.remove(lastIndex);
                    events.add(toolbox);
                    printWarningEventMsg(toolbox, last);
                }
                break;
            case UsageEvents.Event.MOVE_TO_BACKGROUND:
            case UsageEvents.Event.ACTIVITY_STOPPED:
                if(typeLast == UsageEvents.Event.MOVE_TO_FOREGROUND ){
                    events.add(toolbox);
                }else{
                    // A close after a close is always dropped; it is only warned about when its
                    // type number is not above the previous one's.
                    if(typeTool <= typeLast){
                        printWarningEventMsg(toolbox, last);
                    }
                }
                break;
        }
    }

    /**
     * Sums foreground milliseconds over every per-day list. A leading close counts from midnight,
     * each foreground/close pair counts its gap, and a trailing foreground counts up to the end
     * time. Lists split at local midnight, so a session crossing midnight appears as a trailing
     * foreground on one day and a leading close on the next.
     */
    private int calculateTotalUseTime2(){

        if (mapTmp == null){
            fillMap();
        }

        // fillMap leaves the map null when no events were added.
        if (mapTmp == null) {
            return 0;
        }

        Log.d(TAG, "startTime:" + TimeUtils.formatDateTime(startTimeStamp));
        Log.d(TAG, "endTime:" + TimeUtils.formatDateTime(endTimeStamp));

        // Accumulated as int milliseconds; the compound += narrows each long difference.
        int totalValueLocal = 0;
        for (List<UsageEvents.Event> eventList : mapTmp.values()){
            int size = eventList.size();
            UsageEvents.Event eventStart = eventList.get(0);
            // Index of the first foreground event; pairs are read from here.
            int startIndex = 1;
            int useValueLocal;

            // A list that opens with a close event is taken as use carried over from before
            // midnight. It counts the close's millisecond offset within the local day, but only if
            // that is under two hours.
            if (eventStart.getEventType() != UsageEvents.Event.MOVE_TO_FOREGROUND) {
                // Example: a close at 00:30 gives 1,800,000 ms and is counted; a close at 03:00
                // gives 10,800,000 ms, which is over TWO_HOUR and adds nothing.
                long timeDiff = eventStart.getTimeStamp() - getLocalDayStart(eventStart.getTimeStamp());
                if (timeDiff < TWO_HOUR) {
                    useValueLocal = (int) timeDiff;
                    Log.v(TAG, "add time startTimeStamp " + timeDiff);
                } else {
                    Log.e(TAG, "skip add time startTimeStamp diff:" + timeDiff);
                    useValueLocal = 0;
                }
            }
            else
            {
                useValueLocal = 0;
                startIndex = 0;
            }

            // Because addEvent enforces alternation, index is a foreground event and index+1 is
            // its close.
            for (int index = startIndex; index < size - 1; index += 2) {

                long timeStampDiff = eventList.get(index + 1).getTimeStamp() - eventList.get(index).getTimeStamp();

                useValueLocal += timeStampDiff;
            }

            // An odd count from startIndex means the list ends with a foreground event that has no
            // close.
            if ((size-startIndex)%2 != 0)
            {
                long nEndTime = eventList.get(size - 1).getTimeStamp();
                long endTime = endTimeStamp;
                // A foreground on a day before endTimeStamp's day is closed at 23:59:59.999 of its
                // own day instead.
                if (nEndTime < getLocalDayStart(endTime)) {

                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(nEndTime);
                    c.set(Calendar.HOUR_OF_DAY, 23);
                    c.set(Calendar.MINUTE, 59);
                    c.set(Calendar.SECOND, 59);
                    c.set(Calendar.MILLISECOND, 999);
                    endTime = c.getTimeInMillis();
                }

                // Example: a foreground at 22:00 on an earlier day gives 7,199,999 ms, just under
                // TWO_HOUR, so it is added; at 21:00 it would be skipped.
                long timeDiff = endTime - nEndTime;
                if (timeDiff < TWO_HOUR) {

                    useValueLocal += timeDiff;
                    Log.v(TAG, "add time startTimeStamp " + timeDiff);
                } else {
                    Log.e(TAG, "skip add time startTimeStamp diff:" + timeDiff);
                }
            }

            Log.i(TAG, "calculateTotalUseTime2: " + eventStart.getClassName() + ":" + useValueLocal);
            totalValueLocal += useValueLocal;
        }

        return totalValueLocal;
    }

    /**
     * Builds mapTmp under this object's monitor and the events lock, and the recheck stops a
     * second build. With no events, mapTmp stays null and a later call tries again.
     */
    private synchronized void fillMap(){

        if (mapTmp != null){
            return;
        }

        synchronized (events) {
            int size = events.size();
            if (size < 1) {
                return;
            }
            Map<String, List<UsageEvents.Event>> map = new ConcurrentHashMap<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            for (UsageEvents.Event toolbox : events) {

                // The key joins class name and local date, so each class gets one list per
                // calendar day and pairing never crosses midnight.
                String mapKey = toolbox.getClassName()+sdf.format(new Date(toolbox.getTimeStamp()));
                if (map.containsKey(mapKey)) {
                    List<UsageEvents.Event> list = map.get(mapKey);
                    addEvent(list, toolbox);
                } else {
                    // The first event of a list bypasses addEvent, so a list may start with a
                    // close or with any other event type.
                    List<UsageEvents.Event> list = new ArrayList<>(size);
                    list.add(toolbox);
                    map.put(mapKey, list);
                }
            }
            mapTmp = map;
        }
    }

    private String getEventMsg(UsageEvents.Event toolbox) {
        return String.format("[%s.%s,%d,%s]", toolbox.getPackageName(), toolbox.getClassName(),
                toolbox.getEventType(), TimeUtils.formatDateTime(toolbox.getTimeStamp()));
    }

    private void printWarningEventMsg(UsageEvents.Event t, UsageEvents.Event last) {
        String errorMsg = "illegal event is found in " + getEventMsg(t) + " and previous event is " + getEventMsg(last);
        Log.w(TAG, "printWarningEventMsg: "+ errorMsg, new Exception(errorMsg));
    }

    /**
     * Local midnight, in the default time zone, of the day holding timeStamp; this is the same day
     * boundary as fillMap's date key.
     */
    private static long getLocalDayStart(long timeStamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeStamp);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // if(events not sorted by timestamp) time error occurs.
    public void addUsageEvents(UsageEvents.Event event){
        synchronized (events) {
            events.add(event);
            // mLatestOpenTime keeps a running maximum, so it does not depend on arrival order. On
            // Q and later it tracks ACTIVITY_RESUMED, and on earlier versions MOVE_TO_FOREGROUND.
            int eventValue = event.getEventType();
            boolean isResumeEvent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isResumeEvent = eventValue == UsageEvents.Event.ACTIVITY_RESUMED;
            } else {
                isResumeEvent = eventValue == UsageEvents.Event.MOVE_TO_FOREGROUND;
            }
            if (isResumeEvent) {
                mLatestOpenTime = Math.max(mLatestOpenTime, event.getTimeStamp());
            }
        }
    }

    /**
     * Records as intervals the same stretches that calculateTotalUseTime2 sums. A leading close
     * under TWO_HOUR after midnight becomes [midnight, close], each pair becomes [foreground,
     * close], and a trailing foreground becomes [foreground, end time].
     */
    public void divideEventGroup() {

        if (mapTmp == null){
            fillMap();
        }

        if (mapTmp == null) {

            return;
        }

        synchronized (eventGroups) {

            // Cleared first so that repeated calls do not duplicate intervals.
            eventGroups.clear();

        for (List<UsageEvents.Event> eventList : mapTmp.values()){
            int size = eventList.size();
            int startIndex = 1;

            UsageEvents.Event eventStart = eventList.get(0);
            if (eventStart.getEventType() != UsageEvents.Event.MOVE_TO_FOREGROUND) {

                long startValue = eventStart.getTimeStamp() - getLocalDayStart(eventStart.getTimeStamp());
                if (startValue < TWO_HOUR) {

                        // A carried-over session is stored starting at local midnight of its day;
                        // getEventTimeLength clips it to the requested start.
                        EventGroup group = new EventGroup(getLocalDayStart(eventStart.getTimeStamp()), eventStart.getTimeStamp());

                        eventGroups.add(group);

                }
            }
            else
            {
                startIndex = 0;
            }

            for (int index = startIndex; index < size - 1; index += 2) {

                EventGroup group = new EventGroup(eventList.get(index).getTimeStamp(), eventList.get(index + 1).getTimeStamp());

                eventGroups.add(group);
            }

            if ((size-startIndex)%2 != 0)
            {
                UsageEvents.Event eventEnd = eventList.get(size - 1);
                long nEndTime = eventEnd.getTimeStamp();
                long endTime = endTimeStamp;
                if (nEndTime < getLocalDayStart(endTime)) {

                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(nEndTime);
                    c.set(Calendar.HOUR_OF_DAY, 23);
                    c.set(Calendar.MINUTE, 59);
                    c.set(Calendar.SECOND, 59);
                    c.set(Calendar.MILLISECOND, 999);
                    endTime = c.getTimeInMillis();
                }

                long timeDiff = endTime - nEndTime;
                if (timeDiff < TWO_HOUR) {
                    EventGroup group = new EventGroup(eventEnd.getTimeStamp(), endTime);
                    eventGroups.add(group);
                    Log.v(TAG, "divideEventGroup add time startTimeStamp " + timeDiff);
                } else {
                    Log.e(TAG, "divideEventGroup skip add time startTimeStamp diff:" + timeDiff);
                }
            }
        }

        Log.v(TAG, "divideEventGroup eventGroups size:" + eventGroups.size());
        }
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    /**
     * Returns the milliseconds of the intervals that overlap [nStartTime, nEndTime], clipping each
     * interval to the window. Example: the interval [10:00, 11:00] with the window [10:30, 12:00]
     * adds 30 minutes, and an interval wholly outside the window adds nothing.
     */
    public long getEventTimeLength(long nStartTime, long nEndTime) {
        long result_time = 0;

        if (eventGroups.size() == 0) {
            divideEventGroup();
        }
        int num = eventGroups.size();
        for (int i = 0; i < num; i++) {
            EventGroup group = eventGroups.get(i);
            long start_timestamp = group.getStartTimeStamp();
            long end_timestamp = group.getEndTimeStamp();
            if (nStartTime > start_timestamp) {
                start_timestamp = nStartTime;
            }
            if (nEndTime <= end_timestamp) {
                end_timestamp = nEndTime;
            }

            // Skips intervals that are empty after clipping or lie outside the window.
            if (end_timestamp > start_timestamp) {
                long timeDiff = end_timestamp - start_timestamp;
                result_time += timeDiff;
            }
        }

        return result_time;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<UsageEvents.Event> getEvents() {
        return events;
    }

    /**
     * Compares only the first and last added events, so it relies on events being added in time
     * order. Returns INVALID_TIMESTAMP when no events exist.
     */
    public long getLastTimeUsed() {
        synchronized (events) {
            if (events != null && events.size() > 0) {
                long first = events.get(0).getTimeStamp();
                if (events.size() <= 1) {
                    return first;
                } else {
                    long last = events.get(events.size() - 1).getTimeStamp();
                    return first > last ? first : last;
                }
            }
            return INVALID_TIMESTAMP;
        }
    }

    public long getLatestOpenTime() {
        return mLatestOpenTime;
    }

    public String getPkgName() {
        return pkgName;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    /**
     * Computed lazily under useTimeLock and cached; every event and the end timestamp must already
     * be set.
     */
    public long getUseTime() {
        if (useTime > 0) {
            return useTime;
        }
        synchronized (useTimeLock) {
            if (useTime > 0) { // check again, another thread may have calculated it
                return useTime;
            }
            useTime = calculateTotalUseTime2();
            return useTime;
        }
    }

    public void printEventsData(){

        synchronized (events) {
            for (UsageEvents.Event toolbox : events){
                Log.v(TAG, toolbox.getEventType() + "  " + TimeUtils.formatDateTime(toolbox.getTimeStamp()));
            }
        }
    }

    public void setEndTimeStamp(long endTimeStamp) {

        this.endTimeStamp = endTimeStamp;
    }

    public void setPkgName(String pkgName) {

        this.pkgName = pkgName;
    }

    public void setStartTimeStamp(long startTimeStamp) {

        this.startTimeStamp = startTimeStamp;
    }

    private String pkgName;
    /**
     * Query window. Only endTimeStamp affects results, by bounding a trailing open session;
     * startTimeStamp is only logged here.
     */
    private long startTimeStamp;
    private long endTimeStamp;
}
