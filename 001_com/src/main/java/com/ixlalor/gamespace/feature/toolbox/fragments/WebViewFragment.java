/*
 * Hosts a hybrid web page inside a toolbox window and reports page exposure to stats. onCreate
 * reads the URL, the package for the jump button and a two-item report array from the bundle.
 * onViewReady binds the views, creates a WebContentPresenter holding this fragment, shows the back
 * button and loads the presenter's initial URL. Lifecycle callbacks are forwarded to the
 * presenter, and back navigation steps through web history before popping the fragment.
 */
package com.ixlalor.gamespace.feature.toolbox.fragments;

import annotation.NonNull;
import annotation.Nullable;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.stats.LaunchStats;
import com.heytap.games.client.module.statis.upload.StatsUploader;
import com.nearme.common.util.AppUtil;
import com.nearme.module.util.LogUtil2;
import com.nearme.lanrelin.webview.HybridWebView;
import com.ixlalor.gamespace.feature.core.FeatureBaseFragment;
import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.WebContentPresenter;
import com.ixlalor.gamespace.feature.toolbox.WindowBaseFragment;
import com.ixlalor.gamespace.monitor.SessionMonitor;
import com.ixlalor.gamespace.webview.WebViewContract;

import java.util.HashMap;
import java.util.Map;

import launch.AppLauncher;

public class WebViewFragment extends WindowBaseFragment implements WebViewContract.WebViewHolder {

    /**
     * 跳转应用时使用的参数
     */
    public static final String KEY_URL = "url";

    /**
     * 是否是模板Web，false表示直接加载web地址，true表示使用本地html目录下的模板
     */
    public static final String KEY_IS_TEMPLATE_WEB = "extra_is_template_web";

    /**
     * 是否使用h5缓存
     */
    private boolean cacheEnabled = true;

    /**
     * 上报数据
     */
    public static final String KEY_REPORT_DATA = "extra_report_data";

    private HybridWebView webView;

    private TextView jumpButton;

    private String jumpPackage;

    protected String webUrl;

    private ImageView backButton;

    private static String htmlDirPath = AppUtil.getAppContext().getFilesDir().getAbsolutePath() + "/html";

    private View rootView;

    /**
     * Read as [resource type, resource number] by both visibility reports, so the bundle must
     * supply at least two entries.
     */
    private String[] reportData;

    /**
     * Created in onViewReady, and every lifecycle forward dereferences it, so those forwards rely
     * on onViewReady having run.
     */
    private WebViewContract.WebViewHost presenter;

    /**
     * 构建离线包路径
     *
     * @return 离线包路径
     */
    public static String buildLocalUrl() {
        return "file://" + htmlDirPath + "/index.html?style=1&";
    }

