/*
 * Acts as the host side of a web view contract. On construction it connects the holder's web view
 * to a hybrid bridge, the shared cache and a network engine, then takes the initial URL and action
 * bar state from parameters parsed out of the holder's URL. applyNativeParams has to run before
 * appendNetworkHeaderParam, because it sets both url and the transparent-actionbar flag that the
 * latter reads. The getters hand that URL, the same UI params object and the headers back to the
 * contract, the lifecycle callbacks do nothing, and reload defers to the holder.
 */
package com.ixlalor.gamespace.feature.toolbox;

import android.content.Context;
import android.text.TextUtils;

import com.ixlalor.gamespace.utils.ScreenUtils;
import com.ixlalor.gamespace.webview.HybridBridge;
import com.ixlalor.gamespace.webview.NetRequestEngine;
import com.ixlalor.gamespace.webview.WebViewCache;
import com.ixlalor.gamespace.webview.WebViewContract;
import com.ixlalor.gamespace.webview.nativeapi.JsonParams;

import java.util.Map;

import org.json.JSONObject;

public class WebContentPresenter implements WebViewContract.WebViewHost {
    private Context context;
    private WebViewContract.WebViewHolder view;
    /**
     * Stored as passed in and returned by getHeaders.
     */
    private Map<String, String> headers;
    private String url;
    /**
     * Created before initWebView so that applyNativeParams can write into it; getState returns
     * this same object.
     */
    private WebContentUiParams uiParams;

    public WebContentPresenter(Context context, WebViewContract.WebViewHolder view,
                               Map<String, String> headers) {
        this.view = view;
        this.context = context;
        this.headers = headers;
        uiParams = new WebContentUiParams();
        initWebView();
    }

    @Override
    public void loadUrl() {

    }

    private String getViewUrl() {
        return view.getUrl();
    }

    /**
     * Runs inside the constructor, so the holder must already supply its web view and URL.
     */
    private void initWebView() {
        HybridBridge hybridBridge = new HybridBridge(this);
        view.getWebView().initWebView(hybridBridge, WebViewCache.getInstance(), new NetRequestEngine());
        if (!isCacheEnabled()) {
            view.getWebView().setCacheEnable(false);
        }

        // apply native param
        JSONObject param = view.getWebView().parseUrlParams(getViewUrl());
        applyNativeParams(param);
        appendNetworkHeaderParam();
    }

    /**
     * Only when the action bar is transparent, inserts an nh parameter holding the status bar
     * height right after the first '?'. With height 72, "a?b=1" becomes "a?nh=72&b=1", "a?"
     * becomes "a?nh=72", and "a" becomes "a?nh=72".
     */
    private void appendNetworkHeaderParam() {
        if(uiParams.transparentActionbarEnabled) {
            StringBuilder builder = new StringBuilder(url);
            int index = builder.indexOf("?");

            if(-1 == index) {
                builder.append("?nh=" + ScreenUtils.getStatusBarHeight(context));
            } else {
                StringBuilder param = new StringBuilder("nh=");
                param.append(ScreenUtils.getStatusBarHeight(context));

                if(index < builder.length() - 1) {
                    param.append("&");
                }

                builder.insert(index + 1, param.toString());
            }

            url = builder.toString();
        }
    }

    /**
     * Action bar state filled from URL parameters; each field keeps its default when the parameter
     * is not supplied.
     */
    public static class WebContentUiParams implements WebViewContract.WebViewState {
        public boolean transparentActionbarEnabled = false;
        public boolean actionbarVisible = true;
        /**
         * -1 means no alpha was supplied.
         */
        public float actionbarAlpha = -1.0f;
        public boolean useH5Title = false;
        public boolean actionbarInverse = true;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("WebContentUiParams{");
            builder.append("actionbarTransulcentEnabled=").append(transparentActionbarEnabled);
            builder.append(", showActionbarEnabled=").append(actionbarVisible);
            builder.append(", actionbarOriAlpha=").append(actionbarAlpha);
            builder.append(", useH5Title=").append(useH5Title);
            builder.append(", actionbarInverse=").append(actionbarInverse);
            builder.append("}");
            return builder.toString();
        }
    }

    /**
     * Each parsed value overwrites its default only when it is not -1, and 1 maps to true while
     * any other value maps to false; actionbarInverse differs, because only an explicit 0 clears
     * it. A non-empty url parameter replaces the holder's URL as the initial URL.
     */
    private void applyNativeParams(JSONObject param) {
        int transulcent = JsonParams.getActionbarTranslucent(param);
        int showActionbar = JsonParams.getShowActionbar(param);
        float barAlpha = JsonParams.getActionbarAlpha(param);
        int useH5Title = JsonParams.getUseH5Title(param);
        int actionbarInverse = JsonParams.getActionbarInverse(param);
        String url = JsonParams.getUrl(param);

        if (TextUtils.isEmpty(url)) {
            this.url = getViewUrl();
        } else {
            this.url = url;
        }

        if (-1 != transulcent) {
            uiParams.transparentActionbarEnabled = 1 == transulcent ? true : false;
        }

        if (-1 != showActionbar) {
            uiParams.actionbarVisible = 1 == showActionbar ? true : false;
        }

        if (-1.0f != barAlpha) {
            uiParams.actionbarAlpha = barAlpha;
        }

        if(-1 != useH5Title) {
            uiParams.useH5Title = 1 == useH5Title ? true : false;
        }

        if(0 == actionbarInverse) {
            uiParams.actionbarInverse = false;
        }
    }

    private boolean isCacheEnabled() {
        return true;
    }

    @Override
    public void reload() {
        view.reloadDefaultUrl(false);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRestart() {

    }

    /**
     * The URL after the parameter override and nh insertion, which can differ from the holder's
     * own URL.
     */
    @Override
    public String getInitialUrl() {
        return url;
    }

    @Override
    public WebViewContract.WebViewState getState() {
        return uiParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public WebViewContract.WebViewHolder getView() {
        return view;
    }
}
