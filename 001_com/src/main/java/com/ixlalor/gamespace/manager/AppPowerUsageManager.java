/*
 * Attaches battery usage to game app models on a background task and reports the result to a
 * single listener. loadPowerUsage copies the apps into a new PowerUsageTask. Its onPreExecute
 * fetches the shared BatteryUsageUtils instance, doInBackground matches usage entries to apps by
 * uid, and onPostExecute passes the matched apps to whichever listener is set at that moment.
 * reset drops the task reference and the listener, and stopLoading resets the BatteryUsageUtils
 * instance.
 */
package com.ixlalor.gamespace.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.oplus.games.mygames.entity.AppModel;

import java.util.ArrayList;
import java.util.List;

public class AppPowerUsageManager {

    private PowerUsageTask powerUsageTask;
    private Context context;
    private BatteryUsageUtils appPowerUsageLoader;
    private static AppPowerUsageManager sInstance;
    private OnAppPowerUsageListener listener;

    private AppPowerUsageManager(Context context) {
        this.context = context;
    }

    public static AppPowerUsageManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppPowerUsageManager(context);
        }
        return sInstance;
    }

    public void stopLoading() {
        BatteryUsageUtils.getInstance(context.getApplicationContext()).reset();
    }

    /**
     * A running task still finishes after reset, but its result is dropped unless a listener is
     * set again first; the next loadPowerUsage starts a new task.
     */
    public void reset() {
        if (powerUsageTask != null) {
            powerUsageTask = null;
        }
        listener = null;
    }

    /**
     * For each usage entry, the first non-parallel app with the same uid is chosen, so results
     * follow the usage list order and apps with no entry are left out. Models are updated in place
     * with the foreground time from timeMs and a percent string from percent cast to int, so a
     * fractional 12.7 becomes "12%".
     */
    class PowerUsageTask extends AsyncTask<Void, Void, List<AppModel>> {
        private List<AppModel> appModels = new ArrayList<AppModel>();

        boolean isRunning = true;

        @Override
        protected List<AppModel> doInBackground(Void... params) {
            List<AppModel> results = new ArrayList<AppModel>();
            List<BatteryUsageUtils.UsageEntry> uiEntries = appPowerUsageLoader.getBatteryUsageList();
            for (BatteryUsageUtils.UsageEntry uiEntry : uiEntries) {
                for (AppModel appModel : appModels) {
                    if (appModel.isParallelApp()) {
                        continue;
                    }

                    if (appModel.getUid() == uiEntry.uid) {
                        appModel.setPowerTimeInForeground(uiEntry.timeMs);
                        appModel.setPowerPercentStr((int) (uiEntry.percent) + "%");
                        results.add(appModel);
                        break;
                    }
                }
            }
            return results;
        }

        @Override
        protected void onPostExecute(List<AppModel> result) {
            if (listener != null) {
                listener.onPowerUsageLoaded(result);
            }
            isRunning = false;
        }

        public void addAppModels(List<AppModel> models) {
            if (models != null) {
                appModels.addAll(models);
            }
        }

        @Override
        protected void onPreExecute() {
            isRunning = true;
            appPowerUsageLoader = BatteryUsageUtils.getInstance(context.getApplicationContext());
        }
    }

    public void setOnAppPowerUsageListener(OnAppPowerUsageListener onAppPowerUsageListener) {
        this.listener = onAppPowerUsageListener;
    }

    /**
     * A call made while a task is still running is dropped, apps included; a new task starts only
     * when none exists or the last one has delivered its result.
     */
    public void loadPowerUsage(List<AppModel> apps) {
        if (powerUsageTask == null || !powerUsageTask.isRunning) {
            powerUsageTask = new PowerUsageTask();
            powerUsageTask.addAppModels(apps);
            powerUsageTask.execute();
        }
    }

    public interface OnAppPowerUsageListener {
        void onPowerUsageLoaded(List<AppModel> appModels);
    }
}
