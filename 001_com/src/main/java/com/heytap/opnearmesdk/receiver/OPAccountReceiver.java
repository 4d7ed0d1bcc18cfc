/*
 * Handles a login broadcast. It reads a serialized user entity from an intent extra, parses it,
 * and forwards it through AccountAgent.sendSingleReqMessage. When the extra is empty, it forwards
 * a fixed cancellation entity instead.
 */
package com.heytap.opnearmesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.nearme.aidl.UserEntity;

public class OPAccountReceiver extends BroadcastReceiver {
    private static final String TAG = "Nearmesdk_Receiver";

    /**
     * There are three outcomes. A non-empty extra that parses to an entity is forwarded. A
     * non-empty extra that parses to null sends nothing. An empty or missing extra sends the
     * cancellation entity. Any exception thrown while parsing or sending is caught and dropped, so
     * the caller sees no result in that case.
     */
    private void login(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String msg = intent.getStringExtra("extra_user_entity");
            if (!TextUtils.isEmpty(msg)) {
                UserEntity suser = UserEntity.fromGson(msg);
                if (suser != null) {
                    AccountAgent.sendSingleReqMessage(suser);
                }
            } else {
                //没有用户信息时通知应用用户取消登录
                handleErrorResult();
            }
        } catch (Exception e) {
        }
    }

    private void handleErrorResult() {
        AccountAgent.sendSingleReqMessage(
                new UserEntity(30001004, "Already canceled!", "", ""));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.onplus.account.oplus.login.broadcast".equals(action)) {
            login(context, intent);
        }
    }
}
