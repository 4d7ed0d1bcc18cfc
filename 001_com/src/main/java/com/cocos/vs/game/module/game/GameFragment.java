/*
 * Hosts the home game screen. init shows a loading overlay and asks GamePresenter for the game
 * list. The presenter answers through the IGameView callbacks, which fill a RecyclerView through
 * GameModuleAdapter or show the network error layer. Banner, module and often-played taps all go
 * through login(). It runs the action at once when UserInfoCache already holds a user; otherwise
 * it starts the platform login, exchanges the result with the server, stores the login bean,
 * connects the socket and then runs the action. mDataLoadSucceed latches after the first
 * successful load, so later netError calls stop showing the error layer. onDestroy disconnects the
 * socket and releases ads and popups.
 */
package com.cocos.vs.game.module.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sdk.vs.base.common.log.DebugLogger;
import vsbase.lib.common.core.fragment.BaseFragment;
import sdk.vs.core.platform.login.LoginCallback;
import vsbase.lib.common.core.net.ResponseConverter;
import vsbase.lib.common.core.net.observer.ResponseObserver;
import sdk.vs.core.platform.util.BattleNavigator;
import vsbase.lib.common.core.utils.DebugFlags;
import sdk.vs.base.core.store.GaIdStore;
import platform.vs.sdk.game.task.NetErrorTask;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.GameSource;
import com.cocos.vs.core.bean.cache.HostInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestLogin;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.core.widget.oftengame.OftenGameView;
import com.cocos.vs.game.bean.Banner;
import com.cocos.vs.game.bean.HomeInfoBean;
import com.cocos.vs.game.module.gamelist.GameListActivity;
import com.cocos.vs.game.module.webview.WebViewActivity;
import com.cocos.vs.interfacecore.login.ILoginInterface;
import com.cocos.vs.interfacecore.login.ILoginResult;
import com.cocos.vs.interfacefactory.FactoryManage;

import addon.vs.home.feature.manager.PopupManager;
import gamesdk.core.base.module.online.list.OnlineNumManager;
import addon.vs.home.feature.manager.socket.SocketClient;
import addon.vs.home.feature.statusbar.StatusBarHelper;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 游戏界面首页
 */
public class GameFragment extends BaseFragment<GamePresenter> implements IGameView, NetErrorTask.Callback {

    public Activity mActivity;
    public RecyclerView gameModule;
    public GameModuleAdapter adapter;
    public String mNoticeStr;
    public RelativeLayout rlGameLoading;
    public RelativeLayout rlNetError;
    public RelativeLayout rlMine;
    public RelativeLayout titleBa;
    /**
     * False only until the first onResume. From the second resume on, onResume hides the loading
     * overlay, which a game launch leaves visible.
     */
    public boolean isCloseLoading =false;
    /**
     * Set once by loadSuccess and never reset; shouldHandleLoadState returns its negation.
     */
    public boolean mDataLoadSucceed = false;
    /**
     * When true, setTitleTextColor drops the light status bar flag; when false, it keeps the flag.
     */
    public boolean titleBarTextColor=false;
    public Handler handler=new Handler();
    /**
     * Last payload passed to setGameModule. onResume reads its online-count flag.
     */
    public HomeInfoBean myBeans;
    /**
     * Lets onResume skip PopupManager.show on the first resume and call it on every later one.
     */
    public boolean needShow=false;
    /**
     * Opens GameListActivity with the module's ids and empty strings for the two remaining
     * arguments.
     */
    public OftenGameView.IMoreClickListener mIMoreClickListener=new OftenGameView.IMoreClickListener() {
        @Override
        public void onClickIMoreView( List<GameIdBean> gameIds) {
            GameListActivity.start(getActivity(),gameIds,"","");
        }
    };

