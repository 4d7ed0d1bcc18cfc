package analytics.stat;

import android.app.Application;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the statistics SDK's static entry, which is not served by a public registry. It
 * keeps the init values and logs each event instead of uploading it; events before init are
 * dropped.
 */
public class StatHelper {

    private static final String TAG = "StatHelper";

    private static Application application;
    private static String region;
    private static String appCode;
    private static String customId;
    private static boolean debugMode;

    public static void init(Application app, String region, boolean testEnv, String appCode, String appSecret) {
        StatHelper.application = app;
        StatHelper.region = region;
        StatHelper.appCode = appCode;
    }

    public static void initAndSend(Application app, String region, boolean testEnv, String appCode, String appSecret,
                                   String customId) {
        init(app, region, testEnv, appCode, appSecret);
        StatHelper.customId = customId;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void onEvent(String category, String name, Map<String, String> params) {
        if (application == null) {
            return;
        }
        Log.d(TAG, "onEvent " + category + "/" + name + " " + params);
    }
}
