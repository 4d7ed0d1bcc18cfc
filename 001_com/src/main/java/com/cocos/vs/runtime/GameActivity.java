/*
 * Hosts one Cocos game inside an Android activity and bridges it to the platform's ads, payments,
 * statistics and battle rooms. init reads the launch extras, and initRuntime then starts a
 * callback chain: each runtime listener reports its step on the loading view and calls the next
 * mSDKLaucher step (core check or install, game version check, download, install, then runGame).
 * runGame attaches the game view and registers onMyJsPrompt, after which the script sends named
 * commands that interpretingData dispatches, and native code answers through CallJSMethod, which
 * runs a GameSDK.nativeCallback script. For battle games (gameType 1) a BattleListener bound
 * through socketManager forwards room events to the script, and gameFinish routes the result;
 * lifecycleStatus and mGameOver delay that routing until the page is active. Ad factory callbacks
 * from IAdResult become script events and statistics, and onDestroy reports play time before it
 * kills the process.
 */
package com.cocos.vs.runtime;

import vsroom.support.lib.battle.room.BattleRoomManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import sdk.vs.base.common.log.DebugLogger;
import vs.sdk.core.battle.BattleListener;
import vsplatform.lib.core.sdk.message.BattleMessageHelper;
import vs.sdk.core.battle.GameRequestTypes;
import vsbox.sdk.lib.core.net.NetErrorHandler;
import sdk.vs.base.core.SdkCore;
import sdk.vs.base.core.store.ClientIpHelper;
import vsbase.lib.common.core.utils.DebugFlags;
import sdk.vs.base.core.store.GaIdStore;
import vs.sdk.core.battle.util.GameSecretStore;
import sdk.vs.core.platform.util.BattleNavigator;
import vsbox.sdk.lib.core.util.SdkSwitch;
import vsplatform.lib.core.pay.GooglePayHelper;
import vs.sdk.core.runtime.CoreDetail;
import vs.sdk.core.runtime.GameCacheHelper;
import vs.sdk.core.runtime.GamePackageHelper;
import vs.sdk.core.runtime.GamePermissionDialog;
import vs.sdk.core.runtime.GamePresenter;
import vs.sdk.core.runtime.GameView;
import vs.sdk.core.loading.LoadingContract;
import vs.sdk.core.runtime.SdkLauncher;

import com.cocos.game.CocosGame;
import com.cocos.game.CocosGameHandle;
import com.cocos.game.CocosGameRuntime;
import com.cocos.lib.R;
import com.cocos.vs.AdSense.AdSenseHelper;
import com.cocos.vs.ad.google.AdActivity;
import com.cocos.vs.core.base.ui.BaseMVPActivity;
import com.cocos.vs.core.bean.SingleGameInitInfo;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.HostInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.cpgame.FinishInfo;
import com.cocos.vs.core.bean.cpgame.InitInfo;
import com.cocos.vs.core.bean.cpgame.MessageInfo;
import com.cocos.vs.core.bean.cpgame.PayReq;
import com.cocos.vs.core.bean.cpgame.ReadyInfo;
import com.cocos.vs.core.bean.cpgame.RoomInfo;
import com.cocos.vs.core.utils.JsonParser;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单机游戏和pvp页面
 */
public class GameActivity extends BaseMVPActivity<GamePresenter> implements GameView, IAdResult {
    public static final String TAG = GameActivity.class.getSimpleName();
    /**
     * Milliseconds to wait after the script reports 100 percent load progress before the loading
     * text switches to the slow-opponent message; dismissLoading cancels that message if loading
     * ends first.
     */
    public static final int DELAYED_TIME = 6000;
    /**
     * 延迟设置游戏加载进度条更新文案
     */
    public static final int DELAYED_UPDATE_LOADING_TEXT = 6;

