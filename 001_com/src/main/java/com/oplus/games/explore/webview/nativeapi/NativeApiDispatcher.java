/*
 * Entry point for JS calls into native code. It reads "type" from the call JSON and gives the host
 * view the first chance through handleJsCall. Otherwise it matches the type against fixed names
 * and forwards to the account, UI, navigation and tool helpers, device info or the praise manager.
 * Query types return a string to the page and action types return null. Any unmatched type falls
 * through to openUrl.
 */
package com.oplus.games.explore.webview.nativeapi;

import android.text.TextUtils;
import android.util.Log;

import com.nearme.common.util.AppUtil;
import com.nearme.lanrelin.util.LanreLinBridgeUtil;
import com.oplus.games.explore.webview.HybridWebViewContract.HybridWebPresenter;
import com.oplus.games.explore.webview.HybridWebViewContract.HybridWebViewHost;
import com.oplus.games.utils.VideoAutoPlayChecker;
import explore.PraiseManager;

import java.util.Locale;

import org.json.JSONObject;

public class NativeApiDispatcher {

    private static final String BROWSER_IMAGES = "browserImages";

    private static final String FORCE_PORTRAIT = "force_portrait";
    private static final String FORCE_LANDSCAPE = "force_landscape";
    private static final String ON_BACK_PRESSED = "on_back_pressed";
    private static final String SCREEN_CONFIG = "screen_config";

    private static final String EXPLORE = "explore";
    private static final String GET_STRING = "getString";
    private static final String GET_PLURALS = "getPlurals";

    private static final String IS_COCOS_AVAILABLE = "is_cocos_available";
    private static final String IS_EPIC_AVAILABLE = "is_epic_available";

    private static final String GET_NET_API_ENV = "get_net_api_env";
    private static final String GET_PRAISE_INFO = "get_praise_info";
    private static final String SET_PRAISE_INFO = "set_praise_info";
    private static final String GET_NEW_LOGIN_INFO = "getNewLoginInfo";
    private static final String GET_LOCALE = "getLocale";
    private static final String GET_HOST = "get_host";
    private static final String SHOULD_VIDEO_AUTO_PLAY = "should_video_auto_play";

    private HybridWebPresenter presenter;

    private UiApi uiApi;
    private ToolApi toolApi;
    private NavigationApi navigationApi;
    private AccountApi accountApi;

    /**
     * All four helpers share the one presenter, so they see the same host view and report
     * parameters.
     */
    public NativeApiDispatcher(HybridWebPresenter webPresenter) {
        this.presenter = webPresenter;

        uiApi = new UiApi(webPresenter);
        toolApi = new ToolApi(webPresenter);
        navigationApi = new NavigationApi(webPresenter);
        accountApi = new AccountApi(webPresenter);
    }

    /**
     * The locale's language and country, joined with "-", plus ";region" when the app region is
     * non-empty. For example, "en-US" or "en-US;IN".
     */
    public static String getLocaleInfo() {
        String appRegion = AppUtil.getRegion();
        Locale locale = Locale.getDefault();
        StringBuilder sb = new StringBuilder()
                .append(locale.getLanguage())
                .append("-")
                .append(locale.getCountry());
        if (!TextUtils.isEmpty(appRegion)) {
            sb.append(";").append(appRegion);
        }
        return sb.toString();
    }

