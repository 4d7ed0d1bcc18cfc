/*
 * Handles broadcasts from push notifications, dispatching on the int extra msg.type: 1 is a
 * notification click, 2 a dismissal, 4 a push action and 5 a button click. Each case reads a
 * PushMessage parcelable from extra.entity. The click paths cancel the notification, report
 * analytics and open the target package, and they navigate through PushManager only when the open
 * call does not return result 2. A dismissal reports analytics only when the message has a global
 * id. Any exception during handling is caught and printed, so a malformed intent ends quietly.
 */
package com.oplus.gams.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nearme.common.util.AppUtil;
import com.nearme.common.util.OpenAppUtil;
import com.nearme.network.util.LogUtility;
import com.oplus.gams.push.data.PushMessage;
import com.oplus.gams.push.stat.AnalyticsTracker;
import com.oplus.gams.push.util.PushEventReporter;

import java.util.HashMap;
import java.util.Map;

import lib.stat.sdk.core.api.event.util.StatReporter;

public class PushActionReceiver extends BroadcastReceiver {
    public static final String DEFAULT_SOURCE = "3";
    public static final String EXTRA_BTN_ORDER = "extra.btn.order";
    public static final String EXTRA_ENTITY = "extra.entity";
    public static final String EXTRA_MSG_TYPE = "msg.type";
    public static final String LOG_TAG = "oplus_opush";
    /**
     * These values match the literals onReceive compares msg.type against; TYPE_UNKNOWN is also
     * the default when the extra is absent, and it matches no branch.
     */
    public static final int TYPE_BUTTON_CLICK = 5;
    public static final int TYPE_CLICK = 1;
    public static final int TYPE_DELETE = 2;
    public static final int TYPE_PUSH_ACTION = 4;
    public static final int TYPE_UNKNOWN = 0;

    /**
     * Cancels the notification by pushId, records analytics (plus an action-click event when
     * fromAction is set), then opens pkgName; it returns true on every path that completes.
     */
    private boolean handlePushClick(Context context, PushMessage pushMessage, String pkgName, boolean fromAction, String clickPosition) {
        LogUtility.info("oplus_opush", "push service: click push msg-> " + pushMessage.globalId);
        ((NotificationManager) context.getSystemService("notification")).cancel(pushMessage.pushId);
        if (fromAction) {
            PushEventReporter.onActionClick(AppUtil.getAppContext());
        }
        AnalyticsTracker.track("10_1018_004", (Map) null);
        PushEventReporter.reportEvent(AppUtil.getAppContext(), pushMessage.pushStat, "push_click");
        // A result of 2 ends handling here; any other result falls back to PushManager.navigate
        // and a push event that carries the global id.
        if (OpenAppUtil.openAppByPkgName(pkgName).getResult() == 2) {
            return true;
        }
        PushManager.navigate(context, pkgName);
        HashMap hashMap = new HashMap();
        hashMap.put("push_num", pushMessage.globalId);
        StatReporter.onEvent("push", hashMap);
        return true;
    }

    /**
     * Returns false and reports nothing when globalId is empty.
     */
    private boolean handlePushDelete(Context context, PushMessage pushMessage) {
        if (!TextUtils.isEmpty(pushMessage.globalId)) {
            LogUtility.debug("oplus_opush", "push service: delete push msg->" + pushMessage.globalId);
            HashMap hashMap = new HashMap();
            if (!TextUtils.isEmpty(pushMessage.odsId)) {
                hashMap.put("ods_id", pushMessage.odsId);
            }
            if (!TextUtils.isEmpty(pushMessage.taskId)) {
                hashMap.put("task_id", pushMessage.taskId);
            }
            if (!TextUtils.isEmpty(pushMessage.cardSourceKey)) {
                hashMap.put("card_source_key", pushMessage.cardSourceKey);
            }
            AnalyticsTracker.track("10_1018_005", (Map) null);
            PushEventReporter.reportEvent(AppUtil.getAppContext(), pushMessage.pushStat, "push_delete");
            return true;
        }
        LogUtility.warn("oplus_opush", "push service: empty push global id");
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A missing extra yields 0, which matches no branch, so the broadcast is ignored.
            int msgType = intent.getIntExtra("msg.type", 0);
            LogUtility.debug("oplus_opush", "PushReceiver onReceive type : " + msgType);
            if (msgType != 1) {
                if (msgType != 2) {
                    if (msgType != 4) {
                        if (msgType == 5) {
                            PushMessage pushMessage = (PushMessage) intent.getParcelableExtra("extra.entity");
                            int buttonOrder = intent.getIntExtra(EXTRA_BTN_ORDER, 0);
                            // buttonOrder indexes the buttons list directly; an out-of-range order
                            // throws, and the catch below absorbs it.
                            String pkgName = pushMessage.buttons.get(buttonOrder).getBtnOpen();
                            String jumpPkgName = pushMessage.buttons.get(buttonOrder).getBtnAction();
                            // Falls back to the button's package when no jump package is set.
                            if (TextUtils.isEmpty(jumpPkgName)) {
                                jumpPkgName = pkgName;
                            }
                            handlePushClick(context, pushMessage, jumpPkgName, true, String.valueOf(buttonOrder));
                        }
                    } else {
                        PushMessage pushMessage = (PushMessage) intent.getParcelableExtra("extra.entity");
                        // Prefers jumpUrl and falls back to open when it is empty; unlike type 1,
                        // this counts as an action click.
                        handlePushClick(context, pushMessage, TextUtils.isEmpty(pushMessage.jumpUrl) ? pushMessage.open : pushMessage.jumpUrl, true, "3");
                    }
                } else {
                    handlePushDelete(context, (PushMessage) intent.getParcelableExtra("extra.entity"));
                }
            } else {
                PushMessage pushMessage = (PushMessage) intent.getParcelableExtra("extra.entity");
                // Chooses the target the same way as the action case, but sends no action-click
                // event.
                handlePushClick(context, pushMessage, TextUtils.isEmpty(pushMessage.jumpUrl) ? pushMessage.open : pushMessage.jumpUrl, false, "3");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
