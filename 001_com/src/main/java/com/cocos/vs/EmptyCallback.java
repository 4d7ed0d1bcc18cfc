/*
 * Implements the SDK init callback with an onInit that does nothing.
 */
package com.cocos.vs;

import android.content.Context;

import platform.sdk.main.core.SdkInitCallback;

public class EmptyCallback implements SdkInitCallback {

    @Override
    public void onInit(Context context) {

    }
}
