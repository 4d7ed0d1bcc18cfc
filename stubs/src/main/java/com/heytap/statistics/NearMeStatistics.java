package com.heytap.statistics;

import android.content.Context;
import android.util.Log;

import com.heytap.statistics.event.CustomEvent;

/**
 * Stand-in for the statistics SDK's static entry (not served by a public registry): it logs each
 * event it is given instead of uploading it.
 */
public class NearMeStatistics {

    private static final String TAG = "NearMeStatistics";

    public static void onBaseEvent(Context context, int appId, CustomEvent event) {
        Log.i(TAG, "app " + appId + " " + event.getLogTag() + "/" + event.getEventId() + " " + event.getLogMap());
    }
}
