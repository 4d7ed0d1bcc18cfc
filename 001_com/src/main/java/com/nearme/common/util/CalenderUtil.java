/*
 * Adds events with an alert reminder to the device calendar through the CalendarContract provider.
 * createBookRemind gets a calendar ID from obtainCalendarAccountID, which returns the first
 * calendar row found or inserts a local calendar account as a sync adapter. It then fills the
 * event values and passes them to createEventRemind. That method inserts the event and then a
 * reminder row that points at the new event's ID. Permission problems show up as negative IDs or
 * as a SecurityException, which is logged and swallowed.
 */
package com.nearme.common.util;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.TimeZone;

public class CalenderUtil {
    /**
     * These names fill the new calendar's columns. The account name is also used as the owner
     * account and as a query parameter on the insert URI.
     */
    private static String CALENDAR_NAME = "gameCenterCalenderAccount";
    private static String CALENDAR_ACCOUNT_NAME = "gameCenterCalenderAccount";
    private static String CALENDAR_DISPLAY_NAME = "gameCenterCalenderAccountName";

    public static void createBookRemind(Context context, String title, String description,
                                        long beginTime, long endTime) {
        // A lead time of zero puts the alert at the event's start.
        createBookRemind(context, title, description, beginTime, endTime, 0);
    }

    /**
     * 插入日历事件
     *
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @param minute 提前提醒时间
     */
    public static void createBookRemind(Context context, String title, String description,
                                        long beginTime, long endTime, int minute) {
        try {
            // The ID can be -1 or -2 when no calendar was found or created. The event insert is
            // still attempted with that value.
            String calId = String.valueOf(obtainCalendarAccountID(context));
            Log.d("app_calendar", "createBookRemindNew calId = " + calId);

            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            //设置日历
            event.put(CalendarContract.Events.CALENDAR_ID, calId);
            //添加时区
            event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
            event.put(CalendarContract.Events.DTSTART, beginTime);
            event.put(CalendarContract.Events.DTEND, endTime);

            // minute is widened to long here.
            createEventRemind(context, event, minute);
        } catch (SecurityException e) {
            Log.d("app_calendar", "createBookRemindNew  error = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 插入日程及闹钟提醒
     *
     * @param minute 提前提醒时间
     */
    private static void createEventRemind(Context context, ContentValues event, long minute) {
        try {
            //插入日程
            Log.d("app_calendar", "createEventRemind ");
            Uri newEvent = context.getContentResolver()
                    .insert(CalendarContract.Events.CONTENT_URI, event);
            if (newEvent != null) {
                Log.d("app_calendar", "createBookRemind newEvent != null");
                // The ID stays 0 if the URI has no last segment. A non-numeric segment throws
                // NumberFormatException, which this method does not catch.
                long id = 0L;
                if (newEvent.getLastPathSegment() != null) {
                    id = Long.parseLong(newEvent.getLastPathSegment());
                }

                ContentValues values = new ContentValues();
                values.put(CalendarContract.Reminders.EVENT_ID, id);
                // 提前minute分钟         有闹钟提醒
                values.put(CalendarContract.Reminders.MINUTES, minute);
                // METHOD_ALERT asks for an alert notification rather than, for example, an email.
                values.put(CalendarContract.Reminders.METHOD,
                        CalendarContract.Reminders.METHOD_ALERT);
                // The result of the reminder insert is not checked.
                context.getContentResolver()
                        .insert(CalendarContract.Reminders.CONTENT_URI, values);
            }
        } catch (SecurityException e) {
            Log.d("app_calendar", "createBookRemind error = " + e.getMessage());
            e.printStackTrace();
        }
    }

    public static long obtainCalendarAccountID(Context context) {
        //获取日历表的ID,有则返回ID,无则创建一个新的日历表返回新创建的日历表ID
        long calID = checkCalendarAccount(context);
        // Any non-negative ID counts as found, including 0.
        if (calID >= 0) {
            return calID;
        } else {
            return createCalendarAccount(context);
        }
    }

    /**
     * 插入日历账户
     *
     * @param context 调用方传入
     */
    private static long createCalendarAccount(Context context) {
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        ContentValues value = new ContentValues();
        // The ACCOUNT_TYPE column is "LOCAL", while the URI below carries a different account type
        // string.
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "LOCAL");
        //设置名称
        value.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.parseColor("#515bd4"));
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_ROOT);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        value.put(CalendarContract.Calendars.CAN_MODIFY_TIME_ZONE, 1);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 1);
        value.put(CalendarContract.Calendars.MAX_REMINDERS, 8);
        value.put(CalendarContract.Calendars.ALLOWED_REMINDERS, "0,1,2,3,4");
        value.put(CalendarContract.Calendars.ALLOWED_AVAILABILITY, "0,1,2");
        value.put(CalendarContract.Calendars.ALLOWED_ATTENDEE_TYPES, "0,1,2");

        // 以同步适配器身份插入
        uri = uri.buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "calendar_location")
                .build();

        // From API 23, missing WRITE_CALENDAR gives -2 without any insert. Below that, permissions
        // are granted at install. Both branches insert the same way and map a null result to -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED) {
                return -2;
            }
            Uri result = context.getContentResolver().insert(uri, value);
            return result == null ? -1 : ContentUris.parseId(result);
        } else {
            Uri result = context.getContentResolver().insert(uri, value);
            return result == null ? -1 : ContentUris.parseId(result);
        }
    }

    /**
     * 检查是否存在有能用的日历账户
     *
     * @param context 调用方传入
     */
    private static long checkCalendarAccount(Context context) {
        // Gives -1 only when both read and write are denied. Holding either one is enough to go on
        // to the query.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return -1;
        }
        // try-with-resources closes the cursor on every return path.
        try (Cursor cursor = context.getContentResolver()
                .query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null)) {
            if (null == cursor) {
                return -1;
            }
            int count = cursor.getCount();
            //存在日历账户
            if (count > 0) {
                // Takes the first row with no filter on account, so an existing calendar that was
                // not created here can be used. getInt narrows the ID before it is widened back to
                // long.
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        }
    }

}
