package com.cocos.vs.h5.module.singlegame;

import gamesdk.core.base.media.audio.VolumeChangeObserver;
import vsgame.runtime.lib.bridge.manager.session.SessionManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import sdk.vs.base.common.log.DebugLogger;
import vsplatform.lib.core.common.display.NavigationBarHelper;
import vsplatform.lib.core.pay.GooglePayHelper;
import sdk.vs.base.core.SdkCore;
import vsplatform.lib.core.sdk.message.BattleMessageHelper;
import vsplatform.lib.core.sdk.mime.MimeTypeHelper;
import sdk.vs.core.platform.util.BattleNavigator;
import sdk.vs.base.core.store.ClientIpHelper;
import vsbase.lib.common.core.utils.DebugFlags;
import sdk.vs.base.core.store.GaIdStore;
import vsplatform.lib.core.sdk.util.SdkLogger;
import vsbox.sdk.lib.core.util.SdkSwitch;

import com.cocos.lib.R;
import com.cocos.vs.AdSense.AdSenseHelper;
import com.cocos.vs.ad.google.AdActivity;
import com.cocos.vs.core.base.ui.BaseMVPActivity;
import com.cocos.vs.core.bean.AdParams;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.SingleGameInitInfo;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.HostInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.cpgame.PayReq;
import com.cocos.vs.core.utils.AudioServiceContext;
import com.cocos.vs.core.utils.AudioUtils;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.core.utils.NetUtils;
import com.cocos.vs.core.utils.ScreenUtils;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.core.widget.FloatButton;
import com.cocos.vs.core.widget.customdialog.CustomDialog;
import com.cocos.vs.core.widget.giftview.GameCoreView;
import com.cocos.vs.core.widget.giftview.moregame.MoreGameItem;
import com.cocos.vs.core.widget.recommendgame.RecommendButton;
import com.cocos.vs.core.widget.webview.RepluginWebView;
import com.cocos.vs.interfacecore.ad.AdConstant;
import com.cocos.vs.interfacecore.ad.IAdResult;
import com.cocos.vs.interfacefactory.FactoryManage;
import com.cocos.vs.platform.PointsDeduction;
import com.heytap.tbl.webkit.ConsoleMessage;
import com.heytap.tbl.webkit.JsPromptResult;
import com.heytap.tbl.webkit.JsResult;
import com.heytap.tbl.webkit.WebChromeClient;
import com.heytap.tbl.webkit.WebResourceResponse;
import com.heytap.tbl.webkit.WebSettings;
import com.heytap.tbl.webkit.WebView;
import com.heytap.tbl.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the view for GamePresenter, the listener for VolumeChangeObserver and the receiver of
 * ad-factory results, so presenter replies and ad events arrive here and are passed on to the page
 * through CallJSMethod.
 */
