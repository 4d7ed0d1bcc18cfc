/*
 * getData starts an AsyncTask that, under AppListUpdateUtil.dataLock, refreshes the shared app
 * lists when any of them is missing. In a separate hold of the same lock, it then asks the
 * provider helper to update the opened-app file. Unlike UpdateDbFromRusStrategy, it doesn't check
 * the CalbeVex map or push the CalbeVex or HQV maps anywhere.
 */
package com.oplus.games.db;

import android.content.Context;
import android.os.AsyncTask;

import gamespace.applist.AppListUpdateUtil;
import com.oplus.games.db.base.AbstractDataStrategy;
import com.oplus.games.utils.LogUtil2;
import function.SharedPreferencesHelper;
import gamespace.GameSpaceProviderHelper;

public class UpgradeDbStrategy extends AbstractDataStrategy {
    private static final String TAG = "UpgradeDBStrategy";

    public UpgradeDbStrategy(Context context) {
        this.context = context;
    }

    private void doUpgradeDb(Context context) {
        LogUtil2.debugWithTag(TAG, "doUpgradeDB");

        synchronized (AppListUpdateUtil.dataLock) {
            AppListUpdateUtil appListUpdateUtil = AppListUpdateUtil.getInstance(context);

            // Any one of four empty collections, or a null magic-voice preference list, triggers a
            // full refresh.
            if (AppListUpdateUtil.getDefaultOpenMap().size() == 0
                    || AppListUpdateUtil.getGameHqvPackageMap().size() == 0
                    || AppListUpdateUtil.getMagicVoiceSupportedGameList().size() == 0
                    || AppListUpdateUtil.getInvalidResourceMap().size() == 0
                    || SharedPreferencesHelper.getSupportMagicVoiceGameList(context) == null) {
                appListUpdateUtil.refreshClearingList(context);
            }
        }
    }

    private void onUpgradeDb(Context context) {
        LogUtil2.debugWithTag(TAG, "onUpgradeDB");
        doUpgradeDb(context);
        // doUpgradeDb has released dataLock by this point, so another holder of the lock may run
        // between the refresh and this file update.
        synchronized (AppListUpdateUtil.dataLock) {
            GameSpaceProviderHelper.getInstance().updateSystemFile(
                    "update_opened_app_to_local_file" , null);
        }
    }

    private void upgradeDb() {
        LogUtil2.debugWithTag(TAG, " upgradeDB");
        UpgradeDbTask upgradeDbTask = new UpgradeDbTask();
        upgradeDbTask.execute();
    }

    @Override
    public void getData() {
        upgradeDb();
    }

    private class UpgradeDbTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            LogUtil2.debugWithTag(TAG, "doInBackground: Upgrade !");
            long start = System.currentTimeMillis();

            onUpgradeDb(context);

            long cost = System.currentTimeMillis() - start;
            LogUtil2.debugWithTag(TAG, "doInBackground: Upgrade cost time = " + cost + "ms");
            return null;
        }
    }
}
