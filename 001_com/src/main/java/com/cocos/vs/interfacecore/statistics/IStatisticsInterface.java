/*
 * Contract for an analytics backend. It covers game and platform initialization, pause and resume
 * hooks, login and logout events, payment events tagged with a PayState, custom events carrying a
 * JSONObject, and a time-upload call.
 */
package com.cocos.vs.interfacecore.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 数据统计接口
 */
public interface IStatisticsInterface {

    void gameInit(Context activity, String channelId, String agentId);

    /**
     * 平台SDK初始化
     */
    void platformInit(Context activity);

    void onPause(Context activity);

    void onResume(Context activity);

    void platformLogin(String uid);

    void gameToGameLogout();

    void onPay(PayState payState, int gold, String orderID, String currencyType, String paymentType, String paymentChannel);

    void onCustom(String eventID, JSONObject jsonObject);

    void gameLogout(Context activity, String name);

    void platformLogout();

    void platformTimeUpload();
}
