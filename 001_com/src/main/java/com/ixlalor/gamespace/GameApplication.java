/*
 * Application entry point that, outside the :tbl subprocesses, sets up shared libraries,
 * statistics, networking, push and background work, then tracks activities for the rest of the
 * app's life. onCreate checks the process name, may prepare GameLauncher, and runs initApp, which
 * sets the static context, registers the lifecycle callbacks and starts initStats, initServices
 * and a delayed task. The lifecycle callbacks keep a started-activity counter whose moves between
 * 0 and 1 mark foreground and background, and usage time is reported each time the app goes to the
 * background. They also keep a weak-reference list that is used to cap live instances of limited
 * page types. Component callbacks reach onComponentInit, which configures the network engine.
 */
package com.ixlalor.gamespace;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.heytap.global.community.dto.res.ConfigDto;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.IComponent;
import com.nearme.IComponentInitCallback;
import com.nearme.ServiceHub;
import com.nearme.cache.ICacheManager;
import com.nearme.common.util.AppUtil;
import com.nearme.common.util.NetworkUtil;
import com.nearme.log.ILogService;
import com.nearme.log.LogServiceAdapter;
import com.nearme.network.INetRequestEngine;
import com.nearme.network.util.NetAppUtil;
import com.nearme.network.util.StatUtil;
import com.nearme.transaction.TransactionEndListener;
import com.ixlalor.gamespace.config.FeatureSwitch;
import com.ixlalor.gamespace.feature.core.FeatureInitializer;
import com.ixlalor.gamespace.helper.AccountUtils;
import com.ixlalor.gamespace.helper.BackgroundTaskManager;
import com.ixlalor.gamespace.helper.EventConfigManager;
import com.ixlalor.gamespace.helper.TaskHelper;
import com.ixlalor.gamespace.launcher.GameLauncher;
import com.ixlalor.gamespace.modular.card.CardModule;
import com.ixlalor.gamespace.network.ConfigRequester;
import com.ixlalor.gamespace.network.core.GaidProvider;
import com.ixlalor.gamespace.network.core.NetworkInitializer;
import com.ixlalor.gamespace.network.core.interceptor.InterceptorFactory;
import com.ixlalor.gamespace.stat.StatDelegate;
import com.ixlalor.gamespace.ui.StatPageProvider;
import com.ixlalor.gamespace.update.patch.PatchFile;
import com.ixlalor.gamespace.utils.DeviceTypeUtils;
import com.ixlalor.gamespace.utils.TaskRunner;
import com.ixlalor.gamespace.webview.WebViewHelper;
import com.oplus.gams.push.PushNavigator;
import com.oplus.gams.push.stat.AnalyticsTracker;

