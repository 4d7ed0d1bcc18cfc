/*
 * Stand-in for the platform's hidden class com.android.internal.os.BatteryStatsHelper, which
 * later Android versions (and so the SDK 35 that runs here) no longer ship. The battery stats
 * service is not reachable from an app here, so no stats are loaded and getStats gives none.
 */
package com.android.internal.os;

import android.content.Context;
import android.os.BatteryStats;
import android.os.Bundle;

public class BatteryStatsHelper {
    private final Context context;
    private final boolean collectBatteryBroadcast;
    private BatteryStats stats;

    public BatteryStatsHelper(Context context, boolean collectBatteryBroadcast) {
        this.context = context;
        this.collectBatteryBroadcast = collectBatteryBroadcast;
    }

    public void create(Bundle icicle) {
        stats = null;
    }

    public BatteryStats getStats() {
        return stats;
    }
}
