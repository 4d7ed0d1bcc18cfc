/*
 * Forwards Android activity resume and stop events from the application-wide lifecycle callbacks
 * to a list of observers. register attaches the single callback object to the Application reached
 * through the given context. It then replaces the observer list with a fresh one holding a
 * ListenerActivityObserver built from the listener. unregister detaches that same object. Until
 * register has run, the list is null and every callback does nothing.
 */
package com.nearme.log.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.log2.LogRecordListener;

public final class ActivityLifecycleMonitor {
    /**
     * Null until register runs. Each register call replaces the list, which drops any earlier
     * observers.
     */
    public List<ActivityObserver> observers;
    /**
     * register and unregister must be given the same instance, so it is held in a field rather
     * than created per call.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
        }

        @Override
        public final void onActivityPaused(Activity activity) {
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            // Only resume and stop reach observers; the other callbacks have empty bodies.
            if ((observers != null) && (observers.size() > 0)) {
                Iterator iterator = observers.iterator();
                while (iterator.hasNext()) {
                    ((ActivityObserver) iterator.next()).onResumed(activity);
                }
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public final void onActivityStarted(Activity activity) {
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            if ((observers != null) && (observers.size() > 0)) {
                Iterator iterator = observers.iterator();
                while (iterator.hasNext()) {
                    ((ActivityObserver) iterator.next()).onStopped(activity);
                }
            }
        }
    };

    private static List getObservers(ActivityLifecycleMonitor monitor) {
        return monitor.observers;
    }

    private void unregister(Context context) {
        // A null context is ignored. Otherwise the application context is cast to Application,
        // where lifecycle callbacks are registered.
        if (context != null) {
            ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    // 注册生命周期回调，并用给定的监听器创建观察者列表
    private void register(Context context, LogRecordListener listener) {
        if (context != null) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            observers = new ArrayList<>();
            observers.add(new ListenerActivityObserver(listener));
        }
    }
}
