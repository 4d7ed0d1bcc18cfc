/*
 * Drives the game list screen. LoadSelectedAppTask loads the tagged launcher apps on a background
 * AsyncTask and fills two synchronized lists: appList for the recent row and selectedApps for the
 * main list, which is sorted by stored usage. The lists reach the MainContract view through the
 * main-thread Handler. Broadcast receivers for sort requests, package installs and removals, and
 * parallel-app changes, plus a secure-settings observer, feed back into that loader through
 * setEditing or the need_reload_apps preference that loadApps checks. Score, H5 rank and version
 * requests answer through callbacks that repaint via mainHandler, and a second AsyncTask totals
 * today's play time hour by hour.
 */
package com.ixlalor.gamespace.ui.main;

import annotation.NonNull;

import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.UserHandle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixlalor.gamespace.manager.AppCategoryManager;
import com.ixlalor.gamespace.manager.AppLoader;
import com.ixlalor.gamespace.manager.AppSortManager;
import com.ixlalor.gamespace.provider.GamesAppProvider;
import com.ixlalor.gamespace.utils.GameSpacePrefStore;
import com.ixlalor.gamespace.utils.ShortcutUtil;
import com.oplus.common.entity.H5RankInfo;
import com.oplus.games.core.cdorouter.CdoRouter;
import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.core.utils.FeatureFlags;
import com.oplus.games.core.utils.NetworkUtils;
import com.oplus.games.core.utils.PinYinUtils;
import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.api.impl.AppLauncher;
import com.oplus.games.mygames.api.impl.AppListUploader;
import com.oplus.games.mygames.api.impl.GameScoreManager;
import com.oplus.games.mygames.api.impl.VersionChecker;
import com.oplus.games.mygames.db.score.GameScoreEntity;
import com.oplus.games.mygames.db.score.GameScoreThreadEntity;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.entity.AppThreadModel;
import com.oplus.games.mygames.entity.AppUsageData;
import com.oplus.games.mygames.entity.AppUsageEvents;
import com.oplus.games.mygames.helper.GameHelper;
import com.oplus.games.mygames.manager.AppUsageEventManager;
import com.oplus.games.mygames.manager.DataReportManager;
import com.oplus.games.mygames.ui.main.MainContract;
import com.oplus.games.mygames.utils.DataTrackManager;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.utils.PackageUtils;
import com.oplus.games.mygames.utils.TimeUtils;
import com.oplus.games.mygames.work.GamePlayTimeScheduler;

import app.bridge.DebugFlags;
import app.bridge.PackageOps;
import app.bridge.UserHandleUtils;

import gamespace.data.AppDao;
import log.Logger;
import nullability.NotNull;
import rank.H5RankListener;
import router.ExpRouter;
import tracking.TrackParams;
import utils.InstantGameUtils;
import kotlin.Triple;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Presenter behind MainContract. Nearly every view call is guarded by a null check because
 * onDestroy clears view while background tasks and network callbacks may still finish afterwards;
 * buildReportParams and the cocos route in onAppClick are the exceptions and need a live view.
 */
public class MainPresenter implements MainContract.MainPresenter {
    /**
     * Both actions are registered only on LocalBroadcastManager in registerReceivers, so senders
     * must use that manager inside this process for the receiver to see them.
     */
    public static final String ACTION_UPDATE_APP_LIST_SORT = "oneplus.intent.action.update_app_list_sort";
    public static final String ACTION_PICTURE_DOWNLOADED = "oneplus.intent.action.picture_downloaded";
    private static final String TAG = "MainPresenter";
    /**
     * Always the application context, taken in the constructor; receivers, preferences, resources
     * and system services all go through it.
     */
    private final Context context;
    private final com.ixlalor.gamespace.manager.AppLoader gameSpaceAppManager;
    private final AppOpsManager appOpsManager;
    private final AppCategoryManager newGameAppsChecker;
    private final AppDao fnaticManager;
    /**
     * Read from preferences once at construction; the first onStop clears it both here and in the
     * store.
     */
    private boolean pendingReset;
    private MainContract.MainView view;
    /**
     * Source of raw usage events; UsageTimeTask uses it for the hourly totals.
     */
    private com.oplus.games.mygames.manager.DataReportManager usageEventsManager;
    /**
     * Supplies both the stored AppUsageData used for sorting and freshly queried data used for
     * per-app foreground time.
     */
    private com.oplus.games.mygames.manager.AppUsageEventManager usageManager;
    private GameHelper gameHelper;
    /**
     * the selected apps
     */
    private final List<AppModel> selectedApps = Collections.synchronizedList(new LinkedList<AppModel>());
    /**
     * apps that displays at first
     */
    private final List<AppModel> appList = Collections.synchronizedList(new LinkedList<AppModel>());
    private LocalBroadcastManager localBroadcastManager;
    private LauncherApps launcherApps;
    private UpdateAppListReceiver updateAppListReceiver;
    private AppInstallReceiver appInstallReceiver;
    private ParallelAppChangedReceiver parallelAppChangedReceiver;

    /**
     * The current loader; setEditing reads its isLoading flag to drop requests while a load is
     * still running.
     */
    private LoadSelectedAppTask updateAppListTask;
    /**
     * Last usage snapshot. updateAppUseTime(false, ...) reads it instead of querying again,
     * refresh and the loader replace it, and onStop empties its contents.
     */
    private AppUsageData appUsageData;
    private UsageTimeTask usageTimeTask;
    /**
     * Becomes true only after a successful upload. onPostExecute uploads only while it is false,
     * so every finished load retries until one upload succeeds.
     */
    private boolean isSyncedToService = false;
    /**
     * The no-argument constructor binds the Handler to the looper of the constructing thread, so
     * the presenter must be built on the main thread for the view work posted here to run there.
     */
    private Handler mainHandler = new Handler();
    /**
     * Set after a launch or a sort broadcast; refresh and handleRestart consume it and resort the
     * list by stored usage.
     */
    private boolean needUpdateSort = false;
    /**
     * Stays false until the first load finishes; onPostExecute then runs the new-game check once,
     * and a package install resets it so the check runs again after the next load.
     */
    private boolean hasRestarted = false;
    /**
     * Polling thread for delayed shortcut removal; it quits once the home screen has been seen.
     */
    private HandlerThread removeShortcutThread;
    private Handler removeShortcutHandler;
    /**
     * Declared after mainHandler because the observer's constructor passes mainHandler to
     * ContentObserver, and fields are initialized in declaration order.
     */
    private CocosAvailableObserver cocosObserver = new CocosAvailableObserver();

    /**
     * Filled at most once per flag by loadRemovedPackages from string-array resources.
     */
    private final List<String> removedPackageNames = new ArrayList<>();

    /**
     * The context and managers are set before setEditing, because that call starts
     * LoadSelectedAppTask, whose background work reads them right away. The helper's ready
     * callback can later trigger the version check.
     */
    public MainPresenter(Context context, MainContract.MainView mainView) {
        this.view = mainView;
        this.context = context.getApplicationContext();
        appOpsManager = (AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE);
        gameSpaceAppManager = com.ixlalor.gamespace.manager.AppLoader.getInstance(this.context, appOpsManager,
                this.context.getPackageManager());

        usageManager = AppUsageEventManager.getInstance(this.context);
        pendingReset = GameSpacePrefStore.isPendingReset(this.context);
        usageEventsManager = DataReportManager.getInstance(this.context);
        newGameAppsChecker = AppCategoryManager.getInstance(this.context);
        fnaticManager = AppDao.getInstance(this.context);
        // Receivers are registered 800 ms later on mainHandler. Broadcasts sent during that window
        // are not received, and an onDestroy before then removes this callback, so there is
        // nothing to unregister.
        mainHandler.postDelayed(this::delayedRegisterReceivers, 800L);
        // Starts the first full load with isJustUpdateFromLocal false.
        setEditing(false);
        loadRemovedPackages();
        // Receives the shared list object itself, which the loader fills asynchronously, so its
        // contents at this moment depend on timing.
        AppLauncher.INSTANCE.preloadApps(selectedApps);
        gameHelper = new GameHelper(context);
        gameHelper.setOnReadyListener(this::onHelperReady);
    }

