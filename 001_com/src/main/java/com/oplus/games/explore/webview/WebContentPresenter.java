/*
 * Runs a hybrid web page. The constructor wires a JS bridge, the shared web view cache and a
 * network engine into the host's web view. It installs a resource replacer, then sets the page URL
 * and action bar style from the host URL's parsed parameters. The replacer also sets localPageUsed
 * the first time an offline package serves a response, and onDestroy reads that flag to report
 * when no local page was used. getReportParams writes into the stat map passed by the caller, and
 * onResume records that map as an event.
 */
package com.oplus.games.explore.webview;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.heytap.miniplayer.utils.LogUtils;
import com.heytap.tbl.webkit.WebViewClient;
import com.ixlalor.gamespace.webview.NetRequestEngine;
import com.nearme.lanrelin.webview.PlusWebViewClient;
import com.oplus.games.explore.impl.ExploreStatistics;
import com.oplus.games.explore.webview.HybridWebViewContract.HybridWebPresenter;
import com.oplus.games.explore.webview.HybridWebViewContract.HybridWebViewHost;
import com.oplus.games.explore.webview.HybridWebViewContract.PageStyle;
import com.oplus.games.explore.webview.nativeapi.JsonParams;
import com.oplus.offlineres.OfflineResManager;

import router.ExpRouter;

