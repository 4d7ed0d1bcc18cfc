package com.heytap.cdo.client;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;

import com.nearme.IComponent;
import com.nearme.common.util.AppUtil;
import com.nearme.module.ui.view.StatusBarHelper;
import com.nearme.module.util.LogUtil2;
import com.nearme.platform.PlatformService;
import com.nearme.platform.app.PlatformApplication;
import com.nearme.platform.app.PropertyReader;
import com.nearme.platform.app.StateListener;
import com.nearme.widget.util.DisplayScaleUtil;
import com.oplus.games.core.utils.FeatureFlags;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The product's application delegate, which {@code BaseApplication} names: a platform application
 * over the real one. Made, it becomes the app context that the platform's services read
 * ({@code AppUtil}); created, it starts the platform service, which tells it of each component.
 */
public class CdoApplicationLike extends PlatformApplication {

    private static final String TAG = "CdoApplicationLike";

    private final SparseArray<List<StateListener>> stateListeners = new SparseArray<>();

    public CdoApplicationLike(Application application) {
        super(application, 15, false, SystemClock.elapsedRealtime(), System.currentTimeMillis(), new Intent());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PlatformService.getInstance(this).init();
    }

    /**
     * The activities' callbacks reach this delegate through the application's lifecycle callbacks,
     * as the callback instrumentation would hand them on; the activity thread's own instrumentation
     * is left in place.
     */
    @Override
    protected void initOnMainProcess() {
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                CdoApplicationLike.this.onActivityCreated(activity);
                StatusBarHelper.applyConfigFromProvider(activity);
                if (DisplayScaleUtil.isNightModeContext(activity)) {
                    DisplayScaleUtil.resetDensityForOrientation(AppUtil.getAppContext());
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                CdoApplicationLike.this.onActivityStarted(activity);
                if (DisplayScaleUtil.isNightModeContext(activity)) {
                    DisplayScaleUtil.resetDensityForOrientation(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                CdoApplicationLike.this.onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                CdoApplicationLike.this.onActivityDestroyed(activity);
            }
        });
    }

    @Override
    public void onComponentInit(IComponent component) {
        LogUtil2.debug(TAG, "component ready: " + component.getComponentName());
    }

    @Override
    public Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            WeakReference<Activity> ref = activities.get(i);
            Activity activity = ref != null ? ref.get() : null;
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    @Override
    protected void onActivityCreatedHook(Activity activity) {
    }

    @Override
    protected void onColdStart(Activity activity) {
    }

    @Override
    protected void onActivityDestroyed(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            WeakReference<Activity> ref = activities.get(i);
            if (ref == null || ref.get() == null || ref.get() == activity) {
                activities.remove(i);
            }
        }
    }

    @Override
    public void registerStateListener(int stateProvider, StateListener stateListener) {
        synchronized (stateListeners) {
            List<StateListener> listeners = stateListeners.get(stateProvider);
            if (listeners == null) {
                listeners = new ArrayList<>();
                stateListeners.put(stateProvider, listeners);
            }
            listeners.add(stateListener);
        }
    }

    /** The app's properties are the settings of this process (system properties). */
    @Override
    public PropertyReader getPropertyReader() {
        return new PropertyReader() {
            @Override
            public String getString(String key) {
                return System.getProperty(key);
            }

            @Override
            public int getInt(String key) {
                return Integer.getInteger(key, 0);
            }
        };
    }

    @Override
    public boolean isOversea() {
        return FeatureFlags.isOverseasBuild();
    }

    @Override
    public boolean isAutoUpdate() {
        return !FeatureFlags.shouldDisableUpgrade();
    }

    @Override
    public boolean isTestEnv() {
        return FeatureFlags.isTestBuild();
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public <T> T getConfigValue(String key, T defaultValue) {
        return defaultValue;
    }
}