import analytics.core.StatManager;
import analytics.report.StatReporter;
import analytics.session.SessionTracker;
import common.os.SystemPropertyUtils;
import dispatch.core.TaskDispatcher;
import platform.component.ComponentManager;
import platform.component.log.LogConfig;
import thirdparty.sdk.SdkInitializer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GameApplication extends Application implements IComponentInitCallback {

    /**
     * Set from a system property in attachBaseContext, so it is ready before onCreate runs.
     */
    private static boolean assertPanic;
    private static final String TAG = "GameApplication";
    /**
     * Assigned in initApp, so it stays null until then and for the whole life of a :tbl process.
     */
    public static Context appContext;
    /**
     * Incremented on every activity start and decremented on every stop; a value below 1 means no
     * activity is visible.
     */
    private int startedActivityCount = 0;
    /**
     * Weak references in creation order, oldest first, so tracking never keeps a destroyed
     * activity alive. Entries whose referent was collected are pruned lazily by removeActivity and
     * countLiveActivities.
     */
    protected ArrayList<WeakReference<Activity>> activityRefs = new ArrayList<>();
    private GameLauncher dataManager;
    private AppStopListener appStopListener;
    private PatchFile patchFile;
    /**
     * Timestamp in milliseconds of the latest move into the foreground, used to compute usage time
     * on the next move into the background.
     */
    private long foregroundStartTime = 0L;
    /**
     * Created while the Application is being constructed, so it posts to that thread's looper.
     */
    private Handler handler = new Handler();

    private void initAppUtils() {
        AppUtil.setApplicationContext(getApplicationContext());
        NetworkUtil.init(getApplicationContext());
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Keeps the activity list and the foreground/background state up to date for every activity in
     * this process.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Checked before the increment, so it is true only when the count goes from 0 to 1,
            // which is a return to the foreground.
            if (isAppInBackground()) {
                foregroundStartTime = System.currentTimeMillis();
                onAppForeground();
            }
            startedActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decremented before the check, so the background branch runs only when the last
            // started activity stops. Moving between two activities starts the new one before the
            // old one stops, so it does not trigger the branch.
            startedActivityCount--;
            if (isAppInBackground()) {
                if (appStopListener != null) {
                    appStopListener.onAppStopped();
                }

                // For example, a foreground start at 1000 ms and a stop at 61000 ms give 60000,
                // which is reported as function_dur.
                long usageTime = System.currentTimeMillis() - foregroundStartTime;
                Log.i(TAG, "onAppStopped usageTime:" + usageTime);
                reportUsageTime(usageTime);
                BackgroundTaskManager.getInstance(getApplicationContext()).stop();
                TaskHelper.getInstance(getAppContext()).onAppStopped();
                SessionTracker.onAppBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            removeActivity(activity);
        }
    };

    /**
     * Returns null if the name cannot be read.
     */
    public static String currentProcessName() {
        // From API 28, Application.getProcessName gives the name directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getProcessName();
        }

        int pid = Process.myPid();
        String processName = null;
        BufferedReader reader = null;
        try {
            // On older releases the name is read from /proc/<pid>/cmdline. Its arguments are
            // NUL-separated, so readLine returns the name followed by any trailing NULs.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            if (null != processName && processName.length() > 0) {
                // trim removes the trailing NUL characters as well as spaces, because it strips
                // every character at or below U+0020.
                processName = processName.trim();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            processName = null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
        }

        return processName;
    }

    public static void initAssertPanic() {
        // Only the exact string "true" turns the flag on; a missing or different value leaves it
        // false.
        assertPanic = "true".equals(SystemPropertyUtils.get("persist.sys.assert.panic"));
    }

    private void postDelayedInit() {
        // Runs 2000 ms after initApp, which keeps this SDK and the background task manager off the
        // startup path.
        handler.postDelayed(() -> {
            if (FeatureSwitch.isEnabled(appContext)) {
                SdkInitializer.init("YOUR_APP_KEY", "88");
            }
            BackgroundTaskManager.getInstance(GameApplication.this).start();
        }, 2000L);
    }

    /**
     * The order matters: AppUtil must hold the application context before later steps use
     * AppUtil.getAppContext, and initStats must run before the lifecycle callbacks report usage
     * events.
     */
    private void initApp() {
        // 初始化AppUtils, 保证获取的context对象为application
        initAppUtils();
        CardModule.init();
        new FeatureInitializer().init(this);
        // 2 is AppCompatDelegate.MODE_NIGHT_YES, so the app always uses the night theme.
        AppCompatDelegate.setDefaultNightMode(2);
        appContext = getApplicationContext();
        dataManager = GameLauncher.getInstance(this);
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        WebViewHelper.init(getAppContext());
        initStats();
        initServices();
        postDelayedInit();
        AccountUtils.init(getAppContext());
    }

    private void initServices() {
        // Log setup comes first in this block so that the cache and network components log through
        // the configured service when they initialise.
        TaskRunner.run(() -> {
            // 初始化log组件
            ILogService logService = ComponentManager.getComponent(ILogService.class);
            if (logService != null) {
                logService.initial(this);
                logService.i(TAG, "Fire log service internal initialization.");
            }

            // 通过内部log接口传递
            LogConfig.setLogger(new LogServiceAdapter());
            // 设置log组件是否内部初始化
            LogConfig.setInnerInit(true);
            // 设置log组件是否debug模式
            LogConfig.setDebug(AppUtil.isDebuggable(this));

            //初始化Cache组件服务单例
            ComponentManager.requestComponent(ICacheManager.class, iCacheManager -> {
                // The component is initialised only if it also implements IComponent, because
                // initial and onComponentInit need that type.
                if (iCacheManager != null && iCacheManager instanceof IComponent) {
                    ((IComponent) iCacheManager).initial(this);
                    onComponentInit((IComponent) iCacheManager);
                }
            });

            //初始化网络组件服务单例
            ComponentManager.requestComponent(INetRequestEngine.class, this, engine -> {
                // Passing this as the init callback and calling onComponentInit here routes the
                // engine into the netengine configuration of interceptor, MIME type and stats.
                if (engine != null && engine instanceof IComponent) {
                    ((IComponent) engine).initial(this);
                    onComponentInit((IComponent) engine);
                }
            });

            NetworkInitializer.init();

            // Dispatched tasks run as transactions on the io scheduler
            TaskDispatcher.INSTANCE.setExecutor(runnable ->
                    ServiceHub.getInstance().getTransactionManager().startTransaction(new RunnableTransaction(this, runnable), ServiceHub.getInstance().getSchedulers().io()));

            // Event configuration is fetched only on supported devices. Its result updates the
            // "system" stat category through eventConfigListener.
            if (DeviceTypeUtils.isSupportedDevice(AppUtil.getAppContext())) {
                // 获取接口事件配置
                ConfigRequester.loadEventConfig(AppUtil.getPackageName(AppUtil.getAppContext()), eventConfigListener);
            }

            // 初始化TaskHelper单例
            TaskHelper.getInstance(this);
        });

        // 初始化Push channel
        TaskRunner.run(() -> {
            //初始化fcm
            FirebaseApp.initializeApp(this);
            // On unsupported devices Firebase is still initialised, but push is not enabled or
            // registered.
            if (DeviceTypeUtils.isSupportedDevice(this)) {
                //初始化push
                if (AppUtil.isDebuggable(getApplicationContext())) {
                    PushNavigator.enableDebug();
                }
                PushNavigator.setEnabled(true);
                //设置push data statics callBack.
                AnalyticsTracker.setCallback(new PushStatCallback(this));
                //注册push
                PushNavigator.register(getApplicationContext());
                //增加token监听
                PushNavigator.addTokenListener(new PushTokenListener(this));
            }
        });
    }

    /**
     * Applies the fetched config to EventConfigManager and then re-evaluates the "system" category
     * from it, replacing the value initStats derived before the config arrived. A failure only
     * logs, so the earlier setting stays.
     */
    TransactionEndListener<ResponseDto<ConfigDto>> eventConfigListener = new TransactionEndListener<ResponseDto<ConfigDto>>() {
        @Override
        public void onTransactionSuccess(int type, int id, int code, ResponseDto<ConfigDto> configDto) {
            if (configDto != null) {
                Log.d(TAG, "loadEventConfig onTransactionSuccess status:" + configDto.getStatus());
                EventConfigManager.setConfig(configDto.getData());
                StatManager.getInstance().setCategoryEnabled("system", EventConfigManager.isSystemEventEnabled());
            }
        }

        @Override
        public void onTransactionFailed(int type, int id, int code, Object failedReason) {
            Log.d(TAG, "loadEventConfig onTransactionFailed");
        }
    };

    /**
     * Less than 1 rather than equal to 0, so a count that drops below zero is also treated as
     * background.
     */
    private boolean isAppInBackground() {
        return startedActivityCount < 1;
    }

    public static boolean isAssertPanic() {
        return assertPanic;
    }

    private void onAppForeground() {
        SessionTracker.onAppForeground();
    }

    private void initStats() {
        StatManager.getInstance().setDelegate(new StatDelegate());
        // The setting defaults to 0 when absent, so the user counts as joined only when it is
        // exactly 1.
        StatManager.getInstance().setUserPlanJoined(Settings.System.getInt(getApplicationContext().getContentResolver(), "oem_join_user_plan_settings", 0) == 1);
        StatManager.getInstance().init();
        StatManager.getInstance().setProductId(20297);
        StatManager.getInstance().setContext(getApplicationContext());
        StatManager.getInstance().setCategoryEnabled("sdk", DeviceTypeUtils.isSupportedDevice(this));
        StatManager.getInstance().setCategoryEnabled("service", true);
        // Unsupported devices always record system events. Supported devices use the current
        // EventConfigManager value, which eventConfigListener can change later.
        StatManager.getInstance().setCategoryEnabled("system", !DeviceTypeUtils.isSupportedDevice(this) || EventConfigManager.isSystemEventEnabled());
        StatReporter.getInstance().putCommonParam("gaid", GaidProvider.getInstance().getGaid());
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installed immediately after the base context is attached so that classes in secondary
        // dex files can be loaded before onCreate.
        MultiDex.install(context);
        initAssertPanic();
    }

    /**
     * Called for components initialised in initServices. Only the component named "netengine" is
     * configured; any other name and null are ignored.
     */
    @Override
    public void onComponentInit(IComponent component) {
        if (component == null) {
            return;
        }
        if ("netengine".equals(component.getComponentName())) {
            NetAppUtil.setEnabled(true);
            // The release and debug flags are always opposites, both derived from whether the app
            // is debuggable.
            NetAppUtil.setReleaseEnv(!AppUtil.isDebuggable(AppUtil.getAppContext()));
            NetAppUtil.setDebugEnv(AppUtil.isDebuggable(AppUtil.getAppContext()));

            INetRequestEngine iNetRequestEngine = (INetRequestEngine) component;
            iNetRequestEngine.setInterceptor(InterceptorFactory.getInstance().create());
            iNetRequestEngine.setDefaultMimeType("application/x2-protostuff; charset=UTF-8");
            NetAppUtil.setStatEnabled(true);

            // Network stats are forwarded as an event only while EventConfigManager allows it. The
            // handler returns true whether or not the event was sent.
            StatUtil.setStatHandler((category, name, time, map) -> {
                if (EventConfigManager.isNetStatEnabled()) {
                    StatReporter.getInstance().onEvent("10_1021", "10_1021_001", map);
                }
                return true;
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");

        String procName = currentProcessName();
        String packName = getPackageName();
        // A null name falls through to full initialisation. Only processes whose name begins with
        // the package name followed by ":tbl" skip it.
        if (procName != null && !procName.equals(packName) && procName.startsWith(packName + ":tbl")) {
            // No initialization in the :tbl processes
        } else {

            //支持Model中定义的非final类型的变量的解析
            try {
                System.setProperty("MORPH_NON_FINAL_POJOS_ANDROID", "true");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // GameLauncher decides whether it needs preparing, and it is prepared before initApp
            // fetches its instance.
            if (GameLauncher.shouldPrepare(this)) {
                GameLauncher.prepare(this);
            }

            initApp();
        }
    }

    public PatchFile getPatchFile() {
        return patchFile;
    }

    /**
     * Besides removing the given activity, this drops every entry whose referent was already
     * collected.
     */
    private void removeActivity(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = activityRefs.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> ref = iterator.next();
            if (ref == null || ref.get() == null || ref.get() == activity) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns the live list itself, so callers see, and can change, the same entries the callbacks
     * maintain.
     */
    public final ArrayList<WeakReference<Activity>> getActivityRefs() {
        return activityRefs;
    }

    /**
     * The new activity is added before trimming, so it is included in the instance count.
     */
    private void addActivity(Activity activity) {
        activityRefs.add(new WeakReference(activity));
        finishExcessActivities(activity);
    }

    public void setAppStopListener(AppStopListener listener) {
        appStopListener = listener;
    }

    private void reportUsageTime(long usageTime) {
        Map<String, String> map = new HashMap<>();
        map.put("function_dur", String.valueOf(usageTime));
        StatReporter.getInstance().onEvent("10_1000", "10_1000_002", map);
    }

    /**
     * Passing null clears the stored patch, and the clearing is logged.
     */
    public void setPatchFile(PatchFile patchFile) {
        if (patchFile == null) {
            Log.d(TAG, "clear patch file");
        }
        this.patchFile = patchFile;
    }

    /**
     * Only applies when the new activity is an instance-limited StatPageProvider. Live limited
     * activities are counted per simple class name, and while the count for the new activity's
     * name exceeds its maximum, the oldest same-named entries are removed first. For example, with
     * a maximum of 2 and A1, A2 and then a new A3, the count is 3, so A1 is finished and removed,
     * and 3 - 1 = 2 ends the loop, leaving A2 and A3.
     */
    private void finishExcessActivities(Activity activity) {
        if (activity instanceof StatPageProvider) {
            StatPageProvider provider = (StatPageProvider) activity;
            if (provider.isInstanceLimited()) {
                int maxCount = provider.getMaxInstanceCount();
                ArrayList<WeakReference<Activity>> filteredActivityRefs = new ArrayList<>();
                Map<String, Integer> countMap = new HashMap<>();
                String activityName = activity.getClass().getSimpleName();
                for (int n = 0; n < activityRefs.size(); n++) {
                    WeakReference<Activity> ref = activityRefs.get(n);
                    if (ref != null && ref.get() != null) {
                        Activity acti = ref.get();
                        if (acti instanceof StatPageProvider
                                && ((StatPageProvider) acti).isInstanceLimited()) {
                            String name = acti.getClass().getSimpleName();
                            if (countMap.containsKey(name)) {
                                countMap.put(name, countMap.get(name) + 1);
                            } else {
                                countMap.put(name, 1);
                            }
                            filteredActivityRefs.add(ref);
                        }
                    }
                }
                // Compares only the count for the new activity's class name; other limited types
                // are counted but never trimmed here.
                if (countMap.containsKey(activityName) && countMap.get(activityName) > maxCount) {
                    for (int n = 0; n < filteredActivityRefs.size(); n++) {
                        WeakReference<Activity> ref = filteredActivityRefs.get(n);
                        if (ref != null && ref.get() != null) {
                            String name = ref.get().getClass().getSimpleName();
                            if (name.equals(activityName)) {
                                Activity other = ref.get();
                                // A matching entry that is the new activity itself is removed from
                                // the list but not finished.
                                if (other != null && other != activity) {
                                    other.finish();
                                }
                                activityRefs.remove(ref);
                                int activityCount = countMap.get(activityName);
                                // Reads the count before this removal, so the loop stops once the
                                // remaining count would be at or below the maximum. Otherwise the
                                // stored count is reduced by one and the scan continues.
                                if (activityCount - 1 <= maxCount) {
                                    break;
                                }
                                countMap.put(name, countMap.get(activityName) - 1);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts and, in the same pass, prunes entries whose activity has been collected, so the list
     * shrinks to live entries.
     */
    public int countLiveActivities() {
        Iterator<WeakReference<Activity>> iterator = activityRefs.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            WeakReference<Activity> ref = iterator.next();
            if (ref == null || ref.get() == null) {
                iterator.remove();
            } else {
                count++;
            }
        }
        return count;
    }

    /**
     * Registered through setAppStopListener and called each time the last started activity stops,
     * before usage time is reported.
     */
    public interface AppStopListener {
        void onAppStopped();
    }
}
