/*
 * Hosts the main screen and swaps tab fragments for the game, accompany and mine modules. init
 * builds the tab lists from the module config, and selectTab turns a tab key into an index that
 * drives both the selected tab view and a hide/show fragment transaction. The accompany and mine
 * tabs are gated by checkLogin: it fires the tab callback at once for a cached user, or else runs
 * a channel login followed by a server login. Callbacks that arrive while paused are parked in
 * pendingTab, and onResume replays it. onDestroy clears the user and session state and reports the
 * close event.
 */
package com.cocos.vs.main.module.main;

import android.location.LocationListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import sdk.vs.base.common.log.DebugLogger;
import vsbox.sdk.lib.base.ui.BaseTabFragment;
import sdk.vs.base.core.SdkCore;
import vsbox.sdk.lib.core.channel.ChannelManager;
import vsbox.sdk.lib.core.fragments.FragmentRouter;
import vsbox.sdk.lib.core.host.callback.HostCallback;
import sdk.vs.core.platform.login.LoginCallback;
import vsbox.sdk.lib.core.login.ProviderCallback;
import vsbox.sdk.lib.core.net.NetErrorHandler;
import vsbase.lib.common.core.net.ResponseConverter;
import vsbase.lib.common.core.net.observer.ResponseObserver;
import vsbox.sdk.lib.core.services.ServiceRouter;
import sdk.vs.base.core.store.ClientIpHelper;
import sdk.vs.base.core.store.GaIdStore;
import vsbox.sdk.lib.core.util.ModuleConfig;
import vsbox.sdk.lib.core.util.SdkSwitch;
import vsgame.runtime.lib.bridge.manager.session.SessionManager;
import addon.vs.home.feature.manager.socket.SocketClient;
import vsgame.runtime.lib.bridge.manager.state.StateListener;
import vsgame.runtime.lib.bridge.manager.state.StateManager;

