package com.oplus.games.explore.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nearme.lanrelin.webview.HybridWebView;
import com.oplus.games.explore.R;
import com.oplus.games.explore.webview.HybridWebViewContract.HybridWebPresenter;
import com.oplus.games.explore.webview.HybridWebViewContract.HybridWebViewHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.inject.Route;
import tracking.ExtraKeys;
import tracking.TrackParamsData;

/**
 * The explore web page screen (route {@code /web/home}): the page of the intent's {@code url} in a
 * {@link HybridWebView}, set up by {@link WebContentPresenter}, whose native API calls the page
 * makes go to the presenter's {@link com.oplus.games.explore.webview.nativeapi.NativeApiDispatcher}.
 */
@Route(path = {"/web/home", "/exp/web_detail"})
public class HybridWebViewActivity extends AppCompatActivity implements HybridWebViewHost {
    private static final String TAG = "HybridWebViewActivity";
    public static final String EXTRA_URL = "url";
    /** When the jump to this page started (ms), as {@code ExpJumpHandler} puts it. */
    public static final String EXTRA_JUMP_START_TIME = "jump_start_time";

    private String url;
    private HybridWebView webView;
    private Toolbar toolbar;
    private HybridWebPresenter presenter;
    private boolean skipBack = false;
    private long startTime;
    private long webInitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Intent intent = getIntent();
        url = pageUrl();
        startTime = intent.getLongExtra(EXTRA_JUMP_START_TIME, System.currentTimeMillis());
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.hybrid_webView);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        presenter = new WebContentPresenter(getApplicationContext(), this, getStatParams());
        JsBridgeManager.INSTANCE.bindJsBridge(webView);
        applyPageStyle();
        loadUrl();
    }

    private void applyPageStyle() {
        WebContentPresenter.WebContentUiParams style = (WebContentPresenter.WebContentUiParams) presenter.getPageStyle();
        if (!style.showActionbarEnabled || (style.actionbarTranslucentEnabled && style.actionbarOriAlpha == 0)) {
            toolbar.setVisibility(View.GONE);
            return;
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(style.useH5Title);
        }
    }

    private void loadUrl() {
        String pageUrl = presenter.getUrl2();
        if (TextUtils.isEmpty(pageUrl)) {
            Log.e(TAG, "load error, url is null!");
            return;
        }
        webInitTime = System.currentTimeMillis() - startTime;
        webView.loadUrl(pageUrl);
    }

    /** The layout with the {@code toolbar} and the {@code hybrid_webView} that this screen shows. */
    protected int getLayoutId() {
        return R.layout.activity_hybrid_webview;
    }

    /** The page that this screen loads: the intent's {@code url}. */
    protected String pageUrl() {
        String pageUrl = getIntent().getStringExtra(EXTRA_URL);
        if (pageUrl == null) {
            // The post detail route (/exp/web_detail) hands its page over as "web".
            pageUrl = getIntent().getStringExtra("web");
        }
        return pageUrl;
    }

    /** The statistics that the route carried, which the page's events report with. */
    public Map<String, String> getStatParams() {
        HashMap<String, String> result = new HashMap<>();
        Serializable data = getIntent().getSerializableExtra(ExtraKeys.INSTANCE.trackParamsKey());
        if (data instanceof TrackParamsData && ((TrackParamsData) data).getParams() != null) {
            result.putAll(((TrackParamsData) data).getParams());
        }
        return result;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getWebInitTime() {
        return webInitTime;
    }

    public void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public HybridWebView getWebView() {
        return webView;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Object handleJsCall(String type, JSONObject params) {
        return NOT_HANDLED;
    }

    @Override
    public void skipNextBack() {
        skipBack = true;
    }

    @Override
    public void onBackPressed() {
        if (!skipBack && webView.canGoBack()) {
            webView.goBack();
        } else {
            skipBack = false;
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the page ends an H5 game: the score it recorded goes up.
        JsBridgeManager.INSTANCE.attachWebView(webView);
        webView.destroy();
        presenter.onDestroy();
    }
}
