/*
 * Hooks that are told whether a login succeeded or failed.
 */
package com.nearme.platform.account;

import annotation.Exported;

/**
 * The interface Login interceptor.
 */
@Exported
public interface ILoginInterceptor {
    
    public void onLoginSuccess();

    public void onLoginFail();
}
