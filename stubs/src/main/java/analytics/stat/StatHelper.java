package analytics.stat;

import android.app.Application;
import android.util.Log;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the statistics SDK's static entry, which is not served by a public registry. It
 * keeps the init values, logs each event and posts it as JSON to the statistics server named by
 * the setting games.stat.url (default http://localhost:8080/stat) on its own thread; events
 * before init are dropped, and a failed post is logged and dropped.
 */
public class StatHelper {

    private static final String TAG = "StatHelper";

    private static Application application;
    private static String region;
    private static String appCode;
    private static String customId;
    private static boolean debugMode;

    private static final ExecutorService uploader = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "StatHelper-upload");
        t.setDaemon(true);
        return t;
    });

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
        final String body;
        try {
            JSONObject event = new JSONObject();
            event.put("appCode", appCode);
            event.put("region", region);
            event.put("customId", customId);
            event.put("category", category);
            event.put("name", name);
            event.put("params", params == null ? new JSONObject() : new JSONObject(params));
            body = event.toString();
        } catch (Exception e) {
            Log.w(TAG, "onEvent " + category + "/" + name + " not sent: " + e);
            return;
        }
        uploader.execute(() -> post(body));
    }

    private static void post(String body) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(System.getProperty("games.stat.url", "http://localhost:8080/stat"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            Log.d(TAG, "upload " + connection.getResponseCode());
        } catch (Exception e) {
            Log.w(TAG, "upload failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
