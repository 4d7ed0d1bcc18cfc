/*
 * Callback set for brightness adjustments, auto-mode switches and combined brightness changes.
 */
package com.ixlalor.gamespace.feature.toolbox.brightness;

public interface BrightnessListener {
    void onBrightnessAdjusted(boolean fromUser, int brightness);

    void onAutoModeChanged(boolean autoOn);

    void onBrightnessChanged(boolean autoOn, int brightness);
}
