/*
 * Launch screen that sets up the SDK, asks for permissions, then fetches the advertising ID off
 * the main thread and hands it to initWithAdId. initWithAdId copies the intent extras (device,
 * channel, pay type, ad density, bar height, login state) into HostInfoCache, the ad preferences
 * and the login store. It then either launches the game at once, when the policy was agreed
 * before, or shows a policy dialog whose Start button saves the agreement and launches. launchGame
 * picks a logged-in launch when openId and token are both present, or a guest launch keyed by a
 * stored ID otherwise. Each step of the policy flow and the guest open is reported to the
 * statistics factory.
 */
package com.cocos.vs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import platform.sdk.main.GameLauncher;
import com.cocos.vs.mainpage.presenter.MainPresenter;
import com.cocos.vs.mainpage.presenter.MainView;
import platform.sdk.main.StatisticsConfig;
import sdk.vs.base.core.SdkCore;
import vsbox.sdk.lib.core.net.NetErrorHandler;
import sdk.vs.base.core.store.ClientIpHelper;
import sdk.vs.base.core.store.GaIdStore;
import platform.sdk.main.core.util.PermissionHelper;
import vsbase.lib.common.core.utils.image.IconLoader;

import com.cocos.lib.R;
import com.cocos.vs.core.base.ui.BaseMVPActivity;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.cache.HostInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.utils.ADSPUtils;
import com.cocos.vs.core.utils.AdvertisingIdClient;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.core.widget.customdialog.CustomDialog;
import com.cocos.vs.interfacefactory.FactoryManage;
import com.cocos.vs.platform.CocosStatisticsManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 启动页
 */
public class  MainActivity extends BaseMVPActivity<MainPresenter> implements MainView {

    /**
     * Held in a field because the dialog's own button listeners need it to dismiss the dialog.
     */
    public CustomDialog policyDialog;
    /**
     * Taken from the intent extras, or from ClientIpHelper when the extra is empty; passed on to
     * launchGame.
     */
    public String deviceId;
    public ImageView loadingImage;
    public ImageView bottomLogo;
    /**
     * Kept in a field and registered with the base activity before any permission request starts,
     * so the grant or deny result has a callback to reach.
     */
    public BaseMVPActivity.PermissionCallback onGrantedListener;

    @Override
    public int provideContentViewId() {
        return R.layout.vs_cocos_activity_main;
    }

    @Override
    public MainPresenter getPresenter() {
        return new MainPresenter(this,this);
    }

    @Override
    public void bindView() {
        loadingImage = findViewById(R.id.iv_loading);
        bottomLogo = findViewById(R.id.iv_bottom_logo);
    }

    @Override
    public void init() {
        // The SDK core is set up before anything else here uses SDK stores or helpers.
        SdkCore.getInstance().init(getApplication());
        IconLoader.load(this, loadingImage);
        bottomLogo.setVisibility(View.GONE);
        requestPermissions();
    }

    /**
     * Picks the third-party statistics implementation from StatisticsConfig and starts it with the
     * channel ID now in HostInfoCache, so it must run after initWithAdId has stored that channel.
     */
    public final void initTripartiteStatistics(Context context){
        FactoryManage.getInstance().initTripartiteStatisticsFactory(StatisticsConfig.getTripartiteStatisticsType())
                .init(context, HostInfoCache.getInstance().getChannelId());
    }

