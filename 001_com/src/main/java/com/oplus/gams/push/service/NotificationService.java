/*
 * A started, unbound service that receives a PushMessage in its start intent and records that the
 * push was deleted. It logs the deletion, updates the deletion counter and sends a "push_delete"
 * stat report tagged with the message's pushStat.
 */
package com.oplus.gams.push.service;

import annotation.Nullable;

import pushutil.PushLogger;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.nearme.common.util.AppUtil;
import com.oplus.gams.push.data.PushMessage;
import pushutil.PushStatReporter;
import pushstats.PushStatsHelper;

/**
 * 下拉列表关闭回调
 */
public class NotificationService extends Service {


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A message with an empty or null globalId is only logged; no counter update or stat report
     * happens for it.
     */
    private void deletePush(com.oplus.gams.push.data.PushMessage message) {
        if (TextUtils.isEmpty(message.globalId)) {
            PushLogger.log("Games_opush", "NotificationService deletePush, empty push global id");
            return;
        }
        PushLogger.log("Games_opush", "NotificationService deletePush " + message.globalId);

        PushStatsHelper.onPushDeleted();

        // The message's pushStat is passed as the stat tag, so a null pushStat set by a
        // PushMessage constructor reaches the reporter as null.
        PushStatReporter.report(AppUtil.getAppContext(), message.pushStat, "push_delete");
    }


    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            // The sender must put the message under this exact extra key as a parcel built by
            // PushMessage.writeToParcel.
            PushMessage msgEntity = intent.getParcelableExtra("extra.entity");
            deletePush(msgEntity);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
