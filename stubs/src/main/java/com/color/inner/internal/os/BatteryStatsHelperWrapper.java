/*
 * Stand-in for the device vendor's framework class
 * com.color.inner.internal.os.BatteryStatsHelperWrapper, which only exists on the vendor's
 * devices. The platform's battery stats service is not reachable here, so refreshing finds no
 * usage and the usage list stays empty.
 */
package com.color.inner.internal.os;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class BatteryStatsHelperWrapper {
    private final Context context;
    private final List<BatterySipperWrapper> usageList = new ArrayList<>();

    public BatteryStatsHelperWrapper(Context context) {
        this.context = context;
    }

    public void create(Bundle bundle) {
    }

    public void refreshStats(int statsType, int userId) {
        usageList.clear();
    }

    public List<BatterySipperWrapper> getUsageList() {
        return usageList;
    }
}