    //常玩
    public OftenGameView.IItemClickListener mOftenItemClickListener=new OftenGameView.IItemClickListener() {

        // Logs a recently_play_click event with id and position, then launches through the module
        // tap path, which includes the fast-click check and login.
        @Override
        public void onClickItemView(int gameId,int position) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("game_id",String.valueOf(gameId));
            hashMap.put("position",String.valueOf(position));
            JSONObject jsonObject = JsonParser.mapToJson(hashMap);
            FactoryManage.getInstance().getStatisticsFactory().onCustom("recently_play_click", jsonObject);
            mGameItemClickListener.onGameModuleClick(gameId);
        }
    };
    public OnGameItemClickListener mGameItemClickListener=new OnGameItemClickListener() {
        @Override
        public void onBannerClick(int type, String content) {
            if(TextUtils.isEmpty(content)){
                return;
            }
            if(type==2){//web

                WebViewActivity.start(mActivity,content);
            }else if(type==3){//game id
                login(new LoginCallback() {
                    @Override
                    public void onLoginSucceeded() {
                        // Integer.parseInt throws on non-numeric content. The catch then hides the
                        // overlay and logs instead of crashing.
                        try {
                            showLoading(true);
                            GameSource.getInstance().setSource("banner");
                            GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(Integer.parseInt(content));
                            if (gameInfo != null) {
                                FactoryManage.getInstance().getStatisticsFactory().platformLogout();
                                BattleNavigator.startGame(mActivity,gameInfo.getGameId(),gameInfo.getGameMode(), gameInfo.getGameType());
                            } else {
                                showLoading(false);
                            }
                        }catch (Exception e){
                            showLoading(false);
                            e.printStackTrace();
                            DebugLogger.logError(e,"onBannerClick to game failed");
                        }
                    }
                });


            }
        }


        @Override
        public void onGameModuleClick(final int gameId) {
            // The launch only proceeds when DebugFlags.isFastClick returns false.
            if (!DebugFlags.isFastClick()) {
                Log.i("itemclick","连续点击两次");
                login(new LoginCallback() {
                    @Override
                    public void onLoginSucceeded() {
                        showLoading(true);
                        GameSource.getInstance().setSource("home_icon");

                        // The overlay is shown before the cache lookup, so a miss must hide it
                        // again.
                        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(gameId);
                        // If the id is not cached, nothing launches and the overlay is hidden
                        // again.
                        if (gameInfo != null) {
                            FactoryManage.getInstance().getStatisticsFactory().platformLogout();
                            BattleNavigator.startGame(mActivity,gameId, gameInfo.getGameMode(), gameInfo.getGameType());
                        } else {
                            showLoading(false);
                        }

                    }
                });

            }
        }

        // Same as the one-argument overload, except toGameSuccessListener is told just before
        // startGame, and only when the game is found in the cache.
        @Override
        public void onGameModuleClick(final int gameId,ToGameSuccessListener toGameSuccessListener) {
            if (!DebugFlags.isFastClick()) {
                Log.i("itemclick","连续点击两次");
                login(new LoginCallback() {
                    @Override
                    public void onLoginSucceeded() {
                        showLoading(true);
                        GameSource.getInstance().setSource("home_icon");

                        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(gameId);
                        if (gameInfo != null) {
                            FactoryManage.getInstance().getStatisticsFactory().platformLogout();
                            toGameSuccessListener.toGameSuccess();
                            BattleNavigator.startGame(mActivity,gameId, gameInfo.getGameMode(), gameInfo.getGameType());
                        } else {
                            showLoading(false);
                        }

                    }
                });

            }
        }
    };

    public static GameFragment instance() {
        return new GameFragment();
    }

    @Override
    public int provideViewLayoutId() {
        return R.layout.vs_game_fragment_game;
    }

    @Override
    public void bindView() {
        gameModule = view.findViewById(R.id.rv_game_module);
        titleBa = view.findViewById(R.id.title_ba);
        rlNetError = view.findViewById(R.id.rl_net_error);
        rlMine = view.findViewById(R.id.rl_mine);
        rlGameLoading = view.findViewById(R.id.rl_game_loading);
    }

    /**
     * Returns a new GamePresenter bound to this view on every call.
     */
    @Override
    public GamePresenter getPresenter() {
        return new GamePresenter(getContext(), this);
    }

    /**
     * A non-null cached payload is shown like a server result and latches mDataLoadSucceed, so a
     * later netError no longer shows the error layer.
     */
    @Override
    public void onCacheLoaded(HomeInfoBean result) {
        if (result != null) {
            loadSuccess();
            loadModuleView(result);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // login refuses to run while mActivity is null, so this assignment must happen before any
        // tap can reach it.
        mActivity = (Activity) context;
    }

    @Override
    public void init() {
        // Lays the content under the status bar with dark status bar icons. initView then sizes
        // titleBa to match the status bar height.
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        initView();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            setTitleTextColor();
        }
    }

    private void initData() {

        // The overlay goes up before the request, and loadSuccess or netError takes it down.
        showLoading(true);
        loadServerData();
    }

    private void setTitleTextColor() {
        // Changes the flags on API levels below 21 and from 23 up. On 21 and 22, setScrollListener
        // colors the status bar through StatusBarHelper instead.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP||Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if (titleBarTextColor) {
                mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    private void initView() {
        FactoryManage.getInstance().getAdFactory().init(getActivity());
        setScrollListener();
        adapter = new GameModuleAdapter(getContext(), mGameItemClickListener);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gameModule.setLayoutManager(linearLayoutManager);
        gameModule.setAdapter(adapter);
        // Retry shows the overlay again and repeats the same presenter request as initData.
        rlNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLoading(true);
                loadServerData();
            }
        });
        rlMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(new LoginCallback() {
                    @Override
                    public void onLoginSucceeded() {
                        BattleNavigator.openMine(mActivity);
                    }
                });
            }
        });
        // The mine entry is hidden, though its login-then-open handler stays attached.
        rlMine.setVisibility(View.GONE);
        // Makes titleBa as tall as the status bar, so the fullscreen layout does not draw content
        // under it. A height of 0 or less keeps the layout value.
        int statusBarHeight = DebugFlags.getStatusBarHeight(getActivity());
        if (statusBarHeight > 0) {
            RelativeLayout.LayoutParams vsGameLinearLp = (RelativeLayout.LayoutParams) titleBa.getLayoutParams();
            vsGameLinearLp.height = statusBarHeight;
            titleBa.setLayoutParams(vsGameLinearLp);
        }
        // 拦截加载层的点击，不传给下面的视图
        rlGameLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Returns true only when a user is already cached and the callback ran synchronously.
     * Otherwise it starts platform login and returns false, and the callback runs later from
     * onNext. A null callback or missing activity logs a warning and returns false without
     * starting any login.
     */
    private boolean login(LoginCallback loginResult) {
        if (loginResult == null||mActivity==null) {
            DebugLogger.logWarning("login loginResult is null", new Throwable());
            return false;
        } else if (!UserInfoCache.getInstance().isHaveUserInfo()) {
            ILoginInterface iLoginInterface = FactoryManage.getInstance().getLoginFactory()
                .setLoginResult(new ILoginResult() {

                    @Override
                    public void onLoginSucceeded(String userId, String userName, String nickName, String avatar) {

                        // The platform userName is sent as the channel auth token and userId as
                        // the open id. The nickname is sent empty and the device type is fixed at
                        // "1".
                        RequestLogin requestLogin = new RequestLogin();
                        requestLogin.setDeviceId(HostInfoCache.getInstance().getDeviceId());
                        requestLogin.setChannelAuthToken(userName);
                        requestLogin.setChannelNickName("");
                        requestLogin.setChannelOpenId(userId);
                        requestLogin.setDeviceType("1");
                        RequestBean<RequestLogin> requestBeanRequestBean = new RequestBean<>();
                        requestBeanRequestBean.setService(CoreNetWork.LOGIN);
                        requestBeanRequestBean.setDataContent(requestLogin);
                        // The request runs on the io scheduler and results arrive on the Android
                        // main thread, so the toasts and view work in the observer run on the UI
                        // thread.
                        CoreNetWork.getCoreApi().login(requestBeanRequestBean).map(new ResponseConverter(LoginBean.class))
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<LoginBean>() {
                            @Override
                            public void onBusinessError(int code, String errorMessage) {
                                // isAdded guards getString, which needs the fragment to be
                                // attached to its host.
                                if (isAdded()) {
                                    ToastUtil.showCenterToast(getString(R.string.vs_constant_login_failed));
                                }
                            }

                            @Override
                            public void onConnectError() {
                                if (isAdded()) {
                                    ToastUtil.showCenterToast(GameFragment.this.getString(R.string.vs_network_error4));
                                }
                            }

                            @Override
                            public void onNext(LoginBean loginBean) {
                                if (isAdded()) {
                                    ToastUtil.showCenterToast(getString(R.string.vs_constant_login_succeful));
                                }
                                // The steps run in order: store the bean and reinitialize the user
                                // cache, connect the socket, then run the pending action. The
                                // statistics calls below read the user id from the refreshed
                                // cache.
                                GaIdStore.saveLoginBean(loginBean);
                                UserInfoCache.getInstance().initCache();
                                DebugLogger.logInfo("SOCKETLOGIN");
                                DebugLogger.logFormat("socket connect in AccountSDKLoginImpl ", new Object[0]);
                                SocketClient.getInstance().connect("");
                                if (loginResult != null) {
                                    loginResult.onLoginSucceeded();
                                }
                                if(loginBean.getIsRegister()==1){//注册用户，设置注册事件跟踪
                                    FactoryManage.getInstance().getTripartiteStatisticsFactory().setRegisterUser(String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                                }
                                Log.i("GameFragment","  name "+ nickName+avatar);
                                // The profile is pushed to the presenter only when both the
                                // nickname and the avatar are non-empty.
                                if(!TextUtils.isEmpty(nickName)&&!TextUtils.isEmpty(avatar)){
                                    presenter.setPersonalData(nickName, avatar);
                                }
                                FactoryManage.getInstance().getStatisticsFactory().platformLogin(String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                                FactoryManage.getInstance().getTripartiteStatisticsFactory().setAccount(String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));

                            }
                        });
                    }

                        // A failed platform login is ignored: the pending action is dropped and no
                        // message is shown.
                        @Override
                        public void onLoginFailed(String errorMsg) {
                        }
                    });
            // If the factory returns no login interface, nothing starts and the action is dropped.
            if (iLoginInterface != null) {

                iLoginInterface.login(mActivity);

            }
            return false;
        } else {
            loginResult.onLoginSucceeded();
            return true;
        }
    }


    private void setScrollListener() {
        // Online counts are refreshed each time scrolling settles to idle, once the adapter
        // exists.
        gameModule.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (adapter != null) {
                        // 滑动停止后刷新在线人数
                        OnlineNumManager.getInstance().refresh();
                    }
                }

            }
        });
        // API 21 and 22 get the status bar color and dark font through StatusBarHelper. isAdded is
        // required because getResources needs a host.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP&&Build.VERSION.SDK_INT<Build.VERSION_CODES.M&&isAdded()) {
            StatusBarHelper.with(mActivity).setColor(getResources().getColor(R.color.vs_text_content)).setDarkFont().apply();
        }

    }


    private void setBackBg(float bgAlpha) {

        // Maps alpha 0..1 to 0..255 and uses it for all four ARGB channels, giving a translucent
        // gray. For example, 0.5 gives (int)127.5 = 127, so argb(127,127,127,127).
        int i = (int) (bgAlpha * 255);
        int argb = Color.argb(i, i, i, i);
        if (bgAlpha > 0.7) {
            titleBarTextColor=false;
            setTitleTextColor();
        } else {
            titleBarTextColor=false;


            setTitleTextColor();
        }
        titleBa.setBackgroundColor(argb);
    }

    private void setTitleBarBg(float bgAlpha) {

        // Alpha 0..1 becomes 0..255 for StatusBarHelper; for example, 0.2 gives 51.
        StatusBarHelper.with(mActivity).setAlpha((int) (255 * bgAlpha));
    }

    private void updateNoticeView() {
        if (!TextUtils.isEmpty(mNoticeStr)) {
            UserInfoCache.getInstance().isHaveUserInfo();
        }
    }

    private void initBannerView(final List<Banner> banners) {

    }


    @Override
    public void closeLoading() {
        showLoading(false);
    }
    private void loadServerData() {
        presenter.getGameList();
    }



    @Override
    public void loadModuleView(final HomeInfoBean beans) {
        setGameModule(beans);

    }
    @Override
    public void loadOftenGameView(final GameModuleBean beans) {
        setOftenGames(beans);

    }

    /**
     * Returns early until bindView has found the list. Otherwise it keeps the payload for onResume
     * and scrolls back to the top after the adapter takes the new data.
     */
    private void setGameModule(HomeInfoBean beans){
        if (gameModule == null) {
            return;
        }
        this.myBeans=beans;
        if (adapter != null) {
            adapter.setBeans(beans);
            gameModule.smoothScrollToPosition(0);
        }

    }

    private void setOftenGames(GameModuleBean module){
    }
    @Override
    public void loadBannerView(List<Banner> bannerList) {
        initBannerView(bannerList);

    }
    /**
     * The error layer appears only before the first successful load. NetErrorTask runs on every
     * call and reports back through this fragment as its Callback.
     */
    @Override
    public void netError() {
        if (shouldHandleLoadState() && rlNetError != null) {
            showLoading(false);
            rlNetError.setVisibility(View.VISIBLE);
        }
        new NetErrorTask(GameFragment.this).execute();
    }

    @Override
    public void loadSocketAddress(List<String> ips) {
        // A non-empty list replaces the battle URLs both in the persisted login bean and in the
        // in-memory user info; null or empty lists leave both as they were. GaIdStore.getUserInfo
        // must return a bean here, because it is used without a null check.
        if(ips!=null&&ips.size()>0){
            LoginBean loginBean=GaIdStore.getUserInfo();
            loginBean.setBattleUrlList(ips);
            GaIdStore.saveLoginBean(loginBean);
            UserInfoCache.getInstance().getUserInfo().setBattleUrlList(ips);
        }
    }

    @Override
    public void loadSuccess() {
        // Only the first success hides the overlay and the error layer; later calls do nothing.
        if (shouldHandleLoadState()) {

            showLoading(false);
            rlNetError.setVisibility(View.GONE);


            mDataLoadSucceed = true;
        }
    }

    @Override
    public void showLoading(boolean isShow) {

        // The background is set only while attached, because getResources needs a host. Visibility
        // changes either way.
        if (isShow) {
            if (isAdded()){
                rlGameLoading.setBackgroundColor(getResources().getColor(R.color.vs_health_transparent2));
            }
            rlGameLoading.setVisibility(View.VISIBLE);
        } else {
            rlGameLoading.setVisibility(View.GONE);
        }
    }

    private boolean shouldHandleLoadState() {
        return !mDataLoadSucceed;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        setCustomDensity(getActivity(),getActivity().getApplication());
            // The first resume skips hiding, so the overlay from initData stays up until loading
            // finishes. Every later resume hides it.
            if(isCloseLoading){
                showLoading(false);
            }
            isCloseLoading=true;


        // When the payload reports online counts, they are refreshed now through OnlineNumManager.
        // Otherwise, including before any payload arrives, the presenter is asked after 2000 ms.
        if(myBeans!=null&&myBeans.isIfHaveOnlineNum()){
            if (adapter != null) {
                OnlineNumManager.getInstance().refresh();
            }
        }else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.refreshonlinenum();
                }
            },2000);
        }

        if(needShow){
            PopupManager.getInstance().show();
        }
        needShow=true;
    }



    @Override
    public void onDestroy() {
        // The shared socket, the ad factory and the popup manager are torn down before the base
        // class finishes destruction.
        SocketClient.getInstance().disconnect();
        FactoryManage.getInstance().getAdFactory().destroy(9, "");
        PopupManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void loadNativeAd(String unitId) {
        if (adapter!=null){
            // Item counts are logged before and after updateNativeAd, so the insertion shows in
            // the log.
            Log.i("GoogleAd","插入native广告前 "+adapter.getItemCount());
            adapter.updateNativeAd();
            Log.i("GoogleAd","插入native广告后 "+adapter.getItemCount());
        }
    }

    @Override
    public void setNotice(String notice) {
        // The notice is stored before updateNoticeView reads it.
        mNoticeStr = notice;
        updateNoticeView();
    }


}
