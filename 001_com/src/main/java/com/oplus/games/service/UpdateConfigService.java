package com.oplus.games.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.oplus.games.utils.LogUtil2;

import gamespace.applist.AppListSchema;

public class UpdateConfigService extends IntentService {
    private static final String TAG = "UpdateConfigService";
    private Context context;

    public UpdateConfigService() {
        super("UpdateConfigService");
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        LogUtil2.debug(TAG, "onCreate");
        this.context = this;
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        LogUtil2.debug(TAG, "onDestroy");
    }

    @Override // android.app.IntentService
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            LogUtil2.debug(TAG, "onHandleIntent, intent is null");
            return;
        }
        String action = intent.getAction();
        LogUtil2.debug(TAG, "onHandleIntent, action = " + action);
        if (action == null) {
            LogUtil2.debug(TAG, "onHandleIntent, action is null");
            return;
        }
        if ("oplus.intent.action.UPDATE_RUS_SERVICE".equals(action)) {
            try {
                String stringExtra = intent.getStringExtra("update_rus_type");
                if (stringExtra == null) {
                    LogUtil2.debug(TAG, "onHandleIntent, updateType is null");
                } else if ("app_white_list".equals(stringExtra)) {
                    AppListSchema.updateAppWhiteList(this.context.getApplicationContext());
                }
            } catch (Exception unused) {
            }
        } else if ("oplus.intent.action.REFRESH_DEFAULT_VALUE".equals(action)) {
            AppListSchema.refreshDefaultValue(this.context.getApplicationContext());
        }
    }
}
