package com.cocos.vs.statistics.talking;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.cocos.vs.interfacecore.threestatistics.ITripartiteStatisticsInterface;

import java.util.List;

/**
 * The third-party statistics backend that FactoryManage loads by name for TalkingData. The
 * TalkingData SDK is not in this build (no registry serves it), so each event is logged instead
 * of uploaded; whether the app is in the foreground is read from the platform.
 */
public class TalkingStatistics implements ITripartiteStatisticsInterface {
    private static final String TAG = "TalkingStatistics";

    @Override
    public void init(Context activity, String channelId) {
        Log.i(TAG, "init channel " + channelId);
    }

    @Override
    public void onGamePause(Context activity) {
        Log.i(TAG, "pause");
    }

    @Override
    public void onGameResume(Context activity) {
        Log.i(TAG, "resume");
    }

    @Override
    public void setRegisterUser(String uid) {
        Log.i(TAG, "register " + uid);
    }

    @Override
    public void startHeartBeat(Context activity) {
        Log.i(TAG, "heart beat");
    }

    @Override
    public void onChargeRequest(String orderID, String coinType, double virtualCurrencyAmount, String paymentType, double currencyAmount, String iapID) {
        Log.i(TAG, "charge request " + orderID);
    }

    @Override
    public void onChargeSuccess(String orderID, String coinType, double virtualCurrencyAmount, String paymentType, double currencyAmount, String iapID) {
        Log.i(TAG, "charge success " + orderID);
    }

    @Override
    public void setAccount(String push) {
        Log.i(TAG, "account " + push);
    }

    @Override
    public boolean isAppOnForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
