package com.oplus.games.explore.webview;

import android.content.Context;

import com.nearme.lanrelin.webview.HybridWebView;

import org.json.JSONObject;

import java.util.Map;

/**
 * The explore web page's parts: the screen that hosts the web view ({@link HybridWebViewHost}),
 * the presenter that sets the page up and follows the screen's lifecycle
 * ({@link HybridWebPresenter}) and the page's bar style ({@link PageStyle}).
 */
public class HybridWebViewContract {

    /** How the page's action bar shows (translucent, shown, alpha, the page's own title). */
    public interface PageStyle {
    }

    public interface HybridWebViewHost {
        /** What {@link #handleJsCall} answers for a call that the host leaves to the native APIs. */
        Object NOT_HANDLED = new Object();

        String getUrl();

        HybridWebView getWebView();

        Context getContext();

        /** Handles the page's call of [type] itself, or answers {@link #NOT_HANDLED}. */
        Object handleJsCall(String type, JSONObject params);

        /** The next back press closes the screen instead of going back in the page. */
        void skipNextBack();
    }

    public interface HybridWebPresenter {
        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onFinish();

        void onRestart();

        void onDestroy();

        /** The url that the page loads. */
        String getUrl2();

        PageStyle getPageStyle();

        HybridWebViewHost getView();

        /** The statistics that the page's events carry. */
        Map<String, String> getReportParams();
    }
}