    /**
     * 接收html的js调用
     */
    public String callApi(JSONObject jsonObject) {
        Log.d("NativeApi", "callApi " + jsonObject);
        // A missing or empty type returns null before the host or any helper is consulted.
        String type = JsonParams.getTypeString(jsonObject);
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        HybridWebViewHost host = presenter.getView();
        if (null != host) {
            Object result = host.handleJsCall(type, jsonObject);
            // NOT_HANDLED is compared by reference. Any other host result is cast to String, so a
            // handled call must return a String or null.
            if (result != HybridWebViewHost.NOT_HANDLED) {
                return (String) result;
            }
        }

        // Account暴露给HTML的JS调用
        if ("account_get_userid".equals(type)) {
            // Returns the account token string.
            return accountApi.getToken();
        } else if ("account_get_userinfo".equals(type)) {
            return accountApi.getLoginInfoWithUserInfo();
        } else if (GET_NEW_LOGIN_INFO.equals(type)) {
            return accountApi.getLoginInfo();
        } else if ("account_islogin".equals(type)) {
            // Sends "true" or "false" to the page.
            return String.valueOf(accountApi.isLogin());
        } else if ("account_start_login".equals(type)) {
            accountApi.startLogin();
        }

        // UI相关
        else if ("receive_title".equals(type)) {
            uiApi.receiveTitle(jsonObject);
        } else if (FORCE_PORTRAIT.equals(type)) {
            uiApi.forcePortrait(jsonObject);
        } else if (FORCE_LANDSCAPE.equals(type)) {
            uiApi.forceLandscape(jsonObject);
        } else if (ON_BACK_PRESSED.equals(type)) {
            uiApi.onBackPressed(jsonObject);
        } else if (SCREEN_CONFIG.equals(type)) {
            uiApi.screenConfig();
        } else if (EXPLORE.equals(type)) {
            navigationApi.openHome();
        } else if ("jump_by_url".equals(type)) {
            navigationApi.openUrl(jsonObject);
        } else if ("launch_app".equals(type)) {
            navigationApi.launchApp(jsonObject);
        }

        // 工具类接口
        else if ("tool_get_version_and_platform".equals(type)) {
            return toolApi.getVersionInfo();
        } else if ("get_imei".equals(type)) {
            // The type string itself is the key passed to getDeviceInfo.
            return LanreLinBridgeUtil.getDeviceInfo(type);
        } else if ("get_phone_brand".equals(type)) {
            return LanreLinBridgeUtil.getDeviceInfo(type);
        } else if ("tool_statistic".equals(type)) {
            toolApi.reportStatistic(jsonObject);
        } else if (GET_LOCALE.equals(type)) {
            return getLocaleInfo();
        } else if (GET_STRING.equals(type)) {
            // The resource name comes from "name" and the arguments from the inner "json" object,
            // which may be null.
            return uiApi.getString(JsonParams.getNameString(jsonObject), JsonParams.getInnerJson(jsonObject));
        } else if (GET_PLURALS.equals(type)) {
            return uiApi.getPlurals(JsonParams.getNameString(jsonObject), JsonParams.getInnerJson(jsonObject));
        } else if(IS_COCOS_AVAILABLE.equals(type)) {
            return toolApi.isCocosAvailable();
        } else if(IS_EPIC_AVAILABLE.equals(type)) {
            return toolApi.isEpicAvailable();
        } else if(GET_NET_API_ENV.equals(type)) {
            return toolApi.getNetApiEnv();
        } else if (GET_HOST.equals(type)) {
            return toolApi.getHost();
        } else if (SHOULD_VIDEO_AUTO_PLAY.equals(type)) {
            // Answers "true" or "false", unlike the "1"/"0" strings returned by the ToolApi flags.
            return Boolean.toString(VideoAutoPlayChecker.INSTANCE.canAutoPlay());
        } else if ("exist_app".equals(type)) {
            return toolApi.isAppInstalled(jsonObject);
        } else if (BROWSER_IMAGES.equals(type)) {
            toolApi.showGallery(jsonObject);
        } // 专项赞
        else if (GET_PRAISE_INFO.equals(type)) {
            return PraiseManager.INSTANCE.getPraiseInfo(jsonObject);
        } else if (SET_PRAISE_INFO.equals(type)) {
            PraiseManager.INSTANCE.updatePraise(jsonObject);
        } else {
            // Fallback for every unmatched type: an unknown type whose JSON carries "url" opens
            // that URL.
            navigationApi.openUrl(jsonObject);
        }
        return null;
    }
}
