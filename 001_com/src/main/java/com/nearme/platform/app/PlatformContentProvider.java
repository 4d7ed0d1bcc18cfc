/*
 * Base for content providers that, on creation, pass their concrete class to attachProvider when
 * the app context is a PlatformApplication; onCreate reports whether that handoff happened.
 */
package com.nearme.platform.app;

import android.content.ContentProvider;
import android.content.Context;

import com.nearme.common.util.AppUtil;

public abstract class PlatformContentProvider extends ContentProvider {

    protected final boolean attachToApplication() {
        Context application = AppUtil.getAppContext();
        if (application instanceof PlatformApplication) {
            ((PlatformApplication) application).attachProvider(getClass());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onCreate() {
        return attachToApplication();
    }
}
