package com.nearme.selfcure.loader.app;

import android.app.Application;

/**
 * Stand-in for the self-cure (hot fix) SDK's application, which no registry serves: it keeps the
 * flags and the names of the application delegate and the loader that it is given; no fix is
 * loaded here.
 */
public class CureApplication extends Application {

    private final int cureFlags;
    private final String delegateClassName;
    private final String loaderClassName;
    private final boolean cureLoadVerifyFlag;

    protected CureApplication(int cureFlags, String delegateClassName, String loaderClassName,
                              boolean cureLoadVerifyFlag) {
        this.cureFlags = cureFlags;
        this.delegateClassName = delegateClassName;
        this.loaderClassName = loaderClassName;
        this.cureLoadVerifyFlag = cureLoadVerifyFlag;
    }
}