public class SingleGameWebActivity extends BaseMVPActivity<GamePresenter> implements IGameView
        , VolumeChangeObserver.VolumeListener, IAdResult {
    public static final String TAG = "SingleGameWebActivity";
    public RelativeLayout mLayoutRoot;
    public RelativeLayout gameLoading;
    public FloatButton floatScanView;
    public FrameLayout mFrame;
    public GameCoreView vGameCoreView;
    public RecommendButton recommendGame;
    public ImageView ivCloseGame;
    public LinearLayout llCloseGame;
    /**
     * Created in initView with the application context and added to mFrame. releaseResources
     * destroys it and sets it to null, which is why later users such as CallJSMethod, onPause and
     * updateViewOnConfigChanged check for null first.
     */
    public RepluginWebView webView;
    /**
     * Taken from the "gameUrl" intent extra in initData. It is loaded into the web view there and
     * in reTryLoad, and isInsideGameFolder uses it as the base for local file checks.
     */
    public String gameUrl;
    public int lifecycleStatus = 0;            //  页面生命周期标志  0：初始化状态   1：当前页面在前台   2：当前页面在后台

    /**
     * 是否处于“横屏”状态
     */
    public boolean isLandscape = false;
    /**
     * Started in initView, registered in onResume and unregistered in onPause. onPause
     * dereferences it without a null check, so it must exist before the first pause.
     */
    public VolumeChangeObserver mVolumeChangeObserver;
    /**
     * Created lazily, either by requestTheAudioFocus or by the volume-key branch of onKeyDown.
     * releaseResources sets it back to null.
     */
    public AudioManager mAudioManager;
    /**
     * Holds a listener with an empty body. It exists only so the focus request and
     * abandonAudioFocus have an object to pass, and releaseTheAudioFocus reuses the same instance.
     */
    public AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    /**
     * Built once on API 26 and later and reused on each later onResume.
     */
    public AudioFocusRequest mAudioFocusRequest;
    /**
     * Taken from the "gameId" intent extra and left at 0 when the intent has no extras. It goes
     * into every statistics payload and presenter call, and startOtherGame uses it to refuse
     * restarting the running game.
     */
    public int mGameId;
    public CustomDialog quitGameDialog;

    //返回新的Context给Activity
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(AudioServiceContext.getContext(newBase));
    }

    /**
     * Puts gameUrl and gameId into a Bundle, which initData reads back. requestCode is added as a
     * separate extra and is also used for startActivityForResult, so the caller's onActivityResult
     * receives the same code.
     */
    public static void toSingleGameWebActivity(Activity activity, String gameUrl, int gameId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("gameUrl", gameUrl);
        bundle.putInt("gameId", gameId);
        Intent intent = new Intent(activity, SingleGameWebActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 广告展示统计
     *
     * @param adId         游戏的广告id
     * @param type         广告类型
     * @param status       0：开始加载  1：展示成功  2：展示失败
     * @param errorMessage 失败信息
     */
    private void ADShowStatistics(String adId, int type, int status, String errorMessage) {
        // Builds the shared payload for one ad-lifecycle event. user_id and channel_id come from
        // the global caches, so those caches must already hold a logged-in user.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
        params.put("game_id", String.valueOf(mGameId));
        params.put("ad_type", String.valueOf(type));
        params.put("channel_id", HostInfoCache.getInstance().getChannelId());
        params.put("cp_ad_id", adId);
        // adIdCache maps the game's own ad id to the platform ad id recorded by the *_create
        // commands. An ad that was never created through interpretingData gets no cocos_ad_id
        // field.
        if (null != adIdCache && adIdCache.containsKey(adId)) {
            params.put("cocos_ad_id", adIdCache.get(adId));
        }

        // status 0 sends a start-loading event, 1 sends show-success and 2 sends show-fail with
        // the error text added. Any other status builds the map but sends nothing.
        if (status == 0) {
            JSONObject jsonObject = JsonParser.mapToJson(params);
            FactoryManage.getInstance().getStatisticsFactory().onCustom("cocos_ad_start_loading", jsonObject);
        } else if (status == 1) {
            JSONObject jsonObject = JsonParser.mapToJson(params);
            FactoryManage.getInstance().getStatisticsFactory().onCustom("cocos_ad_show_success", jsonObject);
        } else if (status == 2) {
            params.put("ad_error_message", errorMessage);
            JSONObject jsonObject = JsonParser.mapToJson(params);
            FactoryManage.getInstance().getStatisticsFactory().onCustom("cocos_ad_show_fail", jsonObject);
        }
    }

    private void ADShowErrorStatistics(String adId, int type) {
        // Same payload as ADShowStatistics, but it always sends the single "ad_show_error" event.
        // onError calls it before deciding whether to retry.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
        params.put("game_id", String.valueOf(mGameId));
        params.put("ad_type", String.valueOf(type));
        params.put("channel_id", HostInfoCache.getInstance().getChannelId());
        params.put("cp_ad_id", adId);
        if (null != adIdCache && adIdCache.containsKey(adId)) {
            params.put("cocos_ad_id", adIdCache.get(adId));
        }
        JSONObject jsonObject = JsonParser.mapToJson(params);
        FactoryManage.getInstance().getStatisticsFactory().onCustom("ad_show_error", jsonObject);
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        // Runs only from onStop when isFinishing() is true, so it tears down views, listeners and
        // the session exactly as the Activity is closing.
        if (recommendGame != null) {
            recommendGame.setStopShowRecommendGame();
        }

        if (webView != null) {
            // Loads a blank page first so scripts and media in the game stop before the view is
            // detached and destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            // The view is removed from its parent before destroy() and the field is cleared, so
            // later lifecycle calls see null and skip their web view work.
            mFrame.removeView(webView);
            webView.destroy();
            webView = null;
        }

        if (mVolumeChangeObserver != null) {
            mVolumeChangeObserver.setVolumeChangeListener((VolumeChangeObserver.VolumeListener) null);
            mVolumeChangeObserver = null;
        }

        // The field is not nulled after unregistering, so releaseResources must not run twice, or
        // unregisterReceiver would be called on a receiver that is no longer registered.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }

        if (null != mAudioFocusChangeListener) {
            mAudioFocusChangeListener = null;
        }

        if (mAudioManager != null) {
            mAudioManager = null;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("game_id", String.valueOf(mGameId));
        JSONObject jsonObject = JsonParser.mapToJson(params);
        // Releases ads through the ad factory and reports game_close with only the game id.
        // onDestroy makes the same destroy(9, "") call again.
        FactoryManage.getInstance().getAdFactory().destroy(9, "");
        FactoryManage.getInstance().getStatisticsFactory().onCustom("game_close", jsonObject);

        // Ends the session keyed by the game id as a string, matching the id used throughout this
        // class.
        SessionManager.getInstance().finishSession(String.valueOf(mGameId));
    }

    /*常量获取，也可以以规范化接口的来定义*/
    private <T> T getConstantValue(Class c, String name) {
        // Reads a static field by name through reflection; passing null to Field.get works only
        // for static fields. Any failure is logged and null is returned. The unchecked cast means
        // a type mismatch only surfaces as a ClassCastException where the caller assigns the
        // result.
        T result = null;

        try {
            Field field = c.getDeclaredField(name);
            result = (T) field.get((Object) null);
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "can not find " + name + " in " + c.getName());
        } catch (IllegalAccessException e) {
            Log.e(TAG, name + " is not accessable");
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "arguments error when get " + name);
        } catch (Exception e) {
            Log.e(TAG, "can not get constant" + name);
        }

        return result;
    }

    /*方法调用，也可以以规范化接口的来定义*/
    private <T> T invokeInstanceMethod(Object target, String methodName, Class[] parameterTypes, Object[] parameterVals) {
        // Calls a public method by name through reflection. getMethod searches public members
        // including inherited ones, so View methods resolve on the decor view's runtime class.
        // Failures are logged and return null.
        Class c = target.getClass();

        try {
            Method method = c.getMethod(methodName, parameterTypes);
            return (T) method.invoke(target, parameterVals);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "can not find " + methodName + " in " + c.getName());
        } catch (IllegalAccessException e) {
            Log.e(TAG, methodName + " is not accessible");
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "arguments are error when invoking " + methodName);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "an exception was thrown by the invoked method when invoking " + methodName);
        }

        return null;
    }

    //适配全面屏Padding
    private void initLayoutForNonNormalUI() {
        // Runs only on screens ScreenUtils reports as non-normal. The padding is computed in a
        // one-shot global-layout listener, because the display metrics read inside it must reflect
        // the laid-out window.
        if (mLayoutRoot != null && ScreenUtils.isNonNormalScreen(this)) {
            mLayoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    // The excess width is the screen width minus a 9:16 box fitted to the height.
                    // For example, at 2400x1080 landscape, 1080*9/16 = 607.5 and 2400-607.5 =
                    // 1792.5, giving 896 px of padding on each side. At 1080x2400 portrait,
                    // 2400*9/16 = 1350 exceeds 1080, so no padding is set.
                    float realWidth = (float) dm.widthPixels - (float) dm.heightPixels * 9.0F / 16.0F;
                    if (realWidth > 0.0F && mLayoutRoot != null) {
                        int paddingHorizontal = (int) (realWidth / 2.0F);
                        mLayoutRoot.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
                    }

                    // Removes itself after the first layout pass, so each call to
                    // initLayoutForNonNormalUI pads once. onConfigurationChanged calls it again to
                    // recompute after rotation.
                    mLayoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

    }

    //去除全面屏Padding
    private void recoverLayoutForNonNormalUI() {
        // Clears the side padding that initLayoutForNonNormalUI added; onMultiWindowModeChanged
        // calls it when the window leaves multi-window mode.
        if (mLayoutRoot != null) {
            mLayoutRoot.setPadding(0, 0, 0, 0);
        }

    }

    private boolean isInsideGameFolder(String filePath) {
        // Returns true only when gameUrl is a file: URI and filePath, after canonicalization, lies
        // under the directory holding the game's entry file. Any null input, other scheme or
        // IOException gives false.
        if (gameUrl == null || filePath == null) {
            return false;
        }
        Uri gameUri = Uri.parse(gameUrl);
        if (!"file".equalsIgnoreCase(gameUri.getScheme()) || gameUri.getPath() == null) {
            return false;
        }
        try {
            File baseDir = new File(gameUri.getPath()).getParentFile();
            if (baseDir == null) {
                return false;
            }
            String basePath = baseDir.getCanonicalPath();
            // The trailing separator stops a sibling directory from matching as a prefix. With
            // base "/data/g1/", the path /data/g10/a.js fails while /data/g1/res/a.png passes.
            // getCanonicalPath also resolves ".." segments before the comparison.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return new File(filePath).getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    private void releaseTheAudioFocus(AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
        // Does nothing when the manager or listener is null, for example before the first
        // requestTheAudioFocus or after releaseResources cleared them.
        if (mAudioManager != null && onAudioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    /**
     * 获得音频焦点
     */
    private int requestTheAudioFocus() {
        // Creates the manager and a no-op listener on first use, then requests focus in the form
        // the running API level supports and returns the raw request code to onResume.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        if (mAudioFocusChangeListener == null) {
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
        }

        int result;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Before API 26, requests transient focus on the music stream.
            result = mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            Log.d(TAG, "requestAudioFocus: SDK_INT < 26 =" + result);
        } else {
            if (mAudioFocusRequest == null) {
                // From API 26 on, requests full gain for media playback and accepts delayed focus.
                // A delayed grant returns AUDIOFOCUS_REQUEST_DELAYED rather than GRANTED, so
                // onResume skips muting in that case.
                mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                .build())
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(mAudioFocusChangeListener)
                        .build();
            }
            result = mAudioManager.requestAudioFocus(mAudioFocusRequest);
            Log.d(TAG, "requestAudioFocus: SDK_INT >= 26 =" + result);
        }
        //请求 AudioFocus 的结果
        return result;
    }

    /**
     * Native 调用 JS方法
     */
    public void CallJSMethod(final String cmd, String data) {
        // Builds GameSDK.nativeCallback('cmd','data') and runs it in the page. The page's handler
        // receives every native-to-JS message, including lifecycle, audio, ad and pay events.
        String msg = "Native call JS cmd= " + cmd + ", param=  " + data;
        Log.i("NATIVE->JS", msg);

        // 转义参数，防止破坏 JS 字符串
        String safeData = data == null ? null : data.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Escaping replaces backslashes first so the backslashes added later are not doubled. For
        // example, data x'y becomes x\'y inside the single-quoted literal. A null data becomes the
        // text null between the quotes, and cmd is inserted unchanged.
        String jsCmd = "GameSDK.nativeCallback('" + cmd + "','" + safeData + "')";
        // After releaseResources the view is null, so late callbacks still log but run nothing in
        // the page.
        if (webView != null) {
            //适配 API 19 以上
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                webView.loadUrl("javascript:" + jsCmd);
            } else {
                webView.evaluateJavascript(jsCmd, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                        Log.i("NATIVE->JS", "Call JS method succeful , return data is = " + value);
                    }
                });
            }
        }

        // Debug and test builds also copy each outgoing message to SdkLogger.
        if (DebugFlags.isDebug() || DebugFlags.isTestMode()) {
            SdkLogger.log("NATIVE->JS"," message -> " + msg);
        }


    }

    @Override
    public int provideContentViewId() {
        // The layout must contain every id that bindView and initADView look up.
        return R.layout.vs_h5_activity_web;
    }

    @Override
    public void bindView() {
        // Looks up the views defined in the layout and then applies the padding for non-normal
        // screens, which needs mLayoutRoot to be set.
        mLayoutRoot = findViewById(R.id.rv_root);
        gameLoading = findViewById(R.id.rl_game_loading);
        floatScanView = findViewById(R.id.fsv_back);
        mFrame = findViewById(R.id.web_parent);
        vGameCoreView = findViewById(R.id.v_game_core_view);
        recommendGame = findViewById(R.id.recommend_game);
        ivCloseGame = findViewById(R.id.iv_close_game);
        llCloseGame = findViewById(R.id.iv_close_game2);
        initLayoutForNonNormalUI();

        // Both arguments are fixed literals, so the result never changes at run time: these two
        // differ, so the close-button block does not run.
        if (TextUtils.equals("oneplus", "qiezi")) {
            llCloseGame.setVisibility(View.VISIBLE);
            floatScanView.setVisibility(View.INVISIBLE);
            llCloseGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAndJump();
                }
            });
        }
        // Here the two literals are equal, so the floating button is always hidden at this point.
        // initView later calls setGoneView on it as well.
        if (TextUtils.equals("oneplus", "oneplus")) {
            floatScanView.setVisibility(View.GONE);
        }
    }

    public void closeAndJump() {
        // A fast-click guard ignores repeated taps. Because the two literal comparisons always
        // differ, the main page opens exactly when HostInfoCache.isShow() is false. Logout
        // statistics are then sent and the Activity finishes.
        if (DebugFlags.isFastClick()) {
            return;
        }
        if (!HostInfoCache.getInstance().isShow() && !TextUtils.equals("oneplus", "qiezi") && !TextUtils.equals("oneplus", "yoyo")) {
            BattleNavigator.openMainPage(this);
        }
        FactoryManage.getInstance().getStatisticsFactory().gameLogout(this, String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
        finish();
    }

    @Override
    public void init() {
        // The order matters: initView creates the web view and gift view that initData uses, and
        // initADView reads the adType that initData sets from the game info.
        hideVirtualButton(true);

        isShowTestAd = HostInfoCache.isTestAd();

        initView();

        initData();
        initADView();
    }

    public AdSenseHelper adSenseHelper;
    public RepluginWebView repluginWebView;

    public void initADView() {
        // Initializes a second web view from the layout for AdSense ads. Its close callback ends
        // the game only when showAded is true.
        repluginWebView = (RepluginWebView) findViewById(R.id.webview_ad);
        adSenseHelper = new AdSenseHelper();

        adSenseHelper.init(repluginWebView, String.valueOf(mGameId), new AdSenseHelper.AdCallback() {
            @Override
            public void onAdClose() {
                if (showAded) {
                    closeAndJump();
                }
            }

            @Override
            public void hideLoading() {
            }
        });

        // The start ad is shown only when the game's adType is exactly "1". A missing or empty
        // adType returns early.
        if (TextUtils.isEmpty(adType)) {
            return;
        }
        Log.i("wahss", adType + "   " + !adType.equals("1") + "");
        if (!adType.equals("1")) {
            return;
        }
        adSenseHelper.showAd("start");
    }

    public NetworkChangeReceiver networkChangeReceiver;
    public String gameVersion;
    public String mGameMD5;
    public String adType;

    public void initData() {
        // The receiver is registered before the intent is read, so connectivity changes during the
        // first load can show the network error. releaseResources unregisters it.
        networkChangeReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkChangeReceiver, intentFilter);
        Intent intent = getIntent();
        // With no extras, gameUrl stays null, mGameId stays 0 and nothing is loaded, yet the gift
        // view, statistics and recommend button below are still set up.
        if (intent.getExtras() != null) {
            gameUrl = intent.getStringExtra("gameUrl");
            mGameId = intent.getIntExtra("gameId", 0);
            GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(mGameId);
            // An unknown game id, with no cached info, leaves adType, gameVersion and mGameMD5
            // null and loads nothing. The ad factory is still initialized.
            if (gameInfo != null) {
                adType = gameInfo.getAdType();
                gameVersion = gameInfo.getGameVer();
                mGameMD5 = gameInfo.getGameValidate();
                Log.i("WEBURL", "unbattlegame url is --->  " + gameUrl);
                // With a network, a white full-screen loading cover is shown while the page loads.
                // The "init" or "hideLoadProgress" command from the page hides it later.
                if (NetUtils.isNetWorkAvaliable()) {
                    showLoading(true, false);
                    webView.loadUrl(gameUrl);
                } else {
                    setNetErrorText(R.string.vs_network_error);
                    showNetError(true);
                }
            }
            // Registers this Activity as the ad factory's result listener, so onLoad, onError,
            // showAdSuccess and the other ad callbacks below arrive here.
            FactoryManage.getInstance().getAdFactory().init(this);
            FactoryManage.getInstance().getAdFactory().setLoadAdResult(this);
        }

        //跳转更多游戏页面
        iMoreStartGame = new MoreGameItem.IStartGame() {
            @Override
            public void startGame(int gameId) {
                startOtherGame(gameId);
            }
        };

        // The gift view reports whether a gift package exists, and the floating button shows that
        // state.
        iUpdateGiftState = new GameCoreView.IUpdateGiftState() {
            @Override
            public void updateGiftState(boolean isHaveGift) {
                floatScanView.setIsHaveGiftPackage(isHaveGift);
            }
        };

        vGameCoreView.initView(getSupportFragmentManager(), mGameId, iUpdateGiftState, iMoreStartGame);
        //统计游戏初始化
        FactoryManage.getInstance().getStatisticsFactory().gameInit(this, String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()), String.valueOf(mGameId));

        //推广游戏回调
        iSpreadGameClick = new RecommendButton.ISpreadGameClick() {
            @Override
            public void spreadGameClick(int gameId) {
                startOtherGame(gameId);
            }
        };

        recommendGame.setSpreadGameClick(iSpreadGameClick);
    }

    public GameCoreView.IUpdateGiftState iUpdateGiftState;
    public MoreGameItem.IStartGame iMoreStartGame;
    public RecommendButton.ISpreadGameClick iSpreadGameClick;
    public boolean loadSuccess;

    /**
     * 初始化
     */
    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("ALL")
    public void initView() {
        //保持屏幕常亮
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //全屏（无状态栏）
        ScreenUtils.setFullScreen(this);

        //创建WebView
        webView = new RepluginWebView(this.getApplicationContext());
        // Uses the application context rather than the Activity, and the view is placed inside
        // mFrame, which updateViewOnConfigChanged adjusts later.
        mFrame.addView(webView);

        //调整WebView支持的特性
        WebSettings wsSettings = webView.getSettings();
        // JavaScript must be on, because the whole bridge depends on prompt() and
        // evaluateJavascript.
        wsSettings.setJavaScriptEnabled(true);

        String ua = wsSettings.getUserAgentString();
        Log.i("AGENT", "ua  " + ua);
        // Appends a fixed marker to the default user agent so the page can tell it runs inside
        // this host.
        wsSettings.setUserAgentString(ua + " cocosplay/1.3.01051");
        Log.i("AGENT", "ua  " + wsSettings.getUserAgentString());

        // Lets file: pages load sibling files, since games are served from a local folder checked
        // by isInsideGameFolder. Universal access from file URLs stays off.
        wsSettings.setAllowFileAccess(true);
        wsSettings.setAllowContentAccess(true);
        wsSettings.setAllowFileAccessFromFileURLs(true);
        wsSettings.setAllowUniversalAccessFromFileURLs(false);

        //支持LocalStorage
        wsSettings.setDomStorageEnabled(true);
        //AppCache
        wsSettings.setAppCacheEnabled(true);
        // DOM storage and the app cache let games keep local state; a wide viewport honors the
        // page's viewport meta tag.
        wsSettings.setUseWideViewPort(true);//宽屏适配

        // WebViewClient 处理WebView的各种通知、请求事件
        webView.setWebViewClient(new WebViewClient() {

            @Override
            @androidx.annotation.Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                /*
                    拦截 file 协议的请求，能识别 mimeType 的文件由本地文件流直接返回
                 */
                try {
                    if (url.startsWith("file:///")) {
                        Uri uri = Uri.parse(url);
                        String filePath = uri.getPath();
                        String fileName = BattleMessageHelper.getFileName(filePath);
                        String mimetType = MimeTypeHelper.getMimeType(fileName);

                        // isInsideGameFolder runs here and again below, so an in-folder file with
                        // an unknown MIME type passes both checks and reaches super.
                        if (mimetType != null && isInsideGameFolder(filePath)) {
                            Log.i("Intercept", "shouldInterceptRequest  file name= " + fileName + " mimeType= " + mimetType);
                            // If opening the stream fails, for example with FileNotFoundException,
                            // the catch below logs it and the default handler loads the URL
                            // instead.
                            FileInputStream fileInputStream = new FileInputStream(filePath);
                            return new WebResourceResponse(mimetType, "UTF-8", fileInputStream);
                        }
                        if (!isInsideGameFolder(filePath)) {
                            return new WebResourceResponse("text/plain", "UTF-8", null);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached for non-file URLs, for in-folder files whose MIME type MimeTypeHelper
                // does not recognize, and after any exception.
                return super.shouldInterceptRequest(view, url);
            }

            // Returns true for the listed payment-app schemes, so the web view drops those
            // navigations. Every other URL returns false and loads inside this web view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //拦截支付宝、微信等支付协议
                if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin") || url.startsWith("wechat") || url.contains("tenpay") || url.startsWith("mqqapi") || url.startsWith("mqqwpa") || url.startsWith("alipays:") || url.startsWith("alipay")) {
                    Log.i("OverrideUrl", "url is %s ." + url);
                    return true;
                }
                return false;
            }
        });

        //WebChromeClient主要处理JavaScript的对话框、网站图标、网站标题以及网页加载进度等
        webView.setWebChromeClient(new WebChromeClient() {

            //JS端console.log() 会通过此方法回调
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Always writes the page's console output to logcat. Debug builds with console log
                // mode 1 also send it to SdkLogger with the decoded source and line.
                Log.i("Console", " console message = " + consoleMessage.message());
                if (DebugFlags.isDebug() && GaIdStore.getConsoleLogMode() == 1) {
                    try {
                        consoleMessage.sourceId();
                        String method = URLDecoder.decode(consoleMessage.sourceId(), "UTF-8");
                        //sourceId\sourceLine里的数据都是调试时使用的
                        SdkLogger.log("Console "," method ->  " + consoleMessage.message() + " at " + method + " line: " + consoleMessage.lineNumber());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }

            //JavaScript 对alert的回调
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // In debug builds with console log mode 2, alert text is also logged. The alert
                // itself is still handled by the default client.
                if (DebugFlags.isDebug() && GaIdStore.getConsoleLogMode() == 2) {
                    Log.i("JsAlert", message);
                    SdkLogger.log("JsAlert "," JsAlert message ->  " + message);
                }

                return super.onJsAlert(view, url, message, result);
            }

            //JavaScript 对prompt的回调，JS交互的一个信道
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Uri uri = Uri.parse(message);
                if ("js".equals(uri.getScheme())) {
                    //js 调用 Native 方法
                    if ("callNative".equals(uri.getAuthority())) {
                        String cmd = uri.getQueryParameter("cmd");
                        String params = uri.getQueryParameter("param");
                        String msg = "JS call Native cmd = " + cmd + " param= " + params;
                        Log.i("JS->NATIVE", msg);

                        // interpretingData runs synchronously on the UI thread before the prompt
                        // is confirmed, so the page's prompt() call returns only after the command
                        // has been handled.
                        interpretingData(cmd, params);

                        if (DebugFlags.isDebug() || DebugFlags.isTestMode()) {
                            SdkLogger.log("JS->NATIVE" ,"message -> " + msg);
                        }

                        // Only callNative messages get a confirm. Other js: authorities still
                        // return true, so no dialog is shown for them.
                        result.confirm("JS call Native method succeful ~~~");
                    }
                    return true;
                } else {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
            }

        });

        //监听音量变化
        mVolumeChangeObserver = new VolumeChangeObserver(getApplicationContext());
        // This Activity receives onVolumeChanged. start() runs once here, and onResume and onPause
        // register and unregister the receiver after that.
        mVolumeChangeObserver.setVolumeChangeListener(this);
        mVolumeChangeObserver.start();

        // Tapping the floating button opens the gift panel; closeViewClick hides it again.
        floatScanView.setFloatScanClick(new FloatButton.IFloatScanClick() {
            @Override
            public void floatScanClick() {
                vGameCoreView.setVisibility(View.VISIBLE);
                vGameCoreView.showGiftView();
            }
        });

        //点击礼包主界面按钮回调
        vGameCoreView.setIGiftViewClick(new GameCoreView.IGiftViewClick() {
            @Override
            public void closeViewClick() {
                //隐藏界面
                vGameCoreView.setVisibility(View.GONE);
                vGameCoreView.hideGiftView();
            }

            @Override
            public void quitGameClick() {
                // Release builds open AdActivity for an "end" ad if one exists, with no
                // transition, and then finish. Debug and test builds skip the ad. Both paths send
                // logout statistics before finishing.
                if (!DebugFlags.isDebug() && !DebugFlags.isTestMode()) {
                    Log.i("wahss", "gameId = " + mGameId);
                    if (AdSenseHelper.hasAd("end")) {
                        Intent adIntent = new Intent(SingleGameWebActivity.this, AdActivity.class);
                        adIntent.putExtra("adType", adType);
                        adIntent.putExtra("gameId", String.valueOf(mGameId));
                        startActivity(adIntent);
                        SingleGameWebActivity.this.overridePendingTransition(0, 0);
                    }
                    FactoryManage.getInstance().getStatisticsFactory().gameLogout(SingleGameWebActivity.this, String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                    finish();
                } else {
                    FactoryManage.getInstance().getStatisticsFactory().gameLogout(SingleGameWebActivity.this, String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                    finish();
                }
            }
        });

        // Hides the floating button again after its click handler is set, in line with bindView.
        floatScanView.setGoneView();

        // Created here rather than at declaration, so the ad statistics methods check it for null.
        // The ad *_create commands fill it.
        adIdCache = new HashMap<>();
        // An empty click listener makes the loading cover consume touches, so taps during loading
        // or payment do not reach the web view underneath.
        gameLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void interpretingData(String cmd, String param) {
        try {
            // An empty or missing param leaves dataObj null for the JsonParser calls. Invalid JSON
            // throws JSONException, and a null cmd makes the string switch throw
            // NullPointerException; the catch at the end logs both.
            JSONObject dataObj = null;

            if (!TextUtils.isEmpty(param)) {
                dataObj = new JSONObject(param);
            }

            switch (cmd) {
                case "init":
                    //执行初始化
                    SingleGameInitInfo gameInitInfo = new SingleGameInitInfo();

                    // Replies with onInit carrying the cached user's id, nickname, address, photo
                    // and sex, with error 0.
                    LoginBean loginBean = UserInfoCache.getInstance().getUserInfo();

                    gameInitInfo.setUserId(loginBean.getUserId());
                    gameInitInfo.setError(0);

                    gameInitInfo.setNickName(loginBean.getNickName());
                    gameInitInfo.setLocation(loginBean.getAddress());
                    gameInitInfo.setHeadUrl(loginBean.getPhotoUrl());
                    gameInitInfo.setSex(loginBean.getSex());

                    String strGameInitInfo = SdkCore.getGson().toJson(gameInitInfo);
                    CallJSMethod("onInit", strGameInitInfo);
                    // lifecycleStatus 0 means the page has not seen a resume yet. The first init
                    // sends onResume and full volume and moves to 1, so onPause and onResume start
                    // sending messages from then on. A repeated init does not resend them.
                    if (lifecycleStatus == 0) {
                        lifecycleStatus = 1;
                        CallJSMethod("onResume", BattleMessageHelper.buildResumeParams());
                        CallJSMethod("onAudio", BattleMessageHelper.buildAudioParams(100));
                    }
                    // Marks the play start time, which onStart later pushes forward by the time
                    // spent stopped. The loading cover is hidden here.
                    gameStartTime = System.currentTimeMillis();
                    showLoading(false, false);
                    recommendGame.setContext(this, mGameId);

                    // When payment is enabled, the presenter checks for unconfirmed orders of this
                    // game once the page is ready.
                    if (SdkSwitch.isPaymentEnabled()) {
                        presenter.checkUnconfirmedOrders(this, mGameId);
                    }
                    break;
                case "setOrientation":

                    // An orientation of 0 switches to landscape and closes any open gift panel;
                    // any other value switches to portrait. isLandscape tracks the result for
                    // startOtherGame.
                    int orientation = JsonParser.getOrientationInt(dataObj, "orientation");
                    Log.i("what", "xxxxxxxx" + orientation);
                    if (orientation == 0) {
                        floatScanView.setOrientation(false, SingleGameWebActivity.this);
                        recommendGame.setOrientation(false, SingleGameWebActivity.this);
                        ScreenUtils.setLandscape(this);
                        isLandscape = true;
                        if (vGameCoreView.isShown()) {
                            vGameCoreView.setVisibility(View.GONE);
                            vGameCoreView.hideGiftView();
                        }
                    } else {
                        isLandscape = false;
                        floatScanView.setOrientation(true, SingleGameWebActivity.this);
                        recommendGame.setOrientation(true, SingleGameWebActivity.this);
                        ScreenUtils.setPortrait(this);
                    }
                    // The gift view receives the raw value from the page, not the boolean.
                    vGameCoreView.setOrientAtion(orientation);
                    break;
                case "quit":
                    //统计游戏登出
                    FactoryManage.getInstance().getStatisticsFactory().gameLogout(this, String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                    finish();
                    break;
                case "setAudio":
                    JsonParser.getInt(dataObj, "enable");
                    JsonParser.getInt(dataObj, "volume");
                    break;
                case "setMic":
                    JsonParser.getInt(dataObj, "enable");
                    break;
                case "setLoadProgress":
                    int prg = JsonParser.getInt(dataObj, "progress");
                    // Only progress of 100 or more changes the loading text; lower values are
                    // ignored.
                    if (prg >= 100) {
                        setLoadingText(R.string.vs_h5_loading_finish);
                    }
                    break;
                case "hideLoadProgress":
                    // From now on the network receiver stops showing errors and reTryLoad no
                    // longer reloads the page.
                    loadSuccess = true;
                    showLoading(false, false);
                    break;
                case "pay":
                    // Taps that trigger the fast-click guard are dropped with no reply to the
                    // page. Otherwise a translucent loading cover blocks input while the order is
                    // queried.
                    if (!DebugFlags.isFastClick()) {
                        showLoading(true, true);

                        String orderId = JsonParser.getString(dataObj, "orderId");
                        String goodsName = JsonParser.getString(dataObj, "goodsName");
                        String goodsDesc = JsonParser.getString(dataObj, "goodsDesc");
                        int orderAmount = JsonParser.getInt(dataObj, "orderAmount");
                        String extension = JsonParser.getString(dataObj, "extension");
                        String sign = JsonParser.getString(dataObj, "sign");
                        String notifyURL = JsonParser.getString(dataObj, "notifyURL");

                        // With payment disabled, the cover is hidden and the page gets no onPay
                        // reply. With payment enabled, the amount is sent to the presenter as a
                        // string and the result comes back through payResult.
                        if (SdkSwitch.isPaymentEnabled()) {
                            presenter.gamePayOrderQuery(this, orderId, String.valueOf(mGameId), notifyURL,
                                    String.valueOf(orderAmount), extension, goodsName,
                                    goodsDesc, sign);
                        } else {
                            showLoading(false, false);
                        }

                    }
                    break;

                case "ad_banner_create":
                    // Type code 1 marks banners in presenter and ad-factory calls; interstitials
                    // use 2 and rewarded videos 3, the same codes that onLoad and onError switch
                    // on.
                    String bannerAdId = JsonParser.getString(dataObj, "bannerAdId");
                    String bannerAdId_adId = JsonParser.getString(dataObj, "adId");
                    // Records the game's ad id against the platform ad id, which the statistics
                    // payloads later report as cocos_ad_id.
                    adIdCache.put(bannerAdId_adId, bannerAdId);
                    int bannerAdId_position = JsonParser.getInt(dataObj, "position");

                    HashMap<String, Object> bannerAdId_hashMap = new HashMap<>();
                    bannerAdId_hashMap.put("adId", bannerAdId_adId);
                    bannerAdId_hashMap.put("position", bannerAdId_position);

                    // Test-ad mode shows a toast and checks the ad unit; otherwise the presenter
                    // fetches the ad position list. Either way the presenter leads back to the
                    // create*Ad methods below.
                    if (isShowTestAd) {
                        ToastUtil.showCenterToast("测试广告");
                        presenter.checkCocosAdUnit(mGameId, 1, bannerAdId, bannerAdId_hashMap);
                    } else {
                        presenter.adPositionList(bannerAdId, 1, mGameId, bannerAdId_hashMap);
                    }
                    break;
                case "ad_banner_show":
                    //直接展示banner广告
                    String bannerShowAdId = JsonParser.getString(dataObj, "adId");
                    // Show, hide and destroy go straight to the ad factory with the banner type
                    // code and the game's ad id.
                    FactoryManage.getInstance().getAdFactory().showAd(1, bannerShowAdId);
                    break;
                case "ad_banner_hide":
                    //隐藏banner广告
                    String hideAdId = JsonParser.getString(dataObj, "adId");
                    FactoryManage.getInstance().getAdFactory().hideAd(1, hideAdId);
                    break;

                case "ad_banner_destroy":
                    String destroyAdId = JsonParser.getString(dataObj, "adId");
                    FactoryManage.getInstance().getAdFactory().destroy(1, destroyAdId);
                    break;

                case "ad_interstitial_create":
                    String interstitialAdId = JsonParser.getString(dataObj, "interstitialAdId");
                    String insterstitialAd_adId = JsonParser.getString(dataObj, "adId");
                    // Same steps as the banner case, with type 2, plus the style field.
                    adIdCache.put(insterstitialAd_adId, interstitialAdId);
                    int interstitialAdId_style = JsonParser.getInt(dataObj, "style");

                    HashMap<String, Object> interstitialAdId_hashMap = new HashMap<>();
                    interstitialAdId_hashMap.put("adId", insterstitialAd_adId);
                    interstitialAdId_hashMap.put("style", interstitialAdId_style);

                    if (isShowTestAd) {
                        ToastUtil.showCenterToast("测试广告");
                        presenter.checkCocosAdUnit(mGameId, 2, interstitialAdId, interstitialAdId_hashMap);
                    } else {
                        presenter.adPositionList(interstitialAdId, 2, mGameId, interstitialAdId_hashMap);
                    }
                    break;

                case "ad_interstitial_show":
                    //展示插屏广告
                    String interstitialShowAdId = JsonParser.getString(dataObj, "adId");
                    FactoryManage.getInstance().getAdFactory().showAd(2, interstitialShowAdId);
                    break;
                case "ad_interstitial_hide":
                    //隐藏插屏广告
                    String interstitialHideAdId = JsonParser.getString(dataObj, "adId");
                    FactoryManage.getInstance().getAdFactory().hideAd(2, interstitialHideAdId);
                    break;

                case "ad_interstitial_destroy":
                    String interstitialDestroyAdId = JsonParser.getString(dataObj, "adId");
                    FactoryManage.getInstance().getAdFactory().destroy(2, interstitialDestroyAdId);
                    break;

                case "ad_rewardedVideo_create":
                    String videoAdId = JsonParser.getString(dataObj, "videoAdId");
                    String createVideo_adId = JsonParser.getString(dataObj, "adId");
                    // Same steps as the banner case, with type 3. The orientation is stored under
                    // the lowercase key "screenorientation".
                    adIdCache.put(createVideo_adId, videoAdId);
                    int screenOrientation = JsonParser.getInt(dataObj, "screenOrientation");

                    HashMap<String, Object> screenOrientationHashMap = new HashMap<>();
                    screenOrientationHashMap.put("adId", createVideo_adId);
                    screenOrientationHashMap.put("screenorientation", screenOrientation);

                    if (isShowTestAd) {
                        ToastUtil.showCenterToast("测试广告");
                        presenter.checkCocosAdUnit(mGameId, 3, videoAdId, screenOrientationHashMap);
                    } else {
                        presenter.adPositionList(videoAdId, 3, mGameId, screenOrientationHashMap);
                    }
                    break;

                case "ad_rewardedVideo_show":
                    //展示视频广告
                    String videoAdShowAdId = JsonParser.getString(dataObj, "adId");
                    // Mutes the game before the video plays; closeVideoAd, or onError once no ad
                    // positions remain, restores volume 100.
                    CallJSMethod("onAudio", BattleMessageHelper.buildMuteParams());
                    FactoryManage.getInstance().getAdFactory().showAd(3, videoAdShowAdId);
                    break;

                case "ad_rewardedVideo_hide":
                    String videoHideAdId = JsonParser.getString(dataObj, "adId");
                    FactoryManage.getInstance().getAdFactory().hideAd(3, videoHideAdId);
                    break;

                case "ad_rewardedVideo_destroy":
                    String videoDestroyAdId = JsonParser.getString(dataObj, "adId");
                    FactoryManage.getInstance().getAdFactory().destroy(3, videoDestroyAdId);
                    break;

                //获取广告请求参数
                case "getAdRelatedParams":
                    // Replies with onAdParams holding the channel, the game id and the user's auth
                    // token so the page can build its own ad requests.
                    AdParams adParams = new AdParams();
                    adParams.setChannelId(HostInfoCache.getInstance().getChannelId());
                    adParams.setGameId(String.valueOf(mGameId));
                    adParams.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
                    String adParamsJson = SdkCore.getGson().toJson(adParams);
                    Log.i("JS_GETADRELATEDPARAMS", "adParamsJson:" + adParamsJson);
                    CallJSMethod("onAdParams", adParamsJson);

                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            // Every failure while handling a command ends here, so the page gets no reply for that
            // command.
            Log.i("JS->NATIVE", "JS call Native Exception  " + e.getMessage());
            e.printStackTrace();
        }
    }

    public Map<String, String> adIdCache;
    public boolean isShowTestAd;

    /**
     * 网络变化监听
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only before the game has reported a finished load. A disconnect then swaps the
            // loading cover for the network error view. Reconnecting does not reload by itself;
            // reTryLoad does that.
            if (!loadSuccess) {
                if (!NetUtils.isNetWorkAvaliable()) {
                    setNetErrorText(R.string.vs_network_error);
                    showNetError(true);
                    showLoading(false,false);
                    DebugLogger.setTag("SocketStatus");
                    DebugLogger.info(" net work disconnection ");
                }
            }
        }
    }

    @Override
    public GamePresenter getPresenter() {
        // Each call builds a new presenter, passing this Activity as both its context and its
        // view.
        return new GamePresenter(this, this);
    }

    /**
     * gameStartTime is set by the "init" command and offLineTime by each onStop. A value of 0
     * means not yet set.
     */
    public long gameStartTime = 0, offLineTime = 0;

    @Override
    public void onStart() {
        super.onStart();
        // Shifts the start time forward by the time spent stopped, so now minus gameStartTime
        // counts only foreground time. For example, start 1000, stop 5000, restart 8000 gives
        // gameStartTime 4000. Nothing is shifted before the game has sent init.
        if (gameStartTime != 0 && offLineTime != 0) {
            long offTheLineTime = System.currentTimeMillis() - offLineTime;
            gameStartTime = gameStartTime + offTheLineTime;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        //记录下线时间
        offLineTime = System.currentTimeMillis();

        //页面结束时释放资源
        if (isFinishing()) {
            // Resources are released only on a real finish, not on every trip to the background.
            releaseResources();
        }

        // Undoes the mute applied in onResume whenever the Activity stops, including when it
        // finishes.
        AudioUtils.unmute(getApplicationContext());
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish in this class, including ones after starting another game, closes with no
        // animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPause() {
        // Pauses the web view, and if the game is in the foreground state tells it to pause and
        // mute, moving lifecycleStatus to 2. Then it gives up audio focus and stops listening to
        // volume changes.
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }

        //切换前后台
        if (lifecycleStatus == 1) {
            // Sent only in state 1, so a pause before the page's first init produces no message.
            CallJSMethod("onPause", BattleMessageHelper.buildPauseParams());
            CallJSMethod("onAudio", BattleMessageHelper.buildMuteParams());
            lifecycleStatus = 2;
        }
        releaseTheAudioFocus(mAudioFocusChangeListener);

        //取消音量监听
        mVolumeChangeObserver.unregisterReceiver();

        FactoryManage.getInstance().getStatisticsFactory().onPause(this);
    }

    @Override
    public void onResume() {
        // Hides the navigation bar before super.onResume, because returning to the app can bring
        // the bar back.
        hideVirtualButton(true);
        super.onResume();

        if (webView != null) {
            webView.onResume();
        }

        //切换前后台
        if (lifecycleStatus == 2) {
            // Only a return from state 2 sends resume and full volume, so the first resume after
            // launch relies on the init command instead.
            CallJSMethod("onResume", BattleMessageHelper.buildResumeParams());
            CallJSMethod("onAudio", BattleMessageHelper.buildAudioParams(100));
            lifecycleStatus = 1;
        }

        //注册音量观察者
        mVolumeChangeObserver.registerReceiver();
        //获取音频焦点
        if (GaIdStore.shouldMuteGame()) {
            //如果成功
            if (requestTheAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // When muting is configured and focus is granted right away, the current system
                // volume is recorded and the device is muted. onStop unmutes.
                AudioUtils.getSystemVolumeSize(getApplicationContext(), true);
                AudioUtils.mute(getApplicationContext());
            }
        }

        FactoryManage.getInstance().getStatisticsFactory().onResume(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the side padding and the navigation-bar margins for the new size and
        // rotation.
        initLayoutForNonNormalUI();

        updateViewOnConfigChanged();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Only leaving multi-window mode clears the padding; entering it changes nothing here.
        if (!isInMultiWindowMode) {
            recoverLayoutForNonNormalUI();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after onStop, so the web view and receivers are already released when the Activity
        // finished normally.
        FactoryManage.getInstance().getAdFactory().destroy(9, "");

        // The payment helper is released only when payment is enabled, the same switch that guards
        // the "pay" command.
        if (SdkSwitch.isPaymentEnabled()) {
            GooglePayHelper.release();
        }

        if (null != adSenseHelper) {
            adSenseHelper.destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private void startOtherGame(int gameId) {
        // Choosing the running game shows a toast and keeps playing.
        if (mGameId == gameId) {
            ToastUtil.showCenterToast(R.string.vs_game_running);
            return;
        }
        // H5切换游戏
        if (isLandscape && GameInfoCache.getInstance().getGameInfo(gameId).getGameMode() == 1) {
            //切换到竖屏
            ScreenUtils.setPortrait(this);
        }
        // A landscape session switches to portrait first when the target game's mode is 1. The
        // game-to-game logout is then recorded, the other game opens through its cached mode and
        // type, and this Activity finishes.
        FactoryManage.getInstance().getStatisticsFactory().gameToGameLogout();
        BattleNavigator.startGame(this, gameId, GameInfoCache.getInstance().getGameInfo(gameId).getGameMode(), GameInfoCache.getInstance().getGameInfo(gameId).getGameType());
        finish();
    }

    /**
     * 音量变化回调
     */
    @Override
    public void onVolumeChanged(int volume) {
        // Logs each volume change and rechecks the system volume through AudioUtils, passing false
        // where onResume passes true.
        DebugLogger.setTag("VolumeSize");
        DebugLogger.info("onVolumeChanged()--->volume = " + volume);
        //静音检测
        AudioUtils.getSystemVolumeSize(getApplicationContext(), false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses run in order: they go back in web history, then close the ad web view, then
        // toggle the gift panel. Each of these returns false, and the default back handling is
        // skipped.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //如果webview能回退则回退
                if (webView != null && webView.canGoBack()) {
                    //webview回退一步
                    webView.goBack();
                    return false;
                }

                if (repluginWebView.getVisibility() == View.VISIBLE) {
                    repluginWebView.setVisibility(View.GONE);
                    return false;
                }

                if (vGameCoreView.isShown()) {
                    vGameCoreView.setVisibility(View.GONE);
                    vGameCoreView.hideGiftView();
                } else {
                    vGameCoreView.setVisibility(View.VISIBLE);
                    vGameCoreView.showGiftView();
                }
                return false;
            case KeyEvent.KEYCODE_VOLUME_UP: //调大音量
            case KeyEvent.KEYCODE_VOLUME_DOWN: //调小音量
                // Volume keys change only the music stream, with the system volume UI and a click
                // sound, and return true so the system does not adjust a different stream.
                if (mAudioManager == null) {
                    mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                }
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    //增大音量
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    DebugLogger.setTag("VolumeSize");
                    DebugLogger.info("声音大小--->增加");
                } else {
                    //减少音量
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    DebugLogger.setTag("VolumeSize");
                    DebugLogger.info("声音大小--->减少");
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_MUTE:
            default:
                break;
        }

        // Mute keys and all other keys return false without calling super.
        return false;
    }

    @SuppressWarnings("deprecation")
    public void hideVirtualButton(boolean isHide) {
        // 隐藏虚拟导航栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // The flags are read by reflection and any constant that cannot be read is skipped.
            // isHide adds the layout, fullscreen and stable flags to hide-navigation and
            // immersive-sticky.
            Integer systemUiFlagHideNavigationValue = getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
            Integer systemUiFlagImmersiveStickyValue = getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
            List<Integer> constantValue = new ArrayList<>();
            constantValue.add(systemUiFlagHideNavigationValue);
            constantValue.add(systemUiFlagImmersiveStickyValue);
            if (isHide) {
                Integer systemUiFlagLayoutHideNaviagtionValue = getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
                constantValue.add(systemUiFlagLayoutHideNaviagtionValue);
                Integer systemUiFlagLayoutFullScreenValue = getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
                constantValue.add(systemUiFlagLayoutFullScreenValue);
                Integer systemUiFlagLayoutStableValue = getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");
                constantValue.add(systemUiFlagLayoutStableValue);
                Integer systemUiFlagFullScreenValue = getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
                constantValue.add(systemUiFlagFullScreenValue);
            }

            // Null values are skipped while OR-ing, so a missing constant drops only its own bit.
            int systemUiVisibility = 0;
            for (Integer value : constantValue) {
                if (value != null) {
                    systemUiVisibility |= value;
                }
            }

            Object[] args = new Object[]{systemUiVisibility};
            // setSystemUiVisibility is called by reflection on the decor view with a primitive int
            // parameter type, matching the method's signature.
            this.invokeInstanceMethod(this.getWindow().getDecorView(), "setSystemUiVisibility", new Class[]{Integer.TYPE}, args);
        }

    }

    public void updateViewOnConfigChanged() {
        // Does nothing after releaseResources, and on devices that NavigationBarHelper reports as
        // having no navigation bar.
        if (webView == null) {
            return;
        }

        Log.i("navigation", "是否有虚拟导航栏    " + NavigationBarHelper.hasNavigationBar(this)
                + " 是否展示导航栏   " + NavigationBarHelper.isNavigationBarShown(SingleGameWebActivity.this) + "   " + NavigationBarHelper.getNavigationBarHeight(this) + "   " + NavigationBarHelper.getNavigationInfo(this));
        if (!NavigationBarHelper.hasNavigationBar(this)) {
            return;
        }
        int navigationHeight = NavigationBarHelper.getNavigationBarHeight(this);
        int navigationPaddingLeft = 0;
        int navigationPaddingTop = 0;
        int navigationPaddingRight = 0;
        int navigationPaddingBottom = 0;
        // The margin goes on the side where the navigation bar sits for each rotation. For
        // example, with a bar height of 126 px, ROTATION_90 gives a right margin of 126,
        // ROTATION_270 a left margin and both portrait rotations a bottom margin.
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                //竖屏Normal
                navigationPaddingBottom = navigationHeight;
                break;
            case Surface.ROTATION_90:
                //横屏,导航栏在右
                navigationPaddingRight = navigationHeight;
                break;
            case Surface.ROTATION_180:
                //竖屏Reverse
                navigationPaddingBottom = navigationHeight;
                break;
            case Surface.ROTATION_270:
                //横屏，导航栏在左
                navigationPaddingLeft = navigationHeight;
                break;
            default:
        }
        // The margins are built from a copy of the web view's layout params but applied to the
        // root layout, so the whole screen shifts off the bar.
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutParams);

        params.setMargins(navigationPaddingLeft, navigationPaddingTop, navigationPaddingRight, navigationPaddingBottom);

        mLayoutRoot.setLayoutParams(params);
    }

    @Override
    public void showLoading() {
        // The presenter's loading state uses the translucent cover; the presenter's hide maps to
        // the white-background hide.
        showLoading(true, true);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    public void showLoading(boolean isShow, boolean bg) {
        // bg selects the translucent color used during payment, otherwise white. The background is
        // set even when hiding.
        if (bg) {
            gameLoading.setBackgroundColor(getResources().getColor(R.color.vs_health_transparent2));
        } else {
            gameLoading.setBackgroundColor(getResources().getColor(R.color.vs_white));
        }
        if (isShow) {
            gameLoading.setVisibility(View.VISIBLE);
        } else {
            gameLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissLoading() {
        showLoading(false, false);
    }

    @Override
    public void reTryLoad() {
        super.reTryLoad();
        // Without a network, only a toast is shown. With one, the error view is cleared and the
        // URL is reloaded unless the game has already reported loading finished.
        if (NetUtils.isNetWorkAvaliable()) {
            showLoading(false, false);
            showNetError(false);
            if (!loadSuccess){
                webView.loadUrl(gameUrl);
            }
        } else {
            showToast(getString(R.string.vs_network_error));
        }
    }

    @Override
    public void createVideoAd(String channelId, String appId, String releaseId, String cpAdId, int orientation) {
        // Called by the presenter after the ad position lookup, and by onError to retry with the
        // next position.
        FactoryManage.getInstance().getAdFactory().createVideoAd(channelId, appId, releaseId, cpAdId, orientation);
    }

    @Override
    public void createBannerAd(String channelId, String appId, String releaseId, String cpAdId, int type) {
        // Banners are attached to mFrame, the container that also holds the game's web view.
        FactoryManage.getInstance().getAdFactory().createBannerAd(channelId, appId, releaseId, cpAdId, type, mFrame);
    }

    @Override
    public void createInterstitialAd(String channelId, String appId, String releaseId, String cpAdId, int orientation) {
        FactoryManage.getInstance().getAdFactory().createInterstitialAd(channelId, appId, releaseId, cpAdId, orientation);
    }

    /**
     * 视频广告关闭时调用
     */
    @Override
    public void closeVideoAd(int adType, String adId) {
        // Restores full volume before sending the close event, undoing the mute from
        // ad_rewardedVideo_show.
        hideVirtualButton(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(adType));
        map.put("adId", adId);
        String adJson = SdkCore.getGson().toJson(map);
        CallJSMethod("onAudio", BattleMessageHelper.buildAudioParams(100));
        CallJSMethod("ad_rewardedVideo_onClose", adJson);
    }

    @Override
    public void videoStartPlay() {

    }

    /**
     * 广告展示成功
     *
     * @param adType 广告类型
     * @param adId   广告id
     */
    @Override
    public void showAdSuccess(int adType, String adId) {
        // All three ad types send the same ad_onShow event with success "0"; any other type sends
        // nothing. The navigation bar is hidden again because a full-screen ad may have shown it.
        hideVirtualButton(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(adType));
        params.put("adId", adId);
        params.put("success", "0");
        String adJson = SdkCore.getGson().toJson(params);
        switch (adType) {
            case 3:
                CallJSMethod("ad_onShow", adJson);
                break;
            case 2:
                CallJSMethod("ad_onShow", adJson);
                break;
            case 1:
                CallJSMethod("ad_onShow", adJson);
                break;
            default:
                break;
        }

    }

    @Override
    public void hideAdSuccess(int adType, String adId) {

    }

    /**
     * Read by the AdSense close callback in initADView to decide whether closing that ad also ends
     * the game.
     */
    public boolean showAded = false;

    @Override
    public void payResult(String code, String msg) {
        PayReq payReq = new PayReq();
        // code must be a decimal integer string; anything else makes Integer.valueOf throw
        // NumberFormatException and no onPay reaches the page.
        payReq.setResult(Integer.valueOf(code));
        payReq.setMessage(msg);
        String requestJson = SdkCore.getGson().toJson(payReq);
        CallJSMethod("onPay", requestJson);
    }

    public void pointsDeduction(String adId){
        // When the points deduction fails, the game is muted and the rewarded video is shown
        // instead. On success the game gets the same ad_onShow event a watched video would give.
        PointsDeduction.startDeduction(new PointsDeduction.PointsDeductionCallBack() {
            @Override
            public void onFailed(String s) {
                Log.i("PointsDeduction", "扣除积分失败,展示激励视频");
                CallJSMethod("onAudio", BattleMessageHelper.buildMuteParams());
                FactoryManage.getInstance().getAdFactory().showAd(3, adId);
            }

            @Override
            public void onSuccess() {
                Log.i("PointsDeduction", "积分扣除成功，回调游戏");
                showAdSuccess(3, adId);
            }
        });
    }

    @Override
    public void adStatistics(String adId, int adType, int status, String errorMessage) {
        // Passes ad-factory events to the statistics reporter unchanged.
        ADShowStatistics(adId, adType, status, errorMessage);
    }

    @Override
    public void adError(String channelId, int adType, String adId, int mGameId, int errorCode, String error) {
        // Delegates to onError, so errors reported through this path also go through the retry
        // logic there.
        onError(channelId, adType, adId, mGameId, errorCode, error);
    }

    @Override
    public void onADExposure(String channelId, String cpAdId, String releaseId) {
        // Records an exposure with the presenter, adding the client IP.
        presenter.recordShowSuccessAd(channelId, mGameId, cpAdId, releaseId, ClientIpHelper.getClientIp());
    }

    /**
     * 广告加载出错，还有备用广告位时重新创建广告，否则通知游戏
     */
    @Override
    public void onError(String channelId, int adType, String adId, int orientation, int errorCode, String error) {
        // Error statistics are sent for every failure, before any retry.
        HashMap<String, String> map = new HashMap<>();
        map.put("adId", adId);
        map.put("errorCode", String.valueOf(errorCode));
        String adJson = SdkCore.getGson().toJson(map);
        ADShowErrorStatistics(adId, adType);
        switch (adType) {
            case 1:
                FactoryManage.getInstance().getAdFactory().destroy(1, adId);
                // The position lists are shared through AdConstant. The failed position is removed
                // from the front, and if another remains it is tried with the same game ad id. For
                // example, [a, b] failing on a becomes [b] and b is created; if b fails, the list
                // is empty and the page gets ad_banner_onError.
                if (AdConstant.bannerAdPositions != null && !AdConstant.bannerAdPositions.isEmpty()) {
                    AdConstant.bannerAdPositions.remove(0);
                    Log.i("GoogleAd", "创建 banner 出现错误 onError  ，重新尝试创建banner   banner广告位  "
                            + AdConstant.bannerAdPositions.toString() + "  插屏广告位   "
                            + AdConstant.interstitialAdPositions.toString() + "  视频广告位  "
                            + AdConstant.videoAdPositions.toString());
                }
                if (AdConstant.bannerAdPositions != null && !AdConstant.bannerAdPositions.isEmpty()) {
                    createBannerAd(channelId, AdConstant.admobAppId, AdConstant.bannerAdPositions.get(0), adId, orientation);
                } else {
                    CallJSMethod("ad_banner_onError", adJson);
                }
                break;
            case 2:
                FactoryManage.getInstance().getAdFactory().destroy(2, adId);
                // Same retry rule as banners, applied to the interstitial position list.
                if (AdConstant.interstitialAdPositions != null && !AdConstant.interstitialAdPositions.isEmpty()) {
                    AdConstant.interstitialAdPositions.remove(0);
                    Log.i("GoogleAd", "创建 插屏 出现错误 onError  ，重新尝试创建插屏   banner广告位  "
                            + AdConstant.bannerAdPositions.toString() + "  插屏广告位   "
                            + AdConstant.interstitialAdPositions.toString() + "  视频广告位  "
                            + AdConstant.videoAdPositions.toString());
                }
                if (AdConstant.interstitialAdPositions != null && !AdConstant.interstitialAdPositions.isEmpty()) {
                    createInterstitialAd(channelId, AdConstant.admobAppId, AdConstant.interstitialAdPositions.get(0), adId, orientation);
                } else {
                    CallJSMethod("ad_interstitial_onError", adJson);
                }
                break;
            case 3:
                FactoryManage.getInstance().getAdFactory().destroy(3, adId);
                // Same retry rule for rewarded video. When no position is left, volume is restored
                // before the error reaches the page, because show muted the game.
                if (AdConstant.videoAdPositions != null && !AdConstant.videoAdPositions.isEmpty()) {
                    AdConstant.videoAdPositions.remove(0);
                    Log.i("GoogleAd", "创建 视频 出现错误 onError  ，重新尝试创建视频   banner广告位  "
                            + AdConstant.bannerAdPositions.toString() + "  插屏广告位   "
                            + AdConstant.interstitialAdPositions.toString() + "  视频广告位  "
                            + AdConstant.videoAdPositions.toString());
                }
                if (AdConstant.videoAdPositions != null && !AdConstant.videoAdPositions.isEmpty()) {
                    createVideoAd(channelId, AdConstant.admobAppId, AdConstant.videoAdPositions.get(0), adId, orientation);
                } else {
                    CallJSMethod("onAudio", BattleMessageHelper.buildAudioParams(100));
                    CallJSMethod("ad_rewardedVideo_onError", adJson);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 广告加载成功
     */
    @Override
    public void onLoad(int adType, String adId) {
        // Reports a loaded ad to the page with an event name chosen by type code 1, 2 or 3; other
        // types are dropped.
        HashMap<String, String> map = new HashMap<>();
        map.put("adId", adId);
        String adJson = SdkCore.getGson().toJson(map);
        switch (adType) {
            case 1:
                CallJSMethod("ad_banner_onLoad", adJson);
                break;
            case 2:
                CallJSMethod("ad_interstitial_onLoad", adJson);
                break;
            case 3:
                CallJSMethod("ad_rewardedVideo_onLoad", adJson);
                break;
            default:
                break;
        }
    }

}
