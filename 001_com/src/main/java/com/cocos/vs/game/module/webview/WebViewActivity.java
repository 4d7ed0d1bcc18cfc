/*
 * Shows a single web page whose URL arrives in the launching intent under "extra_url", with a
 * title bar and a progress bar above it. init() installs a chrome client that feeds load progress
 * into the progress bar and the page title into the title bar, and a view client that shows and
 * resets the bar when a page starts, hides it when the page finishes, and swaps the web view for
 * the error layout when the main frame fails. After configuring the settings it calls loadUrl(),
 * which reads the URL from the intent; tapping the error layout hides it and loads the same URL
 * again.
 */
package com.cocos.vs.game.module.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import sdk.vs.core.game.mvp.webview.WebViewPresenter;
import sdk.vs.core.game.mvp.webview.WebViewView;

import com.cocos.lib.R;
import com.cocos.vs.core.base.ui.BaseMVPActivity;
import com.cocos.vs.core.widget.TitleBarView;
import com.cocos.vs.game.widget.web.VerticalScrollWebView;
import com.heytap.tbl.webkit.WebChromeClient;
import com.heytap.tbl.webkit.WebResourceError;
import com.heytap.tbl.webkit.WebResourceRequest;
import com.heytap.tbl.webkit.WebSettings;
import com.heytap.tbl.webkit.WebView;
import com.heytap.tbl.webkit.WebViewClient;

public class WebViewActivity extends BaseMVPActivity<WebViewPresenter> implements WebViewView {

    public VerticalScrollWebView webView;
    public RelativeLayout errorLayout;
    public TitleBarView titleBar;
    public ProgressBar progressBar;
    /**
     * Last URL loaded; loadUrl() overwrites it from the intent on every call.
     */
    public String url;

    @Override
    public void bindView() {
        errorLayout = findViewById(R.id.error_layout);
        titleBar = findViewById(R.id.title_view);
        progressBar = findViewById(R.id.progress);
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void init() {
        // 设置webChromeClient用于更新加载进度和标题
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Progress values from the web view run from 0 to 100 and go directly to the bar.
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                titleBar.setTitleData(s, WebViewActivity.this);
            }
        });
        // 设置webViewClient用于处理页面加载开始、结束及出错回调
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                // The bar is only hidden here; onPageStarted resets it to 0 and shows it again for
                // the next load.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // On a main-frame load error the page is hidden and the error layout is shown in its place.
                // Tapping the error layout reloads the page.
                if (request.isForMainFrame()) {
                    WebViewActivity.this.webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(webView, request);
            }
        });

        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(false);
        setting.setBuiltInZoomControls(false);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setUseWideViewPort(true);
        setting.setSavePassword(false);
        setting.setLoadWithOverviewMode(true);
        // With caching off, every load, including a retry from the error layout, is fetched from
        // the network.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setPluginState(WebSettings.PluginState.ON);
        // The mixed content setter exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode MIXED_CONTENT_NEVER_ALLOW, so a secure page may not load
            // insecure subresources.
            setting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //获焦焦点，响应各种事件
        webView.requestFocus();

        // Retry order: the error layout is hidden, the URL is loaded again from the intent, then
        // the page is shown; if the main frame fails again, onReceivedError hides the page once
        // more.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 加载失败重新加载
                errorLayout.setVisibility(View.GONE);
                loadUrl();
                webView.setVisibility(View.VISIBLE);
            }
        });
        loadUrl();
    }

    @Override
    public int provideContentViewId() {
        return R.layout.vs_game_web_view_activity_layout;
    }

    /**
     * Uses the same "extra_url" key that loadUrl() reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("extra_url", url);
        context.startActivity(intent);
    }

    @Override
    public WebViewPresenter getPresenter() {
        return new WebViewPresenter(this, this);
    }

    /**
     * Does nothing when there is no intent; a missing extra yields null, which is passed to
     * loadUrl as is.
     */
    public final void loadUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("extra_url");
            webView.loadUrl(url);
        }
    }
}
