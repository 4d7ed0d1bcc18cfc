/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.config.ConfigObserverWrapper
 * (tells an updater when a named remote ROM config changes), which only exists on the vendor's
 * devices. Here no vendor OS runs, so the config never changes on its own; onChange while
 * registered hands the updater the (empty) config.
 */
package com.ixlalor.inner.config;

import android.content.Context;
import android.os.Handler;

import org.json.JSONArray;

public class ConfigObserverWrapper {

    /** Receives the new config entries. */
    public interface ConfigUpdaterWrapper {
        void a(JSONArray jsonArray);
    }

    private final Handler handler;
    private final ConfigUpdaterWrapper updater;
    private boolean registered;

    public ConfigObserverWrapper(Context context, Handler handler, ConfigUpdaterWrapper updater, String name) {
        this.handler = handler;
        this.updater = updater;
    }

    public void register() {
        registered = true;
    }

    public void unregister() {
        registered = false;
    }

    public void onChange(boolean selfChange) {
        if (!registered || updater == null) {
            return;
        }
        if (handler != null) {
            handler.post(() -> updater.a(new JSONArray()));
        } else {
            updater.a(new JSONArray());
        }
    }
}
