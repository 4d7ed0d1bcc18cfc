package lib.stat.sdk.core.api.event.util;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the statistics SDK's event reporter (lib.stat.sdk), not served by a public
 * registry: events are only logged, nothing is uploaded.
 */
public class StatReporter {
    public static void onEvent(String category, Map<String, String> params) {
        Log.d("StatReporter", category + " " + params);
    }
}
