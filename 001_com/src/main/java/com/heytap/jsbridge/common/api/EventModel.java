/*
 * Plain data for a calendar event, read field by field by CalendarHelper.
 */
package com.heytap.jsbridge.common.api;

public class EventModel {
    public String title;
    public String description;
    public String location;
    public long beginTime;
    public long endTime;
    public int recurrence; // 重复率，0：禁止，1：每天，2：每周，3：每月，4：每年
    public int reminderMinutes;   // 提醒分钟数
}
