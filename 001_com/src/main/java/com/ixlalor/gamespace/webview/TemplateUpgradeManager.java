package com.ixlalor.gamespace.webview;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.nearme.ComponentManager;
import com.nearme.common.util.AppUtil;
import prefs.PrefUtil;
import com.nearme.transaction.BaseTransaction;
import com.nearme.scheduler.ISchedulers;
import com.nearme.transaction.ITransactionManager;
import com.nearme.transaction.TransactionEndListener;

public class TemplateUpgradeManager {

    private static final String TAG = "TemplateUpgradeManager";
    private Context context;
    private TransactionEndListener<Boolean> upgradeListener = new TransactionEndListener<Boolean>() {
        @Override
        public void onTransactionSuccess(int transactionType, int stateType, int reason, Boolean data) {
            Log.d(TAG, "Template Upgrade Success！");
        }

        @Override
        public void onTransactionFailed(int transactionType, int stateType, int reason, Object data) {
            Log.d(TAG, "Template Upgrade Failed！");
        }
    };

    public TemplateUpgradeManager(Context context) {
        this.context = context;
    }

    private int getLastVersionCode(Context context) {
        SharedPreferences prefs = PrefUtil.getSharedPreferences(context);
        if (null == prefs) return -1;
        return prefs.getInt("pref.lst.template.versionCode", -1);
    }

    private void cleanup() {
    }

    private boolean isUpToDate(Context context) {
        int currentVersion =  AppUtil.getAppVersionCode(context);
        Log.d(TAG, "currentVersion:" + currentVersion + "getLastVersion:" + getLastVersionCode(context));
        return currentVersion == getLastVersionCode(context);
    }

    private void saveVersionCode(Context context) {
        SharedPreferences prefs = PrefUtil.getSharedPreferences(context);
        if (null == prefs) return;
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt("pref.lst.template.versionCode", AppUtil.getAppVersionCode(context));
        prefsEditor.commit();
    }

    public void startUpgrade(){
        BaseTransaction<Boolean> initTransaction = new TemplateInitTransaction();
        ITransactionManager transactionManager = ComponentManager.getInstance().getTransactionManager();
        ISchedulers iSchedulers = ComponentManager.getInstance().getSchedulers();
        initTransaction.setEndListener(upgradeListener);
        transactionManager.startTransaction(initTransaction, iSchedulers.newThread());
    }
}
