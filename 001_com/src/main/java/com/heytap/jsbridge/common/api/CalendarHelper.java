/*
 * Adds an event described by an EventModel to the device calendar. When the app holds
 * WRITE_CALENDAR, addEvent writes the event row straight into the calendar content provider, in
 * the calendar chosen by findWritableCalendarId, and then attaches one alert reminder to the new
 * event id. Otherwise it opens the system calendar's insert screen, prefilled with the same
 * fields. Frequency turns the model's recurrence code into an RRULE string on both paths, and a
 * code it does not map leaves the event non-repeating.
 */
package com.heytap.jsbridge.common.api;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

public class CalendarHelper {

    public static class Frequency {
        public static final int DAILY = 1;
        public static final int WEEKLY = 2;
        public static final int MONTHLY = 3;
        public static final int YEARLY = 4;

        public static final String DAILY_RULE = "FREQ=DAILY";
        public static final String WEEKLY_RULE = "FREQ=WEEKLY";
        public static final String MONTHLY_RULE = "FREQ=MONTHLY";
        public static final String YEARLY_RULE = "FREQ=YEARLY";

        /**
         * 转为日历规则标准
         */
        public static String toRecurrenceRule(int frequency) {
            // Codes 1 to 4 map to FREQ rules; for example 2 gives FREQ=WEEKLY, while 0 or 5 give
            // null, which both callers take as "set no RRULE".
            switch (frequency) {
                case DAILY:
                    return DAILY_RULE;
                case WEEKLY:
                    return WEEKLY_RULE;
                case MONTHLY:
                    return MONTHLY_RULE;
                case YEARLY:
                    return YEARLY_RULE;
                default:
                    return null;
            }
        }
    }

    /**
     * 添加事件
     */
    public static boolean addEvent(Context context, EventModel eventModel) {
        // Returns true only when a direct insert produced an id; the intent path returns false
        // even when the calendar screen opens and the user saves the event there.
        if (hasPermission(context, android.Manifest.permission.WRITE_CALENDAR)) {
            long id = insertEvent(context, eventModel);
            return (id != -1);
        } else {
            startCalendarIntent(context, eventModel);
            return false;
        }
    }

    /**
     * 插入日历事件和日历提醒
     */
    private static long insertEvent(Context context, EventModel eventModel) {
        // Any exception while building or inserting is caught and reported as -1, including a null
        // Uri from the provider that makes getLastPathSegment throw.
        try {
            ContentValues calEvent = new ContentValues();
            calEvent.put(CalendarContract.Events.DTSTART, eventModel.beginTime);
            calEvent.put(CalendarContract.Events.DTEND, eventModel.endTime);
            calEvent.put(CalendarContract.Events.TITLE, eventModel.title);
            calEvent.put(CalendarContract.Events.DESCRIPTION, eventModel.description);
            calEvent.put(CalendarContract.Events.EVENT_LOCATION, eventModel.location);
            String rRule = Frequency.toRecurrenceRule(eventModel.recurrence);
            if (rRule != null) {
                calEvent.put(CalendarContract.Events.RRULE, rRule);
            }
            // Targets the first calendar the app may write to.
            long calendarId = findWritableCalendarId(context);
            if (calendarId == -1) {
                return (-1);
            }
            calEvent.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            // The provider requires EVENT_TIMEZONE for timed events, so the device's current zone
            // ID is stored with the event.
            calEvent.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            long eventID = 0l;
            Uri calEvUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, calEvent);
            // The returned Uri ends in the new row id, so a Uri ending in /events/57 gives 57;
            // that id is what links the reminder row to this event.
            String calEvId = calEvUri.getLastPathSegment();
            eventID = Long.parseLong(calEvId);
            ContentValues reminders = new ContentValues();
            // The reminder fires reminderMinutes before the start and shows as an alert; the Uri
            // returned by this second insert is not examined.
            reminders.put(CalendarContract.Reminders.MINUTES, eventModel.reminderMinutes);
            reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
            reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminders);

            return (eventID);
        } catch (Exception e) {
            return (-1);
        }
    }

    private static boolean startCalendarIntent(Context context, EventModel eventModel) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context; begin and end
            // times travel in the EXTRA_EVENT_* keys that the insert screen reads, and a missing
            // handler activity makes the call return false.
            Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.TITLE, eventModel.title)
                    .putExtra(CalendarContract.Events.DESCRIPTION, eventModel.description);
            String rRule = Frequency.toRecurrenceRule(eventModel.recurrence);
            if (rRule != null) {
                intent.putExtra(CalendarContract.Events.RRULE, rRule);
            }
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, eventModel.location)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, eventModel.beginTime)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, eventModel.endTime);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return (false);
        }
    }

    private static long findWritableCalendarId(Context context) {
        Cursor cursor = null;
        try {
            // Matches calendars whose access level is at least CAL_ACCESS_CONTRIBUTOR, meaning
            // they accept new events; with no sort order, "first" is whichever row the provider
            // returns first, and -1 means none matched.
            cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID},
                    CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + ">=?",
                    new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
            return -1;
        } catch (SecurityException e) {
            return 1;
        } finally {
            // Closes the cursor on every exit, including the early return of the id.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static boolean hasPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
