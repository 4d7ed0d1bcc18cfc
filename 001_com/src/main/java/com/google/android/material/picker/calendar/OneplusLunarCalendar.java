/*
 * Holds a lunar date (year, month, day and leap-month flag) and renders it as text. Two formatters
 * take their wording from string-array resources through the private translate helpers, and one
 * uses the raw numbers with fixed literal markers. In every format the leap marker goes just
 * before the month, and only when the flag is set.
 */
package com.google.android.material.picker.calendar;

import android.content.Context;

import com.google.android.material.R;

public class OneplusLunarCalendar {
    private int lunarYear;
    private int lunarMonth;
    private int lunarDay;
    private boolean leapMonthFlag;

    public OneplusLunarCalendar(int year, int month, int day, boolean leapMonth) {
        this.lunarYear = year;
        this.lunarMonth = month;
        this.lunarDay = day;
        this.leapMonthFlag = leapMonth;
    }

    /**
     * Day is 1-based: day 15 reads entry 14, so a day below 1 or past the array's end throws.
     */
    private String getTranslateDay(Context context, int day) {
        String[] dayTranslation = context.getResources().getStringArray(R.array.oneplus_lunar_day_translate);
        return dayTranslation[day - 1];
    }

    /**
     * Month is 1-based like day: month 1 reads entry 0.
     */
    private String getTranslateMonth(Context context, int month) {
        String[] monthTranslation = context.getResources().getStringArray(R.array.oneplus_lunar_month_translate);
        return monthTranslation[month - 1];
    }

    // Translates the year digit by digit.
    private String getTranslateYear(Context context, int year) {
        StringBuilder sb = new StringBuilder();
        String[] yearTranslation = context.getResources().getStringArray(R.array.oneplus_lunar_year_translate);
        String yearString = String.valueOf(year);
        for (int i = 0; i < yearString.length(); i++) {
            // Subtracting '0' turns each character into its digit, so year 2023 appends entries 2,
            // 0, 2 and 3 in that order.
            sb.append(yearTranslation[yearString.charAt(i) - '0']);
        }
        return sb.toString();
    }

    public int getLunarDay() {
        return lunarDay;
    }

    public int getLunarMonth() {
        return lunarMonth;
    }

    public int getLunarYear() {
        return lunarYear;
    }

    /**
     * Gives the month and day only, with no year.
     */
    public String getTMMDD(Context context) {
        StringBuilder sb = new StringBuilder();
        if (leapMonthFlag)
            sb.append(context.getString(R.string.oneplus_lunar_leap));
        sb.append(getTranslateMonth(context, lunarMonth));
        sb.append(getTranslateDay(context, lunarDay));
        return sb.toString();
    }

    /**
     * Order is the translated year digits, the year resource, the optional leap marker, then the
     * month and day.
     */
    public String getTYYMMDD(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(getTranslateYear(context, lunarYear));
        sb.append(context.getString(R.string.oneplus_lunar_year));
        if (leapMonthFlag)
            sb.append(context.getString(R.string.oneplus_lunar_leap));
        sb.append(getTranslateMonth(context, lunarMonth));
        sb.append(getTranslateDay(context, lunarDay));
        return sb.toString();
    }

    /**
     * Needs no Context. Year 2023, leap month 4 and day 9 give 2023, 4 and 9, each followed by its
     * literal marker, with the leap literal before the 4.
     */
    public String getYYMMDD() {
        StringBuilder sb = new StringBuilder();
        sb.append(lunarYear);
        sb.append("年");
        if (leapMonthFlag)
            sb.append("闰");
        sb.append(lunarMonth);
        sb.append("月");
        sb.append(lunarDay);
        sb.append("日");
        return sb.toString();
    }

    public boolean isLeapMonth() {
        return leapMonthFlag;
    }

    public void setLeapMonth(boolean leapMonth) {
        this.leapMonthFlag = leapMonth;
    }

    public void setLunarDay(int day) {
        this.lunarDay = day;
    }

    public void setLunarYear(int year) {
        this.lunarYear = year;
    }
}
