/*
 * Gives MVP activities a shared base: it rescales display density so layouts are sized against a
 * fixed design width, prepares the loading, network-error and title-bar views before the presenter
 * starts, and runs storage-permission requests through one lazily created PermissionManager.
 * Density is set in onCreate and reapplied on configuration and multi-window changes; the first
 * call records the system density in static fields shared by all instances. Lifecycle hooks report
 * pause, resume and heartbeat to the statistics factory, with isActive restarting the heartbeat
 * only after the app left the foreground. Permission outcomes reach subclasses through the
 * PermissionCallback given to setOnGrantedListener.
 */
package com.cocos.vs.core.base.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import vsbase.lib.common.framework.mvp.IBaseView;
import com.cocos.vs.core.utils.ScreenUtils;
import sdk.core.base.common.utils.permission.PermissionManager;
import vsbase.lib.common.framework.mvp.ActivityPresenter;

import com.cocos.lib.R;
import com.cocos.vs.base.ui._BaseMVPActivity;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.core.widget.LoadView;
import com.cocos.vs.core.widget.NetErrorView;
import com.cocos.vs.core.widget.TitleBarView;
import com.cocos.vs.core.widget.CustomerServiceDialog;
import com.cocos.vs.interfacefactory.FactoryManage;

import java.util.List;

public abstract class BaseMVPActivity<T extends ActivityPresenter> extends _BaseMVPActivity<T> implements IBaseView {

    /**
     * Held so a new denial dialog can dismiss the previous one, and so the dialog's own buttons
     * can dismiss it.
     */
    public CustomerServiceDialog mCustomDialog;
    /**
     * System density captured on the first setCustomDensity call, with sNoncompatScaledDensity
     * beside it; zero means not yet captured. Being static, later activities reuse these values as
     * the baseline for the font-scale ratio.
     */
    public static float sNoncompatDensity;
    public static float sNoncompatScaledDensity;
    /**
     * Created once per activity in setCustomDensity to keep sNoncompatScaledDensity current when
     * the font scale changes; unregistered in onDestroy.
     */
    public ComponentCallbacks mComponentCallbacks;

    public float mOriginDensity;
    public float mOriginScaledDensity;
    public int mOriginDensityDpi;
    public float mOriginXDpi;
    /**
     * Created by whichever request method runs first and then reused; it also receives the
     * forwarded permission results.
     */
    public PermissionManager mPermissionManager;
    public interface PermissionCallback {
        // 授权
        void onGranted();
        // 授权失败
        void onDenied();
    }

    /**
     * Receives outcomes from both request methods; when it is null the outcomes are dropped.
     */
    public PermissionCallback onGrantedListener;

    public TitleBarView titleBar;

    //加载中的所有视图
    public RelativeLayout loadingContainer;
    //网络错误的所有视图
    public ViewGroup netErrorContainer;

