/*
 * Estimates the server's current time from a saved pair of server and local clock readings in
 * GaIdStore, and turns an elapsed time into a localized "time ago" text. setServerTime stores the
 * pair, and getServerTime adds the local time passed since then to the server base.
 */
package com.cocos.vs.core.utils;

import android.content.Context;
import android.content.res.Resources;

import sdk.vs.base.core.store.GaIdStore;

import com.cocos.lib.R;

public class Setting {

    /**
     * Same length as day: 86,400,000 ms.
     */
    public static long one_time = 1000 * 60 * 60 * 24;
    public final static long year = (long) 1000 * 60 * 60 * 24 * 372;
    public final static long month = (long) 1000 * 60 * 60 * 24 * 31;
    public final static long week = (long) 1000 * 60 * 60 * 24 * 7;
    public final static long day = (long) 1000 * 60 * 60 * 24;
    public final static long hour = (long) 1000 * 60 * 60;
    public final static long minute = (long) 1000 * 60;


    /**
     * Example: a server base of 5000, a local base of 2000 and a current time of 2600 give 5600.
     */
    public static long getServerTime(){
        long serverTimeBase = GaIdStore.getServerTimeBase();
        long localTimeBase = GaIdStore.getLocalTimeBase();
        return System.currentTimeMillis() - localTimeBase + serverTimeBase;
    }

    /**
     * Checks from the largest unit to the smallest with strict comparisons. Exactly one day gives
     * "24" plus the hour text, and 3 h 5 min gives "3" plus the hour text. More than a week gives
     * only the week text, and a minute or less, including negative differences, gives the seconds
     * text.
     */
    public static String getTimeFormatText(Context context, long start_time) {
        if(context == null) {
            return "";
        }
        Resources resources = context.getResources();
        long serverTime = getServerTime();
        long timeDiff = serverTime - start_time;
        if (timeDiff > (week)) {
            return resources.getString(R.string.vs_time_format_week);
        }
        else if (timeDiff > day){
            return (timeDiff/day)+resources.getString(R.string.vs_time_format_day);
        }
        else if (timeDiff > hour){
            return (timeDiff/hour)+resources.getString(R.string.vs_time_format_hour);
        }
        else if (timeDiff > minute){
            return (timeDiff/minute)+resources.getString(R.string.vs_time_format_minute);
        }
        else {
            return resources.getString(R.string.vs_time_format_sec);
        }
    }

    public static void setServerTime(String time) {
        try{
            // A non-numeric time throws; the exception is printed, and both stored bases stay
            // unchanged.
            long local = Long.parseLong(time);
            GaIdStore.setServerTimeBase(local);
            GaIdStore.setLocalTimeBase(System.currentTimeMillis());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
