package com.heytap.msp.push;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push SDK's entry (com.heytap.msp.push.HeytapPushManager), which is not served
 * by a public registry. It only records the start and the registration; no messages arrive.
 */
public class HeytapPushManager {

    private static Context appContext;
    private static boolean debug;
    private static String registeredKey;

    public static void init(Context context, boolean debugLog) {
        appContext = context.getApplicationContext();
        debug = debugLog;
    }

    public static void register(Context context, String appKey, String appSecret) {
        registeredKey = appKey;
        if (debug) {
            Log.d("HeytapPushManager", "register " + appKey);
        }
    }
}