    private void setupBackButton() {
        final WebContentPresenter.WebContentUiParams uiParams = (WebContentPresenter.WebContentUiParams) presenter.getState();
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void readArguments() {
        final Bundle arguments = requireArguments();
        if (arguments.getBoolean(KEY_IS_TEMPLATE_WEB)) {
            webUrl = buildLocalUrl() + arguments.getString("web");
        } else {
            webUrl = arguments.getString("web");
        }

        jumpPackage = arguments.getString(KEY_URL);
        reportData = arguments.getStringArray(KEY_REPORT_DATA);
    }

    private void onBackClicked(View view) {
        stop();
    }

    @Override
    protected int getLayoutResource2() {
        return ToolboxResources.Layout2.toolbox_layout_web_window;
    }

    /**
     * Subclass hook; the returned map goes to the WebContentPresenter constructor, and this
     * default adds nothing.
     */
    protected Map<String, String> createExtraParams() {
        return new HashMap<>();
    }

    /**
     * 加载Web页面
     */
    public void loadWebPage() {
        // The URL comes from the presenter, not from webUrl directly. A null or empty result is
        // logged and nothing is loaded.
        final String url = presenter.getInitialUrl();
        if (TextUtils.isEmpty(url)) {
            LogUtil2.error("WebViewWindow", "load error, url is null!");
            return;
        }

        try {
            // Only a query parameter c equal to "0" turns caching off; any other value, or no c at
            // all, keeps it on. A parse failure is printed and leaves the cache setting untouched.
            String c = Uri.parse(url).getQueryParameter("c");
            if (!"0".equals(c)) {
                cacheEnabled = true;
                webView.setCacheEnable(cacheEnabled);
            } else {
                cacheEnabled = false;
                webView.setCacheEnable(cacheEnabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 每次加载页面前清除历史和缓存
        webView.clearHistory();
        webView.clearCache(true);
        webView.loadUrl(url);
    }

    @Override
    public HybridWebView getWebView() {
        return webView;
    }

    @Override
    protected void onViewReleased() {
        super.onViewReleased();
    }

    @NonNull
    @Override
    protected FeatureBaseFragment.VisibilityController createVisibilityController() {
        return new FeatureBaseFragment.VisibleDurationTracker(this);
    }

    @Override
    protected void onViewReady(View view) {
        this.rootView = view;
        backButton = rootView.findViewById(ToolboxResources.ViewIds.iv_back);
        jumpButton = rootView.findViewById(ToolboxResources.ViewIds.tv_jump_app);
        webView = rootView.findViewById(ToolboxResources.ViewIds.hybrid_webView);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 默认关闭webview的原生请求
        webView.setNativeWebRequestEnable(false);
        // Removes the host window first, then records the launch source and launches jumpPackage.
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host2.removeHost();
                LaunchStats.startLaunch("toolbox");
                AppLauncher.launchApp(context, jumpPackage, getAnalyticsName());
                LogUtil2.error("WebViewWindow", "jump to app:" + jumpPackage);
            }
        });
        // Must exist before setupBackButton and loadWebPage, since both read it.
        presenter = new WebContentPresenter(context, this, createExtraParams());
        setupBackButton();
        loadWebPage();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getUrl() {
        return webUrl;
    }

    /**
     * Exposure event: this page's number, the previous page from the session monitor, and both
     * report entries.
     */
    @Override
    public void onBecomeVisible() {
        Map<String, String> params = new HashMap<>();
        params.put("page_num", getAnalyticsName());
        params.put("pre_page_num", SessionMonitor.getInstance().getPrevPageName2(getFragmentId()));
        params.put("resource_type", reportData[0]);
        params.put("resource_num", reportData[1]);
        StatsUploader.getInstance().recordEvent("10_1001", "10_1001_001", params);
    }

    /**
     * Same parameters as the exposure event plus the visible time in expo_dur.
     */
    @Override
    public void onVisibleDuration(long duration) {
        Map<String, String> params = new HashMap<>();
        params.put("page_num", getAnalyticsName());
        params.put("pre_page_num", SessionMonitor.getInstance().getPrevPageName2(getFragmentId()));
        params.put("expo_dur", String.valueOf(duration));
        params.put("resource_type", reportData[0]);
        params.put("resource_num", reportData[1]);
        StatsUploader.getInstance().recordEvent("10_1001", "10_1001_002", params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    /**
     * The web view is destroyed after the base class, then the presenter; both must have been
     * created in onViewReady.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
        presenter.onDestroy();
    }

    /**
     * Only the home/up item is handled; it acts like the back button and consumes the event.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        stop();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void reloadDefaultUrl(boolean withFreezHead) {

    }

    public void finish() {

    }

    /**
     * Steps back one entry in web history while one exists. Only at the first page does it run the
     * page's setLeavePointData script and pop this fragment.
     */
    public void stop() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            webView.evaluateJs("window.setLeavePointData()");
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

    /**
     * This page number is used both as the launch source and as page_num in every stats event.
     */
    @NonNull
    @Override
    protected String getAnalyticsName() {
        return "215";
    }

    /**
     * This holder callback and the following ones do nothing here, so title, back, orientation and
     * custom-view requests from the web layer have no effect.
     */
    @Override
    public void onTitleChanged(String url) {

    }

    @Override
    public void goBack() {

    }

    @Override
    public void setLandscape() {

    }

    @Override
    public void setPortrait() {

    }

    @Override
    public void onCustomViewShown() {

    }


}
