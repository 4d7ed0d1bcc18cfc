/*
 * Contract for a secondary analytics backend. It is set up with a context and channel id, told
 * about game pause and resume, the registered user and account, and charge requests and successes
 * with virtual and real currency amounts. It also starts a heartbeat and answers whether the app
 * is in the foreground.
 */
package com.cocos.vs.interfacecore.threestatistics;

import android.content.Context;

/**
 * 数据统计接口包含：TalkingData & Umeng
 */
public interface ITripartiteStatisticsInterface {

    void init(Context activity, String channelId);

    void onGamePause(Context activity);

    void onGameResume(Context activity);

    void setRegisterUser(String uid);

    void startHeartBeat(Context activity);

    void onChargeRequest(String orderID, String coinType, double virtualCurrencyAmount, String paymentType, double currencyAmount, String iapID);

    void onChargeSuccess(String orderID, String coinType, double virtualCurrencyAmount, String paymentType, double currencyAmount, String iapID);

    void setAccount(String push);

    boolean isAppOnForeground(Context context);
}
