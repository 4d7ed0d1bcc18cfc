/*
 * Builds a per-app battery usage list from the platform battery stats, usually through one shared
 * instance. getBatteryUsageList takes the helper's sipper list and removes idle, radio, screen,
 * tiny, system and hidden-module entries, summing part of their power. It then spreads the
 * screen's power over the remaining apps by foreground time, sorts them by power and turns each
 * one into a share of the measured discharge. The hidden-module map is filled once in the
 * constructor, and reset rebuilds the helper's stats in place. Usage times are read in
 * microseconds and returned in milliseconds.
 */
package com.ixlalor.gamespace.manager;

import annotation.Nullable;

import android.content.Context;
import android.content.pm.ModuleInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.os.UserManager;
import android.util.Log;
import android.util.SparseLongArray;

import com.ixlalor.compat.os.BatterySipper;
import com.ixlalor.compat.os.BatteryStatsCompat;
import com.ixlalor.compat.os.BatteryStatsHelperCompat;
import com.ixlalor.compat.os.PowerProfileCompat;
import com.oplus.games.core.utils.CollectionUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BatteryUsageUtils {
    private static final String PACKAGE_CALENDAR_PROVIDER = "com.android.providers.calendar";
    private static final String PACKAGE_MEDIA_PROVIDER = "com.android.providers.media";
    private static final String PACKAGE_SYSTEMUI = "com.android.systemui";
    private static final int MIN_AVERAGE_POWER_MAH = 10;
    private static final int MIN_USAGE_SECONDS = 5;
    private static final int SECONDS_PER_HOUR = 3600;
    /**
     * Packages whose sippers count as system usage even when their uid lies in the application
     * range.
     */
    private static final String[] SYSTEM_PACKAGES = new String[]{"com.android.providers.media", "com.android.providers.calendar", "com.android.systemui"};
    private static final String TAG = "BatteryUtils";
    /**
     * Shared instance returned by getInstance; it is replaced whenever it is null or has no
     * package manager.
     */
    private static BatteryUsageUtils instance;
    private BatteryStatsHelperCompat batteryStats;
    /**
     * Maps each installed module's package name to its hidden flag. Packages absent from the map
     * count as not hidden.
     */
    private final HashMap<String, Boolean> hiddenPackages = new HashMap<>();
    private PackageManager packageManager;
    private UserManager userManager;

    /**
     * Source-only marker for the usageType argument of getUsageTimeMs. The constants are plain
     * ints, so any other value still compiles, and getUsageTimeMs returns 0 for it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UsageType {
        int TYPE_BACKGROUND = 2;
        int TYPE_COMBINED = 3;
        int TYPE_FOREGROUND = 1;
        int TYPE_TOTAL = 0;
    }

    public BatteryUsageUtils(Context context) {
        this.packageManager = context.getPackageManager();
        // Modules are read only here and the map is never refreshed, so a module installed later
        // is not treated as hidden until a new instance is built.
        List<ModuleInfo> hiddenList = this.packageManager.getInstalledModules(0);
        this.batteryStats = new BatteryStatsHelperCompat(context, true);
        this.userManager = (UserManager) context.getSystemService("user");
        for (ModuleInfo info : hiddenList) {
            this.hiddenPackages.put(info.getPackageName(), Boolean.valueOf(info.isHidden()));
        }
    }

    /**
     * Uses the application context so the shared instance does not keep an activity or service
     * context alive.
     */
    public static BatteryUsageUtils getInstance(Context context) {
        BatteryUsageUtils current = instance;
        if (current == null || current.isUnavailable()) {
            instance = new BatteryUsageUtils(context.getApplicationContext());
        }
        return instance;
    }

    private boolean isUnavailable() {
        return this.packageManager == null;
    }

    private boolean isHiddenPackage(String packageName) {
        Boolean isHidden = this.hiddenPackages.get(packageName);
        return isHidden != null ? isHidden.booleanValue() : false;
    }

    /**
     * Besides answering, this fills sipper.packages from the package manager. A sipper without a
     * uid object is never hidden.
     */
    private boolean hasHiddenPackage(BatterySipper sipper) {
        if (sipper.uidObj == null) {
            return false;
        }
        sipper.packages = this.packageManager.getPackagesForUid(sipper.getUid());
        if (sipper.packages != null) {
            for (String packageName : sipper.packages) {
                if (isHiddenPackage(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A uid below 10000 (the first application uid on Android) or a package listed in
     * SYSTEM_PACKAGES marks the sipper as system. A sipper without a uid object gets uid -1, which
     * fails the range check and so relies only on the package lookup.
     */
    private boolean isSystemUsage(BatterySipper sipper) {
        int uid = sipper.uidObj == null ? -1 : sipper.getUid();
        sipper.packages = this.packageManager.getPackagesForUid(uid);
        if (uid >= 0 && uid < 10000) {
            return true;
        }
        if (sipper.packages != null) {
            for (String packageName : sipper.packages) {
                if (CollectionUtils.contains(SYSTEM_PACKAGES, packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Integer division truncates, so 1999 microseconds become 1 ms.
     */
    private long toMillis(long microSeconds) {
        return microSeconds / 1000;
    }

    private long toMicros(long milliSeconds) {
        return 1000 * milliSeconds;
    }

    private long getForegroundTimeUs(BatteryStatsCompat.Uid u, long rawRealTimeUs) {
        BatteryStatsCompat.Timer timer = u.getForegroundTimer();
        if (timer != null) {
            return timer.getTotalTime(rawRealTimeUs, 0);
        }
        return 0;
    }

    private long getBackgroundTimeUs(BatteryStatsCompat.Uid u, long rawRealTimeUs) {
        BatteryStatsCompat.Timer timer = u.getBackgroundTimer();
        if (timer != null) {
            return timer.getTotalTime(rawRealTimeUs, 0);
        }
        return 0;
    }

    /**
     * Time the uid has spent in the background process state up to now, in ms.
     */
    private long getOwnTimeMs(BatteryStatsCompat.Uid u, int statsType) {
        return toMillis(u.getProcessStateTime(BatteryStatsCompat.Uid.PROCESS_STATE_BACKGROUND, toMicros(SystemClock.elapsedRealtime()), statsType));
    }

    /**
     * Capped foreground process-state time plus the background timer, both taken at one clock
     * reading and converted to ms.
     */
    private long getCombinedTimeMs(BatteryStatsCompat.Uid u, int statsType) {
        long rawRealTimeUs = toMicros(SystemClock.elapsedRealtime());
        return getUidTimeMs(u, statsType, rawRealTimeUs) + toMillis(getBackgroundTimeUs(u, rawRealTimeUs));
    }

    private long getTotalTimeMs(BatteryStatsCompat.Uid u, int statsType) {
        return getUidTimeMs(u, statsType, toMicros(SystemClock.elapsedRealtime()));
    }

    /**
     * The arguments are swapped so that higher totalPowerMah sorts first.
     */
    private static int compareByPowerDesc(BatterySipper lhs, BatterySipper rhs) {
        return Double.compare(rhs.totalPowerMah, lhs.totalPowerMah);
    }

    /**
     * Sums process-state time over the listed states, here only the foreground state, and stays in
     * microseconds until the final conversion.
     */
    private long getUidTimeMs(BatteryStatsCompat.Uid u, int statsType, long rawRealTimeUs) {
        long totalTime = 0;
        for (int type : new int[]{BatteryStatsCompat.Uid.PROCESS_STATE_FOREGROUND}) {
            totalTime += u.getProcessStateTime(type, rawRealTimeUs, statsType);
        }
        // Never report more than the foreground timer itself has recorded
        return toMillis(Math.min(totalTime, getForegroundTimeUs(u, rawRealTimeUs)));
    }

    /**
     * Dispatches on usageType. Type 0 gives the capped foreground time, 1 adds the background
     * timer to that, 2 gives the background process-state time, and 3 adds 1 and 2. A null uid or
     * any other type gives 0. Example: 30000 ms capped foreground, a 5000 ms background timer and
     * 8000 ms of background state give 30000, 35000, 8000 and 43000 ms.
     */
    public long getUsageTimeMs(@UsageType int usageType, @Nullable BatteryStatsCompat.Uid u, int statsType) {
        if (u == null) {
            return 0;
        }
        if (usageType == 0) {
            return getTotalTimeMs(u, statsType);
        }
        if (usageType != 1) {
            if (usageType != 2) {
                if (usageType == 3) {
                    return getCombinedTimeMs(u, statsType) + getOwnTimeMs(u, statsType);
                }
                return 0;
            }
            return getOwnTimeMs(u, statsType);
        }
        return getCombinedTimeMs(u, statsType);
    }

    /**
     * Recreates the helper with create(null), clears its stats and refreshes them for every
     * profile from UserManager.getUserProfiles. Does nothing if there is no helper.
     */
    public void reset() {
        BatteryStatsHelperCompat batteryStatsHelperCompat = this.batteryStats;
        if (batteryStatsHelperCompat != null) {
            batteryStatsHelperCompat.create(null);
            this.batteryStats.clearStats();
            this.batteryStats.refreshStats(0, this.userManager.getUserProfiles());
        }
    }

    /**
     * Drops a sipper for its drain type, for power below 5/3600 mAh (about 0.0014 mAh), for a
     * system uid or package, or for a hidden module. The last two checks run only when the earlier
     * ones fail, and they overwrite sipper.packages.
     */
    private boolean shouldIgnore(BatterySipper sipper) {
        BatterySipper.DrainType drainType = sipper.drainType;
        return drainType == BatterySipper.DrainType.IDLE || drainType == BatterySipper.DrainType.CELL || drainType == BatterySipper.DrainType.SCREEN || drainType == BatterySipper.DrainType.UNACCOUNTED || drainType == BatterySipper.DrainType.OVERCOUNTED || drainType == BatterySipper.DrainType.BLUETOOTH || drainType == BatterySipper.DrainType.WIFI || sipper.totalPowerMah * 3600.0d < 5.0d || isSystemUsage(sipper) || hasHiddenPackage(sipper);
    }

    /**
     * Each uid's weight is its getUsageTimeMs type 0 time. When the summed time reaches 600000 ms
     * (10 minutes), each sipper gets screenPower × ownTime / totalTime added; below that, no
     * screen power moves. Example: a 120 mAh screen with apps at 450000 and 150000 ms adds 90 and
     * 30 mAh.
     */
    private void apportionScreenPower(List<BatterySipper> usageList, BatterySipper screenSipper) {
        SparseLongArray appDuration = new SparseLongArray();
        int N = usageList.size();
        long totalAppDurationMs = 0;
        for (int i = 0; i < N; i++) {
            BatteryStatsCompat.Uid uid = usageList.get(i).uidObj;
            if (uid != null) {
                long durationMs = getUsageTimeMs(0, uid, 0);
                appDuration.put(uid.getUid(), durationMs);
                totalAppDurationMs += durationMs;
            }
        }
        if (totalAppDurationMs >= 600000) {
            if (screenSipper == null) {
                // With no screen sipper, this only logs and leaves the app powers unchanged.
                Log.e(TAG, "screen sipper is null even when app screen time is not zero");
                return;
            }
            double screenPowerMah = screenSipper.totalPowerMah;
            int sipperCount = usageList.size();
            for (int i = 0; i < sipperCount; i++) {
                BatterySipper sipper = usageList.get(i);
                sipper.totalPowerMah += (screenPowerMah * ((double) appDuration.get(sipper.getUid(), 0))) / ((double) totalAppDurationMs);
            }
        }
    }

    /**
     * Walks backwards so that removing index i does not shift entries still to be visited. Returns
     * the power of removed sippers other than OVERCOUNTED, SCREEN, UNACCOUNTED, BLUETOOTH, WIFI,
     * IDLE and hidden-module ones. That leaves CELL, very small and system sippers counted.
     */
    public double removeIgnoredSippers(List<BatterySipper> sippers) {
        BatterySipper screenSipper = null;
        double hiddenPower = 0;
        for (int i = sippers.size() - 1; i >= 0; i--) {
            BatterySipper sipper = sippers.get(i);
            if (shouldIgnore(sipper)) {
                sippers.remove(i);
                BatterySipper.DrainType drainType = sipper.drainType;
                if (drainType != BatterySipper.DrainType.OVERCOUNTED && drainType != BatterySipper.DrainType.SCREEN && drainType != BatterySipper.DrainType.UNACCOUNTED && drainType != BatterySipper.DrainType.BLUETOOTH && drainType != BatterySipper.DrainType.WIFI && drainType != BatterySipper.DrainType.IDLE && !hasHiddenPackage(sipper)) {
                    hiddenPower += sipper.totalPowerMah;
                }
            }
            // The screen sipper is captured even though shouldIgnore has just removed it. It
            // serves only as the source of power and gets no share itself.
            if (sipper.drainType == BatterySipper.DrainType.SCREEN) {
                screenSipper = sipper;
            }
        }
        // Runs after every removal, so screen power is shared only among the sippers that remain.
        apportionScreenPower(sippers, screenSipper);
        return hiddenPower;
    }

    public void sortByPower(List<BatterySipper> usageList) {
        Collections.sort(usageList, (lhs, rhs) -> compareByPowerDesc(lhs, rhs));
    }

    /**
     * Scales the app's share of the non-hidden total by the discharge amount. For example, 50 mAh
     * out of 1000 with 200 hidden and a discharge of 40 gives 50 / 800 × 40 = 2.5. A zero total
     * returns 0.
     */
    public double calculatePowerPercent(double powerUsageMah, double totalPowerMah, double hiddenPower, int discharge) {
        if (totalPowerMah == 0.0d) {
            return 0.0d;
        }
        return powerUsageMah / (totalPowerMah - hiddenPower) * ((double) discharge);
    }

    /**
     * One result row: the uid, its rounded percent and its usage time in ms.
     */
    public class UsageEntry {
        public int uid;
        public double percent;
        public long timeMs;

        public UsageEntry() {
        }
    }

    /**
     * Returns an empty list when the screen-full average power is below 10 mAh. Otherwise the
     * usage list is filtered, its screen power redistributed, then sorted and converted.
     */
    public ArrayList<UsageEntry> getBatteryUsageList() {
        ArrayList<UsageEntry> usageEntryList = new ArrayList<>();
        PowerProfileCompat powerProfile = this.batteryStats.getPowerProfile();
        BatteryStatsCompat batteryStatsCompat = this.batteryStats.getStats();
        double minPower = powerProfile.getAveragePower(PowerProfileCompat.POWER_SCREEN_FULL);
        List<BatterySipper> usageList = this.batteryStats.getUsageList();
        if (minPower >= 10.0d) {
            // Without a stats object the discharge is 0, which makes every percent 0, so no
            // entries are produced.
            int maxDischarge = batteryStatsCompat != null ? batteryStatsCompat.getDischargeAmount(0) : 0;
            double hiddenPower = removeIgnoredSippers(usageList);
            // Sorting after removeIgnoredSippers means the order already includes each app's added
            // screen power.
            sortByPower(usageList);
            int N = usageList.size();
            double totalPower = this.batteryStats.getTotalPower();
            for (int i = 0; i < N; i++) {
                BatterySipper sipper = usageList.get(i);
                // Entries with uid 0 or below are skipped.
                if (sipper.getUid() > 0) {
                    double value = sipper.totalPowerMah;
                    if (!(3600.0d * value < 5.0d)) {
                        double percent = calculatePowerPercent(value, totalPower, hiddenPower, maxDischarge);
                        // Adding 0.5 before truncating keeps only percents of 0.5 and above. For
                        // example, 0.6 passes and Math.round stores it as 1, while 0.4 is dropped.
                        if (((int) (0.5d + percent)) >= 1) {
                            sipper.percent = Math.round(percent);
                            UsageEntry usageEntry = new UsageEntry();
                            usageEntry.uid = sipper.getUid();
                            // Only APP sippers with no recorded time get one, computed as type 1:
                            // capped foreground time plus the background timer.
                            if (sipper.usageTimeMs == 0 && sipper.drainType == BatterySipper.DrainType.APP) {
                                sipper.usageTimeMs = getUsageTimeMs(1, sipper.uidObj, 0);
                            }
                            usageEntry.timeMs = sipper.usageTimeMs;
                            usageEntry.percent = sipper.percent;
                            usageEntryList.add(usageEntry);
                        }
                    }
                }
            }
        }
        return usageEntryList;
    }
}