    /**
     * 拿到GoogleAdId后读取启动参数并初始化
     */
    public final void initWithAdId(String adId) {
        CocosStatisticsManager.setCocosStatisticsEvent("cocos_get_gaid", adId);
        //获取intent传递过来的参数
        Bundle bundle = getIntent().getExtras();
        //接收传递过来的参数
        deviceId = bundle.getString("cocosgame_device_id");
        // Each extra is read with no default, so a missing string extra comes back null and is
        // skipped by the isEmpty checks below.
        String channelIdReceive = bundle.getString("cocosgame_channel_id");
        String paySourceType = bundle.getString("pay_source_type");
        // Bundle.getFloat returns 0.0f when the extra is missing, so a launch without ad_density
        // saves 0.0 as the density.
        Float adDensity = bundle.getFloat("ad_density");
        String isLoginSuccess = bundle.getString("is_login_state");
        //判断渠道是否登录成功
        if (!TextUtils.isEmpty(isLoginSuccess) && TextUtils.equals(isLoginSuccess, "0")) {
            GaIdStore.saveLoginBean(new LoginBean());
            UserInfoCache.getInstance().clearUserInfo();
        }
        //设置广告屏幕信息
        saveAdDensity(adDensity);
        //设置支付钱包类型
        if (!TextUtils.isEmpty(paySourceType)) {
            HostInfoCache.getInstance().setPaySourceType(paySourceType);
        }
        //设置渠道信息
        if (!TextUtils.isEmpty(channelIdReceive)) {
            HostInfoCache.getInstance().setChannelId(channelIdReceive);
        }
        //设置AdId信息
        if (!TextUtils.isEmpty(adId)) {
            HostInfoCache.getInstance().setAdId(adId);
        }
        // When the host sends no device ID, one is made from ClientIpHelper; in both branches the
        // final value goes into HostInfoCache.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = ClientIpHelper.getDeviceId(MainActivity.this);
            HostInfoCache.getInstance().setDeviceId(deviceId);
        } else {
            HostInfoCache.getInstance().setDeviceId(deviceId);
        }
        //传递末尾推荐条高度信息
        String barHeight = bundle.getString("bar_height");
        if (!TextUtils.isEmpty(barHeight)) {
            // The extra is a decimal string, for example "48" is stored as the int 48 under
            // cocos_bar_height.
            int barHeightInt = Integer.valueOf(barHeight);
            saveBarHeight(barHeightInt);
        }
        //渠道信息确定--初始化第三方统计
        initTripartiteStatistics(MainActivity.this);
        UserInfoCache.getInstance().initCache();
        String openId = bundle.getString("openId");
        String token = bundle.getString("token");
        // Once agreement has been saved, later launches skip the dialog and start the game
        // directly.
        if (GaIdStore.isPolicyAgreed()) {
            launchGame(openId, token, bundle, deviceId);
        } else {
            //初始化统计sdk
            FactoryManage.getInstance().getStatisticsFactory().platformInit(MainActivity.this);
            policyDialog = new CustomDialog.Builder(this)
                    .setTitle(getString(R.string.subheading))
                    .setNegativeButton("Start", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Order matters: the confirm event is sent, the agreement is
                            // persisted, and only then does the game start.
                            reportAgreementEvent(1);
                            GaIdStore.setPolicyAgreed(true);
                            policyDialog.dismiss();
                            launchGame(openId, token, bundle, deviceId);
                        }
                    })
                    .setPositiveButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Back records a cancel event and closes this activity without saving
                            // agreement, so the dialog appears again on the next launch.
                            reportAgreementEvent(2);
                            policyDialog.dismiss();
                            finish();
                        }
                    }).create();
            policyDialog.show();
            // The show event (type 0) is reported after show() runs.
            reportAgreementEvent(0);
            // Back presses and outside taps cannot dismiss the dialog, so the user has to pick
            // Start or Back.
            policyDialog.setCancelable(false);
        }
    }

    public final void saveAdDensity(float adDensity) {
        Log.i("AD_DENSITY", String.valueOf(adDensity));
        ADSPUtils.putFloat(MainActivity.this, "cocos_density", adDensity);
    }

    public final void saveBarHeight(int barHeight) {
        ADSPUtils.putInt(MainActivity.this, "cocos_bar_height", barHeight);
    }

    /**
     * 请求android权限
     */
    public final void requestPermissions() {
        CocosStatisticsManager.setCocosStatisticsEvent("cocos_get_permission", "");
        onGrantedListener = new BaseMVPActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                //获取广告ID
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws RemoteException, InterruptedException {
                        // The emitter sends one value and never completes, so initWithAdId runs
                        // once: from onNext with the fetched ID, or from onError with an empty
                        // string if the lookup throws.
                        emitter.onNext(AdvertisingIdClient.getGoogleAdId(MainActivity.this));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(String adId) {
                                initWithAdId(adId);
                            }

                            @Override
                            public void onError(Throwable e) {
                                initWithAdId("");
                            }

                            @Override
                            public void onComplete() {
                                initWithAdId("");
                            }
                        });
            }

            @Override
            public void onDenied() {
                // Without permissions the launch ends here: the failure is reported, a toast is
                // shown and the activity finishes.
                CocosStatisticsManager.setCocosStatisticsEvent("cocos_get_permission_fail", "");
                ToastUtil.showCenterToast(getResources().getString(R.string.no_have_power));
                NetErrorHandler.init(MainActivity.this);
                finish();
            }
        };
        setOnGrantedListener(onGrantedListener);
        PermissionSdkRequest();
        // The check runs on a new thread, and PermissionHelper.request is called only when
        // shouldRequest says a request is needed.
        checkAndRequestPermission(this);
    }

    public final void launchGame(String openId, String accessToken, Bundle bundle, String deviceId) {
        //openId为登录成功之后的标识,如果为空，说明是没有登录成功之后的标识
        if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken)) {
            Log.i("cocos_platform_sdk----:", "MainActivity_onCreate_have_user");
            //渠道登录成功头像地址
            String headIcon = bundle.getString("headPortraitUrl");
            //渠道登录成功用户昵称
            String nickName = bundle.getString("userName");
            //渠道登录成功用户性别
            String userSex = bundle.getString("userSex");
            //渠道登录成功用户年龄
            String userAge = bundle.getString("userAge");
            //cocos在渠道上游戏的id
            String gameId = bundle.getString("cocosgame_game_id");
            //用户地址
            String adCity = bundle.getString("userAddress");
            GameLauncher.getInstance().launch(MainActivity.this, openId, accessToken, headIcon, nickName, userSex, userAge, adCity, gameId, deviceId);
        } else {
            //auth游客模式
            String gameId = bundle.getString("cocosgame_game_id");
            // Guest mode uses one stored ID as both user ID and token; if none is stored yet, the
            // device ID is saved so later guest launches reuse the same identity.
            String gaId = GaIdStore.getGaId();
            if (TextUtils.isEmpty(gaId)) {
                gaId = ClientIpHelper.getDeviceId(MainActivity.this);
                GaIdStore.saveGaId(gaId);
            }
            GameLauncher.getInstance().launch(MainActivity.this, gaId, gaId, "", "", "", "", "", gameId, deviceId);

            // The loading-open event is reported only for guest launches.
            reportLoadingOpen(gameId);
        }
    }

    /**
     * loading页面打开统计
     */
    public final void reportLoadingOpen(String gameId) {
        Log.i("CocosAnalytics", "initLoadingStatistics------init");
        FactoryManage.getInstance().initStatisticsFactory(StatisticsConfig.getStatisticsType());
        HashMap<String, String> params = new HashMap<>();
        // An empty game ID marks an open of the platform itself ("open_platform"); any game ID
        // marks a direct game open ("open_game").
        if (TextUtils.isEmpty(gameId)) {
            params.put("source", "open_platform");
        } else {
            params.put("source", "open_game");
        }
        JSONObject mapTo = JsonParser.mapToJson(params);
        FactoryManage.getInstance().getStatisticsFactory().onCustom("cocosplay_open", mapTo);
        Log.i("CocosAnalytics", "initLoadingStatistics------end");
    }

    /**
     * 弹框点击事件
     *
     * @param userClickType 【0、协议弹出；1、点击开始；2、点击取消并退出应用】
     */
    public final void reportAgreementEvent(int userClickType) {
        // The statistics factory is initialized on every call, so these events can be sent before
        // or after the dialog has shown.
        FactoryManage.getInstance().initStatisticsFactory(StatisticsConfig.getStatisticsType());
        HashMap<String, String> param = new HashMap<>();
        // Same stored-or-generated ID rule as the guest launch, so both report under one ID.
        String gaId = GaIdStore.getGaId();
        if (TextUtils.isEmpty(gaId)) {
            gaId = ClientIpHelper.getDeviceId(MainActivity.this);
            GaIdStore.saveGaId(gaId);
        }
        param.put("ga_id", gaId);
        param.put("cocosgame_channel_id", gaId);
        JSONObject mapTo = JsonParser.mapToJson(param);
        // Type maps to event: 0 agreement_show, 1 agreement_confirm, 2 agreement_cancel, 3
        // agreement_tick; any other value sends nothing.
        if (userClickType == 0) {
            FactoryManage.getInstance().getStatisticsFactory().onCustom("agreement_show", mapTo);
        } else if (userClickType == 1) {
            FactoryManage.getInstance().getStatisticsFactory().onCustom("agreement_confirm", mapTo);
        } else if (userClickType == 2) {
            FactoryManage.getInstance().getStatisticsFactory().onCustom("agreement_cancel", mapTo);
        } else if (userClickType == 3) {
            FactoryManage.getInstance().getStatisticsFactory().onCustom("agreement_tick", mapTo);
        }
    }

    public void checkAndRequestPermission(final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    if (PermissionHelper.shouldRequest(activity)) {
                        PermissionHelper.request(activity);
                    }
                }
            }
        }).start();
    }
}
