/*
 * getData returns at once after starting an AsyncTask whose background step takes
 * AppListUpdateUtil.dataLock and refreshes the clearing list only when the default-open map is
 * empty. The task logs how long the step took, including any wait for the lock.
 */
package com.oplus.games.db;

import android.content.Context;
import android.os.AsyncTask;

import gamespace.applist.AppListUpdateUtil;
import com.oplus.games.db.base.AbstractDataStrategy;
import com.oplus.games.utils.LogUtil2;

public class RefreshDefaultValueStrategy extends AbstractDataStrategy {
    private static final String TAG = "RefreshDefaultValueStrategy";

    public RefreshDefaultValueStrategy(Context context) {
        this.context = context;
    }

    private void refreshDefaultValueDb() {
        LogUtil2.debugWithTag(TAG, " refreshDefaultValueDB");
        RefreshDefaultValueDbTask updateDBFromRomUpdateTask = new RefreshDefaultValueDbTask();
        updateDBFromRomUpdateTask.execute();
    }

    @Override
    public void getData() {
        refreshDefaultValueDb();
    }

    private class RefreshDefaultValueDbTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            LogUtil2.debugWithTag(TAG, "doInBackground: RefreshDefaultValueDBTask!");
            long start = System.currentTimeMillis();
            // Holding dataLock keeps the emptiness check and the refresh together, so the other
            // strategies in this package, which take the same lock, cannot run their own check in
            // between.
            synchronized (AppListUpdateUtil.dataLock) {
                AppListUpdateUtil appListUpdateUtil = AppListUpdateUtil.getInstance(context);
                if (AppListUpdateUtil.getDefaultOpenMap().size() == 0) {
                    appListUpdateUtil.refreshClearingList( context);
                }
            }

            long cost = System.currentTimeMillis() - start;
            LogUtil2.debugWithTag(TAG, "doInBackground: RefreshDefaultValueDBTask cost time = " + cost + "ms");
            return null;
        }
    }
}
