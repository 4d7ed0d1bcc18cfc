/*
 * Serves native commands that the page sends as JSON objects with a "type" field.
 * MainAction.callNativeApi offers each such object to handleApi first. handleApi routes by type:
 * version and platform lookups go to LanreLinBridgeUtil, the four event types go through
 * handleEventApi to the WebEventView registry, one type raises the soft keyboard, and one reads an
 * installed package's version code. A null return means this class did not answer, so the caller
 * falls through to its generic dispatcher. The other public methods are called directly by
 * HybridBridge and MainAction and forward fixed command keys to LanreLinBridgeUtil.
 */
package com.nearme.lanrelin.jsbridge;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.heytap.tbl.webkit.WebView;
import com.nearme.lanrelin.event.WebEventView;
import com.nearme.lanrelin.util.LanreLinBridgeUtil;

import org.json.JSONException;
import org.json.JSONObject;

import hybrid.HybridApp;

public class BridgeModule {

    private WebEventView eventRegistry;
    private WebView webView;
    private HybridApp hybridApp;

    public BridgeModule(HybridApp hybridApp, WebView webView, WebEventView eventManager) {
        this.hybridApp = hybridApp;
        this.webView = webView;
        this.eventRegistry = eventManager;
    }

    /**
     * Returns "" on every path, so callers get a non-null, handled result even when the registry
     * is absent or the id is bad. For example, "id" "7" with type "registEvent" calls
     * subscribe(7), and an unknown type is ignored.
     */
    private String handleEventApi(JSONObject json) throws JSONException {
        if (eventRegistry == null) {
            return "";
        }

        int eventId = getIdParam(json);

        // -1 is getIdParam's sentinel for a missing or non-numeric id, so such requests never
        // reach the registry.
        if (-1 == eventId) {
            return "";
        }

        String type = json.optString("type");
        if ("registEvent".equals(type)) {
            eventRegistry.subscribe(eventId);
        } else if ("unregistEvent".equals(type)) {
            eventRegistry.unsubscribe(eventId);
        } else if ("brocastEvent".equals(type)) {
            eventRegistry.notifyEvent(eventId);
        } else if ("manage_native_event".equals(type)) {
            eventRegistry.handleEvent(eventId, getNameParam(json), null);
        }

        return "";
    }

    /**
     * Returns the version code as a string, or "-1" when the name is empty or the package is not
     * installed (NameNotFoundException).
     */
    private String getAppVersionCode(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo packageInfo = webView.getContext().getPackageManager().getPackageInfo(packageName, 0);
                return String.valueOf(packageInfo.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return "-1";
    }

    /**
     * optString gives "" for a missing key, so both a missing and a non-numeric value (e.g. "abc")
     * end as -1 instead of throwing.
     */
    private int getIdParam(JSONObject json) {
        String id = json.optString("id");
        if (!TextUtils.isEmpty(id)) {
            try {
                return Integer.parseInt(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Same parsing as getIdParam but on the "name" field, which manage_native_event passes to
     * handleEvent as an int.
     */
    private int getNameParam(JSONObject json) {
        String name = json.optString("name");
        if (!TextUtils.isEmpty(name)) {
            try {
                return Integer.parseInt(name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    private void showSoftKeyboard() {
        // Focus is requested first so the keyboard attaches to the WebView. Flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        this.webView.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) this.webView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(this.webView, 1);
    }

    public String handleApi(JSONObject json) throws JSONException {
        String type = json.optString("type");
        if (!TextUtils.isEmpty(type)) {
            if ("tool_get_version_and_platform".equals(type)) {
                return LanreLinBridgeUtil.buildPayload(hybridApp, "tool_get_version_and_platform", null, null, null, null, json);
            } else if ("registEvent".equals(type) || "unregistEvent".equals(type) || "brocastEvent".equals(type) || "manage_native_event".equals(type)) {
                return handleEventApi(json);
            } else if ("launcher_system_keybroad".equals(type)) {
                // There is no return here, so this type still ends in null and the caller also
                // passes the object to its generic dispatcher.
                showSoftKeyboard();

            } else if ("get_apk_version_code".equals(type)) {
                // For this type the package name arrives in the "id" field.
                return getAppVersionCode(json.optString("id"));

            }
        }

        return null;
    }

    public String isAccountLogin() {
        String result = LanreLinBridgeUtil.buildPayload(hybridApp, "account_islogin", null, null, null, null, null);
        // Maps an empty or null reply to the string "false", so JavaScript always gets a
        // boolean-like string.
        return TextUtils.isEmpty(result) ? "false" : result;
    }

    public void jumpToEarnScore() {
        LanreLinBridgeUtil.buildPayload(hybridApp, "jump_earnscore", null, null, null, null, null);
    }

    public void showGiftNotice(JSONObject json) {
        LanreLinBridgeUtil.buildPayload(hybridApp, "show_gift_notice", null, null, null, null, json);
    }

    public void setGiftExchangeResult(JSONObject json) {
        // optInt gives 0 when "balance" is absent, and the "code" field is forwarded as the game
        // id.
        int balance = json.optInt("balance");
        String gameId = json.optString("code");
        LanreLinBridgeUtil.buildPayload(hybridApp, "tool_set_giftexchange_result", null, gameId, null, balance, null);
    }
}
