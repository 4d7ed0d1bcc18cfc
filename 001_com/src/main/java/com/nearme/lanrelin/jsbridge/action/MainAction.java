/*
 * Exposes native commands to page JavaScript under the name "android" as @JavascriptInterface
 * methods. Every method acts only after mSafeCheck.isAllowed() returns true; openGameWithId does
 * so through openGame. Otherwise a method does nothing or returns a fallback such as "", "0",
 * "FALSE", "false" or null. Most methods forward a fixed command key and their arguments to
 * LanreLinBridgeUtil.buildPayload or buildMessage on the shared HybridApp, device fields come from
 * getDeviceInfo, and a few act directly (clipboard, toast, network type, install check).
 * callNativeApi is the generic entry point: it tries BridgeModule first and falls back to
 * LanreLinBridgeUtil.dispatchJson.
 */
package com.nearme.lanrelin.jsbridge.action;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.nearme.common.util.AppUtil;
import com.nearme.common.util.NetworkUtil;
import com.nearme.common.util.PackageManager;
import com.nearme.common.util.StringUtils;
import com.nearme.lanrelin.jsbridge.BridgeModule;
import com.nearme.lanrelin.util.WebLog;
import com.nearme.lanrelin.util.LanreLinBridgeUtil;
import com.nearme.lanrelin.webview.UrlAllowChecker;

import org.json.JSONException;
import org.json.JSONObject;

import hybrid.HybridApp;

public class MainAction {
    private static final String TAG = "MainAction";
    private BridgeModule mBridgeModule;
    private HybridApp mHybridApp;

    /**
     * Consulted at the start of each call; while it reports false, the page cannot trigger any
     * action.
     */
    private UrlAllowChecker mSafeCheck;

    public MainAction(HybridApp hybridAppBuild, BridgeModule bridgeModule, UrlAllowChecker safeCheck) {
        this.mHybridApp = hybridAppBuild;
        this.mBridgeModule = bridgeModule;
        this.mSafeCheck = safeCheck;
    }

