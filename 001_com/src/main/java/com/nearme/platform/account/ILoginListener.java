/*
 * Callback pair telling the code that started a login whether it succeeded or failed.
 */
package com.nearme.platform.account;

import annotation.Exported;

/**
 * Login callback.
 */
@Exported
public interface ILoginListener {

    public void onLoginSuccess();

    public void onLoginFail();
}