import webres.WebResourceReplacer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class WebContentPresenter implements HybridWebPresenter {
    /**
     * Caller's map, stored as given. getReportParams writes "url" and "page_num" into it, so the
     * caller sees those changes.
     */
    private Map<String, String> defaultStat;

    /**
     * Style flags the host reads through getPageStyle. The field defaults hold unless
     * applyNativeParams finds the matching URL parameter.
     */
    public static class WebContentUiParams implements PageStyle {
        public boolean actionbarTranslucentEnabled = false;
        public boolean showActionbarEnabled = true;
        /**
         * -1 means no alpha was supplied. It is the same value JsonParams.getActionbarAlpha
         * returns when the key is absent.
         */
        public float actionbarOriAlpha = -1.0F;
        public boolean useH5Title = false;

        /**
         * Starts true and is only ever switched off, by an explicit false in the URL parameters.
         */
        public boolean actionbarInverse = true;

        @Override
        public String toString() {
            return "WebContentUiParams{" +
                    "actionbarTransulcentEnabled=" + actionbarTranslucentEnabled +
                    ", showActionbarEnabled=" + showActionbarEnabled +
                    ", actionbarOriAlpha=" + actionbarOriAlpha +
                    ", useH5Title=" + useH5Title +
                    ", actionbarInverse=" + actionbarInverse +
                    '}';
        }
    }

    private Context context;

    private HybridWebViewHost view;
    private WebContentUiParams uiParams;

    /**
     * Empty until applyNativeParams runs in the constructor, and it may then gain an nh parameter.
     * getUrl2 returns it, and the offline resource lookup uses it as the page key.
     */
    private String pageUrl = "";
    /**
     * compareAndSet on this flag lets the offline package's callback run at most once, even if
     * several intercepted requests hit local resources at the same time.
     */
    private AtomicBoolean localPageUsed = new AtomicBoolean(false);

    /**
     * setUp runs inside the constructor, so the host must already expose its web view and URL when
     * the presenter is built.
     */
    public WebContentPresenter(Context context, HybridWebViewHost webActivity, Map<String, String> stat) {
        this.view = webActivity;

        this.context = context;
        defaultStat = stat;
        uiParams = new WebContentUiParams();

        setUp();
    }

    /**
     * Looks up the platform dimension named status_bar_height and returns it in pixels. It is used
     * only as the nh value appended to the page URL.
     */
    private int getStatusBarHeight() {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private String getViewUrl() {
        return view.getUrl();
    }

    /**
     * Order matters here. The web view is initialised before its client is read, and
     * applyNativeParams must set pageUrl and the translucency flag before
     * appendStatusBarHeightParam reads them.
     */
    private void setUp() {
        HybridApiBridge hybridApiBridge = new HybridApiBridge(this);
        view.getWebView().initWebView(hybridApiBridge, WebViewCache.getInstance(), new NetRequestEngine());
        WebViewClient webViewClient = view.getWebView().getRealWebViewClient();
        if (webViewClient instanceof PlusWebViewClient) {
            PlusWebViewClient plusWebViewClient = (PlusWebViewClient) webViewClient;
            // Three sources are tried in turn and the first non-null response wins: the JS
            // bridge's local requests, the offline resource package, then a router method looked
            // up by name.
            plusWebViewClient.webResourceReplace = new WebResourceReplacer() {
                @Override
                public WebResourceResponse replace(WebResourceRequest request) {
                    WebResourceResponse response = JsBridgeManager.INSTANCE.interceptLocalRequest(request);
                    if (response != null) {
                        return response;
                    }
                    response = OfflineResManager.INSTANCE.shouldInterceptRequest(pageUrl, request);
                    if (response != null) {
                        // 首次命中本地资源包时执行其回调
                        if (response instanceof OfflineResManager.WebResourceResponseWithBlock && localPageUsed.compareAndSet(false, true)) {
                            OfflineResManager.WebResourceResponseWithBlock res = (OfflineResManager.WebResourceResponseWithBlock) response;
                            res.getBlock().invoke();
                        }
                        return response;
                    }
                    // The router result is cast to a response. A null result is logged and
                    // returned as is.
                    response = (WebResourceResponse) ExpRouter.callMethod("get_h5_game_local_web_res", request);
                    if (response == null) {
                        LogUtils.info("zhangsan", "BradaNexLoader webResponse = null");
                    }
                    return response;
                }
            };
        }
        // The web view cache is switched off only when isCacheAllowed reports false.
        if (!isCacheAllowed()) {
            view.getWebView().setCacheEnable(false);
        }
        // The host URL's query parameters, parsed into JSON, decide the page URL and the action
        // bar style.
        applyNativeParams(view.getWebView().parseUrlParams(getViewUrl()));
        appendStatusBarHeightParam();
    }

    private void appendStatusBarHeightParam() {
        if (uiParams.actionbarTranslucentEnabled) {
            StringBuilder stringBuilder = new StringBuilder(pageUrl);
            int idx = stringBuilder.indexOf("?");
            if (-1 == idx) {
                stringBuilder.append("?nh=" + getStatusBarHeight());
            } else {
                StringBuilder append = new StringBuilder("nh=").append(getStatusBarHeight());
                if (idx < stringBuilder.length() - 1) {
                    append.append("&");
                }
                stringBuilder.insert(idx + 1, append.toString());
            }
            pageUrl = stringBuilder.toString();
        }
    }

    /**
     * Each JsonParams getter returns -1 for an absent key, so the -1 checks keep the defaults.
     * Booleans map 1 to true and 0 to false. A missing or empty "url" makes the host URL the page
     * URL.
     */
    private void applyNativeParams(JSONObject params) {
        int actionbarTranslucent = JsonParams.getActionbarTranslucent(params);
        int showActionbar = JsonParams.getShowActionbar(params);
        float actionbarAlpha = JsonParams.getActionbarAlpha(params);
        String urlValue = JsonParams.getUrl(params);
        int useH5Title = JsonParams.getUseH5Title(params);
        int actionbarInverse = JsonParams.getActionbarInverse(params);

        if (TextUtils.isEmpty(urlValue)) {
            pageUrl = getViewUrl();
        } else {
            pageUrl = urlValue;
        }

        if (-1 != actionbarTranslucent) {
            uiParams.actionbarTranslucentEnabled = (1 == actionbarTranslucent);
        }
        if (-1 != showActionbar) {
            uiParams.showActionbarEnabled = (1 == showActionbar);
        }
        if (-1 != actionbarAlpha) {
            uiParams.actionbarOriAlpha = actionbarAlpha;
        }
        if (-1 != useH5Title) {
            uiParams.useH5Title = (1 == useH5Title);
        }
        if (0 == actionbarInverse) {
            uiParams.actionbarInverse = false;
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // The cast requires the constructor's stat map to be a HashMap or null; any other Map type
        // throws here.
        ExploreStatistics.INSTANCE.record("10_1001", "10_1001_001", (HashMap<String, String>) getReportParams());
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onFinish() {
        // Asks the host to skip its next back handling when the page finishes.
        view.skipNextBack();
    }

    @Override
    public void onRestart() {

    }

    /**
     * 当前使用的url
     */
    @Override
    public String getUrl2() {
        return pageUrl;
    }

    @Override
    public PageStyle getPageStyle() {
        return uiParams;
    }

    @Override
    public HybridWebViewHost getView() {
        return view;
    }

    /**
     * Returns null when no stat map was given. A host URL with type=21 sets page_num to "240". Any
     * other type value, or none at all, sets "502".
     */
    @Override
    public Map<String, String> getReportParams() {
        if (null != defaultStat) {
            String pageNumber = "";
            defaultStat.put("page_num", pageNumber);
            if (null != view) {
                defaultStat.put("url", view.getUrl());
                pageNumber = Uri.parse(view.getUrl()).getQueryParameter("type");
            }
            if (null != view) {
                defaultStat.put("url", view.getUrl());
            }
            if (!TextUtils.isEmpty(pageNumber) && pageNumber.equals("21")) {
                defaultStat.put("page_num", "240");
            } else {
                defaultStat.put("page_num", "502");
            }
        }
        return defaultStat;
    }

    @Override
    public void onDestroy() {
        // Fires when no offline package response carrying a callback was served during the page's
        // life. It records event 10_1000/10_1000_008 with success "false" and the page URL, or ""
        // when that is null.
        if (!localPageUsed.get()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("step", "use_local_page");
            params.put("success", "false");
            params.put("page_url", pageUrl != null ? pageUrl : "");
            ExploreStatistics.INSTANCE.record("10_1000", "10_1000_008", params);
        }
    }

    private boolean isCacheAllowed() {
        return true;
    }
}
