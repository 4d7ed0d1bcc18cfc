/*
 * Serves utility calls from the page: a version-and-platform JSON string, the network environment,
 * feature availability flags and statistics events. reportStatistic merges the host's headers with
 * the page's own arguments and records the event through the stats uploader.
 */
package com.ixlalor.gamespace.webview.nativeapi;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.games.client.module.statis.upload.StatsUploader;
import com.nearme.common.util.AppUtil;
import com.ixlalor.gamespace.utils.EnvironmentManager;
import com.ixlalor.gamespace.webview.WebViewContract;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import util.GameUtils;

public class ToolNativeApi extends NativeApiBase {


    public ToolNativeApi(WebViewContract.WebViewHost host) {
        super(host);
    }

    /**
     * Builds {"versioncode":1234,"platform":"games"} for version 1234. The platform is a non-empty
     * constant, so the string is always set unless put throws, in which case null is returned.
     */
    public static String getVersionInfo(Context context) {
        String platform = "games";
        String versionCode = null;
        try {
            JSONObject resultJo = new JSONObject();
            long currentVer = AppUtil.getAppVersionCode(context);
            resultJo.put(KEY_VERSION_CODE, currentVer);
            if (!TextUtils.isEmpty(platform)) {
                resultJo.put(KEY_PLATFORM, platform);
                versionCode = resultJo.toString();
            }

        } catch (Exception e) {
        }
        return versionCode;

    }

    public String getVersionAndPlatform() {
        return getVersionInfo(AppUtil.getAppContext());
    }

    public String getNetApiEnv() {
        // The environment type is returned in its string form.
        return String.valueOf(EnvironmentManager.INSTANCE.getEnvType());
    }

    public String isCocosAvailable() {
        // Availability is sent as "1" or "0" rather than as a boolean.
        return GameUtils.isCocosAvailable(AppUtil.getAppContext()) ? "1" : "0";
    }

    public String isEpicAvailable() {
        return GameUtils.isEpicAvailable(AppUtil.getAppContext()) ? "1" : "0";
    }

    /**
     * Needs both "id" (the event id) and "name" (the event code) to be non-empty; otherwise
     * nothing is recorded.
     */
    public void reportStatistic(JSONObject json) {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.putAll(host.getHeaders());
        String eventId = JsonParams.getId(json);
        String eventCode = JsonParams.getName(json);
        if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(eventCode)) {
            JSONObject argsJo = JsonParams.getJsonObject(json);
            if (argsJo != null) {
                Iterator keys = argsJo.keys();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    // Entries with an empty key or value are dropped, and page arguments overwrite
                    // headers that have the same key: headers {a=1} with args {"a":"2","b":""}
                    // give {a=2}.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(argsJo.optString(key))) {
                        commonParams.put(key, argsJo.optString(key));
                    }
                }
            }
            StatsUploader.getInstance().recordEvent(eventId, eventCode, commonParams);

        }
    }

    public static final String KEY_VERSION_CODE = "versioncode";
    public static final String KEY_PLATFORM = "platform";
}
