package vs.sdk.core.runtime;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * A game package's description for the engine runtime (its app id, version, url and hash under
 * the runtime's keys), the runtime's options and where a game's parts (subpackages) are served:
 * the developer service url when the screen was given one, else the games server (setting
 * games.cocos.url).
 */
public class GamePackageHelper {
    private static String serviceUrl;

    public static void setServiceUrl(String url) {
        serviceUrl = url;
    }

    private static String getServiceUrl() {
        if (!TextUtils.isEmpty(serviceUrl)) {
            return serviceUrl;
        }
        return System.getProperty("games.cocos.url", "http://localhost:8080/cocos/");
    }

    public static Bundle getRuntimeOptions(Context context) {
        Bundle options = new Bundle();
        options.putString("rt_runtime_service_url", getServiceUrl());
        return options;
    }

    public static Bundle createPackageInfo(String appId, String version, String url, String hash) {
        Bundle info = new Bundle();
        info.putString("rt_game_package_app_id", appId);
        info.putString("rt_game_package_version", version);
        info.putString("rt_game_package_url", url);
        info.putString("rt_game_package_hash", hash);
        return info;
    }

    public static String getLaunchOptions(Context context) {
        return "";
    }

    public static String getSubpackageUrl(String appId, String version, String subpackageRoot) {
        String base = getServiceUrl();
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + "game/" + appId + "/" + version + "/" + subpackageRoot;
    }
}
