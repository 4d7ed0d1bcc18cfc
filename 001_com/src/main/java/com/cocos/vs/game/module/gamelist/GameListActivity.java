/*
 * Shows a list of games whose ids arrive in the launching intent, resolves each id to cached game
 * info, and launches the tapped game once the user is logged in. start() packs the ids plus an
 * optional module id and position into the intent, and init() reads them back, fills the list and
 * wires the row click listener to the launch flow; onGameClick runs the same flow for clicks the
 * adapter reports. Launching goes through runAfterLogin and checkLogin: with cached user info the
 * callback runs at once; otherwise a channel login is started, its result is exchanged for a
 * platform login over the network, and the callback runs only after that succeeds. A loading
 * overlay is shown while a game starts and hidden again whenever the activity resumes.
 */
package com.cocos.vs.game.module.gamelist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.socket.core.client.message.helper.SocketMessageCoreHelper;

import sdk.vs.base.common.log.DebugLogger;
import sdk.vs.core.game.mvp.gamelist.GameListPresenter;
import sdk.vs.core.game.mvp.gamelist.GameListView;
import sdk.vs.core.platform.login.LoginCallback;
import vsbase.lib.common.core.net.ResponseConverter;
import vsbase.lib.common.core.net.observer.ResponseObserver;
import sdk.vs.core.platform.util.BattleNavigator;
import sdk.vs.base.core.store.ClientIpHelper;
import vsbase.lib.common.core.utils.DebugFlags;
import sdk.vs.base.core.store.GaIdStore;

