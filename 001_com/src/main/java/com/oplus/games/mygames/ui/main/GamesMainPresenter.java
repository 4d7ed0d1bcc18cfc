/*
 * Presents the user's game list to a main screen: it loads the chosen games and local games, sorts
 * them, adds play time, scores and H5 rank data, and pushes the results to the view. A main-looper
 * handler carries all view updates. Two AsyncTasks and ThreadUtils2.execute run the loading, and
 * results come back to the view through handler posts. appList (the full list) and selectedApps
 * (the grid list) are shared across these threads and are read and written under their own locks.
 * Two broadcast receivers and a stored need-reload flag decide whether loadApps reloads everything
 * or only re-sorts and recounts usage. onDestroy must run last: it cancels the tasks, drops
 * pending handler work and clears the view, so late callbacks stop updating the screen.
 */
package com.oplus.games.mygames.ui.main;

import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LauncherApps;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.heytap.cdo.component.common.RouteRequest;
import com.ixlalor.gamespace.utils.ShortcutUtil;
import com.oplus.common.entity.CardH5RankData;
import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.core.utils.FeatureFlags;
import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.mygames.R;
import com.oplus.games.mygames.api.impl.GameScoreManager;
import com.oplus.games.mygames.api.impl.VersionChecker;
import com.oplus.games.mygames.db.AppListDao;
import com.oplus.games.mygames.db.AppListDao2;
import com.oplus.games.mygames.db.score.GameScoreEntity;
import com.oplus.games.mygames.db.score.GameScoreThreadEntity;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.entity.AppThreadModel;
import com.oplus.games.mygames.entity.AppUsageData;
import com.oplus.games.mygames.entity.AppUsageEvents;
import com.oplus.games.mygames.helper.PeriodicTaskHelper;
import com.oplus.games.mygames.manager.AppSortManager;
import com.oplus.games.mygames.manager.AppUsageEventManager;
import com.oplus.games.mygames.manager.DataReportManager;
import com.oplus.games.mygames.module.app.manager.AppLoader;
import com.oplus.games.mygames.utils.DataTrackManager;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.utils.PackageUtils;
import com.oplus.games.mygames.utils.SharedPrefUtil;
import com.oplus.games.mygames.utils.TimeUtils;
import com.oplus.games.mygames.work.WorkManagerProxy;
import com.nearme.common.util.NetworkUtil;

import log.Logger;

import router.ExpRouter;

import rank.H5RankListener;

import epic.EpicHelper;

import app.bridge.DebugFlags;
import app.bridge.PackageOps;
import app.bridge.SettingsOps;
import app.bridge.UserHandleUtils;

import tracking.TrackParams;

import utils.BradaNexUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every view call is guarded by a null check on view, because onDestroy sets it to null while
 * tasks and network callbacks may still finish later.
 */
public class GamesMainPresenter implements MainContract.MainPresenter {
    private static final String TAG = "GamesMainPresenter";
    private Context context;
    private MainContract.MainView view;

    private AppLoader appManager;
    private AppUsageEventManager usageStatsManager;
    private final List<AppModel> appList = Collections.synchronizedList(new LinkedList<AppModel>()); // 所有app应用列表
    private AppUsageData usageData;
    private boolean hasSavedSetting;
    private boolean isGameModeEnabled;

    private DataReportManager usageEventsManager;
    private LoadSelectedAppTask loadAppTask;
    private LoadUsageTimeTask usageTask;

    private EpicHelper gameModeManager;
    private AppListDao appConfigDao;
    private UpdateAppListReceiver updateListReceiver;
    private AppInstallReceiver installReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private PeriodicTaskHelper helper;
    /**
     * Set by UpdateAppListReceiver when a sort-update broadcast arrives. The next handleRestart
     * reads it and then resets it to false.
     */
    private boolean needRefreshSort = false;
    /**
     * Volatile because handleRestart writes it on the thread given by ThreadUtils2.execute, while
     * loadApps reads it on the caller's thread. While it is false, further loadApps calls are
     * dropped.
     */
    private volatile boolean restartComplete = true;

    private LauncherApps launcherApps;

    public static final String ACTION_UPDATE_APP_LIST_SORT = "oplus.intent.action.update_app_list_sort";

    /**
     * Holds only the chosen games shown in the grid (see updateGridAppList). appList also holds
     * the locally loaded bottom games. Wrapped in a synchronized list, yet iteration still needs
     * an explicit synchronized block, as done in onAppLaunch and fillAddAppIntent.
     */
    private List<AppModel> selectedApps = Collections.synchronizedList(new LinkedList<AppModel>());

    /**
     * MSG_REFRESH_APP_LIST reloads scores (onSearch with no download package). MSG_LOAD_APPS
     * starts a list load only if the grid is still empty.
     */
    public static final int MSG_REFRESH_APP_LIST = 10;
    public static final int MSG_LOAD_APPS = 11;

    /**
     * The 1500 ms delay puts the network version check off the current call, and its result
     * handling runs through the same main handler.
     */
    private void scheduleVersionCheck() {
        handler.postDelayed(this::checkNewVersion, 1500);
    }

    /**
     * Locks on the usage object itself, so that clearing it cannot overlap another user that also
     * locks on it.
     */
    private void clearUsageData() {
        if (usageData != null) {
            synchronized (usageData) {
                usageData.clearUsageData();
            }
        }
    }

    /**
     * The always-on flag lives in one of two tables, chosen by isGameModeEnabled. The add path in
     * handleFnaticToggle chooses the same way, so add and delete stay in matching tables.
     */
    private void removeAppConfig(AppModel appModel) {
        if (isGameModeEnabled) {
            appConfigDao.deleteAlwaysCompetitionApp(appModel.getPkgName());
        } else {
            appConfigDao.deleteAlwaysFnaticApp(appModel.getPkgName());
        }
    }

