/*
 * Callback for an on/off state change, registered through
 * PlatformApplication.registerStateListener.
 */
package com.nearme.platform.app;

public interface StateListener {
    void onStateChanged(boolean isOn);
}
