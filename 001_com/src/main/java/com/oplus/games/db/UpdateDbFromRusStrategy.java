/*
 * getData starts an AsyncTask that first calls updateWhiteList and then, while holding
 * AppListUpdateUtil.dataLock, refreshes the shared app lists if any of them is missing. It then
 * passes the CalbeVex and HQV maps to their utilities and asks the provider helper to update the
 * opened-app file. Because the lock is held across all of these steps, no other holder of dataLock
 * can change the maps between the refresh and their use.
 */
package com.oplus.games.db;

import android.content.Context;
import android.os.AsyncTask;

import gamespace.applist.AppListUpdateUtil;
import com.oplus.games.db.base.AbstractDataStrategy;
import com.oplus.games.mygames.ui.settings.hqv.GameHqvUtils;
import com.oplus.games.mygames.ui.settings.shock.CalbeVexUtils;
import com.oplus.games.utils.LogUtil2;
import function.SharedPreferencesHelper;
import gamespace.GameSpaceProviderHelper;

public class UpdateDbFromRusStrategy extends AbstractDataStrategy {
    private static final String TAG = "UpdateDBFromRUSStrategy";

    public UpdateDbFromRusStrategy(Context context) {
        this.context = context;
    }

    private void doUpdateDbFromRomUpdate(Context context) {
        LogUtil2.debugWithTag(TAG, "doUpdateDBFromRomUpdate");
        synchronized (AppListUpdateUtil.dataLock) {
            AppListUpdateUtil appListUpdateUtil = AppListUpdateUtil.getInstance(context);
            // Any one of five empty maps or lists, or a null magic-voice preference list, triggers
            // a full refresh; for example, five filled collections with no stored preference list
            // still refresh.
            if (AppListUpdateUtil.getDefaultOpenMap().size() == 0
                    || AppListUpdateUtil.getCalbeVexMap().size() == 0
                    || AppListUpdateUtil.getGameHqvPackageMap().size() == 0
                    || AppListUpdateUtil.getMagicVoiceSupportedGameList().size() == 0
                    || AppListUpdateUtil.getInvalidResourceMap().size() == 0
                    || SharedPreferencesHelper.getSupportMagicVoiceGameList(context) == null) {
                appListUpdateUtil.refreshClearingList(context);
            }
        }

        // When reached from doUpdateDbFromRomUpdateLegacy, the lock is already held, so the maps
        // read here are the ones the refresh above left.
        synchronized (AppListUpdateUtil.dataLock) {
            LogUtil2.debugWithTag(TAG, "AppListUpdateUtil.sAppListSupportCalbeVexSet:"
                    + AppListUpdateUtil.getCalbeVexMap().toString());
            CalbeVexUtils.updateShockDbOnRomUpdate(context, AppListUpdateUtil.getCalbeVexMap());

            LogUtil2.debugWithTag(TAG, "AppListUpdateUtil.sAppListSupportGameHqvSet:"
                    + AppListUpdateUtil.getGameHqvPackageMap().toString());
            GameHqvUtils.updateHqvRecordsOnRomUpdate(context, AppListUpdateUtil.getGameHqvPackageMap());
        }
    }

    private void doUpdateDbFromRomUpdateLegacy(Context context) {
        // Java monitors are reentrant, so the nested synchronized blocks on the same dataLock
        // inside doUpdateDbFromRomUpdate run without blocking on this thread's own hold.
        synchronized (AppListUpdateUtil.dataLock) {
            LogUtil2.debugWithTag(TAG, "old doUpdateDBFromRomUpdate");
            doUpdateDbFromRomUpdate(context);
            GameSpaceProviderHelper.getInstance().updateSystemFile(
                    "update_opened_app_to_local_file" , null);
        }
    }

    private void updateDbFromRomUpdate() {
        LogUtil2.debugWithTag(TAG, " updateDBFromRomUpdate");
        UpdateDbFromRomUpdateTask updateDbFromRomUpdateTask = new UpdateDbFromRomUpdateTask();
        updateDbFromRomUpdateTask.execute();
    }

    @Override
    public void getData() {
        updateDbFromRomUpdate();
    }

    private class UpdateDbFromRomUpdateTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            LogUtil2.debugWithTag(TAG, "doInBackground: UpdateDBFromRomUpdateTask");
            long start = System.currentTimeMillis();
            // updateWhiteList runs before, and outside, the dataLock section.
            updateWhiteList();
            doUpdateDbFromRomUpdateLegacy(context);
            long cost = System.currentTimeMillis() - start;
            LogUtil2.debugWithTag(TAG, "doInBackground: UpdateDBFromRomUpdateTask cost time = " + cost + "ms");
            return null;
        }
    }
}
