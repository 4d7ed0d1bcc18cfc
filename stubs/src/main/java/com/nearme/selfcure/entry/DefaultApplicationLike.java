package com.nearme.selfcure.entry;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;

/**
 * Stand-in for the self-cure (hot fix) SDK's application delegate, which no registry serves: the
 * application's own logic lives in a subclass, which is a context over the real application and
 * is told of the application's creation and low memory. No fix is loaded here.
 */
public class DefaultApplicationLike extends ContextWrapper {

    private final Application application;
    private final int cureFlags;
    private final boolean cureLoadVerifyFlag;
    private final long applicationStartElapsedTime;
    private final long applicationStartMillisTime;
    private final Intent cureResultIntent;

    public DefaultApplicationLike(Application application, int cureFlags, boolean cureLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime,
                                  Intent cureResultIntent) {
        super(application);
        this.application = application;
        this.cureFlags = cureFlags;
        this.cureLoadVerifyFlag = cureLoadVerifyFlag;
        this.applicationStartElapsedTime = applicationStartElapsedTime;
        this.applicationStartMillisTime = applicationStartMillisTime;
        this.cureResultIntent = cureResultIntent;
    }

    public Application getApplication() {
        return application;
    }

    public void onCreate() {
    }

    public void onLowMemory() {
    }
}
