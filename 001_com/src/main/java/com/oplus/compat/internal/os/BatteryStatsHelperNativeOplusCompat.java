/*
 * Wraps BatteryStatsHelperWrapper behind untyped Object handles. initCompat builds the wrapper
 * from a Context, and callers pass that object back to the other methods, which each cast it
 * before delegating.
 */
package com.oplus.compat.internal.os;

import android.content.Context;
import android.os.Bundle;

import com.color.inner.internal.os.BatteryStatsHelperWrapper;

public class BatteryStatsHelperNativeOplusCompat {
    /**
     * Despite its name, the first argument is cast to BatteryStatsHelperWrapper, so it must be the
     * helper object, not a sipper.
     */
    public static void createCompat(Object batterySipper, Bundle bundle) {
        ((BatteryStatsHelperWrapper) batterySipper).create(bundle);
    }

    /**
     * The list is returned untyped; callers cast it themselves.
     */
    public static Object getUsageListCompat(Object batteryStatsHelper) {
        return ((BatteryStatsHelperWrapper) batteryStatsHelper).getUsageList();
    }

    public static Object initCompat(Context context) {
        return new BatteryStatsHelperWrapper(context);
    }

    public static void refreshStatsCompat(Object batteryStatsHelper, int satsType, int userIds) {
        ((BatteryStatsHelperWrapper) batteryStatsHelper).refreshStats(satsType, userIds);
    }
}
