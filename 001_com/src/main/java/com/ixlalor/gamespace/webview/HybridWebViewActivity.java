/*
 * Hosts a HybridWebView under a toolbar and drives it through a WebContentPresenter that follows
 * this activity's lifecycle. onCreate runs initData, then initView, then builds the presenter with
 * the launching intent's stat parameters, then applies the window style and loads the page. The
 * order matters because applyWindowStyle and loadUrl both read the presenter, and loadUrl takes
 * its address from presenter.getInitialUrl(). The full-screen bridge, back handling, onStop and
 * onConfigurationChanged share state through customViewShowing, forcedOrientation and the saved
 * window flags. onNewIntent repeats initData and loadUrl for a reused instance.
 */
package com.ixlalor.gamespace.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nearme.lanrelin.webview.HybridWebView;
import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.helper.FullScreenHelper;
import com.ixlalor.gamespace.feature.toolbox.WebContentPresenter;

import java.util.HashMap;
import java.util.Map;

import com.heytap.games.client.module.statis.page.StatPage;
import stat.common.core.base.data.model.action.StatLogger;

import ui.overlay.LoadingOverlay;

public class HybridWebViewActivity extends AppCompatActivity implements WebViewContract.WebViewHolder {
    /**
     * Set by initData from the EXTRA_URL extra; null when the extra is absent; returned by getUrl.
     */
    protected String url;
    /**
     * Fallback page for reloadDefaultUrl; empty here, so that call does nothing unless a subclass
     * sets it.
     */
    protected String defaultUrl = "";
    public static final String EXTRA_URL = "url";
    private Toolbar toolbar;
    private HybridWebView webView;
    private WebViewContract.WebViewHost presenter;
    /**
     * Set by onCustomViewShown; cleared by onBackPressed and onStop, which also call
     * FullScreenHelper.exit.
     */
    private boolean customViewShowing = false;
    private ViewGroup fullScreenContainer;
    private LinearLayout webViewContent;
    /**
     * Captured at the end of applyWindowStyle and restored when setDimmed(false) leaves
     * full-screen.
     */
    private int savedSystemUiVisibility;
    /**
     * These two flags record whether FULLSCREEN and KEEP_SCREEN_ON were absent before entering
     * full-screen, so leaving clears only flags this class added.
     */
    private boolean hadNoFullscreenFlag;
    private boolean hadNoKeepScreenOnFlag;
    /**
     * Stays UNDEFINED until setLandscape or setPortrait; onConfigurationChanged uses it to
     * re-request the chosen orientation.
     */
    private int forcedOrientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Mirrors the last "c" query parameter read by loadUrl; when false, onRestart reloads the
     * page.
     */
    private boolean cacheEnabled = true;

