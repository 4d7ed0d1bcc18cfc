/*
 * Stand-in for the device vendor's framework class com.color.inner.os.PowerManagerWrapper, which
 * only exists on the vendor's devices. It passes each call to the platform's PowerManager; the
 * vendor's own answers (wake-locked uids, AOD state, real brightness range) are not known here:
 * no uid holds a wake lock, AOD is off (0), and the real range is the platform's default 1..255.
 */
package com.color.inner.os;

import android.os.PowerManager;

public class PowerManagerWrapper {

    public static int[] getWakeLockedUids(PowerManager powerManager) {
        return new int[0];
    }

    public static void goToSleep(PowerManager powerManager, long time) {
        powerManager.goToSleep(time);
    }

    public static void wakeUp(PowerManager powerManager, long time, String reason) {
        powerManager.wakeUp(time, reason);
    }

    public static int getMaximumScreenBrightnessSetting(PowerManager powerManager) {
        return powerManager.getMaximumScreenBrightnessSetting();
    }

    public static int getMinimumScreenBrightnessSetting(PowerManager powerManager) {
        return powerManager.getMinimumScreenBrightnessSetting();
    }

    public static int getDisplayAodStatus(PowerManager powerManager) {
        return 0;
    }

    public static int getRealMinimumScreenBrightnessSetting() {
        return 1;
    }

    public static int getRealMaximumScreenBrightnessSetting() {
        return 255;
    }
}
