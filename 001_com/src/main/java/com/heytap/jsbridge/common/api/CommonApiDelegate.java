/*
 * Exposes a fixed set of device, page, account and UI operations to web script through the bridge
 * annotations, while the real work is done by a CommonApi instance supplied at construction. Each
 * method checks that stored instance. If it is present, the method passes its arguments through
 * unchanged and returns its result. If not, void methods do nothing and value methods return a
 * fixed fallback. The only state is that one final reference, so whether calls are served or
 * defaulted is settled when the object is built, and no call order is needed.
 */
package com.heytap.jsbridge.common.api;

import android.os.Build;

import com.heytap.jsbridge.ApiLevel;
import com.heytap.jsbridge.Dispatcher;
import com.heytap.jsbridge.ExecutionMarker;
import com.heytap.jsbridge.JsApi;
import com.heytap.jsbridge.JsApiDoc;
import com.heytap.jsbridge.JsBridgeAnnotation;
import com.heytap.jsbridge.JsName;
import com.heytap.jsbridge.ParamName;
import com.heytap.jsbridge.Permission;

import java.util.List;

/**
 * Forwards every call to the wrapped CommonApi and returns a default value when none is set.
 **/
@Permission(2)
@JsApiDoc(desc = "海外业务前端预设的统一API，各个业务按需差异化实现")
@JsName
@JsBridgeAnnotation
@ExecutionMarker
public class CommonApiDelegate implements CommonApi {

    /**
     * Target of every forwarded call. Because it is final, a null here stays null for the object's
     * whole life, and every method then takes its fallback branch.
     */
    private final CommonApi delegate;

    /**
     * No null check is made here, so a null target is accepted. The null case is handled in each
     * method instead of by throwing at construction.
     */
    public CommonApiDelegate(CommonApi delegate) {
        this.delegate = delegate;
    }

    @Override
    @JsApi(desc = "获取heytap大会员等级", returns = "返回等级字符串")
    public String getUserLevel() {
        // With no target the script side receives null, so callers must treat null as "no level
        // available".
        if (delegate != null){
            return delegate.getUserLevel();
        }
        return null;
    }

    @Override
    @JsApi(desc = "获取网络类型,需要权限：android.permission.ACCESS_NETWORK_STATE、android.permission.READ_PHONE_STATE", returns = "-1：未知，0：无网络，1：WIFI，2：2G网络，3：3G网络，4：4G网络")
    public int getNetworkType() {
        // The -1 fallback matches the "unknown" entry in the annotation's return list. A missing
        // target therefore reports an unknown network, not "no network" (0).
        if (delegate != null){
            return delegate.getNetworkType();
        }
        return -1;
    }

    @Override
    @JsApi(desc = "打开指定url", params = {"url：需要打开的链接"})
    @ApiLevel(1)
    public void openUrl(String url) {
        // With no target the URL is dropped silently, and no error reaches the page.
        if (delegate != null){
            delegate.openUrl(url);
        }
    }

    @Override
    @JsApi(desc = "让手机震动一下。", params = {"time: 震动时间，单位毫秒"})
    public void vibrate(@ParamName("time") long time) {
        if (delegate != null){
            delegate.vibrate(time);
        }
    }

    @Override
    @JsApi(desc = "登录接口。成功回调：true 失败回调：false")
    public void login(Dispatcher dispatch) {
        // The dispatcher is only handed on. With no target it is never used here, so a page
        // waiting for the true/false login reply gets none.
        if (delegate != null){
            delegate.login(dispatch);
        }
    }

    @Override
    @JsApi(desc = "判断应用是否需要下载或者更新",
            params = {"pkg: 应用包名", "version: 应用版本"},
            returns = "0：参数错误，1：需要下载，2：需要更新，3：已是最新版本")
    public int checkUpdateStatus(String pkg, int version) {
        // Fallback 0 is the value the annotation lists for a parameter error. A page therefore
        // cannot tell a missing target from bad pkg or version input.
        if (delegate != null){
            return delegate.checkUpdateStatus(pkg, version);
        }
        return 0;
    }

    @Override
    @JsApi(desc = "获取剪贴板文本", returns = "返回粘贴板里的文本")
    public String getClipboardText() {
        if (delegate != null){
            return delegate.getClipboardText();
        }
        return null;
    }

    @Override
    @JsApi(desc = "保存指定图片到手机", params = "UrlModel:{url：图片url,title:图片名字可选}")
    public void saveImage(UrlModel body) {
        // The body is passed through without inspection. Any check on a null body or an empty url
        // is left to the target.
        if (delegate != null){
            delegate.saveImage(body);
        }
    }

    @Override
    @JsApi(desc = "获取加密后的kkua-v2")
    public String getEncryptedKkuaV2() {
        if (delegate != null){
            return delegate.getEncryptedKkuaV2();
        }
        return null;
    }

