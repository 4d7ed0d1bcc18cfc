/*
 * Static pass-throughs that forward a PowerManager, plus any time or reason arguments, unchanged
 * to the matching PowerManagerWrapper static method. Each getter returns whatever the wrapper
 * yields as a plain Object, so callers must cast it to the type they expect. The class keeps no
 * state and needs no call order.
 */
package com.oplus.compat.os;

import android.os.PowerManager;

import com.color.inner.os.PowerManagerWrapper;

public class PowerManagerNativeOplusCompat {
    
    public static Object getWakeLockedUidsQCompat(PowerManager powerManager) {
        return PowerManagerWrapper.getWakeLockedUids(powerManager);
    }
    
    public static void goToSleepQCompat(PowerManager powerManager, long time) {
        PowerManagerWrapper.goToSleep(powerManager, time);
    }
    
    public static void wakeUpCompat(PowerManager powerManager, long time, String reason) {
        PowerManagerWrapper.wakeUp(powerManager, time, reason);
    }
    
    public static Object getMaximumScreenBrightnessSettingQCompat(PowerManager powerManager) {
        return PowerManagerWrapper.getMaximumScreenBrightnessSetting(powerManager);
    }
    
    public static Object getMinimumScreenBrightnessSettingQCompat(PowerManager powerManager) {
        return PowerManagerWrapper.getMinimumScreenBrightnessSetting(powerManager);
    }
    
    public static Object getDisplayAodStatusCompat(PowerManager powerManager) {
        return PowerManagerWrapper.getDisplayAodStatus(powerManager);
    }
    
    /**
     * Unlike the other brightness getters, this one takes no PowerManager and queries the wrapper
     * statically, as does the maximum counterpart below.
     */
    public static Object getRealMinimumScreenBrightnessSettingCompat() {
        return PowerManagerWrapper.getRealMinimumScreenBrightnessSetting();
    }
    
    public static Object getRealMaximumScreenBrightnessSettingCompat() {
        return PowerManagerWrapper.getRealMaximumScreenBrightnessSetting();
    }
}
