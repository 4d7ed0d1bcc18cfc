/*
 * Stand-in for the device vendor's framework class
 * com.color.inner.hardware.display.DisplayManagerWrapper, which only exists on the vendor's
 * devices. It passes the call to the platform's DisplayManager.
 */
package com.color.inner.hardware.display;

import android.hardware.display.DisplayManager;

public class DisplayManagerWrapper {

    public static void setTemporaryAutoBrightnessAdjustment(DisplayManager displayManager, float adjustment) {
        displayManager.setTemporaryAutoBrightnessAdjustment(adjustment);
    }
}
