package com.ixlalor.gamespace.webview;

import android.app.Activity;
import android.content.Context;

import com.nearme.lanrelin.webview.HybridWebView;

import java.util.Map;

public class WebViewContract {
    public interface WebViewHost  {
        WebViewState getState();
        WebViewHolder getView();

        Map<String, String> getHeaders();
        String getInitialUrl();

        void loadUrl();

        void reload();

        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();
    }

    public interface  WebViewState {
    };

    public interface WebViewHolder  {
        HybridWebView getWebView();

        int getProgress();

        String getUrl();

        void setUrl(String url);

        void stop();

        void refresh();

        void finish();

        void goBack2();

        Context getContext();

        @Deprecated
        Activity getActivity();
    }
}
