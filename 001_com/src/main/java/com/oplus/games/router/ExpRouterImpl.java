/*
 * Groups three router services that start parts of the app when looked up by key. exp_module_init
 * initializes Firebase and, for some builds, attaches the account manager. other_process_init and
 * application_onCrate_main both hand their context to ApplicationInitMain, the first one along
 * with the process name. Each returns null, so callers use them only for their side effects.
 */
package com.oplus.games.router;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.heytap.cdo.component.annotation.RouterService;
import com.oplus.games.core.utils.FeatureFlags;
import com.oplus.games.explore.impl.AccountManagerImpl;
import com.oplus.games.explore.ApplicationInitMain;

import log.Logger;

import app.bridge.DebugFlags;

import router.RouterFunction;
import router.RouterBiFunction;

public class ExpRouterImpl {
    private static final String TAG = "ExpRouterImpl";

    @Keep
    @RouterService(interfaces = {RouterFunction.class}, key = "exp_module_init")
    public static class FireBaseInit implements RouterFunction<Context, Object> {

        @Override
        public Object call(Context context) {
            // Firebase is initialized in both branches; only the analytics and crash-report
            // collection flags differ. Collection is off outside debug mode and on inside it.
            if (!DebugFlags.isDebugMode()) {
                //初始化
                FirebaseApp.initializeApp(context);
                //关闭数据收集
                FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false);
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
            } else {
                FirebaseApp.initializeApp(context);
                FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            }
            if (FeatureFlags.isOverseasBuild() || FeatureFlags.isDebugBuild()) {
                // Only overseas or debug builds attach the account manager. It takes the
                // Application held by ApplicationInitMain rather than the context passed in.
                AccountManagerImpl.manager.attach(ApplicationInitMain.INSTANCE.getApplication());
            }
            return null;
        }
    }

    @Keep
    @RouterService(interfaces = {RouterBiFunction.class}, key = "other_process_init")
    public static class OtherProcessInit implements RouterBiFunction<Context, String, Object> {

        @Override
        public Object call(Context context, String processName) {
            Logger.info(TAG, "call OtherProcessInit");
            ApplicationInitMain.INSTANCE.initProcess(context, processName);
            return null;
        }
    }

    /**
     * Callers must request this exact key string to reach the main-process initializer.
     */
    @Keep
    @RouterService(interfaces = {RouterFunction.class}, key = "application_onCrate_main")
    public static class ApplicationInit implements RouterFunction<Context, Object> {

        @Override
        public Object call(Context context) {
            Logger.info(TAG, "call ApplicationInit");
            ApplicationInitMain.INSTANCE.init(context);
            return null;
        }
    }
}