    @Override
    @JsApi(desc = "启用下拉刷新", params = {"enable：启动标识（true 启动，false 不启动）"})
    @ApiLevel(1)
    public void setPullToRefresh(boolean enable) {
        // The flag is forwarded as given. This class keeps no copy, so the current refresh state
        // can only come from the target.
        if (delegate != null){
            delegate.setPullToRefresh(enable);
        }
    }

    @Override
    @JsApi(desc = "获取国家、语言和地区", returns = "{country:'US',language:'en',region:''}")
    public LocaleInfo getLocaleInfo() {
        if (delegate != null){
            return delegate.getLocaleInfo();
        }
        return null;
    }

    @Override
    @JsApi(desc = "刷新页面")
    @ApiLevel(1)
    public void refreshPage() {
        if (delegate != null){
            delegate.refreshPage();
        }
    }

    @Override
    @JsApi(desc = "获取imei，androidQ 以及下使用，需要权限：android.permission.READ_PRIVILEGED_PHONE_STATE", returns = "imei字符串")
    public String getImei() {
        // Null is returned both when there is no target and whenever the target itself yields
        // null.
        if (delegate != null){
            return delegate.getImei();
        }
        return null;
    }

    @Override
    @JsApi(desc = "播放视频", params = "UrlModel:{url：视频url,title:标题可选}")
    @ApiLevel(1)
    public void playVideo(UrlModel body) {
        if (delegate != null){
            delegate.playVideo(body);
        }
    }

    @Override
    @JsApi(desc = "下载或者更新应用。可先通过`checkIfNeedDownloadOrUpdate`方法检测，如果需要下载或更新再调用该方法", params = {"pkg: 应用包名"})
    public void downloadOrUpdateApp(String pkg) {
        if (delegate != null){
            // Nothing here checks checkUpdateStatus first. Any ordering between the two calls is
            // up to the page or the target.
            delegate.downloadOrUpdateApp(pkg);
        }
    }

    @Override
    @JsApi(desc = "弹出toast", params = {"text：显示的文字", "duration：显示长短(0：短，1：长)"})
    @ApiLevel(1)
    public void showToast(@ParamName("text") String txt, @ParamName("duration") int duration) {
        // The duration value is forwarded unchecked. Values other than the 0 and 1 listed in the
        // annotation reach the target as they are.
        if (delegate != null){
            delegate.showToast(txt, duration);
        }
    }

    @Override
    @JsApi(desc = "获取加密后的kkua")
    public String getEncryptedKkua() {
        if (delegate != null){
            return delegate.getEncryptedKkua();
        }
        return null;
    }

    @Override
    @JsApi(desc = "获取用户token", returns = "返回token字符串")
    public String getToken() {
        if (delegate != null){
            return delegate.getToken();
        }
        return null;
    }

    @Override
    @JsApi(desc = "监听手机摇一摇")
    @ApiLevel(1)
    public void listenShake(Dispatcher callback) {
        // Only the callback reference is passed on. Keeping it alive for later shake events is the
        // target's job, since this class stores nothing.
        if (delegate != null){
            delegate.listenShake(callback);
        }
    }

    @Override
    @JsApi(desc = "显示图片查看器,传入数组[]", params = {"List<UrlModel> UrlModel:{url：图片url,title:图片名字可选}",
            "index: 从第几张开始展示"})
    @ApiLevel(1)
    public void showList(List<UrlModel> list, int index) {
        // The list and the start index travel together unvalidated. For example, index 5 with a
        // three-item list is still forwarded, so range handling rests with the target.
        if (delegate != null){
            delegate.showList(list, index);
        }
    }

    @Override
    @JsApi(desc = "是否登录", returns = "true：已登录， false：未登录")
    public boolean isLogin() {
        // The false fallback makes a missing target look the same as a logged-out user.
        if (delegate != null){
            return delegate.isLogin();
        }
        return false;
    }

    @Override
    @JsApi(desc = "获取当前客户端信息", returns = "{packageName: 'com.heytap.market',appName: 'App Market',appVersionCode: '',appVersionName: '',identify:'market'}")
    public ShareInfo getClientInfo() {
        if (delegate != null){
            return delegate.getClientInfo();
        }
        return null;
    }

    @Override
    @JsApi(desc = "获取用户信息（头像、昵称等）", returns = "{nickname:'',avatar:''}")
    public UserInfo getUserInfo() {
        if (delegate != null){
            return delegate.getUserInfo();
        }
        return null;
    }

    @Override
    @JsApi(desc = "从相册选择图片或者调用摄像头拍照，以base64返回数据")
    @ApiLevel(1)
    public void pickImage(Dispatcher dispatcher) {
        // With no target the dispatcher is never called, so the page receives no image data.
        if (delegate != null){
            delegate.pickImage(dispatcher);
        }
    }

    @Override
    @JsApi(desc = "设置屏幕旋转方向", params = "orientation：旋转方向（0：横屏，1：竖屏）")
    @ApiLevel(1)
    public void setOrientation(@ParamName("orientation") int screenType) {
        if (delegate != null){
            delegate.setOrientation(screenType);
        }
    }

