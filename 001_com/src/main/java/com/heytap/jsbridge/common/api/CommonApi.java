package com.heytap.jsbridge.common.api;

import com.heytap.jsbridge.Dispatcher;
import com.heytap.jsbridge.ParamName;

import java.util.List;

/**
 * 通用接口定义
 */
public interface CommonApi {
    /**
     * Result codes reported back to the web page; ERROR_CODE_NONE marks the absence of an error.
     */
    int RESULT_OK = 0;
    int RESULT_SUCCESS = 1;
    int RESULT_FAILED = 2;
    int RESULT_CANCELLED = 3;
    int RESULT_UNKNOWN = 4;
    int ERROR_CODE_NONE = -1;

    int getScreenOrientation();

    int getNetworkType();

    LocaleInfo getLocaleInfo();

    String getDeviceId();

    UserInfo getUserInfo();

    boolean isLogin();

    void hideLoading();

    /**
     * ParamName binds each argument to the named field of the JavaScript call.
     */
    void showToast(@ParamName("text") String message, @ParamName("duration") int duration);

    void setStatusBarColor(String color);

    void setTitle(String title);

    void setTitleBarStyle(TitleBarStyle titleBarStyle);

    void setBackHandler(Dispatcher dispatcher);

    // 注册同步监听器
    void registerCallback(Dispatcher callback);

    void setOrientation(@ParamName("orientation") int orientation);

    void loadUrl(UrlModel urls);

    void openUrl(UrlModel urls);

    void close();

    void share(ShareModel model);

    void reload();

    /**
     * 添加日历事件
     */
    void addCalendarEvent(EventModel model, Dispatcher Dispatcher);
    void setKeepScreenOn(boolean isKeepOn);
    void setWebTitle(String title);

    void copyToClipboard(String content);

    void showList(List<UrlModel> model, int onClickType);

    void setTime(@ParamName("time") long time);

    String getSessionId();

    String getUrl();

    String getAppId();

    String getPackageName();

    DeviceInfo getDeviceInfo();

    String getAppVersion();

    TimingInfo getTimingInfo();

    void login(Dispatcher dispatcher);

    /**
     * 获取分享信息
     */
    ShareInfo getShareInfo();

    /**
     * 模态框操作
     */
    void doAction(DialogModel model, Dispatcher Dispatcher);

    int queryState(String key, int flag);

    String getTitle();
    String getToken();
}
