/*
 * Defines string event keys for statistics: permission, login start, success and failure, platform
 * launch, ad id retrieval and page-load events. It also holds one record made of startTime, userId
 * and freedom. All three record fields are Strings, so times and the stage code are passed as
 * text.
 */
package com.cocos.vs.core.bean;

/**
 * H5 数据统计的bean
 */

public class HostStatisticsBean {

    public static final String COCOS_GET_PERMISSION = "cocos_get_permission";

    public static final String COCOS_GET_PERMISSION_FAIL = "cocos_get_permission_fail";

    public static final String COCOS_LOGIN_START = "cocos_login_start";//登录开始的时间

    public static final String COCOS_LOGIN_SUCCESS = "cocos_login_success";//登陆成功

    public static final String COCOS_LOGIN_FAIL = "cocos_login_fail";//登录失败

    public static final String COCOS_PULL_GAME_PLATFORM = "cocos_pull_game_platform";//拉起游戏平台

    public static final String COCOS_GET_GAID = "cocos_get_gaid";//获取谷歌广告id的时间

    public static final String COCOS_LOAD_STATISTICS = "cocos_load_statistics"; //页面加载的统计，包括游戏、游戏好友、我、系统消息、提现、邀请奖励、分享

    public static final String COCOS_LOAD_STATISTICS_NO_USER = "cocos_load_statistics_no_user";//页面加载的统计，包括游戏、系统消息

    /**
     * startTime:游戏平台拉起的统计
     * userId: coco的id
     * freedom： 进行那个流程的时间 0 拉起游戏平台 1 登录 2 获取gaid登录耗时  3 跳转的游戏页 页面加载时间 4 跳转游戏大厅 页面加载时间 5 总时间
     */

    public String startTime;

    public String userId;

    /**
     * Kept as a String, so the stage codes must be written and compared as text, for example "5"
     * rather than 5.
     */
    public String freedom;

    public String getFreedom() {
        return freedom;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setFreedom(String freedom) {
        this.freedom = freedom;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Quotes every value, so a null field prints as 'null' and numeric strings also appear in
        // quotes.
        return "HostStatisticsBean{" +
                "startTime='" + startTime + '\'' +
                ", userId='" + userId + '\'' +
                ", freedom='" + freedom + '\'' +
                '}';
    }
}
