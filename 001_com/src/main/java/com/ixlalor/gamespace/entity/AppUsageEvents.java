/*
 * Collects raw platform usage events for an app and turns them into foreground time. Events arrive
 * through addUsageEvents into a locked list. On first need, fillMap splits them into per-class,
 * per-local-day lists and drops events that break the foreground/closing alternation.
 * calculateTotalUseTime2 sums paired intervals from those lists, and getUseTime caches that sum.
 * divideEventGroup stores the same intervals as EventGroup objects so getEventTimeLength can clip
 * them to any window. The grouping is built once, and endTimeStamp should be set before the first
 * calculation because it caps trailing open intervals.
 */
package com.ixlalor.gamespace.entity;

import android.app.usage.UsageEvents;
import android.text.TextUtils;
import android.util.Log;

import com.ixlalor.gamespace.c0.TimeFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppUsageEvents {

    private static final boolean DEBUG = false;
    public static final long ONE_HOUR = 3600000L;
    public static final long TWO_HOUR = 2 * ONE_HOUR;
    private static final long ONE_DAY = 86400000L;
    private static final String TAG = "AppUsageEvents";
    /**
     * Only logged and returned here; the window start does not limit any computed interval.
     */
    private long startTimeStamp;
    /**
     * Caps a trailing foreground interval that has no closing event, together with the end of that
     * event's local day.
     */
    private long endTimeStamp;
    private final List<UsageEvents.Event> events;
    private String pkgName;
    /**
     * Filled by divideEventGroup, which clears and refills it under its own lock on each call;
     * getEventTimeLength reads it without that lock.
     */
    private List<EventGroup> eventGroups = new LinkedList<EventGroup>();
    private Object useTimeLock = new Object();
    /**
     * Cached result of getUseTime; zero means not yet computed, so a real total of zero is
     * recomputed on each call.
     */
    private long useTime;
    /**
     * Per-key event lists keyed by class name plus local date, built once by fillMap and never
     * reset.
     */
    private Map<String, List<UsageEvents.Event>> mapTmp = null;

    public AppUsageEvents() {
        events = new LinkedList<UsageEvents.Event>();
    }

    /**
     * One usage interval in epoch milliseconds, as built by divideEventGroup.
     */
    public class EventGroup {
        long startTimeStamp;
        long endTimeStamp;

        public EventGroup(long start, long end) {
            startTimeStamp = start;
            endTimeStamp = end;
        }

        public long getDiiffTimeStamp() {
            return endTimeStamp - startTimeStamp;
        }

        public long getEndTimeStamp() {
            return endTimeStamp;
        }

        public long getStartTimeStamp() {
            return startTimeStamp;
        }

        public void setEndTimeStamp(long endTimeStamp) {
            this.endTimeStamp = endTimeStamp;
        }

        public void setStartTimeStamp(long startTimeStamp) {
            this.startTimeStamp = startTimeStamp;
        }
    }

    /**
     * Sums foreground milliseconds across all grouped lists in three parts: an optional leading
     * interval from midnight, then consecutive foreground/closing pairs, then an optional trailing
     * interval closed at the end of the day or at endTimeStamp. Leading and trailing pieces count
     * only when shorter than TWO_HOUR. Sums are int milliseconds, and the compound += narrows each
     * long difference into them.
     */
    private int calculateTotalUseTime2() {
        int total = 0;
        if (mapTmp == null) {
            fillMap();
        }
        Log.d(TAG, "startTime:" + TimeFormatUtils.format(startTimeStamp));
        Log.d(TAG, "endTime:" + TimeFormatUtils.format(endTimeStamp));
        // fillMap leaves mapTmp null when no events were added, so the total stays 0.
        if (mapTmp == null) {
            return total;
        }
        int value = 0;
        int offset = 0;
        int sizeEvents = 0;
        long diffTime = 0;
        for (List<UsageEvents.Event> _events : mapTmp.values()) {
            value = 0;
            offset = 0;
            sizeEvents = _events.size();
            // A list is never empty here, since fillMap creates each one with its first event.
            UsageEvents.Event e = _events.get(offset);
            int type = e.getEventType();
            if (type != UsageEvents.Event.MOVE_TO_FOREGROUND) {
                // list starts without a foreground event: count from the start of the day
                diffTime = e.getTimeStamp() % ONE_DAY;
                // Epoch time mod ONE_DAY is milliseconds since UTC midnight; a first event at
                // 01:30 UTC gives 5,400,000, which is under TWO_HOUR and is added.
                if (TWO_HOUR > diffTime) {
                    value += diffTime;
                    Log.v(TAG, "add time startTimeStamp " + diffTime);
                } else {
                    Log.e(TAG, "skip add time startTimeStamp diff:" + diffTime);
                }
                offset++;
            }
            // first marks where pairing begins, so the parity test below counts only the paired
            // part of the list.
            int first = offset;
            // Past any leading event, addEvent keeps lists alternating foreground then closing
            // event, so each step pairs an open at offset with its close at offset+1; an open at
            // 10:00 closed at 10:40 adds 2,400,000.
            while (offset < sizeEvents - 1) {
                UsageEvents.Event endEvent;
                UsageEvents.Event startEvent;
                endEvent = _events.get(offset + 1);
                startEvent = _events.get(offset);
                value += endEvent.getTimeStamp() - startEvent.getTimeStamp();
                offset = offset + 2;
            }
            // An odd count past first means the last event is a foreground event with no close.
            if ((sizeEvents - first) % 2 != 0) {
                sizeEvents--;
                UsageEvents.Event eventB = _events.get(sizeEvents);
                long stB = eventB.getTimeStamp();
                // Closes at the end of stB's local day when endTimeStamp is later than that.
                long etimeB = Math.min(endOfDay(stB), endTimeStamp);
                long diff = etimeB - stB;
                // A foreground event at 23:00 local with a later endTimeStamp closes at
                // 23:59:59.999 and adds 3,599,999; a span of two hours or more is logged and
                // skipped.
                if (diff < TWO_HOUR) {
                    value += diff;
                    Log.v(TAG, "add time startTimeStamp " + diff);
                } else {
                    Log.e(TAG, "skip add time startTimeStamp diff:" + diff);
                }
            }
            Log.i(TAG, "calculateTotalUseTime2: "
                    + e.getClassName() + ":" + value);
            total += value;
        }
        return total;
    }

    /**
     * Builds mapTmp once, holding the instance lock and then the events lock. With no events it
     * returns without setting mapTmp, so later callers retry.
     */
    private synchronized void fillMap() {
        if (mapTmp != null) {
            return;
        }
        synchronized (events) {
            int size = events.size();
            if (size < 1) {
                return;
            }
            Map<String, List<UsageEvents.Event>> map = new ConcurrentHashMap<String, List<UsageEvents.Event>>();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            for (UsageEvents.Event event : events) {
                // The key joins the class name with the event's local date, so one class used on
                // two days gets two lists.
                String date = event.getClassName() + format.format(new Date(event.getTimeStamp()));
                if (map.containsKey(date)) {
                    addEvent(map.get(date), event);
                    continue;
                }
                // The first event for a key is stored whatever its type, which is why callers
                // check for a leading non-foreground event; the capacity is the whole event count.
                List<UsageEvents.Event> list = new ArrayList<UsageEvents.Event>(size);
                list.add(event);
                map.put(date, list);
            }
            mapTmp = map;
        }
    }

    /**
     * Appends the event only when it keeps the foreground/closing alternation. A repeated
     * foreground replaces the older one, and a background or stop event is kept only after a
     * foreground; every other type is ignored. A closing event after another closing event is
     * dropped, and it is logged only when its type code is not greater than the previous one.
     */
    private void addEvent(List<UsageEvents.Event> list, UsageEvents.Event event) {
        int last = list.size() - 1;
        UsageEvents.Event lastEvent = list.get(last);
        int newType = event.getEventType();
        int lastType = lastEvent.getEventType();
        switch (newType) {
            case UsageEvents.Event.MOVE_TO_FOREGROUND:
                if (lastType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    list.remove(last);
                    list.add(event);
                    printWarningEventMsg(event, lastEvent);
                } else {
                    list.add(event);
                }
                break;
            case UsageEvents.Event.MOVE_TO_BACKGROUND:
                if (lastType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    list.add(event);
                } else if (newType <= lastType) {
                    printWarningEventMsg(event, lastEvent);
                }
                break;
            case UsageEvents.Event.ACTIVITY_STOPPED:
                if (lastType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    list.add(event);
                } else if (newType <= lastType) {
                    printWarningEventMsg(event, lastEvent);
                }
                break;
            default:
                break;
        }
    }

    private String getEventMsg(UsageEvents.Event event) {
        return String.format("[%s.%s,%d,%s]", event.getPackageName(), event.getClassName(), event.getEventType(), TimeFormatUtils.format(event.getTimeStamp()));
    }

    private void printWarningEventMsg(UsageEvents.Event event, UsageEvents.Event last) {
        String msg = "illegal event is found in " + getEventMsg(event) + " and previous event is " + getEventMsg(last);
        // The Exception is built only to attach a stack trace to the warning.
        Log.w(TAG, "printWarningEventMsg: " + msg, new Exception(msg));
    }

    /**
     * Returns the last millisecond of the timestamp's day in the default time zone, unlike the UTC
     * midnight used for leading intervals.
     */
    private static long endOfDay(long timeStamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTimeInMillis();
    }

    /**
     * Appends under the events lock; once fillMap has run, new events do not reach mapTmp.
     */
    public void addUsageEvents(UsageEvents.Event evt) {
        synchronized (events) {
            events.add(evt);
        }
    }

    /**
     * Rebuilds eventGroups from mapTmp with the same leading, paired and trailing rules as
     * calculateTotalUseTime2, storing intervals instead of a sum.
     */
    public void divideEventGroup() {
        if (mapTmp == null) {
            fillMap();
        }
        if (mapTmp == null) {
            return;
        }
        synchronized (eventGroups) {
            eventGroups.clear();
            for (List<UsageEvents.Event> _events : mapTmp.values()) {
                int offset = 0;
                int sizeEvents = _events.size();
                UsageEvents.Event e = _events.get(offset);
                int type = e.getEventType();
                EventGroup eventGroup = null;
                if (type != UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    offset++;
                    long diffTime = e.getTimeStamp() % ONE_DAY;
                    if (TWO_HOUR > diffTime) {
                        // The leading interval starts at midnight UTC of the event's day;
                        // getEventTimeLength clips it to the requested window.
                        eventGroup = new EventGroup(e.getTimeStamp() - diffTime, e.getTimeStamp());
                        eventGroups.add(eventGroup);
                    }
                }
                int first = offset;
                while (offset < sizeEvents - 1) {
                    eventGroup = new EventGroup(_events.get(offset).getTimeStamp(), _events.get(offset + 1).getTimeStamp());
                    eventGroups.add(eventGroup);
                    offset = offset + 2;
                }
                if ((sizeEvents - first) % 2 != 0) {
                    UsageEvents.Event last = _events.get(sizeEvents - 1);
                    long stB = last.getTimeStamp();
                    // Same cap as in the total: the earlier of the day's end and endTimeStamp.
                    long etimeB = Math.min(endOfDay(stB), endTimeStamp);
                    long diff = etimeB - stB;
                    if (diff < TWO_HOUR) {
                        eventGroup = new EventGroup(stB, etimeB);
                        eventGroups.add(eventGroup);
                        Log.v(TAG, "divideEventGroup add time startTimeStamp " + diff);
                    } else {
                        Log.e(TAG, "divideEventGroup skip add time startTimeStamp diff:" + diff);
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
     * Sums each group's overlap with the given window, whose parameters shadow the fields of the
     * same names. A group from 10:00 to 11:00 and a window from 10:30 to 12:00 add 1,800,000, and
     * groups wholly outside the window add nothing. Groups are built here only when the list is
     * empty.
     */
    public long getEventTimeLength(long startTimeStamp, long endTimeStamp) {
        if (eventGroups.size() == 0) {
            divideEventGroup();
        }
        int size = eventGroups.size();
        EventGroup eventGroup = null;
        long sValue, eValue;
        long length = 0L;
        for (int i = 0; i < size; i++) {
            eventGroup = eventGroups.get(i);
            sValue = eventGroup.getStartTimeStamp();
            eValue = eventGroup.getEndTimeStamp();
            if (startTimeStamp > sValue) {
                sValue = startTimeStamp;
            }
            if (endTimeStamp <= eValue) {
                eValue = endTimeStamp;
            }
            if (eValue > sValue) {
                length += eValue - sValue;
            }
        }
        return length;
    }

    public List<UsageEvents.Event> getEvents() {
        return events;
    }

    /**
     * Returns the later of the first and last stored event timestamps, or 0 with no events; the
     * list is not sorted here.
     */
    public long getLastTimeUsed() {
        synchronized (events) {
            if (events != null && events.size() > 0) {
                long lastTimeUsed = events.get(0).getTimeStamp();
                if (events.size() <= 1) {
                    return lastTimeUsed;
                }

                long eTime = events.get(events.size() - 1).getTimeStamp();
                if (lastTimeUsed <= eTime) {
                    lastTimeUsed = eTime;
                }
                return lastTimeUsed;
            }
            return 0;
        }
    }

    public String getPkgName() {
        // Maps both null and empty to an empty string.
        return TextUtils.isEmpty(pkgName) ? "" : pkgName;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    /**
     * Double-checked: the unlocked read skips the lock once a positive total is cached.
     */
    public long getUseTime() {
        if (useTime > 0) {
            return useTime;
        }

        synchronized (useTimeLock) {
            if (useTime > 0) {
                return useTime;
            }

            useTime = calculateTotalUseTime2();

            return useTime;
        }
    }


    public void printEventsData() {
        synchronized (events) {
            Iterator<UsageEvents.Event> it = events.iterator();
            UsageEvents.Event evt = null;
            while (it.hasNext()) {
                evt = it.next();
                Log.v(TAG, evt.getEventType() + "  "
                        + TimeFormatUtils.format(evt.getTimeStamp()));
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
}