    /**
     * Container for the loading view added in setEnterView and for the game view inserted in
     * onGameHandleCreated; createBannerAd also passes it to the ad factory as the banner parent.
     */
    public FrameLayout mFrameLayout;
    /**
     * Set only in initRuntime's onSuccess callback. The loader listeners and runGame call it
     * without a null check, so every step after runtime init assumes it is set.
     */
    public CocosGameRuntime mRuntime;
    /**
     * Built in init's delayed runnable from the app id, version, url and hash extras; later steps
     * read its rt_game_package_* keys for version checks, installs, runGame and exitGame.
     */
    public Bundle mPackageInfo;
    /**
     * Taken from the serializable "core-selected-object" extra and read only on the dynamic-core
     * path for version, description, hash and secret key.
     */
    public CoreDetail mCoreDetail;
    public CocosGameHandle.GameCustomCommandListener gameCustomCommandListener;
    public RelativeLayout gameLoading;
    public String mUserID;
    public String mAppID;
    public String mGameMD5;
    /**
     * Folder returned by a successful core download; handleInstallCore appends detail.json to it
     * to form the install path.
     */
    public String mCorePath;
    /**
     * Shared by three writers: the game download success, the test-tool branch that takes the url
     * extra as a local path, and each subpackage download success. handleInstallGame and
     * handleInstallSubpackage read whatever value was written last.
     */
    public String mGamePackagePath;
    /**
     * The "name" extra; it is shown on the loading view and sent as extend data in the install
     * bundles and in the run options.
     */
    public String mExtend;
    public RecommendButton recommendGame;
    /**
     * Null until the runtime calls onGameHandleCreated. Lifecycle forwarding checks it for null,
     * but CallJSMethod, the permission result and the activity result forwarding use it directly,
     * so they may only run once the game view exists.
     */
    public CocosGameHandle mGameHandle;
    public GameCoreView vGameCoreView;
    public FloatButton floatScanView;
    /**
     * Read in init before setEnterView, because the SdkLauncher and the loading view are both
     * created with this flag.
     */
    public boolean mIsSdkLaunchTest;
    public boolean mShowFPS;
    public boolean mEnableDebugger;
    public boolean mShowGameLoadingLog;
    /**
     * 0 requests full screen and 1 leaves the window unchanged; setScreenProperties throws on any
     * other value.
     */
    public int mScreenMode;
    /**
     * 0 means landscape and 1 portrait; the extra defaults to 1, and any other value makes
     * setScreenProperties throw.
     */
    public int mOrientation;
    public int mSkippedFrameWarningLimit;
    public ImageView ivCloseGame;
    public LinearLayout llCloseGame;
    /**
     * Weak self reference set at the start of init; _prepareGameError, the preview listener and
     * hideVirtualButton check it before they touch the UI.
     */
    public WeakReference<GameActivity> mActivity = null;
    public CustomDialog customDialog;
    public int mRoomId;
    public int mRoomKey;
    public int opUserId;
    public int userType;
    public String meSex;
    public String meName;
    public String meAddress;
    public String meHeadUrl;
    public String opName;
    public String opSex;
    public String opHeadUrl;
    /**
     * Set when the player concedes in the battle dialog; once true, later game-end notices from
     * the battle socket are ignored so the result page is not launched twice.
     */
    public boolean gameEnd = false;
    /**
     * True while a rewarded video is on screen; the back key then falls through to the default
     * handling instead of opening the concede dialog or the gift panel.
     */
    public boolean videoAdisShow = false;
    public String gameImageUrl;
    // 游戏开始游戏的时间
    public long gameStartTime = 0;
    public PointsDeductionAidl myaidl;
    /**
     * Chooses where a battle result goes: the value 1 sends it to BattleRoomManager, and any other
     * value, including the default -1, launches the result page through BattleNavigator.
     */
    public int requestCode = -1;
    /**
     * The "game_type" extra. 1 marks a battle game, which reads the opponent extras, builds the
     * concede dialog and sends the battle form of onInit; any other value runs as a single-player
     * game.
     */
    public int gameType;
    public CustomDialog downErrorDialog;
    /**
     * Maps the game's own ad id to the platform ad position id passed in the ad_*_create commands,
     * so ADShowStatistics can add cocos_ad_id to its events. It is created at the end of the
     * delayed init runnable.
     */
    public Map<String, String> adIdCache;
    /**
     * Created and bound in the delayed init runnable. Statistics, gift ids, the battle listener,
     * other-game launches and unbinding on game end all go through it.
     */
    public SocketManager socketManager;
    public boolean isShowTestAd;
    public String openId;
    public String adType;
    public GamePermissionDialog mDialog;
    public long startDownloadTime;
    /**
     * Time of the last onActivityStopped of any activity in the app; the matching
     * onActivityStarted uses it to shift gameStartTime forward.
     */
    public long offLineTime = 0;
    public boolean showAded = false;
    public AdSenseHelper adSenseHelper;
    public boolean mIsExit;
    public final String RT_KEY_RUN_OPT_ADID = "rt_run_opt_analytics_identifier";
    public MoreGameItem.IStartGame iMoreStartGame;
    public RecommendButton.ISpreadGameClick iSpreadGameClick;
    public GameCoreView.IUpdateGiftState iUpdateGiftState;
    public BattleListener onGameBattleListenerInterface;
    /**
     * Result code handed to gameFinish. It starts at 1 and is overwritten by the result field of
     * the first "finish" command.
     */
    public int status = 1;
    /**
     * Set by gameFinish. From then on interpretingData drops every script command, so nothing
     * reaches native code once a battle result is being handled.
     */
    public boolean endNotice = false;
    /**
     * 判断对战页面生命周期
     */
    public int lifecycleStatus = 0;
    /**
     * Marks a result that has not been routed yet, either from the script's "finish" command or
     * from gameFinish while the page was not active; onResume then calls gameFinish with the
     * stored status.
     */
    public boolean mGameOver = false;
    public LoadingContract.LoadingView mLoadingView;
    public RepluginWebView repluginWebView;
    public SdkLauncher mSDKLaucher;
    /**
     * Relative path used both to open the asset and to build the copy under the app's files
     * directory in checkCopyCertPath.
     */
    public static final String _CERT_FILE_DEFAULT = "cert/cacert.pem";
    /**
     * Replaced on every onLoadSubpackage call before the download starts; handleInstallSubpackage
     * installs with whichever listener is current, so overlapping subpackage loads report to the
     * newest handle.
     */
    public CocosGameRuntime.PackageInstallListener mGameSubpackageInstallListener;


    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the activity. It handles only the delayed loading-text message and also runs
     * init's and the init command's delayed runnables.
     */
    public Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case DELAYED_UPDATE_LOADING_TEXT:
                setLoadingText(R.string.vs_battle_opponent_loading_slow_text);
                break;
            }
        }
    };

    /**
     * Starts the Cocos runtime for mUserID. It also runs again from the download-error dialog's
     * continue button, which restarts the whole load chain from runtime init.
     */
    private void initRuntime() {

        CocosGame.initRuntime(this, mUserID, GamePackageHelper.getRuntimeOptions(this), new CocosGameRuntime.RuntimeInitializeListener() {
            @Override
            public void onSuccess(CocosGameRuntime runtime) {
                // The runtime must be stored before handleCheckCoreVersion, because that step
                // reaches _checkCoreVersion, which returns without doing anything while mRuntime
                // is null.
                mRuntime = runtime;
                Log.d(TAG, "initRuntime onSuccess");
                // 启动引擎和游戏工作流
                mSDKLaucher.handleCheckCoreVersion();
                mLoadingView.setCoreDynamic(mRuntime.isCoreDynamic());
                //注册查询游戏是否退出的监听
                mRuntime.setGameQueryExitListener(mGameQueryExitListener);
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed runtime init is only logged; the loading view stays on screen and no
                // retry dialog is shown.
                Log.e(TAG, "initRuntime onFailure:", e);
            }
        });
    }

    public BaseMVPActivity.PermissionCallback onGrantedListener;

    @Override
    public int provideContentViewId() {
        return R.layout.vs_runtime_activity_game_runtime;
    }

    @Override
    public void bindView() {
        mFrameLayout = findViewById(R.id.fl_game);
        gameLoading = findViewById(R.id.rl_game_loading);
        floatScanView = findViewById(R.id.fsv_back);
        vGameCoreView = findViewById(R.id.v_game_core_view);
        ivCloseGame = findViewById(R.id.iv_close_game);
        llCloseGame = findViewById(R.id.iv_close_game2);
        recommendGame = findViewById(R.id.recommend_game);
        if (TextUtils.equals("channel_one", "channel_two")) {
            llCloseGame.setVisibility(View.VISIBLE);
            floatScanView.setVisibility(View.INVISIBLE);
            llCloseGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAndJump();
                }
            });
        }
        if (TextUtils.equals("channel_one", "channel_one")) {
            floatScanView.setVisibility(View.GONE);
        }
    }

    @Override
    public GamePresenter getPresenter() {
        return new GamePresenter(this, this);
    }

    /**
     * Leaves the game. isFastClick drops repeated taps. The main page opens only when the host
     * reports it is not shown and the channel checks pass, then a logout statistic is sent and the
     * activity finishes.
     */
    public void closeAndJump() {
        if (DebugFlags.isFastClick()) {
            return;
        }
        if (!HostInfoCache.getInstance().isShow() && !TextUtils.equals("channel_one", "channel_two") && !TextUtils
                .equals("channel_one", "channel_three")) {
            BattleNavigator.openMainPage(this);
        }
        FactoryManage.getInstance().getStatisticsFactory()
                .gameLogout(this, String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
        finish();
    }

    /**
     * Builds the concede dialog for battle games, which the back key opens. The negative button
     * keeps playing; the positive button unbinds the socket, sets gameEnd, reports result 2 (a
     * loss under the script's result convention) by requestCode, logs out and finishes.
     */
    private void initcustomDialog() {
        customDialog = new CustomDialog.Builder(GameActivity.this).setTitle(getString(R.string.vs_prompt))
                .setMessage(getString(R.string.vs_quick_game)).setNegativeButton(getString(R.string.vs_continue_play), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                customDialog.dismiss();
            }
        }).setPositiveButton(getString(R.string.vs_defeat_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                socketManager.unbindService();
                gameEnd = true;
                if (requestCode == 1) {
                    BattleRoomManager.getInstance().onBattleResult(2, mRoomId);
                } else {
                    // mAppID must be a decimal integer here, because Integer.valueOf throws
                    // NumberFormatException otherwise.
                    BattleNavigator.launch(GameActivity.this, mRoomId, Integer.valueOf(mAppID), 2, opName, opSex, opHeadUrl, opUserId, userType);
                }
                DebugLogger.tag("Settlements");
                DebugLogger.log("认输跳转结算界面");
                FactoryManage.getInstance().getStatisticsFactory().gameLogout(GameActivity.this, mUserID);
                finish();
            }
        }).create();
    }

    @Override
    public void init() {
        ScreenUtils.setFullScreen(this);
        SdkCore.getInstance().init(getApplication());
        // Set before anything else so error paths that check the weak reference work even if init
        // returns early below.
        mActivity = new WeakReference<>(this);
        myaidl = new PointsDeductionAidl();
        final Bundle extras = getIntent().getExtras();
        // Returning here leaves socketManager, mLoadingView, mSDKLaucher and the runtime unset, so
        // nothing after this point starts.
        if (extras == null) {
            Log.e(TAG, "GameActivity onCreate extras == null");
            return;
        }
        // Loads params
        mShowFPS = extras.getBoolean("show-fps", false);
        mSkippedFrameWarningLimit = extras.getInt("skipped-frame-warning-limit", 0);
        mEnableDebugger = extras.getBoolean("enable-debugger", false);
        final String serviceUrl = extras.getString("dev-service-url");
        if (serviceUrl != null) {
            // Sets service url.
            GamePackageHelper.setServiceUrl(serviceUrl);
        }
        // Sets launch test mode
        mIsSdkLaunchTest = extras.getBoolean("sdk_launch_test", false);
        mShowGameLoadingLog = extras.getBoolean("show-loading-time-log", false);
        mScreenMode = extras.getInt("screen_mode", 0);
        mOrientation = extras.getInt("orientation", 1);
        adType = extras.getString("adType");
        // Applies the screen mode and orientation extras right away; an unsupported value throws
        // and ends init at this point.
        setScreenProperties(mScreenMode, mOrientation);
        gameImageUrl = extras.getString("icon", "");
        mExtend = extras.getString("name", "");
        // Must run before the delayed runnable, because initRuntime's success callback calls
        // mSDKLaucher and then mLoadingView, which are both created here.
        setEnterView(extras);
        // The rest of setup runs 50 ms later on myHandler, after init has returned; until then
        // mUserID, mAppID, socketManager, mPackageInfo and adIdCache are still unset.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionRequest();
                //这个参数是判断是否显示测试广告
                isShowTestAd = extras.getBoolean("isShowTestAd");
                mUserID = extras.getString("user-id", "");
                System.out.println("----------------:userId runtime init " + mUserID);
                mAppID = extras.getString("app_id", "");
                meSex = extras.getString("me_sex", "");
                meName = extras.getString("me_nick_name", "");
                meHeadUrl = extras.getString("me_head_url", "");
                openId = extras.getString("open_id", "");
                meAddress = extras.getString("me_address", "");
                gameType = extras.getInt("game_type");
                // Bound before the battle fields and listeners below, because the gift-id
                // callback, statistics and battle listener all call into it.
                socketManager = new SocketManager();
                socketManager.bindService(GameActivity.this);
                // Only battle games carry room id, room key and opponent data; single games leave
                // these fields at their defaults and get no concede dialog.
                if (gameType == 1) {
                    mRoomId = extras.getInt("op_room_id");
                    mRoomKey = extras.getInt("op_room_key");
                    opUserId = extras.getInt("op_user_id");
                    opSex = extras.getString("op_sex", "");
                    opName = extras.getString("op_nick_name", "");
                    opHeadUrl = extras.getString("op_head_url", "");
                    userType = extras.getInt("op_user_type");
                    initcustomDialog();
                }
                final String url = extras.getString("url", "");
                final String hash = extras.getString("hash");
                final String versionCode = extras.getString("version_code", "");
                // Package info comes from app id, version code, url and hash; a missing hash extra
                // is passed on as null.
                mPackageInfo = GamePackageHelper.createPackageInfo(mAppID, versionCode, url, hash);
                mCoreDetail = (CoreDetail) extras.getSerializable("core-selected-object");
                initADView();
                // Runtime init comes after mPackageInfo and mCoreDetail are set, because its
                // callback chain reads both.
                initRuntime();
                floatScanView.setFloatScanClick(new FloatButton.IFloatScanClick() {
                    @Override
                    public void floatScanClick() {
                        vGameCoreView.setVisibility(View.VISIBLE);
                        vGameCoreView.showGiftView();
                    }
                });
                vGameCoreView.setIGiftViewClick(new GameCoreView.IGiftViewClick() {
                    @Override
                    public void closeViewClick() {
                        vGameCoreView.setVisibility(View.GONE);
                        vGameCoreView.hideGiftView();
                    }

                    @Override
                    public void quitGameClick() {
                        // Quitting from the gift panel calls closeAndJump only outside test and
                        // debug modes and when socketManager says no home page is shown. It can
                        // then open an "end" ad activity with no transition, and it logs out and
                        // finishes either way.
                        Log.i("RECORD_ONLINE_DURATION", "退出游戏：edd" + gameStartTime);

                        if (!DebugFlags.isTestMode() && !DebugFlags.isDebug() && !socketManager.isShowHome()) {
                            closeAndJump();
                        }
                        Log.i("wahss", "gameId = " + mAppID + "  adType = " + adType);
                        if (AdSenseHelper.hasAd("end")) {
                            Intent serviceIntent = new Intent(GameActivity.this, AdActivity.class);
                            serviceIntent.putExtra("gameId", mAppID);
                            serviceIntent.putExtra("adType", adType);
                            GameActivity.this.startActivity(serviceIntent);
                            GameActivity.this.overridePendingTransition(0, 0);
                        }
                        FactoryManage.getInstance().getStatisticsFactory().gameLogout(GameActivity.this, mUserID);
                        finish();
                    }
                });
                vGameCoreView.setISetGiftMaxId(new GameCoreView.ISetGiftMaxId() {
                    @Override
                    public void setGiftMaxId(int giftMaxId, int giftId) {
                        socketManager.setGiftMaxId(giftMaxId, giftId);
                    }
                });
                iMoreStartGame = new MoreGameItem.IStartGame() {
                    @Override
                    public void startGame(int gameId) {
                        startOtherGame(gameId);
                    }
                };
                floatScanView.setGoneView();
                iUpdateGiftState = new GameCoreView.IUpdateGiftState() {
                    @Override
                    public void updateGiftState(boolean state) {
                        floatScanView.setIsHaveGiftPackage(state);
                    }
                };
                iSpreadGameClick = new RecommendButton.ISpreadGameClick() {
                    @Override
                    public void spreadGameClick(int gameId) {
                        startOtherGame(gameId);
                    }
                };
                recommendGame.setSpreadGameClick(iSpreadGameClick);
                // Integer.valueOf requires app_id to be a decimal integer; the extra defaults to
                // an empty string, for which it throws and stops the runnable before the ad
                // factory, upload service and adIdCache are set up.
                vGameCoreView.initView(getSupportFragmentManager(), Integer.valueOf(mAppID), iUpdateGiftState, iMoreStartGame);
                FactoryManage.getInstance().getAdFactory().init(GameActivity.this);
                FactoryManage.getInstance().getAdFactory().setLoadAdResult(GameActivity.this);
                gameInitUploadService();
                FactoryManage.getInstance().getStatisticsFactory().gameInit(GameActivity.this, mUserID, String.valueOf(mAppID));
                adIdCache = new HashMap<>();
            }
        }, 50);
        // These callbacks are registered on the Application, so they fire for every activity in
        // the app, including the ad activity this one starts.
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Shifts the start time by the time spent in the background, so onDestroy reports
                // foreground time only. Example: start 1000, stopped at 5000, started again at
                // 8000 gives 3000 away and a new start of 4000.
                if (gameStartTime != 0 && offLineTime != 0) {
                    long onlineTime = System.currentTimeMillis() - offLineTime;
                    gameStartTime = gameStartTime + onlineTime;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Records the moment any activity stops; only the next onActivityStarted reads it.
                offLineTime = System.currentTimeMillis();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void gameInitUploadService() {
        NetErrorHandler.initUploadService(this, mAppID);
    }

    /**
     * Creates the launcher with mSdkRunListener, so each launcher step calls back into the
     * handlers below, then adds the loading view, built from the test flag, icon url and name, to
     * the game frame.
     */
    private void setEnterView(Bundle extras) {
        final Context context = this;
        mSDKLaucher = new SdkLauncher(mSdkRunListener, mIsSdkLaunchTest);
        mLoadingView = new LoadingContract(context).createLoadingView(mIsSdkLaunchTest, gameImageUrl, mExtend);
        mFrameLayout.addView(mLoadingView.getView());
    }

    /**
     * Launcher callbacks. Each handler starts one runtime operation with the matching listener
     * field, and those listeners call the next mSDKLaucher step on success, which forms the load
     * chain.
     */
    public LoadingContract.LoadingListener mSdkRunListener = new LoadingContract.LoadingListener() {

        @Override
        public void handleCheckCoreVersion() {
            GameActivity.this._checkCoreVersion();
        }

        @Override
        public void handleCheckGameVersion() {
            // A game version check that succeeds goes straight to runGame; one that fails normally
            // leads to the download below.
            mRuntime.checkGameVersion(mPackageInfo, mGamePackageCheckListener);
        }

        @Override
        public void handleGameDownLoad() {
            mRuntime.downloadGamePackage(mPackageInfo, mGamePackageDownloadListener);
        }

        @Override
        public void handleCoreDownLoad() {

        }

        // Removes the selected core version and only shows progress tips; it does not continue the
        // load chain.
        public void handleUninstallCore() {
            mRuntime.removeCoreList(new String[] { mCoreDetail.getVersion() }, new CocosGameRuntime.CoreRemoveListener() {
                @Override
                public void onRemoveStart(String versionName) {
                    mLoadingView.setTipText(getString(R.string.runtime_tip_core_uninstall_start));
                }

                @Override
                public void onRemoveFinish(String versionName) {
                    mLoadingView.setTipText(getString(R.string.runtime_tip_core_uninstall_finish));
                }

                @Override
                public void onSuccess(String[] versionNames) {
                    mLoadingView.setTipText(getString(R.string.runtime_tip_core_uninstall_success));
                }

                @Override
                public void onFailure(Throwable e) {
                    String tip = getString(R.string.runtime_tip_core_uninstall_fail);
                    // The tip string is a format pattern that takes the exception message.
                    tip = String.format(tip, e.getMessage());
                    mLoadingView.setTipText(tip);
                }
            });
        }

        // Removes the game with mAppID and, like the core removal, only reports progress on the
        // loading view.
        public void handleUninstallGame() {
            mRuntime.removeGameList(new String[] { mAppID }, new CocosGameRuntime.GameRemoveListener() {
                @Override
                public void onRemoveStart(String packageName, String versionName) {
                    mLoadingView.setTipText(getString(R.string.runtime_tip_engine_uninstall_start));
                }

                @Override
                public void onRemoveFinish(String packageName, String versionName) {
                    mLoadingView.setTipText(getString(R.string.runtime_tip_engine_uninstall_finish));
                }

                @Override
                public void onSuccess(String[] versionNames) {
                    mLoadingView.setTipText(getString(R.string.runtime_tip_engine_uninstall_success));
                }

                @Override
                public void onFailure(Throwable e) {
                    String tip = getString(R.string.runtime_tip_engine_uninstall_fail);
                    tip = String.format(tip, e.getMessage());
                    mLoadingView.setTipText(tip);
                }
            });
        }

        @Override
        public void handleInstallCore() {
            Bundle packageInfo = new Bundle();
            // The downloaded core folder plus detail.json is what the runtime installs from;
            // mCorePath must already be set by the core download listener.
            packageInfo.putString("rt_core_package_path", mCorePath + File.separator + "detail.json");
            packageInfo.putString("rt_core_package_version", mCoreDetail.getVersion());
            packageInfo.putString("rt_core_package_version_desc", mCoreDetail.getVersionDesc());
            packageInfo.putString("rt_core_package_hash", mCoreDetail.getHash());
            mRuntime.installCorePackage(packageInfo, mCoreInstallListener);
        }

        @Override
        public void handleInstallGame() {
            // Installs the main package from mGamePackagePath, with id, hash and version copied
            // from mPackageInfo; the install listener runs the game on success.
            Bundle packageInfo = new Bundle();
            packageInfo.putString("rt_game_package_app_id", mPackageInfo.getString("rt_game_package_app_id"));
            packageInfo.putString("rt_game_package_extend_data", mExtend);
            packageInfo.putString("rt_game_package_hash", mPackageInfo.getString("rt_game_package_hash"));
            packageInfo.putString("rt_game_package_path", mGamePackagePath);
            packageInfo.putString("rt_game_package_version", mPackageInfo.getString("rt_game_package_version"));

            mRuntime.installGamePackage(packageInfo, mGamePackageInstallListener);
            Log.i("gamedata", packageInfo.toString());
        }

        @Override
        public void handleInstallSubpackage(String subpackageRoot) {

            // Same bundle as a full install plus the subpackage root; it uses
            // mGameSubpackageInstallListener, which onLoadSubpackage sets before it starts the
            // download that leads here.
            Bundle packageInfo = new Bundle();
            packageInfo.putString("rt_game_package_app_id", mPackageInfo.getString("rt_game_package_app_id"));
            packageInfo.putString("rt_game_package_extend_data", mExtend);
            packageInfo.putString("rt_game_package_hash", mPackageInfo.getString("rt_game_package_hash"));
            packageInfo.putString("rt_game_package_path", mGamePackagePath);
            packageInfo.putString("rt_game_package_version", mPackageInfo.getString("rt_game_package_version"));
            packageInfo.putString("rt_game_package_subpackage_root", subpackageRoot);
            Log.i("gamedata", subpackageRoot);
            mRuntime.installGamePackage(packageInfo, mGameSubpackageInstallListener);

        }

        @Override
        public void handleRunGame() {
            runGame();
        }

        public void handleCancelCorePackageRequest() {
            mRuntime.cancelCorePackageRequest();
        }

        public void handleCancelGamePackageRequest() {
            mRuntime.cancelGamePackageRequest();
        }

        public void setLaunchTest(boolean testMode) {
            mSDKLaucher.setLaunchTest(testMode);
        }
    };

    /**
     * Does nothing until the runtime exists. With a dynamic core it checks the selected core
     * version; otherwise it installs a fixed 1.0.0 core record, and both paths lead on to the game
     * version check.
     */
    private void _checkCoreVersion() {
        if (mRuntime != null) {
            Bundle packageInfo = new Bundle();
            // 核心引擎包的详情
            if (mRuntime.isCoreDynamic()) {
                packageInfo.putString("rt_core_package_version", mCoreDetail.getVersion());
                packageInfo.putString("rt_core_package_version_desc", mCoreDetail.getVersionDesc());
                packageInfo.putString("rt_core_package_hash", mCoreDetail.getHash());
                Log.d(TAG, "_checkCoreVersion = " + mCoreDetail.getPath());
                mRuntime.checkCoreVersion(packageInfo, mPackageCheckVersionListener);
            } else {
                Log.d(TAG, "_checkCoreVersion = 无版本");
                packageInfo.putString("rt_core_package_version", "1.0.0");
                mRuntime.installCorePackage(packageInfo, mCoreInstallListener);
            }
        }
    }

    /**
     * Core version check. Success moves on to the game version check. Failure with a dynamic core
     * asks the launcher to download the core, and failure otherwise opens the retry dialog.
     */
    public final CocosGameRuntime.PackageCheckVersionListener mPackageCheckVersionListener = new CocosGameRuntime.PackageCheckVersionListener() {
        @Override
        public void onCheckVersionStart(Bundle versionInfo) {
            Log.d(TAG, "mPackageCheckVersionListener.onCheckVersionStart");
            mLoadingView.setTipText(getString(R.string.runtime_tip_check_core_version_code_start));
        }

        @Override
        public void onSuccess() {
            Log.d(TAG, "mPackageCheckVersionListener.onSuccess");
            mLoadingView.setTipText(getString(R.string.runtime_tip_check_core_version_code_finish));
            mSDKLaucher.handleCheckGameVersion();
        }

        @Override
        public void onFailure(Throwable e) {
            if (mRuntime != null) {
                if (mRuntime.isCoreDynamic()) {
                    mLoadingView.setTipText(getString(R.string.runtime_tip_check_core_result_is_not_exist));
                    mSDKLaucher.handleCoreDownLoad();
                } else {
                    Log.e(TAG, "mPackageCheckVersionListener.onFailure", e);
                    String tip = getString(R.string.runtime_error_check_core_version_code);
                    // The pattern gets the Throwable itself, so the tip shows its toString form
                    // rather than only the message.
                    tip = String.format(Locale.US, tip, e);
                    String finalTip = tip;
                    _prepareGameError(finalTip);
                }
            }
        }
    };

    public final CocosGameRuntime.PackageDownloadListener mCorePackageDownloadListener = new CocosGameRuntime.PackageDownloadListener() {
        @Override
        public void onDownloadStart() {
            Log.d(TAG, "mCorePackageDownloadListener.onDownloadStart");
            mLoadingView.setTipText(getString(R.string.runtime_tip_core_package_download_start));
        }

        @Override
        public void onDownloadProgress(long totalSize, long currentDownloadSize) {
            Log.d(TAG, "mCorePackageDownloadListener.onDownloadProgress");
            mLoadingView.updateProgress(totalSize, currentDownloadSize);
        }

        @Override
        public void onDownloadRetry(int retryCount) {
            Log.d(TAG, "mCorePackageDownloadListener.onDownloadRetry: " + retryCount);
            mLoadingView.setTipText(getString(R.string.runtime_tip_core_package_download_retry));
        }

        @Override
        public void onSuccess(String filePath) {
            Log.d(TAG, "mCorePackageDownloadListener.onSuccess");
            mLoadingView.setTipText(getString(R.string.runtime_tip_core_package_download_finish));
            // The download path must be stored before handleInstallCore, which builds the install
            // path from it.
            mCorePath = filePath;
            mSDKLaucher.handleInstallCore();
        }

        @Override
        public void onFailure(Throwable e) {
            Log.e(TAG, "mCorePackageDownloadListener.onFailure:", e);
            String s = String.format(Locale.US, getString(R.string.runtime_error_on_download_core_package), e);
            _prepareGameError(s);
        }
    };

    /**
     * Shared by both core paths. Success continues with the game version check; failure only shows
     * a tip, so loading stops there without the retry dialog.
     */
    public final CocosGameRuntime.PackageInstallListener mCoreInstallListener = new CocosGameRuntime.PackageInstallListener() {
        @Override
        public void onInstallStart() {
            Log.d(TAG, "mCoreListener.onInstallStart");
            mLoadingView.setTipText(getString(R.string.runtime_tip_engine_install_start));
        }

        @Override
        public void onSuccess() {
            Log.d(TAG, "mCoreListener.onSuccess");
            mLoadingView.setTipText(getString(R.string.runtime_tip_engine_install_success));
            mSDKLaucher.handleCheckGameVersion();
        }

        @Override
        public void onFailure(Throwable e) {
            Log.d(TAG, "mCoreListener.onFailure:", e);
            String tip = getString(R.string.runtime_tip_engine_install_fail);
            tip = String.format(Locale.US, tip, e.getMessage());
            mLoadingView.setTipText(tip);
        }
    };

    /**
     * Game version check. Success means the package is current and runs it. Failure outside test
     * mode, or in test mode with a URL load type, downloads the package; the test-tool case
     * instead installs straight from the url extra as a local path.
     */
    public final CocosGameRuntime.PackageCheckVersionListener mGamePackageCheckListener = new CocosGameRuntime.PackageCheckVersionListener() {
        @Override
        public void onCheckVersionStart(Bundle versionInfo) {
            Log.d(TAG, "mGamePackageCheckListener.onCheckVersionStart");
            mLoadingView.setTipText(getString(R.string.runtime_tip_package_check_version_start));
        }

        @Override
        public void onSuccess() {
            Log.d(TAG, "mGamePackageCheckListener.onSuccess");
            mLoadingView.setTipText(getString(R.string.runtime_tip_package_check_version_finish));
            mSDKLaucher.handleRunGame();
        }

        @Override
        public void onFailure(Throwable e) {
            Log.e(TAG, "mGamePackageCheckListener.onFailure:" + getPackageName().equals("com.cocos.tools"), e);
            Log.i("onFailure", "isTestTools:" + DebugFlags.isTestMode() + "___isUrlLoadType" + DebugFlags.isUrlLoadType(GaIdStore.getLoadType()));
            if (!DebugFlags.isTestMode() || DebugFlags.isUrlLoadType(GaIdStore.getLoadType())) {
                mLoadingView.setTipText(String.format(getString(R.string.runtime_tip_package_check_version_fail), e.getMessage()));
                mSDKLaucher.handleGameDownLoad();
            } else {
                mLoadingView.setTipText(getString(R.string.runtime_tip_package_download_finish));
                // In this branch the rt_game_package_url value is treated as a local file path and
                // handed to the installer without a download.
                final String urlPath = mPackageInfo.getString("rt_game_package_url", "");
                Log.e(TAG, "自测工具 游戏包位置  " + urlPath);
                mGamePackagePath = urlPath;
                mSDKLaucher.handleInstallGame();
            }
        }
    };

    public final CocosGameRuntime.PackageDownloadListener mGamePackageDownloadListener = new CocosGameRuntime.PackageDownloadListener() {
        @Override
        public void onDownloadStart() {
            Log.d(TAG, "mGamePackageDownloadListener.onDownloadStart");
            mLoadingView.setTipText(getString(R.string.runtime_tip_package_download_start));
            //游戏包下载开始时间
            startDownloadTime = System.currentTimeMillis();
            Map<String, Object> map = new HashMap<>();
            map.put("game_id", String.valueOf(mAppID));
            JSONObject jsonObject = JsonParser.mapToJson(map);
            FactoryManage.getInstance().getStatisticsFactory().onCustom("cpk_download_start", jsonObject);
        }

        @Override
        public void onDownloadProgress(long totalSize, long currentDownloadSize) {
            Log.d(TAG, "mGamePackageDownloadListener.onDownloadProgress");
            mLoadingView.updateProgress(totalSize, currentDownloadSize);
        }

        @Override
        public void onDownloadRetry(int retryCount) {
            Log.d(TAG, "mGamePackageDownloadListener.onDownloadRetry: " + retryCount);
            // Each retry restarts the clock, so the reported duration covers only the last
            // attempt.
            startDownloadTime = System.currentTimeMillis();
        }

        @Override
        public void onSuccess(String filePath) {
            Log.d(TAG, "mGamePackageDownloadListener.onSuccess" + filePath);
            //游戏包下载时间
            if (startDownloadTime != 0) {
                long gameDownloadTime = System.currentTimeMillis() - startDownloadTime;
                socketManager.saveQzStatistics("downloadGameTime", String.valueOf(gameDownloadTime));
            }
            mLoadingView.setTipText(getString(R.string.runtime_tip_package_download_finish));
            mGamePackagePath = filePath;
            mSDKLaucher.handleInstallGame();
            long endTime = System.currentTimeMillis();
            if (startDownloadTime != 0 && endTime != 0) {
                long downloadEndTime = endTime - startDownloadTime;
                // 86400000 ms is 24 hours; durations of a day or more are dropped. Example: start
                // 10 000, end 25 000 reports 15000 ms.
                if (downloadEndTime < 86400000) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("download_game_duration", String.valueOf(downloadEndTime));
                    map.put("game_id", String.valueOf(mAppID));
                    JSONObject jsonObject = JsonParser.mapToJson(map);
                    FactoryManage.getInstance().getStatisticsFactory().onCustom("cpk_download_time", jsonObject);
                }
            }
        }

        @Override
        public void onFailure(Throwable e) {
            Log.e(TAG, "mGamePackageDownloadListener.onFailure:", e);
            // The error pattern is filled with an empty string, so the tip has no exception
            // detail; the exception is only logged.
            String s = String.format(Locale.US, getString(R.string.runtime_error_on_download_package), "");
            Map<String, Object> map = new HashMap<>();
            map.put("game_id", String.valueOf(mAppID));
            JSONObject jsonObject = JsonParser.mapToJson(map);
            FactoryManage.getInstance().getStatisticsFactory().onCustom("cpk_download_failure", jsonObject);
            _prepareGameError(s);
        }
    };

    public final CocosGameRuntime.PackageInstallListener mGamePackageInstallListener = new CocosGameRuntime.PackageInstallListener() {
        @Override
        public void onInstallStart() {
            Log.d(TAG, "mGamePackageInstallListener.onInstallStart");
            mLoadingView.setTipText(getString(R.string.runtime_tip_package_install_start));
        }

        @Override
        public void onSuccess() {
            Log.d(TAG, "mGamePackageInstallListener.onSuccess");
            mLoadingView.setTipText(getString(R.string.runtime_tip_package_install_finish));
            // A successful install runs the game through the launcher, the same step a successful
            // version check takes.
            mSDKLaucher.handleRunGame();
        }

        @Override
        public void onFailure(Throwable e) {
            Log.e(TAG, "mGamePackageInstallListener.onFailure:", e);
            String s = String.format(Locale.US, getString(R.string.runtime_error_on_install_package), "");
            _prepareGameError(s);
        }
    };

    /**
     * Skips the UI when the activity has gone. Otherwise it shows the retry/home dialog, which is
     * not rebuilt while one is already showing, and puts the tip on the loading view.
     */
    private void _prepareGameError(String tip) {
        if (mActivity.get() == null) {
            return;
        }
        showDownErrorDialog();
        mLoadingView.setTipText(tip);
    }

    private void runGame() {
        // Records the load start through socketManager, which must have been created by init's
        // delayed runnable.
        socketManager.saveQzStatistics("startLoadGame", String.valueOf(System.currentTimeMillis()));
        // 启动一个游戏
        Bundle runOpt = new Bundle();
        // A pvp_server_parameter extra replaces the launch options from GamePackageHelper.
        String pvpGameLaunchOptions = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("pvp_server_parameter");
        if (!TextUtils.isEmpty(pvpGameLaunchOptions)) {
            runOpt.putString("rt_run_opt_app_launch_options", pvpGameLaunchOptions);
        } else {
            runOpt.putString("rt_run_opt_app_launch_options", GamePackageHelper.getLaunchOptions(this));
        }
        // This put supplies a placeholder literal only when the branch above stored no launch
        // options, so the pvp_server_parameter extra or getLaunchOptions value is kept.
        if (!runOpt.containsKey("rt_run_opt_app_launch_options")) {
            runOpt.putString("rt_run_opt_app_launch_options", "Launch Options");
        }
        runOpt.putString("rt_run_opt_version", mPackageInfo.getString("rt_game_package_version"));
        runOpt.putString("rt_run_opt_extend", mExtend);
        // The analytics id is passed only when the host cache holds a non-empty value.
        if (!TextUtils.isEmpty(HostInfoCache.getInstance().getAdId())) {
            runOpt.putString("rt_run_opt_analytics_identifier", HostInfoCache.getInstance().getAdId());
        }
        runOpt.putBoolean("rt_run_debug_show_debug_view", mShowFPS);
        runOpt.putInt("rt_run_debug_skipped_frame_warning_limit", mSkippedFrameWarningLimit);
        runOpt.putBoolean("rt_run_debug_enable_debugger", mEnableDebugger);
        runOpt.putBoolean("rt_run_debug_show_game_loading_time_log", mShowGameLoadingLog);
        runOpt.putInt("rt_run_opt_screen_mode", mScreenMode);
        if (DebugFlags.isTestMode()) {
            runOpt.putBoolean("rt_run_debug_enable_vconsole", true);
        }

        // A dynamic core passes the selected version, description and secret key; a static core
        // passes the same fixed 1.0.0 used when it was installed and an empty description.
        if (mRuntime.isCoreDynamic()) {
            runOpt.putString("rt_run_opt_core_version", mCoreDetail.getVersion());
            runOpt.putString("rt_run_opt_core_version_desc", mCoreDetail.getVersionDesc());
            runOpt.putString("rt_run_opt_core_secret_key", mCoreDetail.getSecretKey());
        } else {
            runOpt.putString("rt_run_opt_core_version", "1.0.0");
            runOpt.putString("rt_run_opt_core_version_desc", "");
        }
        // The certificate path is null if the asset copy fails, and it is passed to the runtime as
        // it is.
        runOpt.putString("rt_run_opt_default_cert_path", checkCopyCertPath(this, getFilesDir().getAbsolutePath()));
        Log.i("gamedata", "  runGame   " + mPackageInfo.getString("rt_game_package_app_id", ""));
        mRuntime.runGame(this, mPackageInfo.getString("rt_game_package_app_id", ""), runOpt, new CocosGameRuntime.GameRunListener() {
            @Override
            public void onSuccess() {
                // Setting the start time here means onDestroy reports play time only for sessions
                // where the game actually started.
                gameStartTime = System.currentTimeMillis();
                //游戏进入时间
                socketManager.saveQzStatistics("loadGameEnd", String.valueOf(gameStartTime));
                // These listeners go on mGameHandle, so this success callback depends on
                // onGameHandleCreated having stored the handle first.
                mGameHandle.setPreviewImageListener(mPreviewImageListener);
                mGameHandle.setGameUserInfoListener(mGameUserInfoListener);
                mGameHandle.setGameOpenSettingDialogListener(mGameOpenSettingDialogListener);
                mGameHandle.setGameQueryPermissionDialogListener(mFirstAuthDlgListener);
                mGameHandle.setGameOpenSysPermTipDialogListener(mSettingHadDeniedListener);
                mGameHandle.setGameLoadSubpackageListener(mGameLoadSubpackageListener);
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e(TAG, "runGame onFailure:", e);
                String tip = getString(R.string.runtime_tip_run_game_fail);
                tip = String.format(tip, e.getMessage());
                mLoadingView.setTipText(tip);
            }

            @Override
            public void onGameHandleCreated(CocosGameHandle gameHandle) {
                mLoadingView.setTipText(getString(R.string.runtime_tip_run_game));
                mGameHandle = gameHandle;
                final RelativeLayout gameView = (RelativeLayout) mGameHandle.getGameView();
                // Inserts the game view at child position 1 of the frame, and then registers the
                // custom command bridge so script commands can arrive.
                mFrameLayout.addView(gameView, 1);
                onMyJsPrompt();
            }
        });
        // An empty click listener makes the loading overlay clickable, so taps on it are consumed
        // instead of reaching views below.
        gameLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Answers the game's user-info query. Only the user id comes from the launch extras; the other
     * fields are fixed literals, and any exception reports failure to the handle.
     */
    public CocosGameHandle.GameUserInfoListener mGameUserInfoListener = new CocosGameHandle.GameUserInfoListener() {
        @Override
        public void queryUserInfo(CocosGameHandle.GameUserInfoHandle userInfo) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("rt_game_userinfo_user_id", mUserID);
                bundle.putString("rt_game_userinfo_avatar_url", "http://google.com");
                bundle.putString("rt_game_userinfo_nick_name", "nickName");
                bundle.putString("rt_game_userinfo_city", "深圳");
                bundle.putString("rt_game_userinfo_country", "中国");
                bundle.putString("rt_game_userinfo_province", "广东省");
                bundle.putInt("rt_game_userinfo_gender", 1);
                userInfo.setUserInfo(bundle);
                userInfo.success();
            } catch (Exception e) {
                e.printStackTrace();
                userInfo.failure();
            }
        }
    };

    /**
     * Opens the permission settings dialog; closing it in any way calls settingHandle.finish.
     * Later permission changes update mDialog, which is the dialog opened most recently.
     */
    public CocosGameHandle.GameOpenSettingDialogListener mGameOpenSettingDialogListener = new CocosGameHandle.GameOpenSettingDialogListener() {
        @Override
        public void onSettingDialogOpen(final CocosGameHandle.GameAuthoritySettingHandle settingHandle, Map<CocosGameHandle.Permission, Boolean> permissionStatus) {
            mDialog = new GamePermissionDialog(GameActivity.this, settingHandle);
            mDialog.setPermissions(permissionStatus);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    settingHandle.finish();
                }
            });
            mDialog.show();
        }

        @Override
        public void onPermissionChanged(CocosGameHandle.Permission per, boolean isEnabled) {
            mDialog.updatePermission(per, isEnabled);
        }
    };

    /**
     * Loads a subpackage on demand: it builds package info with the subpackage URL, sets a fresh
     * install listener, then downloads. Download progress and failure go to the handle, success
     * installs through the launcher, and the install result finally calls success or failure on
     * the handle.
     */
    public CocosGameHandle.GameLoadSubpackageListener mGameLoadSubpackageListener = new CocosGameHandle.GameLoadSubpackageListener() {
        @Override
        public void onLoadSubpackage(final CocosGameHandle.GameLoadSubpackageHandle subpackageHandle, final String subpackageRoot) {
            final String versionName = mPackageInfo.getString("rt_game_package_version");
            final String hashCode = mPackageInfo.getString("rt_game_package_hash");
            String extendData = GamePackageHelper.getSubpackageUrl(mAppID, versionName,
                    subpackageRoot);
            Bundle packageInfo = GamePackageHelper.createPackageInfo(mAppID, versionName, extendData, hashCode);
            packageInfo.putString("rt_game_package_subpackage_root", subpackageRoot);
            mGameSubpackageInstallListener = new CocosGameRuntime.PackageInstallListener() {
                @Override
                public void onInstallStart() {
                    Log.d(TAG, "mGameSubpackageInstallListener.onInstallStart");
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "mGameSubpackageInstallListener.onSuccess");
                    subpackageHandle.success();
                }

                @Override
                public void onFailure(Throwable e) {
                    Log.e(TAG, "mGameSubpackageInstallListener.onFailure:", e);
                    String error = "subpackage " + subpackageRoot + " install fail, error " + e;
                    subpackageHandle.failure(error);
                }
            };
            mRuntime.downloadGamePackage(packageInfo, new CocosGameRuntime.PackageDownloadListener() {
                @Override
                public void onDownloadStart() {
                    Log.d(TAG, "mGameSubpackageDownloadListener.onDownloadStart");
                }

                @Override
                public void onDownloadProgress(long totalSize, long currentDownloadSize) {
                    Log.d(TAG, "mGameSubpackageDownloadListener.onDownloadProgress");
                    subpackageHandle.progress(totalSize, currentDownloadSize);
                }

                @Override
                public void onDownloadRetry(int retryCount) {
                    Log.d(TAG, "mGameSubpackageDownloadListener.onDownloadRetry: " + retryCount);
                }

                @Override
                public void onSuccess(String filePath) {
                    Log.d(TAG, "mGameSubpackageDownloadListener.onSuccess");
                    // Overwrites the shared package path, which handleInstallSubpackage reads
                    // right after.
                    mGamePackagePath = filePath;
                    mSDKLaucher.handleInstallSubpackage(subpackageRoot);
                }

                @Override
                public void onFailure(Throwable e) {
                    Log.e(TAG, "mGameSubpackageDownloadListener.onFailure:", e);
                    String error = "subpackage " + subpackageRoot + " download fail, error " + e;
                    subpackageHandle.failure(error);
                }
            });
        }
    };

    /**
     * Reports success without showing any image; it fails only when the activity has gone.
     */
    public final CocosGameHandle.GamePreviewImageListener mPreviewImageListener = new CocosGameHandle.GamePreviewImageListener() {
        @Override
        public void onPreviewImage(CocosGameHandle.GamePreviewImageHandle previewImageHandle, int i, ArrayList<String> arrayList) {
            if (mActivity.get() == null) {
                previewImageHandle.failure();
                return;
            }
            previewImageHandle.success();
        }
    };

    public final CocosGameHandle.GameChooseImageListenerV2 mChooseImageListenerV2 = new CocosGameHandle.GameChooseImageListenerV2() {

        @Override
        public void onChooseImage(CocosGameHandle.GameChooseImageHandle handle, int maxCount) {

            // Fails the request when the activity has gone.
            if (mActivity.get() == null) {
                handle.failure();
            }
        }

        @Override
        public void onChooseImage(CocosGameHandle.GameChooseImageHandle gameChooseImageHandle, @NonNull Bundle bundle) {

        }
    };

    /**
     * Called when the game asks to exit. Empty extData or JSON without a "win" key exits at once;
     * with "win" the result dialog appears first. Malformed JSON is only printed, and the game
     * keeps running.
     */
    public CocosGameRuntime.GameQueryExitListener mGameQueryExitListener = new CocosGameRuntime.GameQueryExitListener() {
        @Override
        public void onQueryExit(String packageName, String extData) {
            if (TextUtils.isEmpty(extData)) {
                _exit();
                return;
            }
            try {
                JSONObject resultInfo = new JSONObject(extData);
                if (resultInfo.opt("win") == null) {
                    _exit();
                } else {
                    showGameResultDialog(resultInfo.optInt("win"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Exits only when both the runtime and the handle exist; the activity finishes on success,
     * while failure is only logged.
     */
    private void _exit() {
        if (mRuntime != null && mGameHandle != null) {
            mRuntime.exitGame(mPackageInfo.getString("rt_game_package_app_id", ""), new CocosGameRuntime.GameExitListener() {
                @Override
                public void onSuccess() {
                    finish();
                }

                @Override
                public void onFailure(Throwable e) {
                    Log.e(TAG, "exitGame onFailure:", e);
                }
            });
        }
    }

    /**
     * 1 shows win, 0 draw, and any other value lost, so 2 or -1 both read as lost. The dialog
     * cannot be cancelled, so the only way out is the confirm button, which calls _exit.
     */
    private void showGameResultDialog(int result) {
        String resultText;
        if (result == 1) {
            resultText = getString(R.string.pvp_game_result_win);
        } else if (result == 0) {
            resultText = getString(R.string.pvp_game_result_draw);
        } else {
            resultText = getString(R.string.pvp_game_result_lost);
        }
        String tip = String.format(getString(R.string.pvp_game_result), resultText);
        AlertDialog.Builder gameSureDialog = new AlertDialog.Builder(this);
        gameSureDialog.setIcon(null);
        gameSureDialog.setTitle(null);
        gameSureDialog.setMessage(tip);
        gameSureDialog.setCancelable(false);
        gameSureDialog.setPositiveButton(getString(R.string.pvp_game_result_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int idx) {
                _exit();
            }
        });
        gameSureDialog.show();
    }

    public CocosGameHandle.GameQueryPermissionDialogListener mFirstAuthDlgListener = new CocosGameHandle.GameQueryPermissionDialogListener() {
        @Override
        public void onAuthDialogShow(final CocosGameHandle.GameAuthDialogHandle h, final CocosGameHandle.Permission per) {
            // Cannot be cancelled, so the game gets its answer from one of the two buttons, which
            // grant or deny the permission for this game.
            AlertDialog.Builder dlg = new AlertDialog.Builder(GameActivity.this, 3);
            String title = getString(R.string.game_dlg_auth_title);
            String grantedHint = getString(R.string.game_dlg_grant_hint);
            String negativeHint = getString(R.string.game_dlg_negative_hint);
            dlg.setIcon(null);
            dlg.setCancelable(false);
            dlg.setTitle(title);
            dlg.setMessage(getPermissionHint(per));
            dlg.setPositiveButton(grantedHint, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    h.handleGamePermission(per, true);
                    dialog.dismiss();
                }
            });
            dlg.setNegativeButton(negativeHint, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    h.handleGamePermission(per, false);
                    dialog.dismiss();
                }
            });
            dlg.show();
        }
    };

    /**
     * Fills the content pattern with the permission's name; a permission outside the five listed
     * cases gives an empty name in the pattern.
     */
    private String getPermissionHint(@NonNull CocosGameHandle.Permission per) {
        String op;
        StringBuilder permString = new StringBuilder();
        switch (per) {
        case CAMERA:
            permString.append(getString(R.string.permission_camera));
            break;
        case RECORD:
            permString.append(getString(R.string.permission_record));
            break;
        case USER_INFO:
            permString.append(getString(R.string.permission_userinfo));
            break;
        case LOCATION:
            permString.append(getString(R.string.permission_location));
            break;
        case WRITE_PHOTOS_ALBUM:
            permString.append(getString(R.string.permission_write_photos_album));
            break;
        }
        op = String.format(getString(R.string.game_dlg_auth_content), permString.toString());
        return op;
    }

    /**
     * Shown when the system permission was denied before; the buttons pass the user's choice back
     * through handleSystemPermission.
     */
    public CocosGameHandle.GameOpenSysPermTipDialogListener mSettingHadDeniedListener = new CocosGameHandle.GameOpenSysPermTipDialogListener() {
        @Override
        public void onAuthDialogShow(final CocosGameHandle.GameAuthDialogHandle h, final CocosGameHandle.Permission per) {
            String grantedContent = getString(R.string.game_dlg_auth);
            String grantedTitle = getString(R.string.game_dlg_auth_title);
            String yesHint = getString(R.string.game_dlg_positive_hint);
            String noHint = getString(R.string.game_dlg_cancel_hint);
            AlertDialog.Builder dlg = new AlertDialog.Builder(GameActivity.this, 3);
            dlg.setIcon(null);
            dlg.setTitle(grantedTitle);
            dlg.setMessage(grantedContent);
            dlg.setCancelable(false);
            dlg.setPositiveButton(yesHint, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    h.handleSystemPermission(per, true);
                    dialog.dismiss();
                }
            });
            dlg.setNegativeButton(noHint, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    h.handleSystemPermission(per, false);
                    dialog.dismiss();
                }
            });
            dlg.show();
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwarded only once the game handle exists.
        if (mGameHandle != null) {
            mGameHandle.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mGameHandle != null) {
            mGameHandle.onResume();
        }
        // lifecycleStatus is 0 before the script's init command, 1 while the page is active and 2
        // while paused. Only a return from 2 tells the script to resume at volume 100 and marks
        // the page active again.
        if (lifecycleStatus == 2) {
            CallJSMethod("onResume", BattleMessageHelper.buildResumeParams());
            CallJSMethod("onAudio", BattleMessageHelper.buildAudioParams(100));

            lifecycleStatus = 1;
        }
        // A result held back while paused is routed now; lifecycleStatus is 1 at this point if it
        // was 2, so gameFinish navigates and finishes.
        if (mGameOver) {
            gameFinish(status);
            socketManager.unbindService();
        }
        FactoryManage.getInstance().getStatisticsFactory().onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mGameHandle != null) {
            mGameHandle.onStop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only an active page (1) tells the script to pause and mute; before init (0) nothing is
        // sent and the state stays 0.
        if (lifecycleStatus == 1) {
            CallJSMethod("onPause", BattleMessageHelper.buildPauseParams());
            CallJSMethod("onAudio", BattleMessageHelper.buildMuteParams());
            lifecycleStatus = 2;
        }
        if (mGameHandle != null) {
            mGameHandle.onPause();
        }
        FactoryManage.getInstance().getStatisticsFactory().onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only these request codes go to the game handle, which must already exist; other codes
        // are ignored and the superclass is not called.
        if (65501 == requestCode || 65503 == requestCode) {
            mGameHandle.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same routing for activity results: only the listed request codes go to the game handle.
        if (65502 == requestCode || 65504 == requestCode) {
            mGameHandle.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Tears down ads, the recommend button and the game handle, closes the concede dialog,
        // sends close and play-time statistics, and releases payments, in that order, because the
        // last step kills the whole process.
        super.onDestroy();
        if (adSenseHelper != null) {
            adSenseHelper.destroy();
        }
        if (recommendGame != null) {
            recommendGame.setStopShowRecommendGame();
        }
        if (mGameHandle != null) {
            mGameHandle.onDestroy();
        }
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
            customDialog = null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("game_id", String.valueOf(mAppID));
        JSONObject jsonObject = JsonParser.mapToJson(map);
        FactoryManage.getInstance().getStatisticsFactory().onCustom("game_close", jsonObject);
        FactoryManage.getInstance().getAdFactory().destroy(9, "");
        //上报退出游戏时间到服务器
        if (gameStartTime != 0) {
            // Play time in milliseconds cast to int, which holds values up to about 24.8 days.
            // Example: start 10 000 and now 70 000 gives 60000.
            int gameTime = (int) (System.currentTimeMillis() - gameStartTime);
            socketManager.sendQzStatistics("gameTime", String.valueOf(gameTime));
        }
        FactoryManage.getInstance().getAdFactory().destroy(9, "");
        if (SdkSwitch.isPaymentEnabled()) {
            GooglePayHelper.release();
        }
        // Killing this process also ends any other activity or service running in it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void adStatistics(String couldAdPositionId, int adType, int startType, String error) {
        ADShowStatistics(couldAdPositionId, adType, startType, error);
    }

    /**
     * Turns an ad load into the script event for its type (1 banner, 2 interstitial, 3 rewarded
     * video) with a JSON body {"adId": id}; other types send nothing.
     */
    @Override
    public void onLoad(int adType, String adPositionId) {
        Map<String, String> map = new HashMap<>();
        map.put("adId", adPositionId);
        String data = SdkCore.getGson().toJson(map);
        switch (adType) {
        case 1:
            //banner
            CallJSMethod("ad_banner_onLoad", data);
            break;
        case 2:
            //插屏
            CallJSMethod("ad_interstitial_onLoad", data);
            break;
        case 3:
            //视频
            Log.i("VideoAd", "平台收到视频广告~");
            CallJSMethod("ad_rewardedVideo_onLoad", data);
            break;
        }
    }

    @Override
    public void adError(String cocosAdPositionId, int type, String adPositionId, int position, int code, String message) {
        onError(cocosAdPositionId, type, adPositionId, position, code, message);
    }

    @Override
    public void onADExposure(String cocosAdPositionId, String adPositionId, String adType) {
        // mAppID must parse as an integer here, and the client IP comes from ClientIpHelper.
        presenter
                .recordShowSuccessAd(cocosAdPositionId, Integer.parseInt(mAppID), adPositionId, adType, ClientIpHelper.getClientIp());
    }

    @Override
    public void videoStartPlay() {
        videoAdisShow = true;
    }

    /**
     * All three ad types send the same ad_onShow event, whose body carries the type, the id and
     * success "0"; an unknown type sends nothing.
     */
    @Override
    public void showAdSuccess(int adType, String adPositionId) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(adType));
        map.put("adId", adPositionId);
        map.put("success", "0");
        String data = SdkCore.getGson().toJson(map);
        switch (adType) {
        case 1:
            CallJSMethod("ad_onShow", data);
            //banner
            break;
        case 2:
            //插屏
            CallJSMethod("ad_onShow", data);
            break;
        case 3:
            CallJSMethod("ad_onShow", data);
            //视频
            break;
        }
    }

    @Override
    public void hideAdSuccess(int adType, String adPositionId) {

    }

    @Override
    public void createVideoAd(String localAppId, String remoteAppId, String localAdId, String couldAdPositionId, int admobSwitch) {
        FactoryManage.getInstance().getAdFactory().createVideoAd(localAppId, remoteAppId, localAdId, couldAdPositionId, admobSwitch);
    }

    @Override
    public void createInterstitialAd(String localAppId, String remoteAppId, String localAdId, String couldAdPositionId, int admobSwitch) {
        FactoryManage.getInstance().getAdFactory()
                .createInterstitialAd(localAppId, remoteAppId, localAdId, couldAdPositionId, admobSwitch);
    }

    @Override
    public void createBannerAd(String localAppId, String remoteAppId, String localAdId, String couldAdPositionId, int admobSwitch) {
        // Banners are placed in the game frame; interstitial and video creation take no container.
        FactoryManage.getInstance().getAdFactory().createBannerAd(localAppId, remoteAppId, localAdId, couldAdPositionId, admobSwitch, mFrameLayout);
    }

    @Override
    public void closeVideoAd(int adType, String adPositionId) {
        // Clears the video flag so the back key works again and restores game audio to 100 before
        // telling the script the video closed.
        videoAdisShow = false;
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(adType));
        map.put("adId", adPositionId);
        String data = SdkCore.getGson().toJson(map);
        CallJSMethod("onAudio", BattleMessageHelper.buildAudioParams(100));
        CallJSMethod("ad_rewardedVideo_onClose", data);

    }

    /**
     * @param cocosAdPositionId 开发者拿到的广告id
     * @param type              广告类型：1:banner；2:插屏；3:激励视频
     * @param adPositionId      cocos广告id
     * @param position          广告位置
     * @param errordCode        错误码
     */
    @Override
    public void onError(String cocosAdPositionId, int type, String adPositionId, int position, int errordCode, String msg) {
        // On an ad failure the position list for its type works as a fallback queue: the failed ad
        // is destroyed, the head entry is removed, and creation is tried again with the new head;
        // the script gets an error only once the list is empty.
        Map<String, String> map = new HashMap<>();
        map.put("adId", adPositionId);
        map.put("errorCode", String.valueOf(errordCode));
        String data = SdkCore.getGson().toJson(map);
        switch (type) {
        case 1:
            //banner
            FactoryManage.getInstance().getAdFactory().destroy(1, adPositionId);
            // Example: positions [A, B]. A fails, A is removed and B is created; then B fails, B
            // is removed, the list is empty and ad_banner_onError is sent.
            if (AdConstant.bannerAdPositions != null && !AdConstant.bannerAdPositions.isEmpty()) {
                AdConstant.bannerAdPositions.remove(0);
                Log.i("GoogleAd",
                        "创建 banner 出现错误 onError  ，重新尝试创建banner" + "   banner广告位  " + AdConstant.bannerAdPositions
                                .toString() + "  插屏广告位   " + AdConstant.interstitialAdPositions
                                .toString() + "  视频广告位  " + AdConstant.videoAdPositions.toString());
            }

            if (AdConstant.bannerAdPositions != null && !AdConstant.bannerAdPositions.isEmpty()) {
                createBannerAd(cocosAdPositionId, AdConstant.admobAppId, AdConstant.bannerAdPositions.get(0), adPositionId,
                        position);
            } else {
                CallJSMethod("ad_banner_onError", data);
            }

            break;
        case 2:
            //插屏
            FactoryManage.getInstance().getAdFactory().destroy(2, adPositionId);
            if (AdConstant.interstitialAdPositions != null && !AdConstant.interstitialAdPositions.isEmpty()) {
                AdConstant.interstitialAdPositions.remove(0);
                Log.i("GoogleAd",
                        "创建 插屏 出现错误 onError  ，重新尝试创建插屏" + "   banner广告位  " + AdConstant.bannerAdPositions
                                .toString() + "  插屏广告位   " + AdConstant.interstitialAdPositions
                                .toString() + "  视频广告位  " + AdConstant.videoAdPositions.toString());
            }

            if (AdConstant.interstitialAdPositions != null && !AdConstant.interstitialAdPositions.isEmpty()) {
                createInterstitialAd(cocosAdPositionId, AdConstant.admobAppId, AdConstant.interstitialAdPositions.get(0),
                        adPositionId, position);
            } else {
                CallJSMethod("ad_interstitial_onError", data);
            }

            break;
        case 3:
            // The video is no longer showing, so the back-key pass-through ends.
            videoAdisShow = false;
            //视频
            FactoryManage.getInstance().getAdFactory().destroy(3, adPositionId);
            if (AdConstant.videoAdPositions != null && !AdConstant.videoAdPositions.isEmpty()) {
                AdConstant.videoAdPositions.remove(0);
                Log.i("GoogleAd",
                        "创建 视频 出现错误 onError  ，重新尝试创建视频" + "   banner广告位  " + AdConstant.bannerAdPositions
                                .toString() + "  插屏广告位   " + AdConstant.interstitialAdPositions
                                .toString() + "  视频广告位  " + AdConstant.videoAdPositions.toString());
            }

            if (AdConstant.videoAdPositions != null && !AdConstant.videoAdPositions.isEmpty()) {
                createVideoAd(cocosAdPositionId, AdConstant.admobAppId, AdConstant.videoAdPositions.get(0), adPositionId,
                        position);
            } else {
                // The video show muted the game, so audio is restored before the error is sent
                // when no fallback is left.
                CallJSMethod("onAudio", BattleMessageHelper.buildAudioParams(100));
                CallJSMethod("ad_rewardedVideo_onError", data);
            }

            break;
        }
    }

    @Override
    public void showLoading() {
        showLoading(true, true);
    }

    /**
     * transparent picks the see-through background, otherwise white; show toggles between visible
     * and gone.
     */
    public void showLoading(boolean show, boolean transparent) {
        if (transparent) {
            gameLoading.setBackgroundColor(getResources().getColor(R.color.vs_health_transparent2));
        } else {
            gameLoading.setBackgroundColor(getResources().getColor(R.color.vs_white));
        }
        if (show) {
            gameLoading.setVisibility(View.VISIBLE);
        } else {
            gameLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissLoading() {
        // Removing the pending message stops a later switch to the slow-loading text after loading
        // has ended.
        myHandler.removeMessages(DELAYED_UPDATE_LOADING_TEXT);
        showLoading(false, false);

    }

    @Override
    public void hideLoading() {
        showLoading(false, false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only back-key presses are handled here; every other key and all key-up events go to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (videoAdisShow) {
                    return super.dispatchKeyEvent(event);
                }
                // In a battle the back key opens the concede dialog if it is not already open and
                // is always consumed.
                if (gameType == 1) {
                    if (customDialog != null && !customDialog.isShowing()) {
                        customDialog.show();
                    }
                } else {
                    // A visible web view is hidden and the event is reported as unhandled;
                    // otherwise the gift panel toggles, hidden if shown and shown if hidden.
                    if (repluginWebView != null && repluginWebView.getVisibility() == View.VISIBLE) {
                        repluginWebView.setVisibility(View.GONE);
                        return false;
                    }
                    if (vGameCoreView.isShown()) {
                        vGameCoreView.setVisibility(View.GONE);
                        vGameCoreView.hideGiftView();
                        return true;
                    }
                    if (vGameCoreView != null) {
                        if (!vGameCoreView.isShown()) {
                            vGameCoreView.setVisibility(View.VISIBLE);
                            vGameCoreView.showGiftView();
                        }
                    }
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void payResult(String error, String msg) {
        PayReq p = new PayReq();
        // The error string must be a decimal integer; Integer.valueOf throws on anything else and
        // the script gets no onPay.
        p.setResult(Integer.valueOf(error));
        p.setMessage(msg);
        String data = SdkCore.getGson().toJson(p);
        CallJSMethod("onPay", data);
    }

    public void initADView() {

    }

    /**
     * The command bundle carries the command name under key "0" and its JSON parameter under key
     * "1". Success is reported before dispatch, so the game never sees a native failure, and an
     * empty name is ignored.
     */
    private void onMyJsPrompt() {
        gameCustomCommandListener = new CocosGameHandle.GameCustomCommandListener() {
            @Override
            public void onCallCustomCommand(CocosGameHandle.GameCustomCommandHandle commandHandle, Bundle commandInfo) {
                commandHandle.success();
                if (!TextUtils.isEmpty(commandInfo.getString("0"))) {
                    Log.i("JS->NATIVE", "JS call Native cmd = " + commandInfo.getString("0"));
                    interpretingData(commandInfo.getString("0"), commandInfo.getString("1"));
                }
            }
        };
        mGameHandle.setCustomCommandListener(gameCustomCommandListener);
    }

    /**
     * native 调用JS方法
     */
    private void CallJSMethod(String cmd, String param) {
        // Both strings are escaped to fit in single-quoted script literals. Example: cmd onPay and
        // param {"a":"x'y"} give GameSDK.nativeCallback('onPay','{\"a\":\"x\'y\"}'). The run
        // result is ignored.
        String info = "GameSDK.nativeCallback('" + escapeJsString(cmd) + "','" + escapeJsString(param) + "')";
        Log.i("NATIVE->JS", " Native call JS cmd= " + cmd);
        mGameHandle.runScript(info, new CocosGameHandle.GameRunScriptListener() {

            @Override
            public void onSuccess(String result, Bundle extData) {
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Escapes a value for a single-quoted script string; null becomes empty. Backslash and quotes
     * are escaped first, then the line breaks, including U+2028 and U+2029, which end a script
     * line, and other control characters below 0x20.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '\\':
                sb.append("\\\\");
                break;
            case '\'':
                sb.append("\\'");
                break;
            case '"':
                sb.append("\\\"");
                break;
            case '\n':
                sb.append("\\n");
                break;
            case '\r':
                sb.append("\\r");
                break;
            case '\u2028':
                sb.append("\\u2028");
                break;
            case '\u2029':
                sb.append("\\u2029");
                break;
            default:
                if (c < 0x20) {
                    sb.append(String.format(Locale.US, "\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
                break;
            }
        }
        return sb.toString();
    }

    /**
     * Called on every "init" command; each call builds a new listener and replaces the one set on
     * socketManager.
     */
    private void initSocketListener() {
        onGameBattleListenerInterface = new BattleListener() {
            @Override
            public void onLoginAck(String loginInfo) {
                // Enters the room with the launch room id and key only while the helper's room
                // status is 0.
                if (BattleMessageHelper.roomStatus == 0) {
                    BattleMessageHelper.enterRoom(mRoomId, mRoomKey);
                }
            }

            @Override
            public void onBattleEnterAck(final int enterAck) {
                // Enter acknowledgements in the range 5001 to 5005 end the game with the current
                // status.
                if (enterAck >= 5001 && enterAck <= 5005) {
                    gameFinish(status);
                    DebugLogger.tag(TAG);
                    DebugLogger.log(" -------onBattleEnterAck");
                }
            }

            @Override
            public void onBattleLeaveNotice(final int code, int uid) {

            }

            @Override
            public void onBattleGameOverNotice(final int reason) {
                DebugLogger.tag(TAG);
                DebugLogger.log("onBattleGameOverNotice result = %s ", reason);
                // 调用js
                FinishInfo f = new FinishInfo();
                f.setResult(reason);
                String data = SdkCore.getGson().toJson(f);
                CallJSMethod("onFinish", data);
            }

            @Override
            public void onBattleGameMessageNotice(final int userId, String data) {
                DebugLogger.tag(TAG);
                DebugLogger.log("onBattleGameMessageNotice userId = " + userId + "   message = " + data);
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setUserId(userId);
                // Socket payloads are decoded by BattleMessageHelper before being wrapped for the
                // script.
                messageInfo.setMessage(BattleMessageHelper.decodeMessage(data));
                String dataInfo = SdkCore.getGson().toJson(messageInfo);
                CallJSMethod("onMessage", dataInfo);
            }

            @Override
            public void onBattleGameReadyNotice(final int userId, String Ready) {
                DebugLogger.tag("BattleGame");
                DebugLogger.log("onBattleGameReadyNotice userId = " + userId + "   userData = " + Ready);
                DebugLogger.tag(TAG);
                DebugLogger.log(" -------onBattleGameReadyNotice");
                // 调用js
                ReadyInfo r = new ReadyInfo();
                r.setUserId(userId);
                r.setUserData(BattleMessageHelper.decodeMessage(Ready));
                String data = SdkCore.getGson().toJson(r);
                CallJSMethod("onReady", data);
            }

            @Override
            public void onBattleGameStartNotice() { // 调用js
                DebugLogger.tag("BattleGame");
                DebugLogger.log("onBattleGameStartNotice  ");
                DebugLogger.tag(TAG);
                DebugLogger.log(" -------onBattleGameStartNotice");
                CallJSMethod("onStart", "{}");
            }

            @Override
            public void onBattleGameEndNotice(int status) {
                // The parameter shadows the status field; after a concession gameEnd is set and
                // the end notice is dropped.
                if (gameEnd) {
                    return;
                }
                gameFinish(status);
            }

            @Override
            public IBinder asBinder() {
                // Returning null for asBinder means this listener is used as a plain object in the
                // process.
                return null;
            }
        };
        socketManager.setSocketCallBackListener(onGameBattleListenerInterface);
    }

    /**
     * Switching to the running game only shows a toast. A target whose mode is not 1 opens through
     * BattleNavigator with its mode and type; mode 1 logs out, finishes, and asks socketManager to
     * start it. The target must be in GameInfoCache.
     */
    private void startOtherGame(int gameId) {
        if (Integer.valueOf(mAppID) == gameId) {
            ToastUtil.showCenterToast(R.string.vs_game_running);
            return;
        }
        if (GameInfoCache.getInstance().getGameInfo(gameId).getGameMode() != 1) {
            FactoryManage.getInstance().getStatisticsFactory().gameToGameLogout();
            BattleNavigator.startGame(SdkCore.getContext(), gameId, GameInfoCache.getInstance().getGameInfo(gameId).getGameMode(),
                    GameInfoCache.getInstance().getGameInfo(gameId).getGameType());
            finish();
        } else {
            FactoryManage.getInstance().getStatisticsFactory().gameLogout(this, mUserID);
            finish();
            socketManager.startRuntimeGame(String.valueOf(gameId));
        }
    }

    /**
     * endNotice is set first so script commands stop at once. An active page (1) unbinds, routes
     * the result by requestCode and finishes; with 0 or 2 it only sets mGameOver, and onResume
     * repeats the call.
     */
    public void gameFinish(int status) {
        endNotice = true;
        if (lifecycleStatus == 1) {
            socketManager.unbindService();
            DebugLogger.tag("Settlements");
            DebugLogger.log("收到游戏结束notice  再次跳转");
            if (requestCode == 1) {
                BattleRoomManager.getInstance().onBattleResult(status, mRoomId);
            } else {
                BattleNavigator.launch(GameActivity.this, mRoomId, Integer.valueOf(mAppID), status, opName, opSex, opHeadUrl, opUserId, userType);
            }

            finish();
        } else {
            mGameOver = true;
        }
    }

    public void interpretingData(String cmd, String param) {
        try {
            // Commands are dropped once a result is being handled or the activity is finishing.
            if (endNotice) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            JSONObject jsonObj = null;
            // A non-empty parameter must be valid JSON; a parse error falls to the catch below and
            // drops the command. An empty parameter leaves jsonObj null.
            if (!TextUtils.isEmpty(param)) {
                jsonObj = new JSONObject(param);
            }

            switch (cmd) {
            // 游戏初始化
            case "init":
                Log.i("GOOGLE_PAY", "JS_INIT:_start");
                // After 1300 ms the loading view is hidden and the close button changes image,
                // whichever game type this is.
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingView.getView().setVisibility(View.GONE);
                        ((ImageView) findViewById(R.id.close_img)).setImageResource(R.drawable.vs_game_close_img2);
                    }
                }, 1300);
                initSocketListener();
                if (gameType == 1) {
                    int version = JsonParser.getInt(jsonObj, "version");
                    //获取 gameId、gameKey和gameSecret 拼接为 gameInfo
                    int gameId = JsonParser.getInt(jsonObj, "gameId");
                    String gameKey = JsonParser.getString(jsonObj, "gameKey");
                    String gameSecret = JsonParser.getString(jsonObj, "gameSecret");
                    // The three parts are joined without separators; example: id 12, key "k",
                    // secret "s" gives "12ks".
                    String gameInfo = gameId + gameKey + gameSecret;
                    GameSecretStore.saveGameInfo(gameInfo);
                    if (DebugFlags.isTestMode()) {
                        mGameMD5 = "gameSecret";
                    }
                    InitInfo i = new InitInfo();
                    i.setError(0);
                    SdkCore.getGson().toJson(i);
                    // In battle games the script's own init parameter is echoed back as the onInit
                    // payload.
                    CallJSMethod("onInit", param);
                    // Only the first init moves the page from 0 to active and sends resume and
                    // full audio; a repeated init skips this.
                    if (lifecycleStatus == 0) {
                        lifecycleStatus = 1;
                        CallJSMethod("onResume", BattleMessageHelper.buildResumeParams());
                        CallJSMethod("onAudio", BattleMessageHelper.buildAudioParams(100));
                    }
                    // Init version 1 or lower hides the loading overlay at once; higher versions
                    // keep it until a hideLoadProgress command.
                    if (version <= 1) {
                        dismissLoading();
                    }
                } else {
                    SingleGameInitInfo i = new SingleGameInitInfo();
                    // mUserID must be a decimal integer, as in getRoomInfo.
                    i.setUserId(Integer.valueOf(mUserID));
                    i.setError(0);
                    i.setNickName(meName);
                    i.setLocation(meAddress);
                    i.setHeadUrl(meHeadUrl);
                    i.setSex(meSex);
                    String data = SdkCore.getGson().toJson(i);
                    CallJSMethod("onInit", data);
                    if (lifecycleStatus == 0) {
                        lifecycleStatus = 1;
                        CallJSMethod("onResume", BattleMessageHelper.buildResumeParams());
                        CallJSMethod("onAudio", BattleMessageHelper.buildAudioParams(100));
                    }
                }
                recommendGame.setContext(this, Integer.valueOf(mAppID));
                recommendGame.setIRecommendGameShowPostion(new RecommendButton.IRecommendGameShowPostion() {
                    @Override
                    public void sendRecommendGameShowPosition(int recommendGamePosition) {
                        socketManager.sendRecommendGameShowPosition(recommendGamePosition);
                    }
                });
                // Removing old cached games starts on every init, on a background thread.
                cleanGameCache();
                if (SdkSwitch.isPaymentEnabled()) {
                    presenter.checkUnconfirmedOrders(this, Integer.valueOf(mAppID));
                }
                break;
            case "getRoomInfo":

                RoomInfo r = new RoomInfo();
                r.setError(0);
                r.setGameId(Integer.valueOf(mAppID));
                r.setRoomId(mRoomId);
                r.setRoomKey(mRoomKey);
                List<RoomInfo.User> ulist = new ArrayList<>();
                RoomInfo.User user = new RoomInfo.User();
                user.setNickname(meName);
                user.setHeadUrl(meHeadUrl);
                user.setUserId(Integer.valueOf(mUserID));
                user.setSex(meSex);
                user.setType(1);
                ulist.add(user);
                RoomInfo.User opponent = new RoomInfo.User();
                opponent.setNickname(opName);
                opponent.setHeadUrl(opHeadUrl);
                opponent.setUserId(opUserId);
                opponent.setSex(opSex);
                opponent.setType(userType);
                ulist.add(opponent);
                r.setUsers(ulist);
                CallJSMethod("onRoomInfo", SdkCore.getGson().toJson(r));
                break;
            case "finish":
                // 1=赢 ：渲染胜利界面；2=负：渲染失败界面；0=平局：渲染平局界面
                if (!mGameOver) {
                    mGameOver = true;
                    status = JsonParser.getInt(jsonObj, "result");
                }
                break;
            case "ready":
                String mUserReady = JsonParser.getString(jsonObj, "userData");
                break;

            case "broadcast":
                String appMessage = JsonParser.getString(jsonObj, "message");
                int includeMe = JsonParser.getInt(jsonObj, "includeMe");
                break;
            case "gameOver":
                int mresult = JsonParser.getInt(jsonObj, "result");

                break;

            case "setMic":
                int voiceVolume = JsonParser.getInt(jsonObj, "enable");
                break;

            case "setAudio":
                //param = {"enable":1, "volume":40}
                int enable = JsonParser.getInt(jsonObj, "enable");
                int volume = JsonParser.getInt(jsonObj, "volume");
                break;

            //{"orientation":1(竖屏，0 横屏)}
            case "setOrientation":
                // 0 switches to landscape and hides an open gift panel; any other value switches
                // to portrait.
                int orientation = JsonParser.getInt(jsonObj, "orientation");
                if (orientation == 0) {
                    floatScanView.setOrientation(false, this);
                    recommendGame.setOrientation(false, this);
                    ScreenUtils.setLandscape(this);
                    if (vGameCoreView.isShown()) {
                        vGameCoreView.setVisibility(View.GONE);
                        vGameCoreView.hideGiftView();
                    }
                } else {
                    floatScanView.setOrientation(true, this);
                    recommendGame.setOrientation(true, this);
                    ScreenUtils.setPortrait(this);
                }
                vGameCoreView.setOrientAtion(orientation);
                break;
            //JS进度条
            case "setLoadProgress":
                int progress = JsonParser.getInt(jsonObj, "progress");
                // At 100 or more the opponent-loading text is shown, and after DELAYED_TIME it
                // changes to the slow text. Example: progress 100, then hideLoadProgress 2 s later
                // cancels the switch.
                if (progress >= 100) {
                    setLoadingText(R.string.vs_battle_opponent_loading_text);
                    myHandler.sendEmptyMessageDelayed(DELAYED_UPDATE_LOADING_TEXT, DELAYED_TIME);

                }
                break;
            case "hideLoadProgress":
                dismissLoading();
                break;

            case "pay":
                // Repeated taps are dropped by isFastClick. With payments disabled the overlay
                // shown here is hidden again right away, and no order query is made.
                if (!DebugFlags.isFastClick()) {
                    showLoading();
                    String orderId = JsonParser.getString(jsonObj, "orderId");
                    String goodsName = JsonParser.getString(jsonObj, "goodsName");
                    String goodsDesc = JsonParser.getString(jsonObj, "goodsDesc");
                    int orderAmount = JsonParser.getInt(jsonObj, "orderAmount");
                    String extension = JsonParser.getString(jsonObj, "extension");
                    String sign = JsonParser.getString(jsonObj, "sign");
                    String notifyUrl = JsonParser.getString(jsonObj, "notifyURL");

                    if (SdkSwitch.isPaymentEnabled()) {
                        presenter
                                .gamePayOrderQuery(this, orderId, String.valueOf(mAppID), notifyUrl, String.valueOf(orderAmount), extension, goodsName, goodsDesc, sign);
                    } else {
                        showLoading(false, false);
                    }
                }
                break;
            case "ad_banner_create":
                //广告位ID
                String bannerAdId = JsonParser.getString(jsonObj, "bannerAdId");
                //bannerId
                String adId = JsonParser.getString(jsonObj, "adId");
                int position = JsonParser.getInt(jsonObj, "position");
                // The game's ad id is cached with the platform position id so later ad statistics
                // can include both.
                adIdCache.put(adId, bannerAdId);
                Map<String, Object> adBannerCreateInfo = new HashMap<>();
                adBannerCreateInfo.put("adId", adId);
                adBannerCreateInfo.put("position", position);
                // Normal builds ask for the ad position list; test mode, debug or isShowTestAd
                // show a toast and check the ad unit instead. Type 1 is banner.
                if (!DebugFlags.isTestMode() && !DebugFlags.isDebug() && !isShowTestAd) {
                    presenter.adPositionList(bannerAdId, 1, Integer.valueOf(mAppID), adBannerCreateInfo);
                } else {
                    ToastUtil.showCenterToast("测试广告");
                    presenter.checkCocosAdUnit(Integer.valueOf(mAppID), 1, bannerAdId, adBannerCreateInfo);
                }

                break;
            case "ad_banner_show":
                String adBannerShowID = JsonParser.getString(jsonObj, "adId");
                // Show, hide and destroy forward the game's ad id with type 1.
                FactoryManage.getInstance().getAdFactory().showAd(1, adBannerShowID);
                break;
            case "ad_banner_hide":
                String adBannerHideID = JsonParser.getString(jsonObj, "adId");
                FactoryManage.getInstance().getAdFactory().hideAd(1, adBannerHideID);
                break;
            case "ad_banner_destroy":
                String adBannerDestroyID = JsonParser.getString(jsonObj, "adId");
                FactoryManage.getInstance().getAdFactory().destroy(1, adBannerDestroyID);
                break;
            case "ad_interstitial_create":
                //广告位ID
                String interstitialAdId = JsonParser.getString(jsonObj, "interstitialAdId");
                String cadId = JsonParser.getString(jsonObj, "adId");
                adIdCache.put(cadId, interstitialAdId);
                int style = JsonParser.getInt(jsonObj, "style");
                Map<String, Object> adInterstitialCreateInfo = new HashMap<>();
                adInterstitialCreateInfo.put("adId", cadId);
                adInterstitialCreateInfo.put("style", style);
                // Same production or test split as banners, with type 2 and the style value.
                if (!DebugFlags.isTestMode() && !DebugFlags.isDebug() && !isShowTestAd) {
                    presenter.adPositionList(interstitialAdId, 2, Integer.valueOf(mAppID), adInterstitialCreateInfo);
                } else {
                    ToastUtil.showCenterToast("测试广告");
                    presenter.checkCocosAdUnit(Integer.valueOf(mAppID), 2, interstitialAdId, adInterstitialCreateInfo);
                }

                break;
            case "ad_interstitial_show":
                String adInterstitialShowID = JsonParser.getString(jsonObj, "adId");
                FactoryManage.getInstance().getAdFactory().showAd(2, adInterstitialShowID);
                break;
            case "ad_interstitial_hide":
                String adInterstitialHideID = JsonParser.getString(jsonObj, "adId");
                FactoryManage.getInstance().getAdFactory().hideAd(2, adInterstitialHideID);
                break;
            case "ad_interstitial_destroy":
                String adInterstitialDestroyID = JsonParser.getString(jsonObj, "adId");
                FactoryManage.getInstance().getAdFactory().destroy(2, adInterstitialDestroyID);
                break;
            case "ad_rewardedVideo_create":
                Log.i("VideoAd", "游戏调用 创建 广告");
                //广告位ID
                String videoAdId = JsonParser.getString(jsonObj, "videoAdId");
                String vadId = JsonParser.getString(jsonObj, "adId");
                adIdCache.put(vadId, videoAdId);
                // The orientation is stored under the lowercase key "screenorientation" in the
                // create info.
                int screenorientation = JsonParser.getInt(jsonObj, "screenOrientation");
                Map<String, Object> adVideoCreateInfo = new HashMap<>();
                adVideoCreateInfo.put("adId", vadId);
                adVideoCreateInfo.put("screenorientation", screenorientation);
                // Same split again with type 3 for rewarded video.
                if (!DebugFlags.isTestMode() && !DebugFlags.isDebug() && !isShowTestAd) {
                    presenter.adPositionList(videoAdId, 3, Integer.valueOf(mAppID), adVideoCreateInfo);
                } else {
                    ToastUtil.showCenterToast("测试广告");
                    presenter.checkCocosAdUnit(Integer.valueOf(mAppID), 3, videoAdId, adVideoCreateInfo);
                }

                break;
            case "ad_rewardedVideo_show":
                // 游戏打开video广告 告诉引擎静音
                String adVideoShowID = JsonParser.getString(jsonObj, "adId");
                // The game is muted and the video flag set before showing; closeVideoAd and
                // onError restore audio and clear the flag.
                CallJSMethod("onAudio", BattleMessageHelper.buildMuteParams());
                videoAdisShow = true;
                FactoryManage.getInstance().getAdFactory().showAd(3, adVideoShowID);
                break;
            case "ad_rewardedVideo_hide":
                String adVideoHideID = JsonParser.getString(jsonObj, "adId");
                FactoryManage.getInstance().getAdFactory().hideAd(3, adVideoHideID);
                break;
            case "ad_rewardedVideo_destroy":
                String adVideoDestroyID = JsonParser.getString(jsonObj, "adId");
                FactoryManage.getInstance().getAdFactory().destroy(3, adVideoDestroyID);
                break;
            default:
                break;
            }
        } catch (Exception e) {
            // Any exception while dispatching, such as a bad number or a null object, is logged
            // and ends only this command.
            DebugLogger.tag("JS->NATIVE");
            DebugLogger.log("JS call Native Exception %s ", e.getMessage());
            e.printStackTrace();
        }
    }

    private void initquitGameDialog() {
        if (!TextUtils.isEmpty(mAppID)) {

            // Records the played game only when an app id is known; an empty id skips the call.
            presenter.RecordPlayedGame(Integer.valueOf(mAppID));
        }
    }

    public void showDownErrorDialog() {

        // While the dialog is showing, nothing new is built, so repeated errors do not stack
        // dialogs.
        if (downErrorDialog != null && downErrorDialog.isShowing()) {

        } else {

            downErrorDialog = new CustomDialog.Builder(GameActivity.this).setTitle(getString(R.string.vs_prompt)).setMessage(getString(R.string.vs_download_reload_exit)).setNegativeButton(getString(R.string.vs_constant_continue), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downErrorDialog.dismiss();
                    // Continue restarts the chain from runtime init, which reruns the core check
                    // and the later steps.
                    initRuntime();
                }
            }).setPositiveButton(getString(R.string.vs_download_return_home), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downErrorDialog.dismiss();
                    exitRuntime();
                }
            }).create();
            // The dialog cannot be cancelled, so the user must choose retry or return home.
            downErrorDialog.setCancelable(false);
            downErrorDialog.show();
        }
    }

    /**
     * With a running game it exits through the runtime, then clears the handle, logs out, finishes
     * and ends the process; an exit failure is only logged. Without a game it does those steps at
     * once.
     */
    private void exitRuntime() {
        if (mRuntime != null && mGameHandle != null) {
            mRuntime.exitGame(mPackageInfo.getString("rt_game_package_app_id", ""), new CocosGameRuntime.GameExitListener() {
                @Override
                public void onSuccess() {
                    mGameHandle = null;
                    FactoryManage.getInstance().getStatisticsFactory().gameLogout(GameActivity.this, mUserID);
                    finish();
                    System.exit(0);
                }

                @Override
                public void onFailure(Throwable e) {
                    Log.e(TAG, "exitGame onFailure:", e);
                }
            });
        } else {
            FactoryManage.getInstance().getStatisticsFactory().gameLogout(GameActivity.this, mUserID);
            finish();
            System.exit(0);
        }
    }

    /**
     * Callbacks for a point deduction that can stand in for watching a rewarded video.
     */
    class PointsDeductionAidl extends GameRequestTypes.PointDeduction {

        public PointsDeductionAidl() {

        }

        /**
         * On success the script gets the show and close events for a video as if one had played,
         * and the video ad is destroyed.
         */
        @Override public void onSuccess(String adId) {
            Log.i("PointsDeduction", "Game Activity 积分扣除成功，回调游戏");
            showAdSuccess(3, adId);
            closeVideoAd(3, adId);
            FactoryManage.getInstance().getAdFactory().destroy(3, adId);
        }

        @Override public void onFail(final String adId) {
            // The failure may arrive off the main thread, so the mute, flag and ad show are posted
            // to the UI thread.
            Log.i("PointsDeduction", " Game Activity thread " + Looper.getMainLooper() + "    " + Looper.myLooper());
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    Log.i("PointsDeduction", "Game Activity111 扣除积分失败,展示激励视频");
                    CallJSMethod("onAudio", BattleMessageHelper.buildMuteParams());
                    videoAdisShow = true;
                    FactoryManage.getInstance().getAdFactory().showAd(3, adId);
                }
            });
        }
    }

    /**
     * Reads a static field by name through reflection. Every lookup or access failure is logged
     * and returns null; the unchecked cast means a wrong type shows up as a ClassCastException
     * where the caller assigns it.
     */
    private <T> T getConstantValue(Class clazz, String fieldName) {
        try {
            final Field field = clazz.getDeclaredField(fieldName);
            final T value = (T) field.get(null);
            return value;
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "can not find " + fieldName + " in " + clazz.getName());
        } catch (IllegalAccessException e) {
            Log.e(TAG, fieldName + " is not accessable");
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "arguments error when get " + fieldName);
        } catch (Exception e) {
            Log.e(TAG, "can not get constant" + fieldName);
        }
        return null;
    }

    /**
     * Calls a public method, including inherited ones, through reflection; lookup, access,
     * argument and target exceptions are logged and give null. argsObj must match argsClazz in
     * order and type.
     */
    private <T> T invokeInstanceMethod(Object objInstance, String methodName, Class[] argsClazz, Object[] argsObj) {
        Class clazz = objInstance.getClass();
        try {
            final Method method = clazz.getMethod(methodName, argsClazz);
            T result = (T) method.invoke(objInstance, argsObj);
            return result;
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "can not find " + methodName + " in " + clazz.getName());
        } catch (IllegalAccessException e) {
            Log.e(TAG, methodName + " is not accessible");
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "arguments are error when invoking " + methodName);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "an exception was thrown by the invoked method when invoking " + methodName);
        }
        return null;
    }

    /**
     * On KitKat or later, with the activity still referenced, it ORs the system UI flags read by
     * reflection and applies them to the decor view; a flag that cannot be read is null and
     * skipped.
     */
    public void hideVirtualButton(boolean isHide) {
        Activity homeActivity = mActivity.get();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && homeActivity != null) {
            List<Integer> flags = new ArrayList<>();
            Integer immersiveFlag = getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
            flags.add(immersiveFlag);
            Integer immersiveStickyFlag = getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
            flags.add(immersiveStickyFlag);
            // Example: isHide false gives only HIDE_NAVIGATION and IMMERSIVE_STICKY; true adds the
            // layout, stable and fullscreen flags.
            if (isHide) {
                Integer layoutHideNavigationFlag = getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
                flags.add(layoutHideNavigationFlag);
                Integer layoutFullscreenFlag = getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
                flags.add(layoutFullscreenFlag);
                Integer layoutStableFlag = getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");
                flags.add(layoutStableFlag);
                Integer fullscreenFlag = getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
                flags.add(fullscreenFlag);
            }

            int value = 0;
            for (Integer flag : flags) {
                if (null != flag) {
                    value |= flag;
                }
            }

            // Integer.TYPE selects the setSystemUiVisibility(int) overload, and the int value is
            // boxed into the argument array.
            Class[] params = { Integer.TYPE };
            Object[] objects = { value };
            invokeInstanceMethod(homeActivity.getWindow().getDecorView(), "setSystemUiVisibility", params, objects);
        }
    }

    /**
     * 设置屏幕属性
     *
     * @param aScreenMode
     * @param orientation
     */
    private void setScreenProperties(int aScreenMode, int orientation) {
        // Example: screen mode 2 throws "unsupported screen mode: 2"; orientation is checked the
        // same way, 0 landscape and 1 portrait.
        switch (aScreenMode) {
        case 0:
            // 设置全屏
            ScreenUtils.setFullScreen(this);
            break;
        case 1:
            break;
        default:
            throw new UnsupportedOperationException(String.format(Locale.US, "unsupported screen mode: %d", aScreenMode));
        }
        switch (orientation) {
        case 0:
            // 设置横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            break;
        case 1:
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            break;
        default:
            throw new UnsupportedOperationException(String.format(Locale.US, "unsupported screen orientation %d", orientation));
        }
    }

    @Override
    public void finish() {
        // Every finish goes through here, so all exits skip the activity transition animation.
        super.finish();
        // 关闭activity切换动画
        overridePendingTransition(0, 0);
    }

    /**
     * 上报广告请求数据到服务器
     *
     * @param cocosAdPositionId
     * @param type
     * @param startType
     * @param error
     */
    private void ADShowStatistics(String cocosAdPositionId, int type, int startType, String error) {
        // Builds one ad statistic. startType 0 reports loading start, 1 show success and 2 failure
        // with the error text; any other value sends nothing. cocos_ad_id is added only when the
        // ad id was cached at creation.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
        map.put("game_id", mAppID);
        map.put("ad_type", String.valueOf(type));
        map.put("channel_id", HostInfoCache.getInstance().getChannelId());
        map.put("cp_ad_id", cocosAdPositionId);

        if (adIdCache != null && adIdCache.containsKey(cocosAdPositionId)) {
            map.put("cocos_ad_id", adIdCache.get(cocosAdPositionId));
        }
        if (adIdCache != null && adIdCache.containsKey(cocosAdPositionId)) {
            map.put("cocos_ad_id", adIdCache.get(cocosAdPositionId));
        }
        if (startType == 0) {
            JSONObject jsonObject = JsonParser.mapToJson(map);
            FactoryManage.getInstance().getStatisticsFactory().onCustom("cocos_ad_start_loading", jsonObject);
        } else if (startType == 1) {
            JSONObject jsonObject = JsonParser.mapToJson(map);
            FactoryManage.getInstance().getStatisticsFactory().onCustom("cocos_ad_show_success", jsonObject);
        } else if (startType == 2) {
            map.put("ad_error_message", error);
            JSONObject jsonObject = JsonParser.mapToJson(map);
            FactoryManage.getInstance().getStatisticsFactory().onCustom("cocos_ad_show_fail", jsonObject);
        }
    }

    /**
     * Copies the certificate from assets into the files directory once, in 1024-byte chunks, and
     * returns its absolute path; it returns null if the folder cannot be created or no file exists
     * after the copy attempt.
     */
    private String checkCopyCertPath(Context context, String path) {
        File referceCert = new File(path, _CERT_FILE_DEFAULT);

        if (!referceCert.exists()) {
            // A parent folder that is missing and cannot be created ends the method with null
            // before any copy.
            if (!referceCert.getParentFile().exists() && !referceCert.getParentFile().mkdirs()) {
                return null;
            }
            InputStream certInput = null;
            try {
                certInput = context.getAssets().open(_CERT_FILE_DEFAULT);
                FileOutputStream certOutput = new FileOutputStream(referceCert);
                byte[] buffer = new byte[1024];

                while (true) {
                    int bytesRead = certInput.read(buffer);
                    if (bytesRead == -1)
                        break;
                    certOutput.write(buffer, 0, bytesRead);
                }
                certOutput.flush();
                certInput.close();
                certOutput.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The input stream is closed again in finally so it is released when the copy
                // throws before the close above.
                if (certInput != null) {
                    try {
                        certInput.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        // The existence check is repeated, so an asset that could not be opened gives null rather
        // than a missing path.
        if (!referceCert.exists()) {
            return null;
        }
        return referceCert.getAbsolutePath();
    }

    /**
     * 清除上次多玩的游戏
     */
    private void cleanGameCache() {
        // Runs on a new thread; GameCacheHelper returns the old game ids for the current app id,
        // the runtime removes those games, and only removal success clears them from the helper. A
        // null id list does nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] appIds = GameCacheHelper.getOldGameIds(mAppID);
                if (appIds != null) {
                    mRuntime.removeGameList(appIds, new CocosGameRuntime.GameRemoveListener() {

                        @Override
                        public void onRemoveStart(final String s, final String s1) {

                        }

                        @Override
                        public void onRemoveFinish(final String s, final String s1) {

                        }

                        @Override
                        public void onSuccess(final String[] strings) {
                            GameCacheHelper.removeGameIds(strings);
                        }

                        @Override
                        public void onFailure(final Throwable throwable) {

                        }
                    });
                }
            }
        }).start();
    }
}
