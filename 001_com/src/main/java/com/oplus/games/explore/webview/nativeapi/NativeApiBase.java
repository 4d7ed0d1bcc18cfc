/*
 * Holds the presenter that each native API helper uses to reach the host view and the report
 * parameters.
 */
package com.oplus.games.explore.webview.nativeapi;

import com.oplus.games.explore.webview.HybridWebViewContract.HybridWebPresenter;

public class NativeApiBase {

    protected HybridWebPresenter presenter;

    public NativeApiBase(HybridWebPresenter presenter) {
        this.presenter = presenter;
    }
}