    private void delayedRegisterReceivers() {
        registerReceivers();
    }

    /**
     * Schedules checkNewVersion only when online mode is enabled and a network is available at the
     * moment the helper reports ready; otherwise this callback schedules nothing.
     */
    private void onHelperReady() {
        if (DebugFlags.isOnlineEnabled()) {
            if (NetworkUtils.isNetworkAvailable()) {
                scheduleUsageRefresh();
            }
        }
    }

    /**
     * Persists the always-fnatic flag that is already set on the model. True is written for the
     * package and uid; false is cleared through disableFnatic. onAppSelect runs this off the main
     * thread.
     */
    private void toggleFnatic(AppModel app) {
        final boolean fnatic = app.isAlwaysFnatic();
        if (fnatic) {
            fnaticManager.setAlwaysFnatic(app.getPkgName(), app.getUid(), fnatic);
        } else {
            disableFnatic(app);
        }
    }

    /**
     * Runs on a background thread from loadApps. New game apps or a set need_reload_apps flag
     * force a full reload through setEditing(false). Otherwise the list is resorted after a launch
     * or sort broadcast, or else resorted with fresh usage times, and today's play time is
     * recounted. The reload flag is cleared in every case once the choice is made.
     */
    private void handleRestart() {
        hasRestarted = true;
        boolean isExistNewGameApps = newGameAppsChecker.isExistNewGameApps();
        Log.i(TAG, "onRestart isExistNewGameApps " + isExistNewGameApps);
        if (isExistNewGameApps || needReloadApps()) {
            setEditing(false);
        } else {
            if (needUpdateSort) {
                refresh();
                needUpdateSort = false;
            } else {
                updateAppUseTimeForRestart();
            }
            startUsageTimeTask();
        }

        setNeedReloadApps(context, false);
    }


    /**
     * Posted three seconds after each onResume. The null package means no score error dialog can
     * be raised by this refresh.
     */
    private void refreshAppListDelayed() {
        onSearch(null);
    }

    /**
     * Repaints the main list with the default scroll target, which is always 0.
     */
    private void refreshListView() {
        int scrollTo = getDefaultScrollTo();
        if (view != null) {
            view.notifyItemsChanged(selectedApps, scrollTo);
        }
    }

    /**
     * A negative target makes the view rebind the whole list through showApps, while zero or more
     * uses the item-change path with that target. For example, updateAppUseTimeForRestart passes
     * -1 and the loader passes 0.
     */
    private void scrollListTo(int scrollTo) {
        if (view != null) {
            if (scrollTo >= 0)
                view.notifyItemsChanged(selectedApps, scrollTo);
            else
                view.showApps(selectedApps);
        }
    }

    /**
     * Main-thread only; shows appList as it stands without reloading anything.
     */
    private void showDisplayedApps() {
        if (view != null) {
            view.showRecentApps(appList);
        }
    }

    /**
     * Called off the main thread. Scores are requested for every selected app and H5 ranks for
     * each H5 game, and both repaint through mainHandler when their answers arrive.
     */
    private void loadScoresAndRank(String checkPackageName) {
        loadScoreDataAsync(selectedApps, checkPackageName);
        loadH5Ranks();
    }

    /**
     * Region and week are passed as 0 for every request.
     */
    private void loadH5Ranks() {
        loadH5RankData(selectedApps, 0, 0);
    }

    /**
     * Needs a live view, since both buildReportParams and this method read its page name. The
     * shared keys are put again here, then start_type and the current game mode are added before
     * the start event is tracked.
     */
    protected void reportGameStart(AppModel app) {
        Map<String, String> map = buildReportParams(app);
        map.put("start_type", "unshortcut");
        String game_mode = GameModeUtils.isFnaticMode() ? "fnatic" : "common";
        String appVersion = PackageUtils.getVersionName(context, app.getPkgName());
        map.put("game_version", appVersion);
        map.put("game_pkg", app.getPkgName());
        map.put("page_num", "101");
        map.put("pre_page_num", view.getPageName());
        map.put("game_mode", game_mode);
        DataTrackManager.getInstance().trackEvent("10_1004", "10_1004_001", map);
    }

    /**
     * Same base parameters as the start report with a different event id; onAppLaunch calls it
     * after the app has left both lists.
     */
    protected void reportRemove(AppModel app) {
        Map<String, String> map = buildReportParams(app);
        DataTrackManager.getInstance().trackEvent("10_1004", "10_1004_003", map);
    }

    /**
     * onAppDetail calls it even when the uninstall intent fails to parse.
     */
    protected void reportUninstall(AppModel app) {
        Map<String, String> map = buildReportParams(app);
        DataTrackManager.getInstance().trackEvent("10_1004", "10_1004_002", map);
    }

    /**
     * Does nothing unless online mode is enabled. The listener only flips isSyncedToService, which
     * onPostExecute reads before deciding whether to upload again.
     */
    public void uploadAppList(List<AppModel> list) {
        if (!DebugFlags.isOnlineEnabled()) {
            return;
        }
        AppListUploader.INSTANCE.upload(list, new AppListUploader.UploadListener() {
            @Override
            public void onFailure() {
                isSyncedToService = false;
            }

            @Override
            public void onSuccess() {
                isSyncedToService = true;
            }
        });
    }


    /**
     * Runs once, 800 ms after construction. Sort and picture actions arrive through the in-process
     * LocalBroadcastManager. Package add and remove broadcasts come from the system and carry a
     * package: data URI, so the filter needs the package scheme to match them. The parallel-app
     * action is matched by its action alone.
     */
    private void registerReceivers() {
        // update sort
        localBroadcastManager = LocalBroadcastManager
                .getInstance(context);
        updateAppListReceiver = new UpdateAppListReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_UPDATE_APP_LIST_SORT);
        intentFilter.addAction(ACTION_PICTURE_DOWNLOADED);
        localBroadcastManager.registerReceiver(updateAppListReceiver,
                intentFilter);

        // install and uninstall apps
        appInstallReceiver = new AppInstallReceiver();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter1.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter1.addDataScheme("package");
        context.registerReceiver(appInstallReceiver, intentFilter1);