    @JavascriptInterface
    public String callNativeApi(String url) {
        if (this.mSafeCheck.isAllowed()) {
            String result;
            try {
                JSONObject jSONObject = new JSONObject(url);
                if (this.mBridgeModule != null) {
                    result = this.mBridgeModule.handleApi(jSONObject);
                    WebLog.logDebug(TAG, "call doMainAction, json = " + jSONObject.toString() + ", result:" + result);
                    if (result != null) {
                        return result;
                    }
                }
                return LanreLinBridgeUtil.dispatchJson(this.mHybridApp, jSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @JavascriptInterface
    public void cancelDownload(String appId) {
        if (this.mSafeCheck.isAllowed()) {
            LanreLinBridgeUtil.buildPayload(this.mHybridApp, "download_cancel", null, null, null, appId, null);
        }
    }

    @JavascriptInterface
    public void clipboardText(String text) {
        // The text is logged before the allow check, so denied calls still show up in the debug
        // log.
        WebLog.logDebug("SafeHostWhiteList", "call clipboardText, text = " + text);
        if (this.mSafeCheck.isAllowed()) {
            StringUtils.setClipboardText(text);
        }
    }

    @JavascriptInterface
    public void closePage() {
        if (this.mSafeCheck.isAllowed()) {
            // The string from buildMessage is dropped because this interface method returns void.
            LanreLinBridgeUtil.buildMessage(this.mHybridApp, "close_page");
        }
    }

    @JavascriptInterface
    public void doStartLogin(boolean autoClose) {
        if (this.mSafeCheck.isAllowed()) {
            LanreLinBridgeUtil.buildMessage(this.mHybridApp, "account_start_login");
        }
    }

    @JavascriptInterface
    public String downloadGameByPackageName(String appId, String url) {
        if (this.mSafeCheck.isAllowed()) {
            // appId and url go into different argument positions of buildPayload, and its result
            // string is returned to the page unchanged.
            return LanreLinBridgeUtil.buildPayload(this.mHybridApp, "download_start", null, url, null, appId, null);
        }
        return "";
    }

    @JavascriptInterface
    public String getButtonStatus(String packageName) {
        if (this.mSafeCheck.isAllowed()) {
            return LanreLinBridgeUtil.buildPayload(this.mHybridApp, "download_get_status", null, null, null, packageName, null);
        }
        return "";
    }

    @JavascriptInterface
    public String getChannelId() {
        if (this.mSafeCheck.isAllowed()) {
            return LanreLinBridgeUtil.buildMessage(this.mHybridApp, "get_channel_id");
        }
        return "";
    }

    @JavascriptInterface
    public String getDeviceModel() {
        if (this.mSafeCheck.isAllowed()) {
            // Device fields are requested by key alone through getDeviceInfo; no HybridApp is
            // passed.
            return LanreLinBridgeUtil.getDeviceInfo("get_device_model");
        }
        return "";
    }

    @JavascriptInterface
    public String getImei() {
        if (this.mSafeCheck.isAllowed()) {
            return LanreLinBridgeUtil.getDeviceInfo("get_imei");
        }
        return "";
    }

    @JavascriptInterface
    public String getLoginInfo() {
        if (this.mSafeCheck.isAllowed()) {
            return LanreLinBridgeUtil.buildMessage(this.mHybridApp, "account_get_userinfo");
        }
        return "";
    }

    @JavascriptInterface
    public String getNetworkType() {
        WebLog.logDebug("SafeHostWhiteList", "call getNetworkType");
        if (!this.mSafeCheck.isAllowed()) {
            return "";
        }
        // Reads the current network state name directly instead of going through the bridge
        // utility.
        return NetworkUtil.getCurrentNetworkState(AppUtil.getAppContext()).getName();
    }

    @JavascriptInterface
    public String getOpenId() {
        if (this.mSafeCheck.isAllowed()) {
            return LanreLinBridgeUtil.getDeviceInfo("get_open_id");
        }
        return "";
    }

    @JavascriptInterface
    public String getPackageName() {
        if (this.mSafeCheck.isAllowed()) {
            return LanreLinBridgeUtil.getDeviceInfo("get_package_name");
        }
        return "";
    }

    @JavascriptInterface
    public String getPhoneBrand() {
        if (this.mSafeCheck.isAllowed()) {
            return LanreLinBridgeUtil.getDeviceInfo("get_phone_brand");
        }
        return "";
    }

    @JavascriptInterface
    public String getProgress(String packageName) {
        if (this.mSafeCheck.isAllowed()) {
            // An empty or null percent, or a denied check, falls through to "0", so the page never
            // receives an empty value.
            String percent = LanreLinBridgeUtil.buildPayload(this.mHybridApp, "download_get_percent", null, null, null, packageName, null);
            if (!TextUtils.isEmpty(percent)) {
                return percent;
            }
        }
        return "0";
    }

    @JavascriptInterface
    public String getRomVersion() {
        if (this.mSafeCheck.isAllowed()) {
            return LanreLinBridgeUtil.getDeviceInfo("get_rom_version");
        }
        return "";
    }

    @JavascriptInterface
    public String getRomVersionCode() {
        if (this.mSafeCheck.isAllowed()) {
            return LanreLinBridgeUtil.getDeviceInfo("get_rom_version_code");
        }
        return "";
    }

    @JavascriptInterface
    public String getStatusBarHeight() {
        if (this.mSafeCheck.isAllowed()) {
            return LanreLinBridgeUtil.buildMessage(this.mHybridApp, "get_status_bar_height");
        }
        return "";
    }

    @JavascriptInterface
    public String isInstalled(String packageName) {
        WebLog.logDebug("SafeHostWhiteList", "call isInstalled, packageName = " + packageName);
        // A package counts as installed when getGameVersionName returns non-null. The answer is
        // the uppercase string "TRUE" or "FALSE", not a JSON boolean.
        if (this.mSafeCheck.isAllowed() && PackageManager.getGameVersionName(AppUtil.getAppContext(), packageName) != null) {
            return "TRUE";
        }
        return "FALSE";
    }

    @JavascriptInterface
    public String isLogin() {
        if (this.mSafeCheck.isAllowed()) {
            // Delegates to BridgeModule, which turns an empty reply into "false".
            return this.mBridgeModule.isAccountLogin();
        }
        return "false";
    }

    @JavascriptInterface
    public String isPay(String packageName) {
        if (this.mSafeCheck.isAllowed()) {
            return LanreLinBridgeUtil.buildPayload(this.mHybridApp, "download_is_pay", null, packageName, null, null, null);
        }
        return "";
    }

    @JavascriptInterface
    public void launHomeActivity() {
        if (this.mSafeCheck.isAllowed()) {
            // Always asks for the main page with the fixed argument "recommend".
            LanreLinBridgeUtil.buildPayload(this.mHybridApp, "jump_mainpage", null, null, null, "recommend", null);
        }
    }

    @JavascriptInterface
    public void makeToast(String text) {
        WebLog.logDebug("SafeHostWhiteList", "call makeToast, message = " + text);
        if (this.mSafeCheck.isAllowed()) {
            Toast.makeText(AppUtil.getAppContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public String openActivity(String moduleName) {
        if (this.mSafeCheck.isAllowed()) {
            return LanreLinBridgeUtil.buildPayload(this.mHybridApp, "jump_by_url", null, null, moduleName, null, null);
        }
        return "";
    }

    @JavascriptInterface
    public void openGame(String packageName) {
        if (this.mSafeCheck.isAllowed()) {
            LanreLinBridgeUtil.buildPayload(this.mHybridApp, "download_open", null, null, null, packageName, null);
        }
    }

    @JavascriptInterface
    public void openGameDetailActivity(int gameId, String packageName, int idType, long gameIdLong, String jumpType, int from, int from2) {
        if (this.mSafeCheck.isAllowed()) {
            // Only idType picks the id: 2 sends gameIdLong, and any other value sends gameId
            // widened to long. With gameId 5, idType 1 and gameIdLong 9000000000L, the payload
            // carries 5.
            LanreLinBridgeUtil.buildPayload(this.mHybridApp, "jump_appdetail", null, null, null, idType != 2 ? (long) gameId : gameIdLong, null);
        }
    }

    @JavascriptInterface
    public void openGameWithId(String packageName, int appId) {
        // The call is exactly openGame(packageName), including that method's allow check.
        openGame(packageName);
    }

    @JavascriptInterface
    public void openVideoPlayer(String videoTitle, String videoUrl) {
        if (this.mSafeCheck.isAllowed()) {
            // Only videoUrl goes into the payload.
            LanreLinBridgeUtil.buildPayload(this.mHybridApp, "tool_play_video", null, null, videoUrl, null, null);
        }
    }

    @JavascriptInterface
    public void openWebView(String title, String url, String showTitlebar) {
        if (this.mSafeCheck.isAllowed()) {
            LanreLinBridgeUtil.buildPayload(this.mHybridApp, "jump_web", null, title, url, null, null);
        }
    }

    @JavascriptInterface
    public void pauseDownload(String appId) {
        if (this.mSafeCheck.isAllowed()) {
            LanreLinBridgeUtil.buildPayload(this.mHybridApp, "download_pause", null, null, null, appId, null);
        }
    }

    @JavascriptInterface
    public void showScreenshotView(String[] url, int pos) {
        // Rejects a null or empty array and any pos outside 0..length-1; pos 3 with three urls
        // does nothing.
        if (this.mSafeCheck.isAllowed() && url != null && url.length > 0 && pos >= 0 && pos < url.length) {
            LanreLinBridgeUtil.buildPayload(this.mHybridApp, "show_screenshots", null, null, url, pos, null);
        }
    }

    @JavascriptInterface
    public void startDuiBa(boolean autoClose) {
        if (this.mSafeCheck.isAllowed()) {
            // autoClose travels as a boxed Boolean in the argument position that the download
            // commands use for the app id.
            LanreLinBridgeUtil.buildPayload(this.mHybridApp, "jump_scoremarket", null, null, null, autoClose, null);
        }
    }

    @JavascriptInterface
    public void startPay(String payInfo) {
        if (this.mSafeCheck.isAllowed()) {
            LanreLinBridgeUtil.buildPayload(this.mHybridApp, "download_start_pay", null, null, null, null, payInfo);
        }
    }

    @JavascriptInterface
    public void startShakeListener() {
        if (this.mSafeCheck.isAllowed()) {
            LanreLinBridgeUtil.buildMessage(this.mHybridApp, "start_shake");
        }
    }

    @JavascriptInterface
    public void statAction(boolean show, String pkg, String ctx, String act) {
        if (this.mSafeCheck.isAllowed()) {
            // The show flag fills the second argument, a position that every other buildPayload
            // call in these bridge classes leaves null.
            LanreLinBridgeUtil.buildPayload(this.mHybridApp, "tool_statistic", show, ctx, null, pkg, act);
        }
    }

    @JavascriptInterface
    public void stopShakeListener() {
        if (this.mSafeCheck.isAllowed()) {
            LanreLinBridgeUtil.buildMessage(this.mHybridApp, "stop_shake");
        }
    }
}
