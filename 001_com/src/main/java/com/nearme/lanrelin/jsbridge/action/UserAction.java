/*
 * Exposes two page-control commands to JavaScript under the name "user", each forwarding a fixed
 * message key to LanreLinBridgeUtil.buildMessage with the shared HybridApp.
 */
package com.nearme.lanrelin.jsbridge.action;

import android.webkit.JavascriptInterface;

import com.nearme.lanrelin.util.LanreLinBridgeUtil;

import hybrid.HybridApp;

public class UserAction {
    private HybridApp mHybridApp;

    public UserAction(HybridApp hybridApp) {
        this.mHybridApp = hybridApp;
    }

    @JavascriptInterface
    public void dismissProgressBar() {
        LanreLinBridgeUtil.buildMessage(this.mHybridApp, "dismiss_progerss");
    }

    @JavascriptInterface
    public void refreshPage() {
        LanreLinBridgeUtil.buildMessage(this.mHybridApp, "refresh_page");
    }
}