    public void setOnGrantedListener(PermissionCallback onGrantedListener) {
        this.onGrantedListener = onGrantedListener;
    }


    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        // Results are forwarded only after a request method has created the manager; before that
        // they are ignored.
        if(mPermissionManager!=null){
            mPermissionManager.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }
    /**
     * Asks for both storage permissions. Any non-null granted list counts as success; on denial a
     * dialog appears only when both permissions were refused, while the listener's onDenied is
     * called either way.
     */
    public void PermissionRequest() {
        if (mPermissionManager == null) {
            mPermissionManager = PermissionManager.with(this);
        }
        mPermissionManager.permissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }).onGranted(new PermissionManager.Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                if (permissions != null) {
                    if (onGrantedListener != null) {
                        onGrantedListener.onGranted();
                    }
                }
            }
        }).onDenied(new PermissionManager.Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                if (permissions == null) {
                    return;
                }
                if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Closes a dialog still open from an earlier denial so only one is on screen.
                    if (mCustomDialog != null && mCustomDialog.isShowing()) {
                        mCustomDialog.dismiss();
                    }
                    mCustomDialog = new CustomerServiceDialog.Builder(BaseMVPActivity.this)
                            .setTitle(getString(R.string.vs_prompt))
                            .setMessage(getString(R.string.vs_permissions_error))
                            .setNegativeButton(getString(R.string.vs_go_setting), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens this app's page in system settings; request code 1 is
                                    // what onActivityResult will receive.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", BaseMVPActivity.this.getPackageName(), null));
                                    startActivityForResult(intent, 1);
                                    mCustomDialog.dismiss();
                                }
                            }).setPositiveButton(getString(R.string.vs_constant_canncel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mCustomDialog.dismiss();
                                }
                            }).create();
                    mCustomDialog.show();
                }
                if (onGrantedListener != null) {
                    onGrantedListener.onDenied();
                }

            }

        }).request();

    }

    /**
     * Variant of PermissionRequest with logging and no dialog. It judges the granted list itself,
     * calling onDenied when neither storage permission appears in it and onGranted otherwise; on
     * the denial path it reports onDenied only when read access is among the refused permissions.
     */
    public void PermissionSdkRequest() {
        Log.i("PermissionSdkRequest","PermissionSdkRequest_start");
        if (mPermissionManager == null) {
            Log.i("PermissionSdkRequest","PermissionSdkRequest_mPermissionManager==null");
            mPermissionManager = PermissionManager.with(this);
        }
        Log.i("PermissionSdkRequest","PermissionSdkRequest_start");

        mPermissionManager.permissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }).onGranted(new PermissionManager.Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                String logContent = "权限内容：";
                if(permissions!=null){
                    for (int i = 0; i < permissions.size(); i++) {
                        logContent += "++"+permissions.get(i);
                    }
                }
                Log.i("PermissionSdkRequest","onCallBack_onGranted"+permissions.size()+"--"+logContent);
                if (permissions != null) {
                    if(!permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                            !permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        if (onGrantedListener != null) {
                            Log.i("PermissionSdkRequest","onCallBack_onGranted_onGrantedListener.onDenied  "+onGrantedListener.toString());
                            onGrantedListener.onDenied();
                        }
                    }else if (onGrantedListener != null) {
                        Log.i("PermissionSdkRequest","onCallBack_onGranted_onGrantedListener.onGranted  "+onGrantedListener.toString());
                        onGrantedListener.onGranted();
                    }

                }
            }
        }).onDenied(new PermissionManager.Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                String logContent = "权限内容：";
                if(permissions!=null){
                    for (int i = 0; i < permissions.size(); i++) {
                        logContent += "++"+permissions.get(i);
                    }
                }
                Log.i("PermissionSdkRequest","onCallBack_onDenied  "+permissions.size()+"--"+logContent);
                if (permissions == null) {
                    return;
                }
                if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (onGrantedListener != null) {
                        Log.i("PermissionSdkRequest","onCallBack_onDenied_onGrantedListener.onDenied");
                        onGrantedListener.onDenied();
                    }
                }

            }

        }).request();
        Log.i("PermissionSdkRequest","PermissionSdkRequest_end");
    }
    @Override
    public void onResume() {
        super.onResume();
        // isActive starts true and is cleared only in onStop when the app is no longer in the
        // foreground, so the heartbeat restarts once on return from background, not on every
        // resume.
        if (!isActive) {
            FactoryManage.getInstance().getTripartiteStatisticsFactory().startHeartBeat(this);
            isActive = true;
        }
        // Reported on every resume, paired with onGamePause in onPause.
        FactoryManage.getInstance().getTripartiteStatisticsFactory().onGameResume(this);

    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Forced, because multi-window mode changes the window size even on screens that
        // adaptNonNormalUI would otherwise skip.
        adaptNonNormalUI(true);
    }

    /**
     * Landscape treatment is chosen only when a subclass opts in through handleScreenRotation,
     * ScreenUtils does not flag the screen as non-normal, and the activity is currently in
     * landscape.
     */
    public void setCustomDensity(@NonNull Activity activity, @NonNull Application application) {
        if (activity == null) return;
        setCustomDensity(activity, application,
                handleScreenRotation()&&!ScreenUtils.isNonNormalScreen(activity)&&activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

    }

    /**
     * 按标准宽度重新计算应用和当前页面的屏幕密度
     */
    public void setCustomDensity(@NonNull Activity activity, @NonNull Application application, boolean hasLandscape) {
        // Both the application and the activity metrics are rewritten, so resources resolved
        // through either context use the same density.
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        float targetDensity;

        final float screenWidth = getStandardWidth();
        // A non-positive design width would give an infinite or negative density, so the metrics
        // are left untouched.
        if (screenWidth <= 0) return;

        // Built once per activity; it is registered below only while the static baseline is still
        // unset.
        if (mComponentCallbacks == null) {
            mComponentCallbacks = new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // Refreshes the scaled-density baseline from the application metrics after a
                    // configuration change that carries a positive font scale.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // 字体放大倍数
                        sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            };
        }

        // 首次调用时记录系统原始密度
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            registerComponentCallbacks(mComponentCallbacks);
        }

        int width_px = activityDisplayMetrics.widthPixels;
        int height_px = activityDisplayMetrics.heightPixels;

        // Without landscape handling the sides are swapped, so height_px ends up holding the
        // current width in pixels; with it, height_px keeps the real height, which is the short
        // side in landscape.
        if (!hasLandscape) {
            width_px = height_px;
            height_px = activityDisplayMetrics.widthPixels;
        }

        // Example: a portrait screen 1080 px wide with hasLandscape false gives height_px 1080, so
        // density is 1080 / 375 = 2.88 and densityDpi is (int)(160 * 2.88) = 460; with system
        // density 3.0 and scaled density 3.3, scaled density becomes 2.88 * 1.1 = 3.168, keeping
        // the user's font scale.
        targetDensity = height_px / screenWidth;
        final float targetScaleDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        final int targetDensityDpi = (int) (160 * targetDensity);

        float xdpi = width_px * 1.0f / 2316 * 25.4f;

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaleDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;
        appDisplayMetrics.xdpi = xdpi;

        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaleDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
        activityDisplayMetrics.xdpi = xdpi;
        Log.i("setCustomDensity","density:"+targetDensity+"__scaledDensity:"+targetScaleDensity+"__densityDpi:"+targetDensityDpi+"__xdpi:"+xdpi);
    }

    /**
     * 子类若需要处理屏幕旋转相关的布局，重写该方法返回true
     *
     * @return 是否处理屏幕旋转
     */
    public boolean handleScreenRotation() {
        return false;
    }

    /**
     * 调节屏幕密度适配
     */
    private void adaptNonNormalUI(boolean force) {
        // Without force, only screens that ScreenUtils marks as non-normal are recomputed; after
        // the metrics change, the decor view is laid out and drawn again so existing views pick up
        // the new density.
        if (ScreenUtils.isNonNormalScreen(this) || force) {
            setCustomDensity(this, getApplication());
            getWindow().getDecorView().requestLayout();
            getWindow().getDecorView().invalidate();
        }
    }

    @Override
    public float getStandardWidth() {
        // Design width in dp that setCustomDensity maps the screen onto; subclasses may override
        // it, and a value of zero or below turns the rescaling off.
        return 375f;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs before super so the adjusted metrics are in place when the superclass handles the
        // new configuration.
        adaptNonNormalUI(false);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the new density is already set while the superclass's
        // onCreate runs.
        setCustomDensity(this, getApplication());
        super.onCreate(savedInstanceState);
    }

    /**
     * Tracks whether the app is taken to be in the foreground; read by onResume to decide on
     * restarting the heartbeat.
     */
    public boolean isActive = true;

    @Override
    public void onStop() {
        super.onStop();
        // The flag is cleared only when the statistics factory reports that the app as a whole has
        // left the foreground, not on every stop.
        if (!FactoryManage.getInstance().getTripartiteStatisticsFactory().isAppOnForeground(this)) {
            isActive = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FactoryManage.getInstance().getTripartiteStatisticsFactory().onGamePause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterComponentCallbacks(mComponentCallbacks);
    }

    public void initTitleBar(String titleText) {
        // Depends on initPresenter having looked up the title bar first.
        titleBar.setTitleData(titleText, this);

    }

    @Override
    public void initPresenter() {
        // All three views are looked up and prepared before delegating to the superclass; a layout
        // without these ids leaves the fields null, and the show and text helpers below then do
        // nothing.
        titleBar = (TitleBarView) findViewById(R.id.vs_title_barview);
        initNetErrorView();

        initLoadingView();
        super.initPresenter();
    }

    /**
     * 初始化加载视图
     */
    public void initLoadingView() {
        loadingContainer = findViewById(R.id.vs_loading_container);
        // Loading starts visible, so a screen shows its loading view until something calls
        // showLoading(false).
        if (null != loadingContainer) {
            LoadView loadingView = new LoadView(this);
            loadingContainer.addView(loadingView);
            loadingContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化网络失败视图
     */
    public void initNetErrorView() {
        netErrorContainer = findViewById(R.id.vs_net_error_container);
        // The error view starts hidden; tapping anywhere on its container calls reTryLoad.
        if (null != netErrorContainer) {
            NetErrorView errorView = new NetErrorView(this);
            netErrorContainer.addView(errorView);
            netErrorContainer.setVisibility(View.GONE);
            netErrorContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reTryLoad();
                }
            });
        }
    }

    /**
     * 重新加载，点击网络错误视图时回调，默认不做处理，子类可重写
     */
    public void reTryLoad() {

    }

    /**
     * 【加载中】
     * <p>
     * 控制加载的显示隐藏
     *
     * @param show 是否显示
     */
    public void showLoading(boolean show) {
        if(loadingContainer!=null){
            loadingContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 【网络错误】
     * <p>
     * 控制网络错误视图的显示隐藏
     *
     * @param show 是否显示
     */
    public void showNetError(boolean show) {
        if(netErrorContainer!=null){
            netErrorContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 修改加载文本
     *
     * @param resId 文本资源id
     */
    public void setLoadingText(@StringRes int resId) {
        // The text view is found through the activity rather than the container, and only when a
        // loading container exists.
        if(loadingContainer!=null){
            ((TextView) findViewById(R.id.tv_tips)).setText(resId);
        }
    }

    /**
     * 修改网络错误文本
     *
     * @param resId 文本资源id
     */
    public void setNetErrorText(@StringRes int resId) {
        // Same pattern as setLoadingText: the lookup is skipped when the layout had no error
        // container.
        if(netErrorContainer!=null){
            ((TextView) findViewById(R.id.tv_net_error)).setText(resId);
        }
    }

    /* 展示Toast */
    public void showToast(String msg) {
        // Null and empty messages are skipped rather than shown as blank toasts.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showCenterToast(msg);
        }
    }

    /* 展示Toast，指定时长 */
    public void showToast(String msg, int duration) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showCenterToast(msg, duration);
        }
    }


    /**
     * Activity跳转
     *
     * @param clz 跳转的Activity的Class
     */
    public void startActivity(Class clz) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
    }

    public BaseMVPActivity.PermissionCallback getOnGrantedListener(){
        return onGrantedListener;
    }

    /**
     * Which kind of screen this is; the game loading screen answers 1.
     */
    public int getActivityTag() {
        // Base screens answer 0; subclasses override it to identify themselves.
        return 0;
    }
}