    /**
     * Starts a new load only when no task exists or the last one has cleared isRunning in
     * onPostExecute. A call made while a load runs is dropped, not queued.
     */
    private void loadAppList() {
        Logger.debug(TAG, "doLoadAppTask");
        if (loadAppTask == null || !loadAppTask.isRunning) {
            loadAppTask = new LoadSelectedAppTask();
            loadAppTask.execute();
        }
    }

    /**
     * Marks each app whose package appears in the stored always-on map for the current mode. A
     * value of 1 sets the flag true and any other number sets it false.
     */
    private void applyAlwaysFnaticFlags(List<AppModel> totalApps) {
        if (CollectionUtils2.isEmpty(totalApps)) {
            return;
        }
        HashMap<String, Integer> isAlwaysFnatic;
        if (isGameModeEnabled) {
            isAlwaysFnatic = appConfigDao.getAlwaysCompetitionApps();
        } else {
            isAlwaysFnatic = appConfigDao.getAlwaysFnaticApps();
        }
        // With no stored entries the apps keep whatever flag they already had, so nothing is reset
        // here.
        if (isAlwaysFnatic == null || isAlwaysFnatic.size() == 0) {
            return;
        }
        Set<String> keys = isAlwaysFnatic.keySet();
        Integer isFnatic;
        // Entries whose package is not in totalApps are ignored. Only the first app with a
        // matching package is updated, because of the break.
        for (String pkgName : keys) {
            isFnatic = isAlwaysFnatic.get(pkgName);
            if (isFnatic == null) {
                continue;
            }
            boolean isSelected = false;
            for (int j = 0; j < totalApps.size(); j ++) {
                AppModel appModel = totalApps.get(j);
                if (TextUtils.equals(pkgName, appModel.getPkgName())) {
                    isSelected = isFnatic == 1;
                    appModel.setAlwaysFnatic(isSelected);
                    break;
                }
            }
        }
    }

