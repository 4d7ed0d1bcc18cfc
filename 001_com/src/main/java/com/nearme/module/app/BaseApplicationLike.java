/*
 * Base application delegate that tracks activities and foreground state and exposes the shared
 * services. On the main process, onCreate uses reflection to replace the activity thread's
 * Instrumentation with an ActivityCallbackInstrumentation, which then feeds onActivityCreated,
 * Started, Stopped and Destroyed. Starts and stops move a started-activity counter, and crossing
 * between 0 and 1 notifies foreground listeners. That notice is skipped for a stop caused by a
 * configuration change and for the start that follows it. Create keeps a weak reference for
 * exitApp and runs onColdStart on the first activity, or when more than 30 minutes have passed
 * since the stored last start time.
 */
package com.nearme.module.app;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.nearme.ComponentInitListener;
import com.nearme.ComponentManager;
import com.nearme.cache.ICacheManager;
import com.nearme.common.util.AppUtil;
import com.nearme.common.util.DeviceUtil;
import com.nearme.event.IEventBus;
import com.nearme.imageloader.ImageLoader;
import com.nearme.log.ILogService;
import com.nearme.network.INetRequestEngine;
import com.nearme.scheduler.ISchedulers;
import com.nearme.selfcure.entry.DefaultApplicationLike;
import com.nearme.sp.ISharedPreference;
import com.nearme.transaction.ITransactionManager;
import com.nearme.widget.util.DisplayScaleUtil;
import com.nearme.widget.util.NightModeAware;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The applicationLike of App
 */
