package com.ixlalor.gamespace.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.oplus.games.mygames.ui.base.BaseActivity;

/**
 * Shows the page of the "url" extra (the legal pages of the about screen) in a web view.
 */
public class WebBrowserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