    /**
     * Chooses between two styles: a hidden toolbar with the layout drawn under a transparent
     * status bar, used only when the presenter state asks for a transparent action bar at alpha 0,
     * or a visible toolbar used as the support action bar with an up arrow that calls
     * onBackPressed.
     */
    private void applyWindowStyle(){
        // The cast assumes the presenter is a WebContentPresenter; any other presenter type
        // throws here.
        WebContentPresenter.WebContentUiParams state = (WebContentPresenter.WebContentUiParams) presenter.getState();
        if(state.transparentActionbarEnabled && state.actionbarAlpha == 0){
            // 设置透明效果
            toolbar.setVisibility(View.GONE);
            Window window = getWindow();
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.transparent));
            StatusBarUtil.applyStatusBarStyle(this, true);
        }else{
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            setSupportActionBar(toolbar);
            // 设置显示效果
            setActionBarTitle("");
            StatusBarUtil.applyStatusBarStyle(this, false);
        }
        // Read after either branch, so leaving full-screen returns to the style chosen here.
        savedSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
    }

    private void initView(){
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.hybrid_webView);
        webViewContent = findViewById(R.id.ll_webview_content);
        fullScreenContainer = findViewById(R.id.rl_full_screen);
        webView.setFullScreenBridge(new LoadingOverlay(webViewContent, fullScreenContainer) {
            @Override
            public void setDimmed(boolean enter) {
                // When enter is true, the window is forced to landscape, full-screen and
                // keep-screen-on with immersive sticky flags. When it is false, the window goes
                // back to portrait and only the flags this class added are removed.
                if(enter){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // Example: if KEEP_SCREEN_ON was already set before entry,
                    // hadNoKeepScreenOnFlag is false, so the exit branch leaves that flag set.
                    hadNoFullscreenFlag = (lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    hadNoKeepScreenOnFlag = (lp.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(lp);
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    // Hide navigation bar
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    //隐藏状态栏
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    // Make navigation bar transparent
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    //让布局的改变不影响到状态栏的隐藏
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    );
                }else{
                    // Exit always requests portrait, whatever the orientation was before entry.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    if(hadNoFullscreenFlag){
                        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    if(hadNoKeepScreenOnFlag){
                        lp.flags &= (~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                    getWindow().setAttributes(lp);
                    getWindow().getDecorView().setSystemUiVisibility(savedSystemUiVisibility);
                }
            }
        });
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setNativeWebRequestEnable(false);
    }

    /**
     * Starts from the launching intent's stat map, or from an empty map when there is none, then
     * drops resource_type and resource_num before the map goes to the presenter.
     */
    protected Map<String, String> getStatParams() {
        StatPage action = getPreStatAction(getIntent());
        Map<String, String> result = null;
        if (action != null) {
            result = action.getStatMap();
        }
        if (result == null) {
            result = new HashMap<>();
        }
        result.remove("resource_type");
        result.remove("resource_num");
        return result;
    }

    /**
     * An empty address is logged and skipped. Only a "c" query value of exactly "0" turns caching
     * off; a missing "c" or any other value turns it on. For example, "...?c=0" gives false and
     * "...?c=1" gives true. If parsing throws, cacheEnabled keeps its previous value.
     */
    public void loadUrl() {
        String targetUrl = presenter.getInitialUrl();
        if(TextUtils.isEmpty(targetUrl)){
            Log.e("HybridWebViewActivity", "load error, url is null!");
            return;
        }
        try{
            Uri uri = Uri.parse(targetUrl);
            String cache = uri.getQueryParameter("c");
            if(!"0".equals(cache)){
                cacheEnabled = true;
                webView.setCacheEnable(true);
            }else{
                cacheEnabled = false;
                webView.setCacheEnable(false);
            }
        }catch (Exception e){ //防止解析cache参数报错
            e.printStackTrace();
        }
        // History and cache are cleared before loading, so the canGoBack check in onBackPressed
        // cannot step back into pages from an earlier load.
        webView.clearHistory();
        webView.clearCache(true);
        webView.loadUrl(targetUrl);
    }

    /**
     * A null pageTitle is treated as empty. Nothing is set when there is no support action bar,
     * which is the case after the transparent branch of applyWindowStyle. The up button is enabled
     * even when the title is hidden.
     */
    protected void setActionBarTitle(String pageTitle) {
        ActionBar actionBar = getSupportActionBar();

        CharSequence title = TextUtils.isEmpty(pageTitle)? "" : pageTitle;

        if (actionBar == null) {
            return;
        }
        // The title is shown only when it is non-empty.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        if (TextUtils.isEmpty(title)) {
            actionBar.setDisplayShowTitleEnabled(false);
        } else {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }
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
    public void onTitleChanged(String title) {

    }

    @Override
    public void reloadDefaultUrl(boolean withFreezHead) {
        if(webView != null && !TextUtils.isEmpty(defaultUrl)){
            webView.loadUrl(defaultUrl);
        }
    }

    //init data from intent, after set Intent
    protected void initData() {
        // Called from onCreate and again from onNewIntent after setIntent; subclasses override it
        // to build url differently.
        Intent intent = getIntent();
        if(intent !=null){
            url = intent.getStringExtra(EXTRA_URL);
        }
    }

    @Override
    public void onCustomViewShown() {
        customViewShowing = true;
    }

    @Override
    public void onBackPressed() {
        // Order of handling: first close a shown custom view, then go back in web history, and
        // only when there is no history, tell the page it is being left and finish.
        if(customViewShowing){
            customViewShowing = false;
            FullScreenHelper.exit();
        }else{
            if(webView.canGoBack()){
                webView.goBack();
            }else{
                // The script is only dispatched; the activity finishes right after without waiting
                // for a result.
                webView.evaluateJs("window.setLeavePointData()");
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Acts only after setLandscape or setPortrait. If the system rotates away from the forced
        // orientation, it requests that orientation again.
        if(forcedOrientation != Configuration.ORIENTATION_UNDEFINED){
            if(newConfig.orientation != forcedOrientation){
                if(forcedOrientation == Configuration.ORIENTATION_LANDSCAPE){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }else{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hybrid_webview);
        initData();
        initView();
        // The application context is passed together with this activity as the holder; the
        // presenter is created after initView, so the web view already exists.
        presenter = new WebContentPresenter(getApplicationContext(), this, getStatParams());
        applyWindowStyle();
        loadUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Full-screen is left before the web view is destroyed, so the window does not stay in
        // full-screen state.
        if (customViewShowing) {
            FullScreenHelper.exit();
        }
        webView.destroy();
        presenter.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so initData reads the new intent rather than the one that
        // created the activity.
        setIntent(intent);
        initData();
        loadUrl();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home or up item goes through the same back logic as the system back key.
        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        presenter.onRestart();
        // With caching off, the page is fully reloaded every time the activity returns from being
        // stopped.
        if(!cacheEnabled){
            loadUrl();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Full-screen is left whenever the activity stops, so a later back press starts from the
        // normal state.
        if(customViewShowing){
            customViewShowing = false;
            FullScreenHelper.exit();
        }
        presenter.onStop();
    }

    @Override
    public void setLandscape() {
        // Recorded before the request so onConfigurationChanged can keep enforcing landscape.
        forcedOrientation = Configuration.ORIENTATION_LANDSCAPE;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void setPortrait() {
        forcedOrientation = Configuration.ORIENTATION_PORTRAIT;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getOrientation() {
        return this.getResources().getConfiguration().orientation;
    }

    /**
     * Launches a new instance with the address in EXTRA_URL; a non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    public static void start(Context context, String url){
        Intent intent = new Intent(context, HybridWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Reads the "key_stat_action" parcelable and catches any Throwable raised while unparceling. A
     * null intent or a failure is logged and returns null. An absent extra returns null without
     * logging.
     */
    public StatPage getPreStatAction(Intent intent) {
        if (intent != null) {
            try {
                return intent.getParcelableExtra("key_stat_action");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        StatLogger.log(getClass().getSimpleName(), "getPreStatAction error! intent:" + intent);
        return null;
    }
}
