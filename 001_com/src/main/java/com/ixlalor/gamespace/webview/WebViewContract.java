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

        void onRestart();
    }

    public interface  WebViewState {
    };

    public interface WebViewHolder  {
        HybridWebView getWebView();

        int getOrientation();

        String getUrl();

        void onTitleChanged(String title);

        void goBack();

        void reloadDefaultUrl(boolean withFreezHead);

        void setLandscape();

        void setPortrait();

        void onCustomViewShown();

        Context getContext();

        @Deprecated
        Activity getActivity();
    }
}
