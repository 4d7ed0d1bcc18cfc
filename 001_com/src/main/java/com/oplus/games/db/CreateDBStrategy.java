/*
 * Builds the app-list data in the background when getData is called. The calling thread records
 * the update time in shared preferences and starts an AsyncTask. That task refreshes system
 * configs, then the white list, then the cached app maps. Outside legacy mode, it also asks the
 * provider to write opened apps to a local file. Both map steps hold AppListUpdateUtil.dataLock.
 */
package com.oplus.games.db;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.oplus.games.core.utils.FeatureFlags;
import com.oplus.games.db.base.AbstractDataStrategy;
import com.oplus.games.utils.LogUtil2;
import function.SharedPreferencesHelper;
import gamespace.GameSpaceProviderHelper;
import gamespace.applist.AppListUpdateUtil;
import com.oplus.games.module.app.ruslistupdate.RusListUpdateHelper;

public class CreateDBStrategy extends AbstractDataStrategy {

    private static final String TAG = "CreateDBStrategy";

    public CreateDBStrategy(Context context) {
        this.context = context;
    }

    @Override
    public void getData() {
        createDB();
    }

    private void createDB() {
        LogUtil2.debugWithTag(TAG, " createDB");
        // Stamped on the calling thread before any work starts, so the time is saved even if the
        // background task is slow or throws.
        SharedPreferencesHelper.setLastUpdateTimeOfCustomList(context, System.currentTimeMillis());
        // execute() queues the task on AsyncTask's shared serial executor, behind any other tasks
        // already there.
        new CreateDbTask().execute();
    }

    private class CreateDbTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            LogUtil2.debugWithTag(TAG, "doInBackground");
            long startTime = System.currentTimeMillis();
            // Order matters: configs first, then the white list, and only then the database
            // preparation that reads the shared maps.
            RusListUpdateHelper.updateSystemConfigs(context);
            updateWhiteList();
            prepareData(context);
            LogUtil2.debugWithTag(TAG, "doInBackground: create cost time = " + (System.currentTimeMillis() - startTime)
                + "ms");
            return null;
        }
    }

    private void prepareData(Context context) {
        doCreateDB(context);
        if (!FeatureFlags.isLegacyMode()) {
            // The lock is taken again after doCreateDB has released it, so another holder of
            // dataLock can run in between the two steps.
            synchronized (AppListUpdateUtil.dataLock) {
                Bundle info = new Bundle();
                info.putBoolean("is_check_lowram", false);
                GameSpaceProviderHelper.getInstance().updateSystemFile(
                    "update_opened_app_to_local_file", info);
            }
        }
    }

    private void doCreateDB(Context context) {
        LogUtil2.debugWithTag(TAG, "doCreateDB");
        synchronized (AppListUpdateUtil.dataLock) {
            AppListUpdateUtil mAppListUpdateUtil = AppListUpdateUtil.getInstance(context);
            // One empty map, or no stored magic-voice game list, is enough to trigger a full
            // refreshClearingList.
            if (AppListUpdateUtil.getDefaultOpenMap().size() == 0
                    || AppListUpdateUtil.getGameHqvPackageMap().size() == 0
                    || AppListUpdateUtil.getMagicVoiceSupportedGameList().size() == 0
                    || AppListUpdateUtil.getInvalidResourceMap().size() == 0
                    || SharedPreferencesHelper.getSupportMagicVoiceGameList(context) == null) {
                mAppListUpdateUtil.refreshClearingList(context);
            }
        }
    }

}