        // parallel apps
        parallelAppChangedReceiver = new ParallelAppChangedReceiver();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("oneplus.intent.action.MULTI_APP_CHANGED");
        context.registerReceiver(parallelAppChangedReceiver, intentFilter2);
    }

    /**
     * Each flag is one-shot: its array is appended to removedPackageNames and the flag is cleared
     * in the store, so later presenters skip it. When both flags are set, both arrays are added,
     * duplicates included.
     */
    private void loadRemovedPackages() {
        boolean isHasRemoved = GameSpacePrefStore.needRemoveVersion1Apps(context);
        boolean isHasRemoved2 = GameSpacePrefStore.needRemoveVersion2Apps(context);
        if (isHasRemoved) {
            String[] hideArray = context.getResources().getStringArray(AppResources.ResArray.version1_need_remove_app_package_name);
            removedPackageNames.addAll(Arrays.asList(hideArray));
            GameSpacePrefStore.setNeedRemoveVersion1Apps(context, false);
        }
        if (isHasRemoved2) {
            String[] hideArray = context.getResources().getStringArray(AppResources.ResArray.version2_need_remove_app_package_name);
            removedPackageNames.addAll(Arrays.asList(hideArray));
            GameSpacePrefStore.setNeedRemoveVersion2Apps(context, false);
        }
    }

    /**
     * Static so that code without a presenter can set it; handleRestart reads it through
     * needReloadApps and clears it once it has decided.
     */
    public static void setNeedReloadApps(Context context, boolean needReload) {
        GameSpacePrefStore.putBoolean(context, "need_reload_apps", needReload);
    }

    /**
     * Runs with selectedApps locked. True queries fresh data with queryAppUsageData(0) and caches
     * it; false reuses appUsageData. Each app receives the use time of its matching events, or 0
     * with a formatted zero when no events match. The repaint is then posted to the main thread.
     */
    private void updateAppUseTime(boolean isRefreshAppListTime,
                                  int scrollTo) {
        Log.v(TAG, "updateAppUseTime scrollTo:" + scrollTo);
        synchronized (selectedApps) {
            AppUsageData data;
            if (isRefreshAppListTime) {
                data = usageManager.queryAppUsageData(0);
                appUsageData = data;
            } else {
                data = appUsageData;
            }
            // Null data leaves every app's time unchanged, but the repaint below is still posted.
            if (null != data) {
                for (AppModel app : selectedApps) {
                    AppUsageEvents eventsBean = usageManager.getAppUsageEvents(app.getPkgName(), app.getUid(), data.getAppUsageEvents(), data.getAppUsageEventsForParallel());
                    if (eventsBean != null) {
                        app.setTotalTimeInForeground(eventsBean.getUseTime());
                        app.setTotalTimeInForegroundStr(TimeUtils.formatDuration(context,
                                eventsBean.getUseTime()));
                    } else {
                        app.setTotalTimeInForeground(0L);
                        app.setTotalTimeInForegroundStr(TimeUtils.formatDuration(context,
                                0L));
                    }
                    app.isH5Game();
                }
            }
            // Without a view the repaint is skipped; the times set above remain on the models for
            // the next repaint.
            if (view == null) {
                return;
            }
            // Posted while the lock is held but executed later on the main thread, so the view
            // sees the list as it is when the runnable runs.
            mainHandler.post(() -> scrollListTo(scrollTo));
        }
    }

    /**
     * Shows the recent row first, then resorts selectedApps by stored usage and refreshes the
     * times. The -1 target makes scrollListTo rebind through showApps.
     */
    private void updateAppUseTimeForRestart() {
        Log.v(TAG, "updateAppUseTimeForRestart");
        if (view != null) {
            mainHandler.post(this::showDisplayedApps);
        }
        AppUsageData data = usageManager.loadAppUsageData();
        synchronized (selectedApps) {
            // Stored usage data is only used for sorting when it exists, as in
            // LoadSelectedAppTask.
            if (data != null) {
                // Skipped when no usage has been stored yet, so the previous order is kept.
                AppSortManager.sortByUsage(context, selectedApps, data.getAppUsageEvents(), data.getAppUsageEventsForParallel());
            }
        }
        // The stored snapshot cached here is replaced straight away by the fresh query inside
        // updateAppUseTime(true, ...).
        appUsageData = data;
        updateAppUseTime(true, -1);
    }

    /**
     * Gated by the score feature flag here, while the onSearch path checks the same flag before
     * reaching loadH5Ranks.
     */
    private void loadH5RanksAsync() {
        if (!FeatureFlags.isGameScoreEnabled()) {
            return;
        }
        ThreadUtils2.runOnBackground(this::loadH5Ranks);
    }

    /**
     * A null app is ignored; both the removal and any retry setup run on a background thread.
     */
    private void removeShortcutAsync(final AppModel app,
                                     boolean isRemoveAfterDelay) {
        if (app == null) {
            return;
        }
        ThreadUtils2.runOnBackground(() -> removeShortcutIfNeeded(app, isRemoveAfterDelay));
    }

    /**
     * Matches by package name only, so when a package has both an owner and a parallel entry, the
     * first entry found supplies the label. Unknown packages are ignored. The background cleanup
     * works on a fresh model that holds only the name and the label.
     */
    private void onPackageRemoved(String packageName) {
        AppModel app = new AppModel();
        boolean isExist = false;
        for (AppModel selected : selectedApps) {
            if (selected.getPkgName().equals(packageName)) {
                app.setPkgName(selected.getPkgName());
                app.setLabel(selected.getLabel());
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            return;
        }
        ThreadUtils2.runOnBackground(() -> createShortcutsForApp(app));
    }

    /**
     * Posts checkNewVersion 1.5 s later on the main thread, where the version request is started.
     */
    private void scheduleUsageRefresh() {
        mainHandler.postDelayed(this::checkNewVersion, 1500L);
    }

    /**
     * Locks the snapshot object itself rather than selectedApps while emptying it.
     */
    private void clearUsageData() {
        if (appUsageData != null) {
            synchronized (appUsageData) {
                appUsageData.clearUsageData();
            }
        }
    }

    private void disableFnatic(AppModel app) {
        fnaticManager.disableFnatic(app.getPkgName(), app.getUid());
    }

    private void enableFnatic(AppModel app) {
        fnaticManager.enableFnatic(app.getPkgName(), app.getUid());
    }

    /**
     * For each uid in the stored map, the first app with that uid gets the flag set to true when
     * the value is 1 and to false for any other value. Apps whose uid is absent keep their current
     * flag. Example: the map {10123=1, 10200=0} sets the app with uid 10123 to true and the one
     * with 10200 to false. Empty input, or a null or empty map, returns the list untouched.
     */
    private List<AppModel> applyFnaticFlags(List<AppModel> apps) {
        if (CollectionUtils2.isEmpty(apps)) {
            return apps;
        }
        HashMap<Integer, Integer> uidMap = fnaticManager.getFnaticUidMap();
        if (uidMap == null) {
            return apps;
        }
        if (uidMap.size() == 0) {
            return apps;
        }

        Set<Integer> keys = uidMap.keySet();

        for (Integer uid : keys) {
            Integer value = uidMap.get(uid);
            // Entries mapped to null are skipped and change no app.
            if (value == null) continue;
            boolean isFnatic = false;
            for (int index = 0; index < apps.size(); index++) {
                AppModel app = apps.get(index);
                if (uid == app.getUid()) {
                    if (value == 1) {
                        isFnatic = true;
                    }
                    app.setAlwaysFnatic(isFnatic);
                    break;
                }
            }
        }

        return apps;
    }


    /**
     * Base event parameters shared by the three report methods. It dereferences view, so callers
     * must still have a live view.
     */
    private Map<String, String> buildReportParams(AppModel app) {
        Map<String, String> map = new HashMap<>();
        String appVersion = PackageUtils.getVersionName(context, app.getPkgName());
        map.put("game_version", appVersion);
        map.put("game_pkg", app.getPkgName());
        map.put("page_num", "101");
        map.put("pre_page_num", view.getPageName());
        return map;
    }

    /**
     * Resolves the activity that handles the portal's view-package action. When nothing resolves,
     * it falls back to a fixed component in the portal package, so callers always get a non-null
     * name.
     */
    public static ComponentName getPortalComponent(Context context) {
        Intent portalIntent = new Intent();

        portalIntent.setAction("com.epicgames.portal.intent.action.VIEW_PACKAGE");
        portalIntent.addCategory(Intent.CATEGORY_DEFAULT);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(portalIntent, 0);

        if (resolveInfo == null) {
            return new ComponentName("com.epicgames.portal", "com.epicgames.portal.activities.main.MainActivity");
        } else {
            ActivityInfo ai = resolveInfo.activityInfo;
            return new ComponentName(ai.packageName, ai.name);
        }
    }

    /**
     * Synchronous database read used by the loader. Each stored score entity is matched by package
     * name against every app, parallel copies included, and its score data and thread list are
     * copied onto each match. Unlike the network path, activity state is not set here. Returns at
     * once when the score feature is off.
     */
    private void loadGameScores(List<AppModel> appModelList) {
        if (!FeatureFlags.isGameScoreEnabled()) {
            return;
        }
        if (appModelList != null) {
            ArrayList<String> pkgNameList = new ArrayList<>();
            for (AppModel appModel : appModelList) {
                pkgNameList.add(appModel.getPkgName());
            }

            GameScoreManager gameScoreManager = GameScoreManager.INSTANCE;
            ArrayList<GameScoreEntity> gameScoreDataList = gameScoreManager.getGameScoreDataFromDb(pkgNameList);
            Map<String, List<GameScoreThreadEntity>> gameScoreThreadDataList = gameScoreManager.getGameScoreThreadDataFromDb(pkgNameList);
            Logger.d(TAG, "getGameScoreDataFromDb=" + gameScoreDataList);
            for (GameScoreEntity gameScoreEntity : gameScoreDataList) {
                for (AppModel appModel : appModelList) {
                    if (gameScoreEntity.getPkgName().equals(appModel.getPkgName())) {
                        appModel.setScoreData(gameScoreEntity.getScoreNum(), gameScoreEntity.getScoreTrend(),
                                gameScoreEntity.getGradeStatus(), gameScoreEntity.getCollectStatus());

                        List<GameScoreThreadEntity> appThreadList = gameScoreThreadDataList.get(gameScoreEntity.getPkgName());
                        if (appThreadList != null) {
                            List<AppThreadModel> list = new ArrayList<>();
                            for (GameScoreThreadEntity threadEntity : appThreadList) {
                                list.add(new AppThreadModel(threadEntity.getTid(), threadEntity.getThreadType(),
                                        threadEntity.getSubject()));
                            }
                            appModel.setAppThreadModels(list);
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests scores for every listed package. The anonymous listener keeps needShowError across
     * the loop. On success each entity is copied onto every app with its package, and
     * needShowError is set when checkPackageName's app has grade status 2. Failures are only
     * logged and nothing is repainted.
     */
    private void loadScoreDataAsync(List<AppModel> appModelList, String checkPackageName) {
        if (appModelList != null) {
            ArrayList<String> pkgNameList = new ArrayList<>();
            for (AppModel appModel : appModelList) {
                pkgNameList.add(appModel.getPkgName());
            }

            GameScoreManager.INSTANCE.fetchGameScoreData(pkgNameList, new GameScoreManager.GameScoreListener() {
                boolean needShowError = false;

                @Override
                public void onFail(@NotNull String erroInfo) {
                    Logger.d(TAG, "onFail=" + erroInfo);
                }

                @Override
                public void onSuccess(@NonNull ArrayList<GameScoreEntity> responseData,
                                      @NonNull Map<String, ? extends List<GameScoreThreadEntity>> gameScoreThreadList) {

                    Logger.d(TAG, "onSuccess=" + responseData);
                    for (GameScoreEntity gameScoreEntity : responseData) {
                        for (AppModel appModel : appModelList) {
                            if (gameScoreEntity.getPkgName().equals(appModel.getPkgName())) {
                                appModel.setScoreData(gameScoreEntity.getScoreNum(),
                                        gameScoreEntity.getScoreTrend(), gameScoreEntity.getGradeStatus(), gameScoreEntity.getCollectStatus());
                                appModel.setActivityState(gameScoreEntity.getActivityState());

                                List<GameScoreThreadEntity> appThreadList = gameScoreThreadList.get(gameScoreEntity.getPkgName());
                                if (appThreadList != null) {
                                    List<AppThreadModel> list = new ArrayList<>();
                                    for (GameScoreThreadEntity threadEntity : appThreadList) {
                                        list.add(new AppThreadModel(threadEntity.getTid(), threadEntity.getThreadType(),
                                                threadEntity.getSubject()));
                                    }
                                    appModel.setAppThreadModels(list);
                                }

                                // A null or empty checkPackageName never raises the error, which
                                // is the case for the resume refresh.
                                if (!TextUtils.isEmpty(checkPackageName) && gameScoreEntity.getPkgName().equals(checkPackageName)) {
                                    if (appModel.getGradeStatus() == 2) {
                                        needShowError = true;
                                    }
                                }
                            }
                        }
                    }
                    // The models are updated on the callback's thread; only the view update is
                    // posted to mainHandler.
                    mainHandler.post(() -> publishApps(appModelList, checkPackageName));
                }

                private void publishApps(List<AppModel> appModelList, String checkPackageName) {
                    if (view != null) {
                        view.showApps(appModelList);
                        if (needShowError)
                            view.showError(checkPackageName);
                    }
                }
            });
        }
    }

    /**
     * Sends one rank request for each H5 game. Each success stores the rank on its app and
     * repaints the whole list, so n H5 games can cause up to n repaints. Failures are ignored.
     */
    private void loadH5RankData(List<AppModel> appModelList, int regionId, int weekNum) {
        if (appModelList != null) {
            for (AppModel app : appModelList) {
                if (app.isH5Game()) {
                    String pkgName = app.getPkgName();
                    GameScoreManager.INSTANCE.fetchH5GameRank(new Triple<>(pkgName, regionId, weekNum), new H5RankListener() {
                        @Override
                        public void onSuccess(@NonNull H5RankInfo rankInfo) {
                            app.setCardH5RankData(rankInfo);
                            mainHandler.post(() -> publishApps(appModelList));
                        }

                        @Override
                        public void onFail(@NonNull String errorInfo) {
                        }

                        private void publishApps(List<AppModel> appModelList) {
                            if (view != null) {
                                view.showApps(appModelList);
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Builds the synthetic "cocos.games" entry with its localized title, stored last-used time and
     * the pinyin of its label. onAppClick routes that package name to an in-app page instead of
     * launching a package.
     */
    private AppModel createCocosGamesApp() {
        AppModel model = new AppModel();
        model.setPkgName("cocos.games");
        model.setAppName(context.getString(AppResources.StringRes.cocos_games_title_yijia));
        model.setLabel(context.getString(AppResources.StringRes.cocos_games_title_yijia));
        model.setLastTimeUsed(GameSpacePrefStore.getCocosLastTimeUsed(context));
        model.setPinYin(PinYinUtils.toPinYin(model.getLabel()));
        return model;
    }

    /**
     * Hands handleRestart to a background thread, which chooses between a full reload and a
     * resort.
     */
    @Override
    public void loadApps() {
        Log.v(TAG, "onRestart");
        ThreadUtils2.runOnBackground(this::handleRestart);
    }

    /**
     * Ignores null. The synthetic package is routed through CdoRouter with the view's context, so
     * the view must be set. Other apps switch game mode on first when flagged and then launch
     * through LauncherApps. The launch time is saved in the background and needUpdateSort is set,
     * so the next restart or refresh resorts the list. The start event is reported last.
     */
    @Override
    public void onAppClick(AppModel app) {
        if (app == null) {
            return;
        }
        Log.d(TAG, "launchApp :" + app.getPkgName() + " " + app.getLabel());

        // Looked up lazily and then cached for later launches and uninstalls.
        if (launcherApps == null)
            launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);

        if ("cocos.games".equals(app.getPkgName())) {
            CdoRouter.INSTANCE.navigate(view.getContext4(), "opap://games/cocos/game",
                    null);
        } else {
            if (app.isAlwaysFnatic()) {
                GameModeUtils.setFnaticMode(context, app.isAlwaysFnatic());
            }
            GameModeUtils.launchApp(context, launcherApps, app);
        }

        ThreadUtils2.runOnBackground(() -> onAppLaunched(app));
        reportGameStart(app);
    }

    /**
     * Background work. needUpdateSort is a plain field written here and read from the main and
     * loader threads.
     */
    private void onAppLaunched(AppModel app) {
        AppSortManager.updateLastLaunch(context, app);
        needUpdateSort = true;
    }

    /**
     * Returns a constant; no editing state is kept.
     */
    @Override
    public boolean isEditing() {
        return true;
    }


    /**
     * Starts a new LoadSelectedAppTask only when none exists or the last one has finished. Calls
     * made while a load runs are dropped rather than queued, so that load must already cover the
     * change. The argument is stored on the task as isJustUpdateFromLocal.
     */
    @Override
    public void setEditing(boolean isNeedLoadData) {
        Log.d(TAG, "updateAppList");
        if (updateAppListTask == null || !updateAppListTask.isLoading) {
            updateAppListTask = new LoadSelectedAppTask(isNeedLoadData);
            updateAppListTask.execute();
        }
    }

    /**
     * Takes the app out of game mode. It shows the detail view, removes the first entry that
     * matches both package and uid from appList and then from selectedApps, records the removal,
     * and reports it. Matching on uid leaves a parallel copy of the same package in place.
     */
    @Override
    public void onAppLaunch(AppModel app) {
        if (app == null) {
            return;
        }
        Log.d(TAG, "removeAppFromGameMode:" + app.getPkgName());
        if (view != null) {
            view.showAppDetail(app);
        }

        // Iterating a synchronized list requires holding its lock, hence the explicit block around
        // each iterator.
        synchronized (appList) {
            for (Iterator<AppModel> iterator = appList.iterator(); iterator.hasNext(); ) {
                AppModel model = iterator.next();
                if (model.getPkgName().equals(app.getPkgName()) && model.getUid() == app.getUid()) {
                    iterator.remove();
                    break;
                }
            }
        }

        synchronized (selectedApps) {
            for (Iterator<AppModel> iterator = selectedApps.iterator(); iterator.hasNext(); ) {
                AppModel model = iterator.next();
                if (model.getPkgName().equals(app.getPkgName()) && model.getUid() == app.getUid()) {
                    iterator.remove();
                    break;
                }
            }
        }
        handleRemoveApp(app);
        reportRemove(app);
    }

    /**
     * Sets an app op for the app's uid and package, with the op code chosen by SDK level. The
     * app's record key is appended to the stored removed-apps string unless it is already
     * recorded, so repeated removals add no duplicates. Shortcut removal may keep retrying until
     * home is shown, and the provider is notified so its observers reload.
     */
    private void handleRemoveApp(AppModel app) {
        if (app == null) {
            return;
        }
        Log.d(TAG, "handleRemoveApp:" + app.getPkgName());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PackageOps.setMode(appOpsManager, 1004, app.getUid(), app.getPkgName(), 1);
        } else {
            PackageOps.setMode(appOpsManager, 68, app.getUid(), app.getPkgName(), 1);
        }

        StringBuilder newOrder = new StringBuilder(GameModeUtils.getRemovedAppsRecord(context));
        if (!GameModeUtils.isAppRemoved(context, app)) {
            newOrder.append(GameModeUtils.getAppRecordKey(app));
            GameModeUtils.setRemovedAppsRecord(context, newOrder.toString());
        }
        removeShortcutAsync(app, true);
        enableFnatic(app);
        disableFnatic(app);
        GamesAppProvider.notifyChange(context);
    }

    /**
     * Creates a home-screen shortcut. Parallel apps get the badged label so that their shortcut
     * differs from the owner's. There is no null check, so app must be non-null.
     */
    @Override
    public void onAppRemove(AppModel app) {
        Log.d(TAG, "createShortcutForApp:" + app.getPkgName() + " label:" + app.getLabel());
        String label;
        if (app.isParallelApp()) {
            label = context.getString(AppResources.StringRes.multi_app_label_badge, app.getLabel());
        } else {
            label = app.getLabel();
        }

        ShortcutUtil.createShortcut(context, app.getPkgName(), app.getUid(), app.getAppIcon(), label);
    }

    /**
     * Records the play time and the recent entry, then sets need_reload_apps so the next loadApps
     * does a full reload. Routing to the H5 page happens only when the app has an online URL;
     * without one, only the bookkeeping runs.
     */
    @Override
    public void onAppPin(AppModel app) {
        InstantGameUtils.updateLastPlayTime(app, context);
        InstantGameUtils.saveRecentGame(context, app);
        setNeedReloadApps(context, true);
        if (!TextUtils.isEmpty(app.getH5OnlineUrl())) {
            HashMap<String, String> params = new TrackParams();
            params.put("pre_page_num", "101");
            params.put("page_num", "253");
            params.put("pkg_name", app.getPkgName());
            ExpRouter.route("launcher_h5_game", context, app.getPkgName(), app.getH5OnlineUrl(), params);
        }
        Log.d(TAG, "lauch H5 Game...");
    }

    /**
     * Starts the system uninstall flow. In non-debug builds the portal package uses the resolved
     * portal component; other apps use their launch intent, and a null intent ends the method
     * before anything is reported. Parallel apps target the parallel user and others the owner.
     */
    @Override
    public void onAppDetail(AppModel app) {
        Log.d(TAG, "uninstallApp:" + app.getPkgName());
        ComponentName componentName;

        if ("com.epicgames.portal".equals(app.getPkgName()) && !DebugFlags.isDebugMode()) {
            componentName = getPortalComponent(context);
        } else {
            if (launcherApps == null) {
                launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            }

            Intent intent = GameModeUtils.getAppIntent(context, launcherApps, app.getPkgName(), UserHandleUtils.getCurrentUser());

            if (intent == null) {
                Log.e(TAG, "Failed uninstallApp, intent is null");
                return;
            }
            componentName = intent.getComponent();
        }

        if (componentName == null && view != null) {
            Log.w(TAG, "This is a system app and cannot be uninstalled: " + app.getPkgName());
            return;
        }

        final UserHandle user;
        if (app.isParallelApp()) {
            user = UserHandleUtils.getParallelUser();
        } else {
            user = UserHandleUtils.getOwnerUser();
        }
        try {
            // The delete intent is parsed from a string resource, and Uri.fromParts sets its data
            // to package:<package>#<class> from the resolved component.
            Intent intent = Intent.parseUri(context.getString(AppResources.StringRes.delete_package_intent), 0)
                    .setData(Uri.fromParts("package", componentName.getPackageName(), componentName.getClassName()))
                    .putExtra(Intent.EXTRA_USER, user);
            boolean isFnatic = GameModeUtils.isFnaticApp(context, app.getPkgName());

            if (isFnatic) {
                // isDualUninstallAvailable already sets the action on the intent it is given, even
                // when it returns false. The original action is therefore restored when it
                // returns false.
                String originalAction = intent.getAction();
                if (isDualUninstallAvailable(context, intent)) {
                    intent.setAction("oneplus.intent.action.DELETE");
                } else {
                    intent.setAction(originalAction);
                }
            }
            context.startActivity(intent);
            // Cleared as soon as the uninstall screen has been started, whether or not the user
            // confirms.
            disableFnatic(app);
        } catch (URISyntaxException e) {
            Log.e(TAG, "Failed to parse intent to start uninstall activity for " + app.getPkgName());
        }
        reportUninstall(app);
    }

    /**
     * Changes the given intent's action and reports whether any activity resolves it. A caller
     * that keeps using the intent must restore the action itself.
     */
    public static boolean isDualUninstallAvailable(Context context, Intent intent) {
        intent.setAction("oneplus.intent.action.DELETE");
        PackageManager packageManager = context.getPackageManager();
        boolean isExist = packageManager.resolveActivity(intent, 0) != null;
        Log.d(TAG, "dualUninstallActivity isExist = " + isExist);
        return isExist;
    }

    /**
     * Skipped entirely when the score feature is off; otherwise scores and ranks load in the
     * background. checkPackageName picks the package whose grade status can trigger showError.
     */
    @Override
    public void onSearch(String checkPackageName) {
        if (!FeatureFlags.isGameScoreEnabled()) {
            return;
        }
        ThreadUtils2.runOnBackground(() -> loadScoresAndRank(checkPackageName));
    }

    /**
     * Returns 0 when no logout time is stored, and otherwise whatever TimeUtils.elapsedSince gives
     * for that time.
     */
    @Override
    public float getScrollRatio() {
        long lastLogoutTime = InstantGameUtils.getLastLogoutTime(context);
        if (0 == lastLogoutTime) {
            return 0;
        }
        return TimeUtils.elapsedSince(lastLogoutTime);
    }

    private boolean needReloadApps() {
        return GameSpacePrefStore.getBoolean(context, "need_reload_apps", false);
    }

    /**
     * Resorts only when needUpdateSort is set, and clears it first, so a second call does nothing.
     * The stored usage data, if any, sorts selectedApps under its lock and becomes the cached
     * snapshot even when it is null. The repaint follows 50 ms later.
     */
    @Override
    public void refresh() {
        if (!needUpdateSort) {
            return;
        }
        needUpdateSort = false;
        Log.d(TAG, "updateAppListSort");
        AppUsageData data = usageManager.loadAppUsageData();
        synchronized (selectedApps) {
            if (data != null) {
                AppSortManager.sortByUsage(context, selectedApps, data.getAppUsageEvents(), data.getAppUsageEventsForParallel());
            }
        }
        appUsageData = data;
        mainHandler.postDelayed(this::refreshListView, 50L);
    }

    /**
     * Opens the system app-details screen for this package.
     */
    @Override
    public void clearSelection() {
        GameModeUtils.openAppDetails(context, context.getPackageName());
    }


    /**
     * The model's flag must already hold the wanted value; only the persistence runs in the
     * background.
     */
    @Override
    public void onAppSelect(AppModel app) {
        ThreadUtils2.runOnBackground(() -> toggleFnatic(app));
    }

    /**
     * Tries the removal once. If it fails and a delayed retry is allowed, a HandlerThread polls
     * every 3 s until the home screen is showing, then retries once with retries turned off and
     * quits. Example: not home at 3 s or 6 s, home at 9 s, so the removal is retried at 9 s and
     * the thread stops.
     */
    private void removeShortcutIfNeeded(AppModel app,
                                        boolean isRemoveAfterDelay) {
        String label;
        if (app.isParallelApp()) {
            label = context.getString(AppResources.StringRes.multi_app_label_badge, app.getLabel());
        } else {
            label = app.getLabel();
        }
        boolean removed = ShortcutUtil.removeShortcut(context, label, app.getPkgName(), app.getUid(), true);
        if (isRemoveAfterDelay && !removed) {
            removeShortcutThread = new HandlerThread("RemoveShortcutThread");
            removeShortcutThread.start();
            removeShortcutHandler = new Handler(removeShortcutThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (GameModeUtils.isHome(context)) {
                        Log.i(TAG, "attemptRemoveShortcut isHome");
                        // Passing false keeps this retry from starting another polling thread.
                        removeShortcutAsync(app, false);
                        removeShortcutHandler.removeMessages(1);
                        if (removeShortcutThread != null) {
                            removeShortcutThread.quitSafely();
                            removeShortcutThread = null;
                        }
                    } else {
                        // Not home yet, so the same message is checked again in three seconds.
                        removeShortcutHandler.sendEmptyMessageDelayed(1, 3000L);
                    }
                }
            };
            removeShortcutHandler.sendEmptyMessageDelayed(1, 3000L);
        }
    }

    /**
     * Runs after an uninstall. It removes shortcuts under both the plain label and the
     * parallel-badged label, using uid -1 rather than a specific user.
     */
    private void createShortcutsForApp(AppModel appModel) {
        ShortcutUtil.removeShortcut(context, appModel.getLabel(), appModel.getPkgName(), -1,
                true);
        String parallelLabel = context.getString(AppResources.StringRes.multi_app_label_badge, appModel.getLabel());
        ShortcutUtil.removeShortcut(context, parallelLabel, appModel.getPkgName(), -1,
                true);
    }

    /**
     * Cancels running tasks, drops pending mainHandler work, unregisters any receivers that were
     * registered, clears the view, and releases the observer and the helper. cocosObserver is null
     * afterwards, so onResume must not be called after onDestroy.
     */
    @Override
    public void onDestroy() {
        if (updateAppListTask != null && updateAppListTask.isLoading) {
            updateAppListTask.cancel(true);
        }
        if (usageTimeTask != null && usageTimeTask.isRunning) {
            usageTimeTask.cancel(true);
        }
        // A null token removes every pending callback and message, including delayed refreshes,
        // the version check and a receiver registration that has not run yet.
        mainHandler.removeCallbacksAndMessages(null);
        if (localBroadcastManager != null) {
            if (updateAppListReceiver != null) {
                localBroadcastManager.unregisterReceiver(updateAppListReceiver);
                updateAppListReceiver = null;
            }
        }
        if (context != null) {
            if (appInstallReceiver != null) {
                context.unregisterReceiver(appInstallReceiver);
                appInstallReceiver = null;
            }
            if (parallelAppChangedReceiver != null) {
                context.unregisterReceiver(parallelAppChangedReceiver);
                parallelAppChangedReceiver = null;
            }
        }

        if (view != null) {
            view = null;
        }
        cocosObserver.registerObserver(false);
        cocosObserver = null;
        if (gameHelper != null) {
            gameHelper.release();
            gameHelper = null;
        }
    }

    /**
     * Sends this package's name and version code to the checker. A new version is handled on the
     * main thread; otherwise the last-notice time is reset to 0. Failures are only logged.
     */
    private void checkNewVersion() {
        String packageName = context.getPackageName();
        long versionCode = PackageUtils.getVersionCode(context, context.getPackageName());

        VersionChecker.INSTANCE.checkVersion(packageName, versionCode, new VersionChecker.VersionCheckListener() {
            @Override
            public void onFailure(@NotNull String code) {
                Log.w(TAG, "checkNewVersion onFailure:" + code);
            }

            @Override
            public void onResult(boolean hasNewVersion, long themeShowInterval, int verTipsChangeFlag, int themeDisplayType,
                                 @NonNull String versionName, @NonNull String themeDesc, @NonNull String packageUrl,
                                 @NonNull String marketUrl) {
                if (hasNewVersion) {
                    mainHandler.post(() -> postNewVersion(themeShowInterval, themeDisplayType, verTipsChangeFlag, versionName,
                            themeDesc, packageUrl, marketUrl));
                } else {
                    GameSpacePrefStore.setLastNewVersionNoticeTime(context, 0L);
                }
            }

            private void postNewVersion(long themeShowInterval, int themeDisplayType, int verTipsChangeFlag,
                                        String versionName, String themeDesc, String packageUrl, String marketUrl) {
                handleNewVersion(themeShowInterval, themeDisplayType, verTipsChangeFlag, versionName, themeDesc,
                        packageUrl, marketUrl);
            }

        });
    }


    /**
     * Decides whether to prompt. With a positive interval in seconds and an earlier notice, it
     * prompts only after that interval has passed. Example: an interval of 86400 with the last
     * notice 10 hours ago gives 36,000,000 ms, which is below 86,400,000, so there is no prompt.
     * Display type 2 sets the loading state, type 1 shows the status, and any other type shows
     * nothing. The notice time is stored whenever the answer is yes, even without a view.
     */
    private void handleNewVersion(long themeShowInterval, int themeDisplayType, int verTipsChangeFlag, String versionName,
                                  String themeDesc, String packageUrl, String marketUrl) {
        boolean isNoticeNewVersion;
        if (themeShowInterval <= 0) { // without a positive interval, always show
            isNoticeNewVersion = true;
        } else {
            boolean hasNoticed = GameSpacePrefStore.hasNoticedNewVersion(context);
            if (hasNoticed) {
                long lastShowTimeMs = GameSpacePrefStore.getLastNewVersionNoticeTime(context);
                long currentTimeMs = System.currentTimeMillis();
                long duration = currentTimeMs - lastShowTimeMs;
                isNoticeNewVersion = duration >= (1000L * themeShowInterval);
                Log.d(TAG, "handleHasNewVersion " + duration);
            } else {
                isNoticeNewVersion = true;
            }
            Log.d(TAG, "handleHasNewVersion " + hasNoticed + " " + themeShowInterval);
        }

        if (isNoticeNewVersion) {
            if (view != null) {
                if (themeDisplayType == 2) {
                    view.setLoading(true);
                }
                if (themeDisplayType == 1) {
                    view.showStatus(true, verTipsChangeFlag, versionName, themeDesc, packageUrl, marketUrl);
                }
            }
            GameSpacePrefStore.setLastNewVersionNoticeTime(context, System.currentTimeMillis());
        }
    }

    /**
     * Registers the cocos_available observer, schedules the score refresh three seconds later, and
     * schedules the play-time upload.
     */
    @Override
    public void onResume() {
        Log.i(TAG, "onResume");
        cocosObserver.registerObserver(true);
        mainHandler.postDelayed(this::refreshAppListDelayed, 3000L);
        GamePlayTimeScheduler.INSTANCE.scheduleUpload();
    }

    @Override
    public void onPause() {

    }

    /**
     * Clears the pending-reset flag once, then empties the cached usage snapshot; an
     * updateAppUseTime(false, ...) call after this reads the emptied data.
     */
    @Override
    public void onStop() {
        if (pendingReset) {
            GameSpacePrefStore.setPendingReset(context, false);
            pendingReset = false;
        }
        clearUsageData();
    }

    @Override
    public void onStart() {

    }

    /**
     * Constant 0, so every repaint that uses it targets the top of the list.
     */
    private int getDefaultScrollTo() {
        return 0;
    }

    /**
     * Watches the secure setting cocos_available, with callbacks delivered on mainHandler. A
     * change only marks need_reload_apps, so the list reloads at the next loadApps rather than at
     * once.
     */
    private final class CocosAvailableObserver extends ContentObserver {
        private final Uri cocosAvailableUri = Settings.Secure.getUriFor("cocos_available");

        public CocosAvailableObserver() {
            super(mainHandler);
        }

        /**
         * True registers for this exact URI without descendants; false unregisters this observer
         * from every URI it watches.
         */
        public void registerObserver(boolean register) {
            ContentResolver contentResolver = context.getContentResolver();
            if (register) {
                contentResolver.registerContentObserver(cocosAvailableUri, false, this);
            } else {
                contentResolver.unregisterContentObserver(this);
            }
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            setNeedReloadApps(context, true);
        }
    }

    /**
     * A sort request only marks needUpdateSort; the resort waits for refresh or the next restart.
     * A finished picture download hides the empty view.
     */
    class UpdateAppListReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "UpdateAppListReceiver onReceive:" + action);
            if (ACTION_UPDATE_APP_LIST_SORT.equals(action)) {
                needUpdateSort = true;
            }

            if (ACTION_PICTURE_DOWNLOADED.equals(action)) {
                if (view != null) {
                    view.hideEmptyView();
                }
            }
        }
    }

    /**
     * Reacts to system package broadcasts: installs trigger a delayed full reload, and removals
     * clean up shortcuts and reload at once.
     */
    class AppInstallReceiver extends BroadcastReceiver {

        private void refreshAppList() {
            setEditing(false);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "AppInstallReceiver onReceive");
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // The data string has the form package:<name>, and 8 is the length of package:, which
            // leaves the bare package name.
            String packageName = intent.getDataString().substring(8);
            if (TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED)) {
                Log.d(TAG, "app installed:" + packageName);
                // Lets the next finished load run the new-game check again; the reload itself
                // waits 2 s.
                hasRestarted = false;
                mainHandler.postDelayed(this::refreshAppList, 2000L);
            } else if (TextUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED)) {
                Log.d(TAG, "app uninstalled:" + packageName);
                // Reads the current selectedApps entry for the label, so it runs before the reload
                // started next replaces the list.
                onPackageRemoved(packageName);
                setEditing(true);
            }
        }
    }

    /**
     * Extras are read inside a try block, so a failure leaves the defaults of null, -1 and false.
     * A removal for a parallel uid removes the matching selected app's shortcut with delayed
     * retry. Every broadcast, removal or not, reloads the list after 1 s.
     */
    class ParallelAppChangedReceiver extends BroadcastReceiver {

        private void refreshAppList() {
            setEditing(false);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isRemoved = false;
            String packageName = null;
            int userId = -1;
            try {
                packageName = intent.getStringExtra("package_name");
                userId = intent.getIntExtra("package_uid", -1);
                isRemoved = intent.getBooleanExtra("status_removed", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(TAG, "ParallelAppChangedReceiver pkgName:" + packageName + " uid:" + userId + " removed:" + isRemoved);

            if (isRemoved) {
                if (GameModeUtils.isParallelUid(userId)) {
                    AppModel removedApp = null;
                    for (AppModel app : selectedApps) {
                        if (app.getPkgName().equals(packageName) && app.getUid() == userId) {
                            removedApp = app;
                            break;
                        }
                    }
                    if (removedApp != null) {
                        removeShortcutAsync(removedApp, true);
                    }
                }
            }
            mainHandler.postDelayed(this::refreshAppList, 1000L);
        }
    }

    /**
     * Full reload. It builds app models from game tags and launcher activities, publishes them to
     * appList, rebuilds selectedApps, refreshes usage times, appends instant games, and then
     * finishes on the main thread. isLoading is true from construction until onPostExecute, and
     * setEditing checks it.
     */
    class LoadSelectedAppTask extends AsyncTask<Void, Void, Void> {
        boolean isLoading = true;
        boolean isJustUpdateFromLocal = false;

        public LoadSelectedAppTask(boolean isJustUpdateFromLocal) {
            this.isJustUpdateFromLocal = isJustUpdateFromLocal;
        }

        private void resetAppLists() {
            appList.clear();
            selectedApps.clear();
            if (view != null) {
                view.showRecentApps(appList);
                int scrollTo = getDefaultScrollTo();
                view.notifyItemsChanged(selectedApps, scrollTo);
            }
        }

        private void publishAppList(List<AppModel> appModels) {
            appList.clear();
            appList.addAll(appModels);
            if (view != null) {
                view.showRecentApps(appList);
            }
        }

        private void checkNewGames() {
            AppCategoryManager newGameAppsChecker = AppCategoryManager.getInstance(context.getApplicationContext());
            boolean isExistNewGameApps = newGameAppsChecker.isExistNewGameApps();
            Log.i(TAG, "onPostExecute isExistNewGameApps " + isExistNewGameApps);
            if (isExistNewGameApps) {
                setEditing(false);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            Map<String, String> tagMap = gameSpaceAppManager.getGameTags();
            createCocosGamesApp();
            // With no tags and a view attached, both lists are cleared on the main thread and the
            // load ends. With no view, the load continues with the null or empty map.
            if (tagMap == null || tagMap.size() < 1) {
                if (view != null) {
                    Log.w(TAG, "LoadSelectedAppTask no selected apps.");
                    mainHandler.post(this::resetAppLists);
                    return null;
                }
            }
            // This local appList holds ResolveInfo and shadows the AppModel field of the same
            // name, which publishAppList fills.
            List<ResolveInfo> appList = gameSpaceAppManager.queryLauncherActivities();
            List<AppModel> allAppList = new ArrayList<>();
            List<AppModel> resApps = gameSpaceAppManager.loadAppModels(tagMap, appList);
            loadGameScores(resApps);
            // DB scores and the always-fnatic flags are applied to the models before sorting, so
            // both lists share the same annotated objects.
            allAppList.addAll(applyFnaticFlags(resApps));
            // Sorted by the loader's comparator; this is the order appList shows.
            Collections.sort(allAppList, AppLoader.APP_COMPARATOR);
            mainHandler.post(() -> publishAppList(allAppList));

            // selectedApps is always rebuilt. It is sorted by usage only when stored usage data
            // exists.
            AppUsageData appUsageEvents = usageManager.loadAppUsageData();
            // selectedApps is rebuilt from the same models under its lock before the usage sort.
            synchronized (selectedApps) {
                selectedApps.clear();
                selectedApps.addAll(allAppList);
                if (null != appUsageEvents) { // sort by usage times
                    AppSortManager.sortByUsage(context, selectedApps, appUsageEvents.getAppUsageEvents(), appUsageEvents.getAppUsageEventsForParallel());
                }
            }

            AppUsageData appUsage = usageManager.queryAppUsageData(0);
            appUsageData = appUsage;

            int scrollTo = getDefaultScrollTo();
            // Uses the fresh data cached just above and posts a repaint that targets position 0.
            updateAppUseTime(true, scrollTo);

            Log.i(TAG, "LoadSelectedAppTask load by segment count:" + 1);


            for (int i = 0, size = selectedApps.size(); i < size; i++) {
                selectedApps.get(i).getPkgName();
            }

            // Writes the first app's package, after usage sorting, into the system setting
            // game_mode_apps, which requires permission to write system settings.
            if (selectedApps.size() > 0) {
                Settings.System.putString(context.getContentResolver(), "game_mode_apps",
                        selectedApps.get(0).getPkgName());
            }

            InstantGameUtils.clearExpired(context);
            List<AppModel> list = InstantGameUtils.loadInstantGames(context);
            // Instant games are appended after the use times were set, so they keep whatever times
            // their models already hold until the next update.
            selectedApps.addAll(list);

            // The rank requests read selectedApps, instant games included.
            loadH5RanksAsync();
            // This sort runs under the selectedApps lock, like the other sortByUsage calls in
            // this class, and only when usage data was returned.
            synchronized (selectedApps) {
                if (null != appUsage) {
                    AppSortManager.sortByUsage(context, selectedApps,
                            appUsage.getAppUsageEvents(), appUsage.getAppUsageEventsForParallel());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Clearing isLoading here lets setEditing start the next load. The first finished load
            // runs the new-game check in the background, which may start another load. Play time
            // is then recounted, and the app list is uploaded while no upload has succeeded yet.
            isLoading = false;
            if (!hasRestarted) {
                ThreadUtils2.runOnBackground(this::checkNewGames);
                hasRestarted = true;
            }
            startUsageTimeTask();
            if (!isSyncedToService) {
                uploadAppList(selectedApps);
            }
        }

        @Override
        protected void onPreExecute() {
            isLoading = true;
        }
    }

    /**
     * Same guard as setEditing: a running task absorbs the call. It is called from onPostExecute
     * and from handleRestart's background thread.
     */
    public void startUsageTimeTask() {
        if (usageTimeTask == null || !usageTimeTask.isRunning) {
            usageTimeTask = new UsageTimeTask();
            usageTimeTask.execute();
        }
    }

    /**
     * Totals today's play time over appList. It fetches events from the start of today until now,
     * splits them into 24 hourly windows, caps each window's summed event length at one hour minus
     * one second, and adds the windows up.
     */
    class UsageTimeTask extends AsyncTask<Void, Void, Long> {
        boolean isRunning = true;

        @Override
        protected Long doInBackground(Void... params) {
            List<AppUsageEvents> appUsageEventsList = usageEventsManager.queryUsageEvents(appList, TimeUtils.getStartOfToday(), System.currentTimeMillis());
            // Null events give a total of 0, which the view still receives.
            if (appUsageEventsList == null) return 0L;

            long homeTotal = 0;
            for (int i = 0; i < 24; i++) {
                final long startTime = TimeUtils.getTimeOfToday(i, 0, 0, 0);
                // Each window runs from h:00:00.000 to h:59:59.999, so adjacent windows do not
                // overlap.
                final long endTime = TimeUtils.getTimeOfToday(i, 59, 59, 999);
                long hourTime = 0; // in hour
                for (AppUsageEvents events : appUsageEventsList) {
                    hourTime += events.getEventTimeLength(startTime, endTime);
                }
                // 60 * 60 * 1000 - 1000 = 3,599,000 ms. Example: apps logging 40 and 30 minutes in
                // the same hour sum to 4,200,000 ms, which is capped to 3,599,000.
                long result = 60 * 60 * 1000L - 1000;
                hourTime = Math.min(hourTime, result);
                homeTotal += hourTime;
            }
            return homeTotal;
        }

        @Override
        protected void onPostExecute(Long homeTotal) {
            if (view != null) {
                // The total is in milliseconds and reaches the view only while one is attached.
                view.updateDuration(homeTotal);
            }
            isRunning = false;
        }

        @Override
        protected void onPreExecute() {
            isRunning = true;
        }
    }


}
