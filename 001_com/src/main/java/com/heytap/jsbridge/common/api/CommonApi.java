/*
 * Declares the operations the bridge exposes to pages: page and title control, device, user and
 * locale queries, toasts, dialogs, sharing, calendar events and more. Methods with a body give a
 * no-op, null or 0 default, so an implementer overrides only what it supports; methods without a
 * body must be implemented. Many defaults just forward to another method, so overriding one target
 * such as setPageTitle, finishPage, loadUrl(String) or getTimingInfo also serves its aliases.
 */
package com.heytap.jsbridge.common.api;

import com.heytap.jsbridge.Dispatcher;
import com.heytap.jsbridge.ParamName;

import java.util.List;

/**
 * 通用接口定义
 */
public interface CommonApi {
    /**
     * Status constants; RESULT_OK (0) and RESULT_SUCCESS (1) are separate codes, and nothing in
     * this interface reads any of them.
     */
    int RESULT_OK = 0;
    int RESULT_SUCCESS = 1;
    int RESULT_FAILED = 2;
    int RESULT_CANCELLED = 3;
    int RESULT_UNKNOWN = 4;
    int ERROR_CODE_NONE = -1;

    default int getScreenOrientation() { return 0; }

    int getNetworkType();

    LocaleInfo getLocaleInfo();

    default String getDeviceId() { return null; }

    UserInfo getUserInfo();

    boolean isLogin();

    default void hideLoading() { }

    void showToast(@ParamName("text") String message, @ParamName("duration") int duration);

    default void setStatusBarColor(String color) { }

    /**
     * setTitle and setWebTitle both end in setPageTitle, which does nothing unless overridden.
     */
    default void setTitle(String title) { setPageTitle(title); }

    void setTitleBarStyle(TitleBarStyle titleBarStyle);

    /**
     * Back handling goes to registerBackListener, whose default ignores the dispatcher.
     */
    default void setBackHandler(Dispatcher dispatcher) { registerBackListener(dispatcher); }

    // 注册同步监听器
    default void registerCallback(Dispatcher callback) { }

    void setOrientation(@ParamName("orientation") int orientation);

    /**
     * The UrlModel and String overloads of loadUrl are independent defaults; only the String form
     * is reached by openUrl(String).
     */
    default void loadUrl(UrlModel urls) { }

    default void openUrl(UrlModel urls) { }

    /**
     * close and closePage both reach finishPage, so one override covers both names.
     */
    default void close() { finishPage(); }

    default void share(ShareModel model) { }

    default void reload() { }

    /**
     * 添加日历事件
     */
    void addCalendarEvent(EventModel model, Dispatcher Dispatcher);
    default void setKeepScreenOn(boolean isKeepOn) { }
    default void setWebTitle(String title) { setPageTitle(title); }

    /**
     * Copying goes through setClipboardText; reading uses getClipboardText, which has no default.
     */
    default void copyToClipboard(String content) { setClipboardText(content); }

    void showList(List<UrlModel> model, int onClickType);

    default void setTime(@ParamName("time") long time) { }

    default String getSessionId() { return null; }

    /**
     * getUrl reads getPageUrl, so overriding getPageUrl answers both names.
     */
    default String getUrl() { return getPageUrl(); }

    default String getAppId() { return null; }

    default String getPackageName() { return null; }

    DeviceInfo getDeviceInfo();

    default String getAppVersion() { return null; }

    default TimingInfo getTimingInfo() { return null; }

    default void login(Dispatcher dispatcher) { }

    /**
     * 获取分享信息
     */
    default ShareInfo getShareInfo() { return null; }

    /**
     * 模态框操作
     */
    void doAction(DialogModel model, Dispatcher Dispatcher);

    default int queryState(String key, int flag) { return 0; }

    default String getTitle() { return null; }
    String getToken();

    // The names that DefaultJsApi and CommonApiDelegate answer besides the ones above; each
    // falls back to nothing, or to the method above or below that does the same.
    default void setPageTitle(String title) { }
    default void finishPage() { }
    default int getStatusBarHeight() { return 0; }
    default void loadUrl(String url) { }
    default void setRefreshEnabled(boolean refreshEnable) { }
    default String getPageUrl() { return null; }
    default String getCookie() { return null; }
    default void registerLoginListener(Dispatcher dispatcher) { }
    default String getUid() { return null; }
    default AppInfo getAppInfo() { return null; }
    String getClipboardText();
    default void setClipboardText(String text) { }
    String getBrand();
    default void vibrate2(long milliseconds) { }
    default void openAppDetail(String packageName) { }
    default int openApp(String packageName, int start) { return 0; }
    default void registerShakeListener(Dispatcher dispatcher) { }
    default String getCurrentUrl() { return null; }
    default void addToHistory(UrlModel url) { }
    default void registerBackListener(Dispatcher dispatcher) { }
    default String getShareTitle() { return null; }
    default void stopMusic() { }
    default void release() { }
    default String getUserLevel() { return null; }
    /**
     * openUrl(String) forwards to loadUrl(String), so an implementation that overrides only
     * loadUrl(String) handles both names.
     */
    default void openUrl(String url) { loadUrl(url); }
    /**
     * vibrate forwards the duration to vibrate2, which ignores it unless overridden.
     */
    default void vibrate(long time) { vibrate2(time); }
    default int checkUpdateStatus(String pkg, int version) { return 0; }
    default void saveImage(UrlModel body) { }
    default String getEncryptedKkuaV2() { return null; }
    /**
     * setPullToRefresh, refreshPage, listenShake and shareWebPage each only forward to
     * setRefreshEnabled, reload, registerShakeListener and share, adding no behaviour of their
     * own.
     */
    default void setPullToRefresh(boolean enable) { setRefreshEnabled(enable); }
    default void refreshPage() { reload(); }
    default String getImei() { return null; }
    default void playVideo(UrlModel body) { }
    default void downloadOrUpdateApp(String pkg) { }
    default String getEncryptedKkua() { return null; }
    default void listenShake(Dispatcher callback) { registerShakeListener(callback); }
    default ShareInfo getClientInfo() { return null; }
    default void pickImage(Dispatcher dispatcher) { }
    default void shareWebPage(ShareModel model) { share(model); }
    /**
     * cancelShakeListener calls release, so any release override also runs whenever shaking is
     * cancelled.
     */
    default void cancelShakeListener() { release(); }
    default void closePage() { finishPage(); }
    default int isPageVisible() { return 0; }
    default String getOpenId() { return null; }
    /**
     * Returns whatever getTimingInfo gives, which is null by default.
     */
    default TimingInfo getWebViewInitTime() { return getTimingInfo(); }
}
