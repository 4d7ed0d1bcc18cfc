package com.cocos.vs.AdSense;

import android.util.Log;

import com.cocos.vs.core.widget.webview.RepluginWebView;

/**
 * Shows the web ads of a game in the ad screen's web view. No ad network is reached here: the web
 * view is set up for the ad page, and a request to show an ad finds none, so the caller is told
 * to hide its loading and the ad closes at once.
 */
public class AdSenseHelper {
    private static final String TAG = "AdSenseHelper";

    public RepluginWebView webView;
    public String appId;
    public AdCallback adCallback;

    public interface AdCallback {
        void hideLoading();

        void onAdClose();
    }

    public void init(RepluginWebView webView, String appId, AdCallback adCallback) {
        this.webView = webView;
        this.appId = appId;
        this.adCallback = adCallback;
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public void showAd(String position) {
        Log.i(TAG, "showAd position = " + position + " appId = " + appId + ": no ad served");
        if (adCallback != null) {
            adCallback.hideLoading();
            adCallback.onAdClose();
        }
    }

    /**
     * Whether the game has a web ad at the position ("end": when it quits); no ad is served here.
     */
    public static boolean hasAd(String position) {
        return false;
    }

    /**
     * Lets the web view and the callback go when the game's screen closes.
     */
    public void destroy() {
        webView = null;
        adCallback = null;
    }
}
