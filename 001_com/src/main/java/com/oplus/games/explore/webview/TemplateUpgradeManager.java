/*
 * Launches TemplateInitTransaction on a new thread from the shared transaction manager and logs
 * whether it succeeded or failed. Private helpers compare the current app versionCode with the one
 * saved under "pref.lst.template.versionCode", with -1 meaning nothing is saved or preferences are
 * unavailable.
 */
package com.oplus.games.explore.webview;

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

/**
 * template升级的管理类
 */
public class TemplateUpgradeManager {
    private static final String TAG = "TemplateUpgradeManager";

    private Context context;

    public TemplateUpgradeManager(Context context){
        this.context = context;
    }

    //获取最后一次启动的App版本号
    private int getSavedVersionCode(Context context) {
        SharedPreferences sp = PrefUtil.getSharedPreferences(context);
        if (sp == null) {
            return -1;
        }
        // A missing value reads as -1, so isVersionUpToDate is false until saveVersionCode has
        // stored a code.
        return sp.getInt("pref.lst.template.versionCode", -1);
    }

    //判断App是否需要版本更新
    private boolean isVersionUpToDate(Context context){
        int currentVersion = AppUtil.getAppVersionCode(context);
        Log.d(TAG,"currentVersion:"+currentVersion+"getLastVersion:"+getSavedVersionCode(context));
        // The saved code is read twice, once for the log and once for the comparison.
        return currentVersion==getSavedVersionCode(context);
    }

    //保存最新的App版本号
    private void saveVersionCode(Context context) {
        SharedPreferences sp = PrefUtil.getSharedPreferences(context);
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("pref.lst.template.versionCode", AppUtil.getAppVersionCode(context));
        // commit writes synchronously and returns only after storing, unlike the apply calls in
        // TemplateVersionStore.
        editor.commit();
    }


    /**
     * Each call builds a fresh transaction. Overlapping runs are serialized by the static lock
     * inside TemplateInitTransaction.
     */
    public void startUpgrade() {
        BaseTransaction<Boolean> transaction = new TemplateInitTransaction();
        ITransactionManager transactionManager = ComponentManager.getInstance().getTransactionManager();
        ISchedulers schedulers = ComponentManager.getInstance().getSchedulers();
        transaction.setEndListener(upgradeListener);
        // Uses a new thread rather than the io scheduler that HybridRequests uses.
        transactionManager.startTransaction(transaction, schedulers.newThread());
    }

    private void noop() {}

    /**
     * Both callbacks only log; neither the result flag nor the failure data is inspected.
     */
    private TransactionEndListener<Boolean> upgradeListener = new TransactionEndListener<Boolean>(){
        @Override
        public void onTransactionSuccess(int transactionType, int stateType, int reason, Boolean isUpgradeSuccess) {
            Log.d(TAG,"Template Upgrade Success！");
        }

        @Override
        public void onTransactionFailed(int transactionType, int stateType, int reason, Object data) {
            Log.d(TAG,"Template Upgrade Failed！");
        }
    };

}