    /**
     * Shared base for the three report methods: game version, package, a fixed page number and,
     * when a view exists, the previous page name. Callers add their own keys to the returned
     * mutable map.
     */
    private Map<String, String> buildEventParams(AppModel app) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("game_version", PackageUtils.getVersionName(context, app.getPkgName()));
        eventMap.put("game_pkg", app.getPkgName());
        eventMap.put("page_num", "101");
        if (view != null) {
            eventMap.put("pre_page_num", view.getPageName());
        }
        return eventMap;
    }

    /**
     * Fills score data from the local database on the loading thread, before the list is first
     * shown, so the grid can show cached scores without waiting for the network. It does nothing
     * when the feature flag is off.
     */
    @WorkerThread
    private void loadGameScores(List<AppModel> totalApps) {
        if (!FeatureFlags.isFeatureEnabled()) {
            return;
        }
        if (totalApps == null) {
            return;
        }
        ArrayList<String> pkgNameList = new ArrayList<>();
        for (AppModel model : totalApps) {
            pkgNameList.add(model.getPkgName());
        }
        GameScoreManager gameScoreManager = GameScoreManager.INSTANCE;
        ArrayList<GameScoreEntity> gameScoreEntityList = gameScoreManager.queryScoresByPkg(pkgNameList);
        Map<String, List<GameScoreThreadEntity>> threadMap = gameScoreManager.groupThreadScoresByPkg(pkgNameList);
        Logger.debug(TAG, "getGameScoreDataFromDb=" + gameScoreEntityList);
        // Matches by package name in a nested loop, so the cost grows with scores times apps.
        // Every app with the same package, for example clone entries, gets the same score and
        // thread list.
        for (GameScoreEntity gameScoreEntity : gameScoreEntityList) {
            for (AppModel model : totalApps) {
                if (gameScoreEntity.getPkgName().equals(model.getPkgName())) {
                    model.setScoreData(gameScoreEntity.getScoreNum(), gameScoreEntity.getScoreTrend(), gameScoreEntity.getGradeStatus(), gameScoreEntity.getCollectStatus());
                    List<GameScoreThreadEntity> threadList = threadMap.get(gameScoreEntity.getPkgName());
                    if (threadList != null) {
                        List<AppThreadModel> appModelList = new ArrayList<>();
                        for (GameScoreThreadEntity gameScoreThreadEntity : threadList) {
                            appModelList.add(new AppThreadModel(gameScoreThreadEntity.getTid(), gameScoreThreadEntity.getThreadType(), gameScoreThreadEntity.getSubject()));
                        }
                        model.setAppThreadModels(appModelList);
                    }
                }
            }
        }
    }

    /**
     * Asks GameScoreManager for fresh scores of every package in the list, writes them into the
     * AppModel objects in place, and then posts a view refresh. A null list does nothing, and
     * failures are only logged.
     */
    private void loadScoreData(final List<AppModel> totalApps, final String dlPkgName) {
        if (totalApps != null) {
            ArrayList<String> pkgNameList = new ArrayList<>();
            // The package names are copied under the list's lock, so the network request works on
            // a snapshot and does not keep the lock held.
            synchronized (totalApps) {
            for (AppModel model : totalApps) {
                pkgNameList.add(model.getPkgName());
            }
            }
            GameScoreManager gameScoreManager = GameScoreManager.INSTANCE;
            gameScoreManager.fetchGameScoreData(pkgNameList, new GameScoreManager.GameScoreListener() {
                // Lives in the listener object, so it belongs to this one request. Once set true
                // it stays true for the rest of the callback.
                boolean shouldShowError = false;

                // Runs on the main handler. It shows the updated list and then, if the downloaded
                // package needs it, calls showError with that package name.
                private void publishScores(List<AppModel> totalApps, String dlPkgName) {
                    if (view != null) {
                        view.showApps(totalApps);
                        if (shouldShowError) {
                            view.showError(dlPkgName);
                        }
                    }
                }
                @Override
                public void onSuccess(@NonNull ArrayList<GameScoreEntity> gameScoreEntityList, @NonNull Map<String, ? extends List<GameScoreThreadEntity>> threadMap) {
                    Logger.debug(TAG, "onSuccess=" + gameScoreEntityList);
                    synchronized (totalApps) {
                    for (GameScoreEntity gameScoreEntity : gameScoreEntityList) {
                        for (AppModel model : totalApps) {
                            if (gameScoreEntity.getPkgName().equals(model.getPkgName())) {
                                model.setScoreData(gameScoreEntity.getScoreNum(), gameScoreEntity.getScoreTrend(), gameScoreEntity.getGradeStatus(), gameScoreEntity.getCollectStatus());
                                model.setActivityState(gameScoreEntity.getActivityState());
                                List<GameScoreThreadEntity> threadList = threadMap.get(gameScoreEntity.getPkgName());
                                if (threadList != null) {
                                    List<AppThreadModel> appModelList = new ArrayList<>();
                                    for (GameScoreThreadEntity gameScoreThreadEntity : threadList) {
                                        appModelList.add(new AppThreadModel(gameScoreThreadEntity.getTid(), gameScoreThreadEntity.getThreadType(), gameScoreThreadEntity.getSubject()));
                                    }
                                    model.setAppThreadModels(appModelList);
                                }
                                // An error is raised only when a download package was given, that
                                // package has a score entry, and its grade status equals 2 after
                                // setScoreData. For example, onSearch(null) never triggers it.
                                if (!TextUtils.isEmpty(dlPkgName) && gameScoreEntity.getPkgName().equals(dlPkgName) && model.getGradeStatus() == 2) {
                                    shouldShowError = true;
                                }
                            }
                        }
                    }
                    }

                    // The view is touched only on the main looper. The models were already updated
                    // under the lock, so the posted refresh sees the new values.
                    handler.post(() -> publishScores(totalApps, dlPkgName));
                }

                @Override
                public void onFail(@NonNull String message) {
                    Logger.debug(TAG, "onFail=" + message);
                }
            });
        }
    }
    /**
     * Fetches rank data separately for each H5 game. Each success stores the rank on its model and
     * posts a full-list refresh, so N H5 games can cause up to N showApps calls.
     */
    private void loadH5RankData(final List<AppModel> appList, int area, int weekNum) {
        if (appList != null) {
            // Works on a copy so the loop is not disturbed by later changes to the shared list.
            // The copy still holds the same AppModel objects, so setCardH5RankData is visible
            // through appList too.
            final List<AppModel> copyList = new ArrayList<>(appList);
            synchronized (copyList) {
                for (final AppModel app : copyList) {
                    if (!app.isH5Game()) {
                        continue;
                    }
                    final String pkgName = app.getPkgName();
                    GameScoreManager gameScoreManager = GameScoreManager.INSTANCE;
                    gameScoreManager.fetchH5GameRank(new kotlin.Triple<>(pkgName, area, weekNum), new H5RankListener() {
                        private void publishRank(List<AppModel> copyList) {
                            if (view != null) {
                                view.showApps(copyList);
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull CardH5RankData h5RankInfo) {
                            app.setCardH5RankData(h5RankInfo);
                            handler.post(() -> publishRank(copyList));
                        }

                        @Override
                        public void onFail(@NonNull String message) {
                        }
                    });
                }
            }
        }
    }

    /**
     * 处理有新版本的情况
     */
    private void handleNewVersion(long frequency, int popupStyle, int forceUpdate, String versionName, String versionDescriptor, String jumpUrlStore, String jumpUrlGp) {
        // A zero or negative frequency means any new version is shown. A positive frequency is a
        // waiting time in seconds that applies only after the user has picked "not now".
        if (frequency <= 0) {
            // 只要有新版本就显示
        } else {
            // 根据版本升级提示频率显示/隐藏
            boolean notNowUpgrade = SharedPrefUtil.isNotNowUpgrade(context);
            boolean show = !notNowUpgrade;
            if (notNowUpgrade) {
                long now = System.currentTimeMillis();
                long then = SharedPrefUtil.getShowNewVersionTime(context);
                long duration = now - then;
                // The seconds are turned into milliseconds before comparing. Example: frequency
                // 86400 gives 86,400,000 ms. If the last showing was 10 hours earlier (36,000,000
                // ms), show stays false and the method returns.
                long durationInMillis = (frequency * 1000);
                show = duration >= durationInMillis;
                Log.d(TAG, "handleHasNewVersion " + duration);
            }
            Log.d(TAG, "handleHasNewVersion " + notNowUpgrade + " " + frequency);
            if (!show) {
                return;
            }
        }

        // Only popup styles 1 and 2 change the view. Any other style shows nothing, yet the time
        // below is still saved.
        if (view != null) {
            if (popupStyle == 2) {
                view.setLoading(true);
            }
            if (popupStyle == 1) {
                view.showStatus(true, forceUpdate, versionName, versionDescriptor, jumpUrlStore, jumpUrlGp);
            }
        }
        // The time is saved even when the view is gone or the style shows nothing, so the next
        // check counts its waiting time from this moment.
        SharedPrefUtil.setShowNewVersionTime(context, System.currentTimeMillis());
    }

    /**
     * Removes the app from game mode through AppLoader and then deletes its always-on entry for
     * the current mode.
     */
    private void handleRemoveApp(AppModel app) {
        if (app == null) {
            return;
        }
        Log.d(TAG, "handleRemoveApp:" + app.getPkgName());
        appManager.setGameModeApp(context, app, false);
        removeAppConfig(app);
    }

    private boolean needReloadApps() {
        return SharedPrefUtil.getBoolean(context, "need_reload_apps", false);
    }

    /**
     * Sends the running app's own package and version code. A positive result is handed to the
     * main handler, because handleNewVersion may touch the view.
     */
    private void checkNewVersion() {
        String pkgName = context.getPackageName();
        Context c = context;
        long versionCode = PackageUtils.getVersionCode(c, c.getPackageName());
        VersionChecker.INSTANCE.checkVersion(pkgName, versionCode, new VersionChecker.VersionCheckListener() {
            private void notifyNewVersion(long frequency, int popupStyle, int forceUpdate, String versionName, String versionDescriptor, String jumpUrlStore, String jumpUrlGp) {
                handleNewVersion(frequency, popupStyle, forceUpdate, versionName, versionDescriptor, jumpUrlStore, jumpUrlGp);
            }

            @Override
            public void onSuccess(boolean hasNewVersion, long frequency, int forceUpdate, int popupStyle, @NonNull String versionName, @NonNull String versionDescriptor, @NonNull String jumpUrlStore, @NonNull String jumpUrlGp) {
                if (hasNewVersion) {
                    handler.post(() -> notifyNewVersion(frequency, popupStyle, forceUpdate, versionName, versionDescriptor, jumpUrlStore, jumpUrlGp));
                } else {
                    // When no newer version exists, the saved show time is reset to 0. The next
                    // time a new version appears, the waiting time has then passed already.
                    SharedPrefUtil.setShowNewVersionTime(context,0);
                }
            }

            @Override
            public void onFail(@NonNull String message) {
                Log.w(TAG, "checkNewVersion onFailure:" + message);
            }
        });
    }

    /**
     * Bound to the main looper, so every handled message and posted lambda runs on the UI thread
     * no matter which thread posted it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Logger.debug(TAG,"handleMessage " + msg.what);
            switch (msg.what) {
                case MSG_REFRESH_APP_LIST: {
                    onSearch(null);
                    break;
                }
                case MSG_LOAD_APPS: {
                    // Used as a fallback after the constructor. If the load started by
                    // setEditing(false) has already filled the grid, this message does nothing.
                    if (selectedApps.size() == 0) {
                        loadAppList();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Listens for package add and remove broadcasts on the app context, and is registered in
     * registerReceivers.
     */
    class AppInstallReceiver extends BroadcastReceiver {
        private void refreshAppListDelayed() {
            setEditing(false);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "AppInstallReceiver onReceive");
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            String dataString = intent.getDataString();
            String pkgName = "";
            // Package broadcasts carry data of the form "package:<name>", and the filter accepts
            // only that scheme. Cutting the first 8 characters leaves the name, and shorter or
            // missing data leaves it empty.
            if (dataString != null && dataString.length() >= 8) {
                pkgName = dataString.substring(8);
            }
            if (TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED)) { // 安装
                Log.d(TAG, "app installed:" + pkgName);
                // After an install the reload waits 2000 ms before calling setEditing(false),
                // which starts loadAppList.
                handler.postDelayed(this::refreshAppListDelayed, 2000);
            } else if (TextUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED)) { // 卸载
                Log.d(TAG, "app uninstalled:" + pkgName);
                // An uninstall reloads the list at once. An extra tracking event is sent only for
                // the hard-coded portal package, and only when EpicHelper.isSupported() is true.
                setEditing(true);
                if (TextUtils.equals(pkgName, "com.epicgames.portal") && EpicHelper.isSupported()) {
                    DataTrackManager.getInstance().trackEventWithIntValue("epicgames_uninstallfromGS", "uninstallfromGS_success", 1);
                }
            }
        }
    }

    /**
     * Registered on LocalBroadcastManager, so it receives only broadcasts sent inside this
     * process. It only sets a flag, and the work waits until the next loadApps.
     */
    class UpdateAppListReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "UpdateAppListReceiver onReceive:" + action);

            if (ACTION_UPDATE_APP_LIST_SORT.equals(action)) {
                needRefreshSort = true;
            }
        }
    }

    /**
     * Uses the application context throughout, so that the receivers and singletons this presenter
     * keeps do not hold on to an Activity.
     */
    public GamesMainPresenter(Context context, MainContract.MainView view) {
        this.view = view;
        this.context = context.getApplicationContext();
        appManager = AppLoader.getInstance(this.context);
        usageStatsManager = AppUsageEventManager.getInstance(this.context);
        hasSavedSetting = SharedPrefUtil.isFirstUse(this.context);
        usageEventsManager = DataReportManager.getInstance(this.context);
        gameModeManager = new EpicHelper();
        appConfigDao = AppListDao.getInstance(this.context);

        // Receivers are registered 800 ms later through the handler. Because onDestroy removes all
        // handler callbacks, a presenter destroyed within that time never registers them, and the
        // unregister checks in onDestroy handle the nulls.
        handler.postDelayed(() -> onRegisterReceivers(), 800);

        // Starts the first list load at once. The MSG_LOAD_APPS message below retries after 500 ms
        // only if the grid is still empty then.
        setEditing(false);

        // The helper's periodic callback repeats the same debug-and-network check used for the
        // immediate version check below.
        helper = new PeriodicTaskHelper(context);
        helper.setCallback(this::scheduleVersionCheckIfNeeded);
        if (DebugFlags.isEnabled() && NetworkUtil.isNetworkAvailable(context)) {
            scheduleVersionCheck();
        }
        isGameModeEnabled = GameModeUtils.isGamingSpaceModeEnabled();
        // Any pending load message is removed first, so only one delayed MSG_LOAD_APPS is ever
        // queued.
        handler.removeMessages(MSG_LOAD_APPS);
        handler.sendEmptyMessageDelayed(MSG_LOAD_APPS, 500);
    }

    private void onRegisterReceivers() {
        registerReceivers();
    }

    private void scheduleVersionCheckIfNeeded() {
        if (DebugFlags.isEnabled() && NetworkUtil.isNetworkAvailable(context)) {
            scheduleVersionCheck();
        }
    }

    /**
     * Returns the total played time from BradaNexUtils in hours, and returns 0 directly when no
     * time is recorded.
     */
    @Override
    public float getScrollRatio() {
        long useTime = BradaNexUtils.getTotalPlayedTime(context);
        if (useTime == 0) {
            return 0;
        }
        return TimeUtils.millisToHours(useTime);
    }

    /**
     * The order matters: tasks are cancelled and the handler is cleared before the view is
     * dropped. restartComplete is reset so a later presenter is not blocked by a restart that
     * never finished.
     */
    @Override
    public void onDestroy() {
        if (loadAppTask != null && loadAppTask.isRunning) {
            loadAppTask.cancel(true);
        }

        if (usageTask != null && usageTask.isRunning) {
            usageTask.cancel(true);
        }

        // Passing null removes every pending message and posted runnable, including the delayed
        // receiver registration and the view refreshes.
        handler.removeCallbacksAndMessages(null);

        if (localBroadcastManager != null && updateListReceiver != null) {
            localBroadcastManager.unregisterReceiver(updateListReceiver);
            updateListReceiver = null;
        }

        if (context != null && installReceiver != null) {
            context.unregisterReceiver(installReceiver);
            installReceiver = null;
        }
        if (view != null) {
            view = null;
        }
        if (helper != null) {
            helper.release();
            helper = null;
        }

        restartComplete = true;
    }

    /**
     * Shows the current list at once, then schedules a score reload.
     */
    @Override
    public void onResume() {
        Log.i(TAG, "onResume");
        // Removing and re-sending the message debounces the reload. Several resumes within 300 ms
        // lead to one onSearch(null).
        handler.removeMessages(MSG_REFRESH_APP_LIST);
        handler.sendEmptyMessageDelayed(MSG_REFRESH_APP_LIST, 300);
        WorkManagerProxy.INSTANCE.setGamePlayTimeWork();
        if (view != null) {
            view.showApps(appList);
        }
    }

    @Override
    public void onStart() {
    }

    /**
     * The first-use flag is cleared only once per presenter. The cached usage data is emptied, so
     * the next use must fetch it again.
     */
    @Override
    public void onStop() {
        if (hasSavedSetting) {
            SharedPrefUtil.setFirstUse(context, false);
            hasSavedSetting = false;
        }
        clearUsageData();
    }

    @Override
    public void onPause() {
    }

    /**
     * Launches the game through LauncherApps, which is looked up once and then kept in a field.
     */
    @Override
    public void onAppClick(AppModel appModel) {
        if (appModel == null) {
            return;
        }
        Log.d(TAG, "launchApp :" + appModel.getPkgName() + " " + appModel.getLabel());
        if (launcherApps == null) {
            launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        }
        GameModeUtils.launchApp(context, launcherApps, appModel);
        // This equals "not the portal package, or EpicHelper not supported". The start reports are
        // skipped only for the portal package when the helper supports it.
        if (!"com.epicgames.portal".equals(appModel.getPkgName()) || (!EpicHelper.isSupported() && "com.epicgames.portal".equals(appModel.getPkgName()))) {
            reportGameStart(appModel.getPkgName());
            reportUnshortcutStart(appModel);
        }
    }

    /**
     * Returns true only when the usage-stats app-op is MODE_ALLOWED for this app's uid. Every
     * usage-time step in this class first checks this permission through this method.
     */
    @Override
    public boolean isEditing() {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * The parameter is ignored; every call just starts loadAppList, which drops the request if a
     * load is already running.
     */
    @Override
    public void setEditing(boolean isJustUpdateFromLocal) {
        loadAppList();
    }

    /**
     * Opens the app store page for this app's own package.
     */
    @Override
    public void clearSelection() {
        GameModeUtils.openAppStoreForUpdate(context, context.getPackageName());
    }

    /**
     * Saves the app, updates its sort value, and marks the list for reload on the next loadApps.
     * If the app has an H5 URL, the game is also opened.
     */
    @Override
    public void onAppPin(AppModel appModel) {
        BradaNexUtils.saveApp(appModel, context);
        BradaNexUtils.refreshSortValue(context, appModel);
        setNeedReloadApps(context, true);

        if (!TextUtils.isEmpty(appModel.getH5OnlineUrl())) {
            HashMap<String, String> map = new TrackParams();
            map.put("pre_page_num", "101");
            map.put("page_num", "253");
            map.put("pkg_name", appModel.getPkgName());
            // With the feature flag off, the game opens through a web route and is tracked. With
            // it on, it opens through an ExpRouter method call that gets the same tracking map.
            if (!FeatureFlags.isFeatureEnabled()) {
                new RouteRequest(context, "/web/simple/home").putStringExtra("url", appModel.getH5OnlineUrl())
                        .putStringExtra("pkg", appModel.getPkgName()).start();
                DataTrackManager.getInstance().trackCategoryEventData("10_1001", "10_1001_001", map);
            } else {
                ExpRouter.callMethod("launcher_h5_game", context, appModel.getPkgName(), appModel.getH5OnlineUrl(), map);
            }
        }

        Log.d(TAG, "lauch H5 Game...");
    }

    /**
     * Shows the app's detail, then removes the app from the grid list and the full list, clears it
     * from game mode and its always-on table, and reports the removal.
     */
    @Override
    public void onAppLaunch(AppModel appModel) {
        if (appModel == null) {
            return;
        }
        Log.d(TAG, "removeAppFromGameMode:" + appModel.getPkgName());

        if (view != null) {
            view.showAppDetail(appModel);
        }

        // The same app is matched by package and uid, since clone apps share a package name. Only
        // the first match is removed from each list, and the lock keeps the iterator valid against
        // the loading threads.
        synchronized (selectedApps) {
            Iterator<AppModel> iterator = selectedApps.iterator();
            while (iterator.hasNext()) {
                AppModel app = iterator.next();
                if (app.getPkgName().equals(appModel.getPkgName())
                        && app.getUid() == appModel.getUid()) {
                    iterator.remove();
                    break;
                }
            }
        }

        synchronized (appList) {
            Iterator<AppModel> iterator = appList.iterator();
            while (iterator.hasNext()) {
                AppModel app = iterator.next();
                if (app.getPkgName().equals(appModel.getPkgName())
                        && app.getUid() == appModel.getUid()) {
                    iterator.remove();
                    break;
                }
            }
        }
        // The stored state is changed after both in-memory lists, so a reload started later does
        // not bring the app back.
        handleRemoveApp(appModel);
        reportRemoveApp(appModel);
    }

    @Override
    public void onAppRemove(AppModel appModel) {
    }

    /**
     * Clone apps get their label wrapped in the badge string resource, so their shortcut can be
     * told apart from the main app's.
     */
    @Override
    public void addShortcut(AppModel app) {
        Log.d(TAG, "createShortcutForApp:" + app.getPkgName() + " label:" + app.getLabel());
        String label;
        if (app.isParallelApp()) {
            label = context.getString(R.string.multi_app_label_badge, app.getLabel());
        } else {
            label = app.getLabel();
        }

        ShortcutUtil.addShortcut(context, app.getPkgName(), app.getUid(), app.getAppIcon(), label);
    }

    @Override
    public void onAppDetail(AppModel appModel) {
        Log.d(TAG, "uninstallApp:" + appModel.getPkgName());

        // The observer's callback deletes the always-on entry and reports the uninstall. It does
        // this for any return code it gets.
        PackageOps.registerObserver(appModel.getPkgName(), (pk, code) -> {
            handleUninstalled(appModel, pk, code);
        }, 0, UserHandleUtils.getCurrentUserId());
    }

    /**
     * dlPkgName is passed on to loadScoreData, where it can cause showError. When the feature flag
     * is off, nothing is reloaded.
     */
    @Override
    public void onSearch(String dlPkgName) {
        if (!FeatureFlags.isFeatureEnabled()) {
            return;
        }
        ThreadUtils2.execute(() -> reloadScores(dlPkgName));
    }

    /**
     * Stores the app's current always-on flag, which the caller has already set on the model.
     * AppListDao2 is always updated, and the mode-specific table gets an add or a delete.
     */
    private void handleFnaticToggle(AppModel appModel) {
        boolean fnatic = appModel.isAlwaysFnatic();
        com.oplus.games.mygames.db.AppListDao2 dao = AppListDao2.getInstance(context);
        dao.updateProGamingModeState(appModel.getPkgName(), fnatic);
        if (fnatic) {
            // add to db
            if (isGameModeEnabled) {
                appConfigDao.addOrUpdateAlwaysCompetitionApp(appModel.getPkgName(), fnatic);
            } else {
                appConfigDao.addOrUpdateAlwaysFnaticApp(appModel.getPkgName(), fnatic);
            }
        } else {
            // remove from db
            removeAppConfig(appModel);
        }
    }

    protected void reportUnshortcutStart(AppModel appModel) {
        Map<String, String> eventMap = buildEventParams(appModel);
        eventMap.put("start_type", "unshortcut");
        eventMap.put("game_mode", GameModeUtils.isFnaticMode(context) ? "fnatic" : "common");
        DataTrackManager.getInstance().trackCategoryEventData("10_1004", "10_1004_001", eventMap);
    }

    protected void reportRemoveApp(AppModel appModel) {
        Map<String, String> eventMap = buildEventParams(appModel);
        DataTrackManager.getInstance().trackCategoryEventData("10_1004", "10_1004_003", eventMap);
    }

    protected void reportUninstall(AppModel appModel) {
        Map<String, String> eventMap = buildEventParams(appModel);
        DataTrackManager.getInstance().trackCategoryEventData("10_1004", "10_1004_002", eventMap);
    }

    /**
     * Takes one of two paths. If a reload is pending, the whole list is reloaded, and the load's
     * onPostExecute then starts the usage task. Otherwise the list is re-sorted or recounted and
     * the usage task starts here.
     */
    private void handleRestart() {
        restartComplete = false;
        boolean needReloadApps = needReloadApps();
        Log.i(TAG, "onRestart needReloadApps: " + needReloadApps);
        if (needReloadApps) {
            setEditing(true);
        } else {
            // A pending sort broadcast causes a full refresh, which also recomputes usage. Only
            // when no sort is pending does the lighter restart update run.
            if (needRefreshSort) {
                refresh();
                needRefreshSort = false;
            } else {
                updateAppUseTimeForRestart();
            }
            startUsageTimeTask();
        }
        // The reload flag is cleared whichever path ran, so one onAppPin or addApps causes one
        // reload.
        setNeedReloadApps(context, false);
        restartComplete = true;
    }

    /**
     * Runs from the package observer's callback. The return code is only logged.
     */
    private void handleUninstalled(AppModel app, String pk, int code) {
        Log.d(TAG, "uninstallApp packageDeleted returnCode = " + code);
        removeAppConfig(app);
        // report tracker
        reportUninstall(app);
    }

    /**
     * Scrolls to position getDefaultSortType(), which is always 0 here.
     */
    private void notifyAppListChanged() {
        int sortType = getDefaultSortType();
        if (view != null) {
            view.showAppsAndScrollTo(appList, sortType);
        }
    }

    /**
     * A scrollTo of zero or more calls showAppsAndScrollTo; a negative value, as refresh and
     * restart pass with -1, only refreshes.
     */
    private void refreshAppListScroll(int scrollTo) {
        if (view != null) {
            if (scrollTo >= 0) {
                view.showAppsAndScrollTo(appList, scrollTo);
            } else {
                view.showApps(appList);
            }
        }
    }

    private void refreshGridApps() {
        if (view != null) {
            view.showRecentApps(selectedApps);
        }
    }

    /**
     * loadScoreData already skips a null list. The H5 rank load always uses area 0 and week 0.
     */
    private void reloadScores(String dlPkgName) {
        loadScoreData(appList, dlPkgName);
        loadH5RankData(appList, 0, 0);
    }

    private void loadH5RankDataForAll() {
        loadH5RankData(appList, 0, 0);
    }

    /**
     * The sort receiver is local to the process, while the package receiver goes on the app
     * context. Both must be unregistered in onDestroy, which is why they are kept in fields.
     */
    private void registerReceivers() {
        localBroadcastManager = LocalBroadcastManager.getInstance(context);

        updateListReceiver = new UpdateAppListReceiver();
        IntentFilter localFilter = new IntentFilter();
        localFilter.addAction(ACTION_UPDATE_APP_LIST_SORT);
        localBroadcastManager.registerReceiver(updateListReceiver, localFilter);


        installReceiver = new AppInstallReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(installReceiver, filter);
    }


    /**
     * Sends two tracking events: the start type, and the raw secure-setting string for the mode
     * switch, which can be null if the setting is not present.
     */
    private void reportGameStart(String pkgName) {
        Map<String, String> startTypeData = new HashMap<>();
        startTypeData.put("packagename ", pkgName);
        startTypeData.put("gmode_starttype", "viagspace");
        DataTrackManager.getInstance().trackEventData("gmode_starttype", startTypeData);
        String epicSwitch = SettingsOps.getSecureString("esport_mode_gamingspace_enabled");
        Map<String, String> fnaticModeData = new HashMap<>();
        fnaticModeData.put("packagename ", pkgName);
        fnaticModeData.put("fnaticmode_on", epicSwitch);
        DataTrackManager.getInstance().trackEventData("fnaticmode_on", fnaticModeData);
    }

    /**
     * Static so other screens can request a reload. The value is read back by needReloadApps in
     * handleRestart.
     */
    public static void setNeedReloadApps(Context context, boolean isNeedReload) {
        SharedPrefUtil.putBoolean(context, "need_reload_apps", isNeedReload);
    }

    /**
     * Holds the appList lock for the whole update, so no load can replace the list while times are
     * written. Only the UI refresh is posted, so the view call runs outside this lock.
     */
    private void updateAppUseTime(boolean needRefreshData, int scrollTo, boolean updateUI) {
        Log.v(TAG, "updateAppUseTime scrollTo:" + scrollTo);
        // 确保在任意时刻，只有一个线程(#update) 修改 appList
        synchronized (appList) {
            AppUsageData usageData;
            // When true, the data is fetched again with getAppUsageData(0) and cached in the
            // field. When false, the cached data from an earlier call is used, which onStop may
            // already have cleared.
            if (needRefreshData) {
                usageData = usageStatsManager.getAppUsageData(0);
                this.usageData = usageData;
            } else {
                usageData = this.usageData;
            }
            // With no usage data, the apps keep their old times.
            if (usageData != null) {
                for (AppModel app : appList) {
                    AppUsageEvents uag = usageStatsManager.getAppUsageEvents(app.getPkgName(), app.getUid(), usageData.getAppUsageEvents(), usageData.getAppUsageEventsForParallel());
                    if (uag != null) {
                        app.setTotalTimeInForeground(uag.getUseTime());
                        app.setTotalTimeInForegroundStr(TimeUtils.getPlayedDurationText(context, uag.getUseTime()));
                    } else {
                        app.setTotalTimeInForeground(0);
                        app.setTotalTimeInForegroundStr(TimeUtils.getPlayedDurationText(context, 0));
                    }

                    app.isH5Game();

                }
            }
            // The load task passes false here because its onPostExecute shows the list itself.
            if (!updateUI) {
                return;
            }
            if (view == null) {
                return;
            }

            handler.post(() -> refreshAppListScroll(scrollTo));
        }
    }

    /**
     * Used when loadApps runs with no reload or sort pending. It refreshes the grid first, then
     * re-sorts and recounts times only when usage permission is granted.
     */
    private void updateAppUseTimeForRestart() {
        Log.v(TAG, "updateAppUseTimeForRestart");

        if (view != null) {
            handler.post(() -> refreshGridApps());
        }

        if (isEditing()) {
            synchronized (appList) {
                Log.w(TAG, "updateAppUseTimeForRestart, mAppListCardType:" + appList.size());
                AppSortManager.sortApps(context, appList);
            }
            usageData = usageStatsManager.getLatestUsageData();
            updateAppUseTime(true, -1, true);
        } else {
            Log.w(TAG, "updateAppUseTimeForRestart, NO usage stats permission!");
        }
    }

    @Override
    public void loadApps() {
        Log.v(TAG, "onRestart");
        // Only one restart runs at a time. A loadApps call made while handleRestart is running is
        // dropped, not queued.
        if (!restartComplete) {
            Logger.warn(TAG, "onRestart not execution completed");
            return;
        }
        ThreadUtils2.execute(() -> handleRestart());
    }

    /**
     * Sorts in place under the lock, then updates the view 50 ms later. Because a posted runnable
     * runs later, this method can run on the loading thread.
     */
    @Override
    public void refresh() {
        Log.d(TAG, "updateAppListSort");
        synchronized (appList) {
            Log.i(TAG, "updateAppListSort mAppListCardType:" + appList.size());
            AppSortManager.sortApps(context, appList);
        }

        handler.postDelayed(() -> notifyAppListChanged(), 50);

        // Without usage permission the list is still sorted and shown, but the times are not
        // recounted.
        if (isEditing()) {
            usageData = usageStatsManager.getLatestUsageData();
            updateAppUseTime(true, -1, true);
        } else {
            Log.w(TAG, "updateAppListSort, NO usage stats permission!");
        }
    }

    /**
     * The database writes are handed to ThreadUtils2.execute, so the caller's thread does not do
     * them.
     */
    @Override
    public void onAppSelect(AppModel appModel) {
        ThreadUtils2.execute(() -> handleFnaticToggle(appModel));
    }

    /**
     * The add-games page gets the packages already shown in the grid; it hands back its selection
     * under the same key.
     */
    @Override
    public void fillAddAppIntent(Intent intent) {
        ArrayList<String> packages = new ArrayList<>();
        synchronized (selectedApps) {
            for (AppModel app : selectedApps) {
                packages.add(app.getPkgName());
            }
        }
        intent.putStringArrayListExtra("selected_packages", packages);
    }

    /**
     * The add-games page has stored the picked packages; the list is loaded again to show them.
     */
    @Override
    public void addApps(ArrayList<String> packages) {
        // An empty or null selection changes nothing. Otherwise the reload flag is set as well, so
        // a loadApps before this load ends still reloads.
        if (packages == null || packages.isEmpty()) {
            return;
        }
        setNeedReloadApps(context, true);
        setEditing(true);
    }

    /**
     * Rank data is loaded only when the feature flag is on. Called near the end of the load task,
     * after the local games are added.
     */
    private void loadAppsInBackground() {
        if (!FeatureFlags.isFeatureEnabled()) {
            return;
        }
        ThreadUtils2.execute(() -> loadH5RankDataForAll());
    }

    /**
     * Without usage permission, today's total is never computed and the view is not updated.
     */
    public void startUsageTimeTask() {
        if (!isEditing()) {
            Log.w(TAG, "Do not has usage stats permission!");
            return;
        }

        // As with loadAppList, a second request while a count is running is dropped.
        if (usageTask == null || !usageTask.isRunning) {
            usageTask = new LoadUsageTimeTask();
            usageTask.execute();
        }
    }

    private int getDefaultSortType() {
        return 0;
    }

    /**
     * Loads the chosen games, updates the grid, rebuilds appList with usage times and local games,
     * and finally shows the result. isRunning is set false only in onPostExecute.
     */
    class LoadSelectedAppTask extends AsyncTask<Void, Void, Void> {
        boolean isRunning = true;

        public LoadSelectedAppTask() {
        }

        @Override
        protected void onPreExecute() {
            isRunning = true;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            List<AppModel> totalApps = appManager.getSelectedGameApps();
            loadGameScores(totalApps);
            applyAlwaysFnaticFlags(totalApps);
            // Sorting with APP_COMPARATOR sets the grid order. appList is later re-sorted with
            // AppSortManager, so the grid and the full list can be in different orders.
            Collections.sort(totalApps, AppLoader.APP_COMPARATOR);
            Log.i(TAG, "LoadSelectedAppTask doInBackground totalApps " + totalApps);

            // The grid update is posted to the main handler, but the list object is also used
            // later in this method. updateGridAppList copies its items into selectedApps.
            handler.post(() -> updateGridAppList(totalApps));

            // The full list is replaced under its lock, so usage and score writers never see a
            // half-filled list.
            synchronized (appList) {
                appList.clear();
                appList.addAll(totalApps);
                Log.i(TAG, "LoadSelectedAppTask mAppListCardType:" + appList.size());
                AppSortManager.sortApps(context, appList);
            }

            int defaultSort = getDefaultSortType();
            // Times are filled without a UI update, since onPostExecute shows the list.
            if (isEditing()) {
                updateAppUseTime(true, defaultSort, false);
            }
            // Builds a string of the chosen packages, each followed by ";", for example
            // "a.b;c.d;". It is built before the local games are added, so it holds only the
            // chosen games.
            StringBuilder sb = new StringBuilder();
            synchronized (appList) {
                int size = appList.size();
                for (int i = 0; i < size; i++) {
                    sb.append(appList.get(i).getPkgName());
                    sb.append(";");
                }
            }

            GameModeUtils.setGameModeApps(sb.toString());

            BradaNexUtils.fetchCloudConfig(context);
            List<AppModel> bottomApps = BradaNexUtils.loadLocalGames(context);
            // Local games are added after the game-mode package string is saved, so they appear in
            // the list but not in that string.
            appList.addAll(bottomApps);
            loadAppsInBackground();
            AppSortManager.sortApps(context, appList);

            return null;
        }

        /**
         * Runs on the main thread after loading. It shows the final list and starts today's usage
         * count, which reads selectedApps.
         */
        @Override
        protected void onPostExecute(Void unused) {
            isRunning = false;
            int sortType = getDefaultSortType();
            if (view != null) {
                view.showAppsAndScrollTo(appList, sortType);
            }

            startUsageTimeTask();

        }

        /**
         * Runs on the main handler. The grid list is cleared and refilled with the loaded apps
         * before the view is told.
         */
        private void updateGridAppList(List<AppModel> totalApps) {
            selectedApps.clear();
            selectedApps.addAll(totalApps);
            if (view != null) {
                Log.i(TAG, "LoadSelectedAppTask updateGridAppList:" + selectedApps);
                view.showRecentApps(selectedApps);
            }
        }

    }

    /**
     * Computes today's total play time for the grid games and passes it to view.updateDuration, in
     * milliseconds.
     */
    class LoadUsageTimeTask extends AsyncTask<Void, Void, Long> {
        boolean isRunning = true;

        @Override
        protected void onPreExecute() {
            isRunning = true;
        }

        @Override
        protected Long doInBackground(Void... voids) {
            long totalTime = 0;
            List<AppUsageEvents> usageEvents = usageEventsManager.getGameUsageEvents(selectedApps, TimeUtils.startOfToday(), System.currentTimeMillis());
            // When no events come back, the total is 0 and the view still gets it.
            if (usageEvents == null) {
                return totalTime;
            }
            // Counts each hour of today separately, from minute 0 to 59:59.999, and adds up the
            // event time of every game in that hour.
            for (int i = 0; i < 24; i++) {
                long begin = TimeUtils.getTimeOfDayMillis(i, 0, 0, 0);
                long end = TimeUtils.getTimeOfDayMillis(i, 59, 59, 999);
                long cur = 0;
                for (AppUsageEvents events : usageEvents) {
                    cur += events.getEventTimeLength(begin, end);
                }
                // Each hour is capped at 3,599,000 ms, an hour less one second, so overlapping
                // games cannot add more than the hour itself. Example: 2,000,000 plus 2,500,000 ms
                // in one hour counts as 3,599,000.
                totalTime += Math.min(cur, 3600000 - 1000);
            }
            return totalTime;
        }

        @Override
        protected void onPostExecute(Long aLong) {
            if (view != null) {
                view.updateDuration(aLong);
            }
            isRunning = false;
        }
    }
}