import com.cocos.lib.R;
import com.cocos.vs.mainpage.presenter.MainPresenter;
import com.cocos.vs.mainpage.presenter.MainView;
import com.cocos.vs.base.ui.ActivityStack;
import com.cocos.vs.core.RuntimeMessageServiceListener;
import com.cocos.vs.core.RuntimeMessageServiceCallback;
import com.cocos.vs.core.base.ui.BaseMVPActivity;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.cache.HostInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestLogin;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.interfacecore.login.ILoginResult;
import com.cocos.vs.interfacefactory.FactoryManage;
import com.cocos.vs.main.widget.SelectableLayout;
import com.cocos.vs.main.widget.SelectableRelativeLayout;
import com.cocos.vs.platform.CocosStatisticsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseMVPActivity<MainPresenter> implements MainView, RuntimeMessageServiceCallback, RuntimeMessageServiceListener, HostCallback {
    public SelectableLayout gameTab;
    public SelectableRelativeLayout accompanyTab;
    public SelectableLayout mineTab;
    public RelativeLayout backLayout;
    public FrameLayout fragmentRoot;
    public TextView newsNumView;

    /**
     * fragments and tabViews are parallel lists, so position i in one matches position i in the
     * other. tabIndexes maps the keys "game", "accompany" and "mine" to that position, and it only
     * holds modules that are enabled and whose fragment the router returned.
     */
    public List<BaseTabFragment> fragments;


    public List<ViewGroup> tabViews;
    public Map<String, Integer> tabIndexes;
    /**
     * -1 means nothing is shown yet, so the first selectFragment hides nothing.
     */
    public int currentTab = -1;

    /**
     * Static, so it is shared by every instance. It stays true for 2000 ms after the first back
     * press.
     */
    public static Boolean exitPressed = false;

    public String host = "gamebox.example";
    public LocationListener locationListener;
    public double latitude = 0;
    public double longitude = 0;
    /**
     * Starts true, so a login success that arrives before the first onResume is deferred rather
     * than applied.
     */
    public boolean paused = true;
    /**
     * Holds only the latest deferred tab key; a second deferral overwrites the first.
     */
    public String pendingTab = null;

    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.sl_game) {
                openGameTab();
            } else if (i == R.id.sl_accompany) {
                openAccompanyTab();
            } else if (i == R.id.sl_mine) {
                openMineTab();
            } else if (i == R.id.rl_back) {
                finish();
            }
        }
    };

    /**
     * While resumed it switches tabs at once; otherwise it stores the key for openPendingTab to
     * apply in onResume.
     */
    public LoginCallback accompanyLoginCallback = new LoginCallback() {
        @Override
        public void onLoginSucceeded() {
            if (!paused) {
                selectTab("accompany");
            } else {
                pendingTab = "accompany";
            }
        }
    };

    public LoginCallback mineLoginCallback = new LoginCallback() {
        @Override
        public void onLoginSucceeded() {
            if (!paused) {
                selectTab("mine");
            } else {
                pendingTab = "mine";
            }
        }
    };

    @Override
    public int provideContentViewId() {
        return R.layout.vs_main_activity_main;
    }

    @Override
    public void bindView() {
        gameTab = (SelectableLayout) findViewById(R.id.sl_game);
        accompanyTab = (SelectableRelativeLayout) findViewById(R.id.sl_accompany);
        mineTab = (SelectableLayout) findViewById(R.id.sl_mine);
        newsNumView = findViewById(R.id.news_num);

        fragmentRoot = (FrameLayout) findViewById(R.id.fragment_root);
        backLayout = findViewById(R.id.rl_back);

        // The back row shares this listener and finishes the activity on click.
        gameTab.setOnClickListener(tabClickListener);
        accompanyTab.setOnClickListener(tabClickListener);
        mineTab.setOnClickListener(tabClickListener);
        backLayout.setOnClickListener(tabClickListener);
    }

    @Override
    public MainPresenter getPresenter() {
        return new MainPresenter(this, this);
    }

    @Override
    public void init() {
        // initData must come before initView, because it initializes UserInfoCache and initView
        // then checks for user info to pick the starting tab.
        initData();
        initServices();
        initView();
        initStatistics();
        reportGameCenterOpen();
        registerListener();
        PermissionRequest();
        ModuleConfig.getInstance().setRefreshRequired(false);
        // Margins on the fragment container are zeroed only when the app is not standalone; in
        // standalone mode the layout's own margins stay.
        setFragmentFullScreen(ModuleConfig.getInstance().isStandaloneApp() ? false : true);
        HostInfoCache.getInstance().setShow(true);
    }

    public final void initData() {
        // SdkCore is initialized only when it has no application yet, so an earlier initialization
        // is left in place.
        if (null == SdkCore.getApplication()) {
            SdkCore.init(getApplication());
        }
        UserInfoCache.getInstance().initCache();
    }

    public final void initServices() {
        // Channel and message-service start failures are printed and swallowed, so startup
        // continues without them.
        try {
            ChannelManager.getInstance().init(this, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //msg服务
        if (ModuleConfig.getInstance().isStandaloneApp()) {
            try {
                ServiceRouter.getService("vim_provider_name").start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void initStatistics() {
        initPlatform();
        FactoryManage.getInstance().getStatisticsFactory().platformInit(this);
        String stats;
        // With a cached user whose id is 42, the event text is "isHaveUser:true_userId:42", and
        // the same id is sent to both statistics factories.
        if (UserInfoCache.getInstance().isHaveUserInfo()) {
            stats = "isHaveUser:" + UserInfoCache.getInstance().isHaveUserInfo() + "_userId:" + UserInfoCache.getInstance().getUserInfo().getUserId();
            CocosStatisticsManager.setCocosStatisticsEvent("cocos_load_statistics", stats);
            FactoryManage.getInstance().getStatisticsFactory().platformLogin(UserInfoCache.getInstance().getUserInfo().getUserId() + "");
            FactoryManage.getInstance().getTripartiteStatisticsFactory().setAccount(UserInfoCache.getInstance().getUserInfo().getUserId() + "");
        } else {
            stats = "isHaveUser:" + UserInfoCache.getInstance().isHaveUserInfo();
            CocosStatisticsManager.setCocosStatisticsEvent("cocos_load_statistics_no_user", stats);
        }
    }

    public final void initPlatform() {
        NetErrorHandler.init(this);
    }

    public final void reportGameCenterOpen() {
        Map<String, String> config = new HashMap<>();
        config.put("source", "game_center_open");
        FactoryManage.getInstance().getStatisticsFactory().onCustom("game_center_open", JsonParser.mapToJson(config));
    }

    public final void registerListener() {
        // The listener overrides nothing; onDestroy releases the StateManager.
        StateManager.getInstance().addListener(new StateListener() {
        });
    }

    public final void initView() {
        fragments = new ArrayList<>();
        tabViews = new ArrayList<>();
        tabIndexes = new HashMap<>();

        // index counts only tabs actually added. If the game fragment is missing, accompany gets
        // index 0 and mine gets index 1.
        int index = 0;
        if (ModuleConfig.getInstance().isGameEnabled()) {
            BaseTabFragment gameFragment = FragmentRouter.getFragment("game_provider_name");
            if (gameFragment != null) {
                gameTab.setVisibility(View.VISIBLE);
                fragments.add(gameFragment);
                tabViews.add(gameTab);
                tabIndexes.put("game", index);
                index++;
            }
        }
        //伴玩模块
        if (ModuleConfig.getInstance().isAccompanyEnabled()) {
            BaseTabFragment accompany = FragmentRouter.getFragment("accom_provider_name", new ProviderCallback() {
            });
            if (accompany != null) {
                accompanyTab.setVisibility(View.VISIBLE);
                fragments.add(accompany);
                tabViews.add(accompanyTab);
                tabIndexes.put("accompany", index);

                // Replaces the shared listener set in bindView with one that calls
                // openAccompanyTab directly.
                accompanyTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAccompanyTab();
                    }
                });

                index++;
            }
        }

        //我的纯壳
        if(ModuleConfig.getInstance().isMineEnabled()) {
            BaseTabFragment mine = FragmentRouter.getFragment("mine_provider_name");
            if (mine != null) {
                mineTab.setVisibility(View.VISIBLE);
                fragments.add(mine);
                tabViews.add(mineTab);
                // Mine is the last tab, so index is not advanced after it.
                tabIndexes.put("mine", index);
            }
        }

        // With a cached user and both modules enabled, accompany is shown first, but the
        // openGameTab call below then hides it and shows game. Game therefore wins whenever it is
        // enabled and its fragment exists.
        if(UserInfoCache.getInstance().isHaveUserInfo() && ModuleConfig.getInstance().isAccompanyEnabled()) {
            selectTab("accompany");
        }

        if (ModuleConfig.getInstance().isGameEnabled()) {
            openGameTab();
        }
    }



    public final void applyConfig(int index) {
        ModuleConfig.getInstance().isAccompanyEnabled();
    }

    public void setFragmentFullScreen(boolean isFullScreen) {
        // Only the true case acts; false leaves the container's params untouched. The cast assumes
        // the container's layout params are MarginLayoutParams.
        if (isFullScreen) {
            FrameLayout.MarginLayoutParams marginLayoutParams = (FrameLayout.MarginLayoutParams) fragmentRoot.getLayoutParams();
            marginLayoutParams.setMargins(0, 0, 0, 0);
            fragmentRoot.setLayoutParams(marginLayoutParams);
        }
    }

    public void openGameTab() {
        selectTab("game");
        // The online-count refresh runs on every call, even when game is already selected and
        // selectFragment returns early.
        presenter.refreshonlinenum();
    }

    public void openAccompanyTab() {
        // The message service is refreshed before the login check, so it is refreshed even when
        // login then goes asynchronous.
        refreshMessageService();
        checkLogin(accompanyLoginCallback);
    }

    public void openMineTab() {
        checkLogin(mineLoginCallback);
    }

    public final void refreshMessageService() {
        if (!ModuleConfig.getInstance().isAccompanyEnabled()) {
            return;
        }
        try {
            ServiceRouter.getService("vim_provider_name").refresh();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void selectTab(String tabId) {
        if (TextUtils.isEmpty(tabId)) {
            return;
        }
        // An empty or unregistered key is ignored. A callback for a tab that init did not build
        // therefore does nothing.
        if (!tabIndexes.containsKey(tabId)) {
            return;
        }
        int index = tabIndexes.get(tabId);
        updateTabSelection(index);
        selectFragment(index);
    }

    public void updateTabSelection(int index) {
        // Marks exactly one view as selected, or none when index is outside the list.
        for (int i = 0; i < tabViews.size(); i++) {
            ViewGroup view = tabViews.get(i);
            if (index == i) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    public final void selectFragment(int index) {
        // Returning on the same index avoids adding the fragment again or firing redundant onShow
        // calls.
        if (currentTab == index) {
            return;
        }

        BaseTabFragment curFrag = null;
        // The bounds check lets the initial -1 pass without hiding anything.
        if (currentTab >= 0 && currentTab < fragments.size()) {
            curFrag = fragments.get(currentTab);
        }
        currentTab = index;
        BaseTabFragment showFrag = fragments.get(index);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (null != curFrag) {
            fragmentTransaction.hide(curFrag);
        }
        // A fragment is added into fragment_root the first time and only shown afterward, so each
        // tab keeps its view state between switches.
        if (showFrag.isAdded()) {
            fragmentTransaction.show(showFrag);
        } else {
            fragmentTransaction.add(R.id.fragment_root, showFrag);
        }
        // commit schedules the transaction, so onShow and onHide run before it executes. onShow
        // reaches the new fragment before onHide reaches the old one.
        fragmentTransaction.commit();
        showFrag.onShow();
        if (null != curFrag) {
            curFrag.onHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // paused is cleared first, so login callbacks arriving from here on switch tabs directly.
        // A pending tab is applied after the pending game start and so overrides it.
        paused = false;
        handlePendingGameStart();
        openPendingTab();
    }

    public final void handlePendingGameStart() {
        if (SdkSwitch.isGameStartPending()) {
            openGameTab();
            applyConfig(0);
            // The flag is cleared after handling, so one request opens the game tab only once.
            SdkSwitch.setGameStartPending(false);
        }
    }

    public final void openPendingTab() {
        if (!TextUtils.isEmpty(pendingTab)) {
            selectTab(pendingTab);
            pendingTab = null;
        }
    }




    /**
     * Returns true only when a cached user exists. On the login path it returns false even if the
     * login later succeeds; a null callback is logged and also gives false.
     */
    public boolean checkLogin(LoginCallback loginResult) {
        boolean isLogin = false;

        if (loginResult == null) {
            DebugLogger.logError("isLogin loginResult is null", new Throwable());
            return isLogin;
        } else {
            if (UserInfoCache.getInstance().isHaveUserInfo()) {
                isLogin = true;
                loginResult.onLoginSucceeded();
            } else {
                LoginCallback loginResultSdk = loginResult;
                // Each call installs a new result listener on the login factory before starting
                // the login with this activity, replacing any earlier one.
                FactoryManage.getInstance().getLoginFactory().setLoginResult(new ILoginResult() {
                    @Override
                    public void onLoginSucceeded(String accountId, String channelAuthToken, final String nickName, final String avatar) {
                        // Builds the server login from the channel result: the account id is sent
                        // as open id with the channel token and device type "1". The channel
                        // nickname is not sent; it is used only after success.
                        RequestLogin request = new RequestLogin();
                        request.setDeviceId(ClientIpHelper.getClientId(MainActivity.this));
                        request.setChannelAuthToken(channelAuthToken);
                        request.setChannelNickName("");
                        request.setChannelOpenId(accountId);
                        request.setDeviceType("1");
                        RequestBean requestBean = new RequestBean();
                        requestBean.setService(CoreNetWork.LOGIN);
                        requestBean.setDataContent(request);
                        // The request runs on the IO scheduler and results arrive on the main
                        // thread, where onNext shows a toast, updates caches and switches tabs.
                        CoreNetWork.getCoreApi().login(requestBean)
                                .map(new ResponseConverter(LoginBean.class))
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<LoginBean>() {
                            @Override
                            public void onBusinessError(int code, String msg) {
                            }

                            @Override
                            public void onNext(LoginBean loginBean) {
                                ToastUtil.showCenterToast(getString(R.string.vs_constant_login_succeful));
                                // The login result is saved and the user cache re-initialized
                                // before the tab callback and the statistics calls that read
                                // getUserInfo.
                                GaIdStore.saveLoginBean(loginBean);
                                UserInfoCache.getInstance().initCache();
                                //msg服务
                                DebugLogger.log("SOCKETLOGIN");
                                DebugLogger.log("socket connect in AccountSDKLoginImpl ");
                                SocketClient.getInstance().connect("");

                                // Runs the captured tab callback, which selects the tab now or
                                // defers it while paused.
                                if (loginResultSdk != null) {
                                    loginResultSdk.onLoginSucceeded();
                                }

                                // Personal data is pushed only when both nickname and avatar are
                                // non-empty.
                                if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(avatar)) {
                                    presenter.setPersonalData(nickName, avatar);
                                }
                                // An isRegister value of 1 is reported to third-party statistics
                                // as a newly registered user.
                                if (loginBean.getIsRegister() == 1) {
                                    FactoryManage.getInstance().getTripartiteStatisticsFactory().setRegisterUser(UserInfoCache.getInstance().getUserInfo().getUserId() + "");
                                }
                                FactoryManage.getInstance().getStatisticsFactory().platformLogin(UserInfoCache.getInstance().getUserInfo().getUserId() + "");
                                FactoryManage.getInstance().getTripartiteStatisticsFactory().setAccount(UserInfoCache.getInstance().getUserInfo().getUserId() + "");
                            }


                            @Override
                            public void onConnectError() {
                            }
                        });
                    }

                    @Override
                    public void onLoginFailed(String errCode) {
                        // A channel login failure only shows the error code; the tab callback is
                        // not called.
                        ToastUtil.longShowCenterToast(errCode);
                    }
                }).login(MainActivity.this);
            }

            return isLogin;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locationListener) locationListener = null;
        // The cached user is cleared when the activity is destroyed, so a later checkLogin starts
        // from the login path.
        UserInfoCache.getInstance().clearUserInfo();
        SessionManager.getInstance().clear();
        StateManager.getInstance().release();
        try {
            ChannelManager.getInstance().release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The close event is reported after the managers are released, then time is uploaded and
        // logout is sent.
        Map<String, String> params = new HashMap<>();
        params.put("source", "game_center_close");
        FactoryManage.getInstance().getStatisticsFactory().onCustom("game_center_close", JsonParser.mapToJson(params));
        FactoryManage.getInstance().getStatisticsFactory().platformTimeUpload();
        FactoryManage.getInstance().getStatisticsFactory().platformLogout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside standalone mode every key gets the default handling. In standalone mode back
        // runs handleExit, and every key returns false without the default handling.
        if (!ModuleConfig.getInstance().isStandaloneApp()) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit();
        }
        return false;
    }

    public final void handleExit() {
        // The first press sets the flag and shows a toast, and a Timer clears the flag after 2000
        // ms. Presses at 0 s and 1.5 s exit the app; presses at 0 s and 2.5 s only show the toast
        // twice.
        if (!exitPressed) {
            exitPressed = true;
            showToast(getString(R.string.vs_main_app_exit));
            new java.util.Timer().schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    exitPressed = false;
                }
            }, 2000);
        } else {
            ActivityStack.exitApplication();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With paused set, login callbacks that complete in the background store pendingTab
        // instead of running a fragment transaction.
        paused = true;
    }

}
