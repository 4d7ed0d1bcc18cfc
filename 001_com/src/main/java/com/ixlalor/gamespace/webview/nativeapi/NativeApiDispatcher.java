/*
 * Routes each call from the page to one native API by the request's "type" string. The dispatcher
 * owns one instance of each API, and all of them are built around the same host. It returns a
 * string for query calls and null for actions and unknown types, so the page gets null both when
 * nothing matched and when an action ran.
 */
package com.ixlalor.gamespace.webview.nativeapi;

import android.text.TextUtils;
import android.util.Log;

import com.nearme.lanrelin.util.LanreLinBridgeUtil;
import com.ixlalor.gamespace.utils.LocaleUtils;
import com.ixlalor.gamespace.webview.WebViewContract;

import org.json.JSONObject;

public class NativeApiDispatcher {

    /**
     * Type names compared against the request's "type" field in dispatch; the other types are
     * matched by inline literals.
     */
    private static final String EXPLORE = "explore";
    private static final String FORCE_PORTRAIT = "force_portrait";
    private static final String FORCE_LANDSCAPE = "force_landscape";
    private static final String ON_BACK_PRESSED = "on_back_pressed";
    private static final String SCREEN_CONFIG = "screen_config";

    private static final String GET_LOCALE = "getLocale";

    private static final String IS_COCOS_AVAILABLE = "is_cocos_available";
    private static final String IS_EPIC_AVAILABLE = "is_epic_available";
    private static final String GET_NET_API_ENV = "get_net_api_env";

    private ActivityNativeApi activityApi;
    private WebViewUiNativeApi webViewUiApi;
    private AccountNativeApi accountApi;
    private ToolNativeApi toolApi;

    /**
     * One instance per API, created once and reused for every call on this host.
     */
    public NativeApiDispatcher(WebViewContract.WebViewHost host) {
        webViewUiApi = new WebViewUiNativeApi(host);
        toolApi = new ToolNativeApi(host);
        activityApi = new ActivityNativeApi(host);
        accountApi = new AccountNativeApi(host);
    }

    public String dispatch(JSONObject json) {
        // Logs every incoming request, arguments included.
        Log.d("NativeApi", "callApi " + json);
        String type = JsonParams.getType(json);
        // Without a type nothing can be matched; a null json also ends here, because getType
        // returns null for it.
        if (TextUtils.isEmpty(type)) {
            return null;
        }

        // The first matching type wins; the action branches fall through to the final return null.
        if ("account_get_userid".equals(type)) {
            return accountApi.getUserId();
        } else if ("account_get_userinfo".equals(type)) {
            return accountApi.getUserInfo();
        } else if ("account_islogin".equals(type)) {
            // The boolean is sent back as the text "true" or "false".
            return String.valueOf(accountApi.isLogin());
        } else if ("account_start_login".equals(type)) {
            accountApi.startLogin();
        } else if ("receive_title".equals(type)) {
            webViewUiApi.receiveTitle(json);
        } else if (FORCE_PORTRAIT.equals(type)) {
            webViewUiApi.forcePortrait(json);
        } else if (FORCE_LANDSCAPE.equals(type)) {
            webViewUiApi.forceLandscape(json);
        } else if (ON_BACK_PRESSED.equals(type)) {
            webViewUiApi.handleBackPressed(json);
        } else if (SCREEN_CONFIG.equals(type)) {
            webViewUiApi.getScreenConfig();
        } else if (EXPLORE.equals(type)) {
            activityApi.openMainGameActivity();
        } else if ("jump_by_url".equals(type)) {
            activityApi.openUrl(json);
        } else if ("tool_get_version_and_platform".equals(type)) {
            return toolApi.getVersionAndPlatform();
        } else if ("get_imei".equals(type)) {
            // Both device-info types are passed through unchanged, and the bridge utility picks
            // the value from the type string.
            return LanreLinBridgeUtil.getDeviceInfo(type);
        } else if ("get_phone_brand".equals(type)) {
            return LanreLinBridgeUtil.getDeviceInfo(type);
        } else if ("tool_statistic".equals(type)) {
            toolApi.reportStatistic(json);
        } else if (GET_LOCALE.equals(type)) {
            return LocaleUtils.getLocaleString();
        } else if (IS_COCOS_AVAILABLE.equals(type)) {
            return toolApi.isCocosAvailable();
        } else if (IS_EPIC_AVAILABLE.equals(type)) {
            return toolApi.isEpicAvailable();
        } else if (GET_NET_API_ENV.equals(type)) {
            return toolApi.getNetApiEnv();
        }
        return null;
    }
}
