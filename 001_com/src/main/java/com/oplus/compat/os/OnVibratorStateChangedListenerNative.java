/*
 * Callback that receives the vibrator's new on or off state.
 */
package com.oplus.compat.os;

public interface OnVibratorStateChangedListenerNative {
    void onVibratorStateChanged(boolean isOn);
}
