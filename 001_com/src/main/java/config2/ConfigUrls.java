/*
 * Builds the config pull URL by appending a fixed relative path to a base URL that is chosen from
 * static state.
 */
package config2;

import android.util.Base64;

import com.nearme.common.util.AppUtil;

public class ConfigUrls {
    private static final String EMPTY_URL = "";
    private static final String PULL_PATH = "config/common/pull";
    private static boolean debugEnabled = false;
    private static String debugBaseUrl = "";

    //经过base64编码的url
    private static String decodeBase64(String encodedUrl) {
        byte[] base64 = Base64.decode(encodedUrl.getBytes(), Base64.DEFAULT);
        return new String(base64);
    }

    public static String getBaseUrl() {
        // The debug base is used only when debug is enabled and the app is debuggable; otherwise
        // the base is empty and getPullUrl returns just the relative path.
        if (debugEnabled && AppUtil.isDebuggable(AppUtil.getAppContext())) {
            return debugBaseUrl;
        }
        return EMPTY_URL;
    }

    public static String getPullUrl() {
        return getBaseUrl() + PULL_PATH;
    }

    /**
     * The static setters change the base for every later caller in the process.
     */
    public static void setDebugBaseUrl(String baseUrl) {
        debugBaseUrl = baseUrl;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
