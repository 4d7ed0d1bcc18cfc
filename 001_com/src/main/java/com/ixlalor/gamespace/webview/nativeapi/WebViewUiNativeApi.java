/*
 * Applies page requests to the web-view holder. Orientation changes, back navigation and title
 * updates are posted to the main thread, while the screen config is read directly. The holder is
 * taken from the host once, in the constructor.
 */
package com.ixlalor.gamespace.webview.nativeapi;

import com.nearme.lanrelin.util.LanreLinBridgeUtil;
import com.ixlalor.gamespace.webview.WebViewContract;

import org.json.JSONObject;

public class WebViewUiNativeApi extends NativeApiBase {

    private WebViewContract.WebViewHolder view;

    public WebViewUiNativeApi(WebViewContract.WebViewHost host) {
        super(host);
        // Taken once here and reused for every call.
        this.view = host.getView();
    }

    private void applyForcePortrait() {
        view.setLandscape();
    }

    public void forceLandscape(JSONObject json) {
        // Posts a task that calls setLandscape on the holder.
        LanreLinBridgeUtil.runOnMainThread(() -> applyForcePortrait());
    }

    private void applyForceLandscape() {
        view.setPortrait();
    }

    public void forcePortrait(JSONObject json) {
        // Posts a task that calls setPortrait on the holder.
        LanreLinBridgeUtil.runOnMainThread(() -> applyForceLandscape());
    }


    public String getScreenConfig() {
        // Reads the orientation on the calling thread and returns it as text.
        return String.valueOf(view.getOrientation());
    }

    private void applyBackPressed() {
        view.goBack();
    }

    public void handleBackPressed(JSONObject json) {
        LanreLinBridgeUtil.runOnMainThread(() -> applyBackPressed());
    }

    private void applyTitle(String title) {
        view.onTitleChanged(title);
    }

    public void receiveTitle(JSONObject json) {
        String title = JsonParams.getId(json);
        // The title comes from the "id" field, and only a null title is skipped, which happens
        // when json is null.
        if (title != null) {
            LanreLinBridgeUtil.runOnMainThread(() -> applyTitle(title));
        }
    }
}