import com.cocos.lib.R;
import com.cocos.vs.core.base.ui.BaseMVPActivity;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.GameSource;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestLogin;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.game.module.game.FictitiousAdapter;
import com.cocos.vs.interfacecore.login.ILoginResult;
import com.cocos.vs.interfacefactory.FactoryManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GameListActivity extends BaseMVPActivity<GameListPresenter> implements GameListView {

    /**
     * Full-screen loading overlay; the empty click listener set in init consumes taps so the rows
     * underneath cannot be clicked while it is visible.
     */
    public RelativeLayout loadingLayout;
    /**
     * Game info in display order; click positions from the list index straight into it.
     */
    public List<GameListBean.GameInfo> gameInfoList;
    /**
     * Both moduleId and modulePosition come from the intent and may be null; only when both are
     * non-empty are launches reported as module banner clicks, otherwise as recent-play clicks.
     */
    public String moduleId;
    public String modulePosition;

    @Override
    public void bindView() {
        loadingLayout = findViewById(R.id.rl_game_loading);
    }

    @Override
    public void init() {
        // The id list written by start(); the loop below iterates it directly, so the activity
        // must be launched with this extra present.
        ArrayList<Integer> gameList = getIntent().getIntegerArrayListExtra("gameList");
        moduleId = getIntent().getStringExtra("moduleId");
        modulePosition = getIntent().getStringExtra("modulePosition");
        RelativeLayout backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ListView lvGame = findViewById(R.id.lv_game);
        gameInfoList = new ArrayList<>();
        // Each id is looked up in GameInfoCache in the order given, so row n shows the game for
        // the n-th id; ids missing from the cache are added as whatever the cache returns.
        for (int gameId : gameList) {
            gameInfoList.add(GameInfoCache.getInstance().getGameInfo(gameId));
        }
        FictitiousAdapter fictitiousAdapter = new FictitiousAdapter(this, gameInfoList, this);
        lvGame.setAdapter(fictitiousAdapter);

        lvGame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // The callback may run immediately or later, after a network login finishes, so it
                // reads position and gameInfoList at that time.
                runAfterLogin(new LoginCallback() {
                    @Override
                    public void onLoginSucceeded() {
                        // When launches are blocked by DebugFlags, nothing after this runs: no
                        // overlay, no launch, no statistics event.
                        if (DebugFlags.isLaunchBlocked()) {
                            return;
                        }
                        showLoading(true);
                        GameSource.getInstance().setSource("game_list");
                        // The id is taken from the list entry, but mode and type are read from a
                        // fresh cache lookup for that id.
                        final int gameId = gameInfoList.get(position).getGameId();
                        final GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(gameId);
                        // 平台登出统计
                        FactoryManage.getInstance().getStatisticsFactory().platformLogout();
                        BattleNavigator.startGame(GameListActivity.this, gameId, gameInfo.getGameMode(), gameInfo.getGameType());
                        if (!TextUtils.isEmpty(moduleId) && !TextUtils.isEmpty(modulePosition)) {
                            HashMap<String, String> properties = new HashMap<>();
                            properties.put("game_id", String.valueOf(gameId));
                            // The list position is zero-based and is reported one-based, so the
                            // first row is sent as "1".
                            properties.put("position", String.valueOf(position + 1));
                            properties.put("moduleId", moduleId);
                            properties.put("module_postion", modulePosition);
                            properties.put("type", String.valueOf(3));
                            JSONObject jsonObject = JsonParser.mapToJson(properties);
                            FactoryManage.getInstance().getStatisticsFactory().onCustom("module_banner_click", jsonObject);
                        } else {
                            HashMap<String, String> properties = new HashMap<>();
                            properties.put("game_id", String.valueOf(gameId));
                            properties.put("position", String.valueOf(position + 1));
                            JSONObject jsonObject = JsonParser.mapToJson(properties);
                            FactoryManage.getInstance().getStatisticsFactory().onCustom("recently_play_click", jsonObject);
                        }
                    }
                });
            }
        });
        // Intentionally empty so the overlay absorbs clicks instead of passing them to the list.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the overlay shown before a game launch when the user returns to this screen.
        showLoading(false);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.vs_game_activity_game_list;
    }

    @Override
    public void showLoading(boolean isVisible) {
        // The background colour is reapplied on every call, whether showing or hiding.
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.vs_health_transparent2));
        if (isVisible) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only game ids travel in the intent, so each game's info must be in GameInfoCache when init
     * runs; an empty list opens an empty screen.
     */
    public static void start(Context context, List<GameIdBean> gameIdBeans, String moduleId, String modulePosition) {
        Intent intent = new Intent(context, GameListActivity.class);
        ArrayList<Integer> gameIds = new ArrayList<>();
        for (GameIdBean gameIdBean : gameIdBeans) {
            gameIds.add(gameIdBean.getGameId());
        }
        intent.putIntegerArrayListExtra("gameList", gameIds);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("modulePosition", modulePosition);
        context.startActivity(intent);
    }

    /**
     * Thin wrapper; the boolean from checkLogin is discarded, so callers rely on the callback
     * alone.
     */
    public void runAfterLogin(LoginCallback loginCallback) {
        checkLogin(loginCallback);
    }

    @Override
    public GameListPresenter getPresenter() {
        return new GameListPresenter(this, this);
    }

    /***
     * 判断登录状态
     */
    public boolean checkLogin(final LoginCallback callback) {
        // A null callback is logged with a stack trace and rejected without starting any login.
        if (callback == null) {
            DebugLogger.logError("isLogin loginResult is null ", new Throwable());
            return false;
        }
        // With cached user info the callback runs synchronously and true is returned; otherwise a
        // result handler is registered, the channel login is started with this activity, and false
        // is returned straight away even though the callback may still run later.
        if (UserInfoCache.getInstance().isHaveUserInfo()) {
            callback.onLoginSucceeded();
            return true;
        } else {
            FactoryManage.getInstance().getLoginFactory().setLoginResult(new ILoginResult() {

                // 渠道登录成功后向平台登录，并保存登录数据
                @Override
                public void onLoginSucceeded(String openId, String authToken, String name, String icon) {
                    // Builds the platform login request from the channel result: device id,
                    // channel token and open id, an empty nickname, and device type "1".
                    final RequestLogin login = new RequestLogin();
                    login.setDeviceId(ClientIpHelper.getDeviceId(GameListActivity.this));
                    login.setChannelAuthToken(authToken);
                    login.setChannelNickName("");
                    login.setChannelOpenId(openId);
                    login.setDeviceType("1");
                    RequestBean<RequestLogin> baseRequestBean = new RequestBean<>();
                    baseRequestBean.setService(CoreNetWork.LOGIN);
                    baseRequestBean.setDataContent(login);
                    // The request runs on the IO scheduler and results arrive on the main thread,
                    // so the toasts and the login callback below run on the UI thread.
                    CoreNetWork.getCoreApi().request(baseRequestBean)
                            .map(new ResponseConverter(LoginBean.class))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseObserver<LoginBean>() {

                                @Override
                                public void onBusinessError(int code, String errorMsg) {
                                    // On a business or connection error only a toast is shown; the
                                    // callback is not run, so no game is launched.
                                    ToastUtil.showCenterToast(getString(R.string.vs_constant_login_failed));
                                }

                                @Override
                                public void onConnectError() {
                                    ToastUtil.showCenterToast(getString(R.string.vs_network_error4));
                                }

                                @Override
                                public void onNext(LoginBean loginBean) {
                                    ToastUtil.showCenterToast(getString(R.string.vs_constant_login_succeful));
                                    // The bean is stored and UserInfoCache initialised before the
                                    // callback and before the statistics calls below, which read
                                    // the user id from UserInfoCache.
                                    GaIdStore.saveLoginBean(loginBean);
                                    UserInfoCache.getInstance().initCache();
                                    DebugLogger.logInfo("SOCKETLOGIN");
                                    DebugLogger.logFormat("socket connect in AccountSDKLoginImpl ", new Object[0]);
                                    // Opens the socket connection with an empty string argument
                                    // once the platform login has succeeded.
                                    SocketMessageCoreHelper.getClient().connect("");
                                    //登录成功后的回调
                                    if (callback != null) {
                                        callback.onLoginSucceeded();
                                    }
                                    // Name and icon from the channel login are passed to the
                                    // presenter only when both are non-empty.
                                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(icon)) {
                                        presenter.setPersonalData(name, icon);
                                    }
                                    // A register flag of 1 additionally reports the user id as a
                                    // new registration to third-party statistics.
                                    if (loginBean.getIsRegister() == 1) {
                                        FactoryManage.getInstance().getTripartiteStatisticsFactory().setRegisterUser(String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                                    }
                                    // 平台登录统计
                                    FactoryManage.getInstance().getStatisticsFactory().platformLogin(String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));

                                    FactoryManage.getInstance().getTripartiteStatisticsFactory().setAccount(String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                                }
                            });
                }

                @Override
                public void onLoginFailed(String msg) {

                }
            }).login(this);
        }
        return false;
    }

    /**
     * Same launch flow as the row click listener, but uses the game info and position handed in by
     * the adapter directly; the position is again reported plus one.
     */
    @Override
    public void onGameClick(final GameListBean.GameInfo gameInfo, final int position) {
        runAfterLogin(new LoginCallback() {
            @Override
            public void onLoginSucceeded() {
                if (DebugFlags.isLaunchBlocked()) {
                    return;
                }
                showLoading(true);
                GameSource.getInstance().setSource("game_list");
                // 平台登出统计
                FactoryManage.getInstance().getStatisticsFactory().platformLogout();
                BattleNavigator.startGame(GameListActivity.this, gameInfo.getGameId(), gameInfo.getGameMode(), gameInfo.getGameType());
                if (!TextUtils.isEmpty(moduleId) && !TextUtils.isEmpty(modulePosition)) {
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("game_id", String.valueOf(gameInfo.getGameId()));
                    properties.put("position", String.valueOf(position + 1));
                    properties.put("moduleId", moduleId);
                    properties.put("module_postion", modulePosition);
                    properties.put("type", String.valueOf(3));
                    JSONObject jsonObject = JsonParser.mapToJson(properties);
                    FactoryManage.getInstance().getStatisticsFactory().onCustom("module_banner_click", jsonObject);
                } else {
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("game_id", String.valueOf(gameInfo.getGameId()));
                    properties.put("position", String.valueOf(position + 1));
                    JSONObject jsonObject = JsonParser.mapToJson(properties);
                    FactoryManage.getInstance().getStatisticsFactory().onCustom("recently_play_click", jsonObject);
                }
            }
        });
    }
}