public abstract class BaseApplicationLike extends DefaultApplicationLike
        implements AppServiceProvider, ComponentInitListener, FlavorConfig, NightModeAware {

    /**
     * Called once per registered listener from onActivityStarted, after the foreground count has
     * been updated.
     */
    public interface ActivityListener {
        void onActivityStart(Activity activity);
    }

    /**
     * Weak references let finished activities be collected; this class never removes entries, so
     * the list grows by one for each created activity.
     */
    protected ArrayList<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    protected ArrayList<ActivityListener> activityListeners = new ArrayList<>();

    /**
     * Every access locks on this list, and dispatch iterates an array copy, so a listener may add
     * or remove listeners during its callback.
     */
    private ArrayList<ForegroundStateListener> foregroundListeners = new ArrayList<>();
    private Application application;

    @Override
    public ComponentName startService(Intent service) {
        // Goes through the real Application when one is known, so any startService override in the
        // Application subclass applies.
        if (application != null) {
            return application.startService(service);
        } else {
            return super.startService(service);
        }
    }

    public abstract Activity getTopActivity();

    public BaseApplicationLike(Application application, int tinkerFlags,
                               boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                               long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
        // Runs before the application field is set, so it uses the constructor argument.
        DisplayScaleUtil.resetDensityForOrientation(application);
        this.application = application;
        AppUtil.setApplicationContext(this);
    }

    /**
     * Subclass hook to wrap or replace the instrumentation; returning null keeps the
     * ActivityCallbackInstrumentation.
     */
    protected Instrumentation wrapInstrumentation(final Instrumentation origin) {
        return origin;
    }

    /**
     * Fetches the current ActivityThread through its static currentActivityThread method and
     * overwrites its private mInstrumentation field, dropping the previous object. Any reflective
     * failure is thrown out to initOnMainProcess.
     */
    private void installInstrumentation() throws Exception {
        Class clazz = Class.forName("android.app.ActivityThread");
        Method m = clazz.getDeclaredMethod("currentActivityThread", new Class[0]);
        Object at = m.invoke(null, new Object[0]);
        Field f = at.getClass().getDeclaredField("mInstrumentation");
        f.setAccessible(true);
        Instrumentation ins = new ActivityCallbackInstrumentation(this);
        // 获得子类替代的实现
        Instrumentation wrapped = wrapInstrumentation(ins);
        if (wrapped != null) {
            ins = wrapped;
        }
        f.set(at, ins);
    }

    /**
     * Started minus stopped activities; 0 means the app is in the background.
     */
    private int activityCount = 0;

    private boolean isChangingConfigurations(Activity activity) {
        // A nonzero mask means the activity is being stopped for a configuration change, such as a
        // rotation.
        return activity.getChangingConfigurations() != 0;
    }

    /**
     * For example, when the only activity rotates, its stop drops the count from 1 to 0 without a
     * background notice. The next start then raises it from 0 to 1 without a foreground notice,
     * because isConfigChanging is still true.
     */
    private void updateForegroundCount(boolean inc, boolean isChangingConfigurations) {
        if (inc) {
            activityCount++;
            //配置变化的Activity暂不认为是进入前台
            if (activityCount == 1 && !isChangingConfigurations) {
                dispatchForeground();
            }
        } else {
            activityCount--;
            //配置变化的Activity暂不认为是进入后台
            if (activityCount == 0 && !isChangingConfigurations) {
                dispatchBackground();
            }
        }
    }

    /**
     * Set by the latest stop and consumed, reset to false, by the next start.
     */
    private boolean isConfigChanging = false;

    public final String lastStartTimeKey = "pref_lst_start_time";
    // 最大30分钟之后算是一次新的启动，单位毫秒
    public final long backgroundTimeoutMs = 30 * 60 * 1000;
    /**
     * exitApp sets it back to true, so the next created activity counts as a cold start.
     */
    public boolean isFirstLaunch = true; // 是否第一次启动
    /**
     * 0 means the value has not yet been read from preferences.
     */
    public long lastStartTime = 0;

    /**
     * apply writes asynchronously, but the in-memory copy is updated right away.
     */
    private void saveLastStartTime(long timeStamp) {
        SharedPreferences sp = getSharedPreferences("com.nearme.gamecenter", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(lastStartTimeKey, timeStamp);
        edit.apply();
        lastStartTime = timeStamp;
    }

    protected long getLastStartTime() {
        SharedPreferences sp = getSharedPreferences("com.nearme.gamecenter", Context.MODE_PRIVATE);
        if (0L == lastStartTime) {
            // When nothing is stored, the default is the current time, so the first comparison
            // sees almost no elapsed time; the read goes through the overridden
            // getSharedPreferences.
            lastStartTime = sp.getLong(lastStartTimeKey, System.currentTimeMillis());
        }
        return lastStartTime;
    }

    public void onActivityStarted(Activity activity) {
        // The flag passed here comes from the preceding stop, and it is cleared after one use.
        updateForegroundCount(true, isConfigChanging);
        isConfigChanging = false;

        if (activityListeners != null) {
            for (ActivityListener l : activityListeners) {
                l.onActivityStart(activity);
            }
        }
    }

    public void onActivityStopped(Activity activity) {
        // Computed before the count drops, so the stop itself is judged by its own
        // configuration-change state.
        isConfigChanging = isChangingConfigurations(activity);
        updateForegroundCount(false, isConfigChanging);
    }

    public void onActivityCreated(Activity activity) {
        // Recorded before the subclass hook and the cold-start check run.
        activities.add(new WeakReference<Activity>(activity));
        onActivityCreatedHook(activity);
        handleColdStart(activity);
    }

    private void handleColdStart(Activity activity) {
        long stamp = System.currentTimeMillis();
        // 首次启动或距上次启动超过超时时间，视为一次新的启动
        if (isFirstLaunch || stamp - getLastStartTime() > backgroundTimeoutMs) {
            isFirstLaunch = false;
            onColdStart(activity);
            // The new stamp is saved only after onColdStart returns.
            saveLastStartTime(stamp);
        }
    }

    protected abstract void onActivityCreatedHook(Activity activity);

    protected abstract void onColdStart(Activity activity);

    protected abstract void onActivityDestroyed(Activity activity);

    protected void initOnMainProcess() {
        // An install failure is only printed, and the ActivityCallbackInstrumentation is then not
        // in place.
        try {
            installInstrumentation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addActivityListener(ActivityListener l) {
        synchronized (activityListeners) {
            activityListeners.add(l);
        }
    }

    @Override
    public ICacheManager getCacheManager() {
        return ComponentManager.getInstance().getCacheManager();
    }

    @Override
    public ISchedulers getSchedulers() {
        return ComponentManager.getInstance().getSchedulers();
    }

    @Override
    public INetRequestEngine getNetRequestEngine() {
        return ComponentManager.getInstance().getNetRequestEngine();
    }

    @Override
    public ILogService getLogService() {
        return ComponentManager.getInstance().getLogService();
    }

    @Override
    public boolean isDebugBuild() {
        return DeviceUtil.isBrandO();
    }

    @Override
    public boolean isNightMode() {
        return true;
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        SharedPreferences sharedPreferences = super.getSharedPreferences(name, mode);
        // Each file is first opened normally, and then the ISharedPreference component is given
        // the name and that object; whatever it returns is what callers get.
        return ComponentManager.getInstance().getSharedPreference().getSharedPreference(name, sharedPreferences);
    }

    /**
     * 关闭App的处理
     */
    public void exitApp() {
        isFirstLaunch = true;
        // Finishes only activities still referenced, without removing any entries, and then
        // AppUtil.exit runs.
        for (int i = 0; i < activities.size(); i++) {
            Activity a = activities.get(i).get();
            if (a != null) {
                a.finish();
            }
        }
        AppUtil.exit();
    }

    @Override
    public void removeForegroundListener(ForegroundStateListener listener) {
        synchronized (foregroundListeners) {
            foregroundListeners.remove(listener);
        }
    }

    @Override
    public ImageLoader getImageLoader() {
        return ComponentManager.getInstance().getImageLoader();
    }

    @Override
    public boolean isPrivacyAccepted() {
        return DeviceUtil.isBrandR();
    }

    @Override
    public boolean isLargeScreen() {
        return DeviceUtil.isBrandP();
    }

    private void dispatchBackground() {
        // AppUtil's flag is updated even when no listener is registered; each listener receives
        // the Application.
        AppUtil.setForeground(false);
        Object[] listeners = getForegroundListeners();
        if (listeners == null || listeners.length == 0) {
            return;
        }

        for (int i = 0; i < listeners.length; i++) {
            ForegroundStateListener listener = (ForegroundStateListener) listeners[i];
            listener.onBackground(application);
        }
    }

    private void dispatchForeground() {
        AppUtil.setForeground(true);
        Object[] listeners = getForegroundListeners();
        if (listeners == null || listeners.length == 0) {
            return;
        }
        for (int i = 0; i < listeners.length; i++) {
            ForegroundStateListener listener = (ForegroundStateListener) listeners[i];
            listener.onForeground(application);
        }
    }

    @Override
    public IEventBus getEventBus() {
        return ComponentManager.getInstance().getEventBus();
    }

    @Override
    public ITransactionManager getTransactionManager() {
        return ComponentManager.getInstance().getTransactionManager();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Only the process whose name equals the package name installs the instrumentation;
            // any error here is printed and ignored.
            String packageName = AppUtil.getAppContext().getApplicationInfo().packageName;
            String processName = AppUtil.myProcessName(application);
            if (packageName.equals(processName)) {
                initOnMainProcess();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // Failures while releasing the cache are printed and swallowed, so low-memory handling
            // never throws.
            getCacheManager().tryRelease();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addForegroundListener(ForegroundStateListener listener) {
        synchronized (foregroundListeners) {
            foregroundListeners.add(listener);
        }
    }

    /**
     * Returns null rather than an empty array when no listener is registered; the dispatchers
     * treat both the same way.
     */
    private Object[] getForegroundListeners() {
        Object[] listeners = null;
        synchronized (foregroundListeners) {
            if (foregroundListeners.size() > 0) {
                listeners = foregroundListeners.toArray();
            }
        }
        return listeners;
    }

    @Override
    public FlavorConfig getFlavor() {
        // Returns itself because it implements FlavorConfig; flags it does not define, such as
        // isOversea, are left to subclasses.
        return this;
    }

    @Override
    public ISharedPreference getSharedPreference2() {
        return ComponentManager.getInstance().getSharedPreference();
    }
}