    @Override
    @JsApi(desc = "把文本复制到剪贴板", params = "text：复制的文本")
    public void copyToClipboard(String text) {
        if (delegate != null){
            delegate.copyToClipboard(text);
        }
    }

    @Override
    @JsApi(desc = "设置标题栏样式，支持透明度，背景色，文字颜色", params = {"alpha: 标题栏透明度", "backgroundColor：标题栏背景色", "textColor：标题文字颜色","backIconColor：返回图标颜色"})
    @ApiLevel(1)
    public void setTitleBarStyle(TitleBarStyle titleBarStyle) {
        if (delegate != null){
            delegate.setTitleBarStyle(titleBarStyle);
        }
    }

    @Override
    @JsApi(desc = "分享网页到其他app", params = {"title：分享标题","url：分享链接"})
    @ApiLevel(1)
    public void shareWebPage(ShareModel politeURLModel) {
        if (delegate != null){
            delegate.shareWebPage(politeURLModel);
        }
    }

    @Override
    @JsApi(desc = "取消监听摇一摇")
    @ApiLevel(1)
    public void cancelShakeListener() {
        // This is forwarded independently of listenShake. Since no listener is recorded here,
        // pairing the two calls is the target's responsibility.
        if (delegate != null){
            delegate.cancelShakeListener();
        }
    }

    @Override
    @JsApi(desc = "关闭当前页")
    @ApiLevel(1)
    public void closePage() {
        if (delegate != null){
            delegate.closePage();
        }
    }

    @Override
    @JsApi(desc = "获取品牌名", returns = "返回品牌名，如：OPPO")
    public String getBrand() {
        // Unlike the other string getters, this one does not return null when there is no target.
        // It falls back to the platform's Build.BRAND, so the page still gets the device's brand
        // from the system build properties.
        if (delegate != null){
            return delegate.getBrand();
        }
        return Build.BRAND;
    }

    @Override
    @JsApi(desc = "弹出 Dialog", params = {"title：标题", "content：内容", "positiveText：确定按钮文字", "negativeText：取消按钮文字"},
            returns = "点击确认按钮回调：onClick:positive. 点击取消按钮回调：onClick:negative 弹窗消失回调：onDismiss")
    @ApiLevel(1)
    public void doAction(DialogModel dialogInfo, Dispatcher callback) {
        // The dialog model and callback are forwarded as a pair. With no target neither the
        // onClick nor the onDismiss reply described in the annotation is ever sent.
        if (delegate != null){
            delegate.doAction(dialogInfo, callback);
        }
    }

    @Override
    @JsApi(desc = "在日历中创建日程", params = {"title：事件标题","description：事件描述",
            "location：事件地点","begin：事件开始时间","end：事件结束时间", "freqFlag：事件频率：1每天、2每周、3每月、4每年",
            "reminderMinutes：事件开始前多少分钟提醒"})
    @ApiLevel(1)
    public void addCalendarEvent(EventModel calendarEvent, Dispatcher callback) {
        // The event model is forwarded whole. Any check on begin, end, freqFlag or
        // reminderMinutes, and the reply through the callback, happen in the target.
        if (delegate != null){
            delegate.addCalendarEvent(calendarEvent, callback);
        }
    }

    @Override
    @JsApi(desc = "当前页面是否可见", returns = "0：不可见 1：可见")
    @ApiLevel(1)
    public int isPageVisible() {
        if (delegate != null){
            // Fallback 0 is the value the annotation gives for "not visible", so a missing target
            // reports the page as hidden.
            return delegate.isPageVisible();
        }
        return 0;
    }

    @Override
    @JsApi(desc = "设置标题栏文字", params = "title: 标题")
    @ApiLevel(1)
    public void setTitle(String title) {
        if (delegate != null){
            delegate.setTitle(title);
        }
    }

    @Override
    @JsApi(desc = "获取/imei/guid/ouid/duid", returns = "返回openId字符串")
    public String getOpenId() {
        if (delegate != null){
            return delegate.getOpenId();
        }
        return null;
    }

    @Override
    @JsApi(desc = "获取设备信息", returns = "{system:'android',version:'10',versionCode:29,brand:'OPPO',model:'OPPO',romVersion:''}")
    public DeviceInfo getDeviceInfo() {
        if (delegate != null){
            // With no target the page receives null instead of a partly filled DeviceInfo. Fields
            // such as brand are therefore not filled from Build here, unlike getBrand.
            return delegate.getDeviceInfo();
        }
        return null;
    }

    @Override
    @JsApi(desc = "WebView初始化耗时，初始化时间点", returns = "{start: 开始启动时间节点, duration: 初始化耗时,单位毫秒}" )
    @ApiLevel(1)
    public TimingInfo getWebViewInitTime() {
        // The timing data comes only from the target. With no target the page gets null, not a
        // zero duration.
        if (delegate != null){
            return delegate.getWebViewInitTime();
        }
        return null;
    }


}
