/*
 * Detects stretches where a background thread was held up far beyond its planned nap, which is
 * treated as device deep sleep. startMonitoring starts one endless thread. In each pass it sleeps
 * 5000 ms and compares elapsedRealtime before and after. Any pass longer than 6000 ms is appended
 * as an interval to an in-memory list that only grows. isInDeepSleep answers whether a given
 * elapsedRealtime timestamp falls inside any recorded interval, so nothing is detected until
 * startMonitoring has been called.
 */
package com.nearme.network.monitor;

import android.os.SystemClock;

import com.nearme.common.util.Singleton;
import com.nearme.network.util.LogUtility;

import java.util.ArrayList;

public class DeepsleepMonitor {
    private static final String TAG = "DeepsleepMonitor";

    private static final long SLEEP_INTERVAL_MS = 5000;// 每5秒判断一次
    private static final long MIN_INTERVAL_MS = 1000;// 超出休眠时长大于此值才记录为dp

    /**
     * A range of elapsedRealtime values; isInDeepSleep treats both ends as inside.
     */
    private class DeepSleepInterval {
        public long startRealtime;
        public long endRealtime;

        public DeepSleepInterval(long start, long end) {
            this.startRealtime = start;
            this.endRealtime = end;
        }
    }

    private static Singleton<DeepsleepMonitor, Void> singleton = new Singleton<DeepsleepMonitor, Void>() {
        @Override
        protected DeepsleepMonitor create(Void v) {
            return new DeepsleepMonitor();
        }
    };

    public static DeepsleepMonitor getInstance() {
        return singleton.getInstance(null);
    }

    private DeepsleepMonitor() {
    };

    /**
     * Set once by startMonitoring; a non-null value means the loop has already been started.
     */
    private Thread monitorThread;
    /**
     * Appended by the monitor thread and scanned by callers without a lock; it holds one entry per
     * detected overshoot for the life of the process.
     */
    private ArrayList<DeepSleepInterval> sleepIntervals = new ArrayList<DeepSleepInterval>();

    /**
     * 判断某个elapsedRealTime时间戳处于深睡时间中
     */
    public boolean isInDeepSleep(long realTimeMs) {
        // Linear scan over all intervals; any Throwable raised while reading the list is printed
        // and the answer becomes false.
        try {
            if (sleepIntervals != null) {
                for (int i = 0; i < sleepIntervals.size(); i++) {
                    DeepSleepInterval interval = sleepIntervals.get(i);
                    // Both bounds are inclusive: for an interval [20000, 27000], both 20000 and
                    // 27000 return true.
                    if (realTimeMs >= interval.startRealtime && realTimeMs <= interval.endRealtime) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void startMonitoring() {
        // 监控当前系统深睡时间段
        if (monitorThread == null) {
            // Later calls do nothing because monitorThread is already set.
            monitorThread = new Thread() {
                @Override
                public void run() {
                    long sleeptime = 0;
                    long startTime = 0;
                    long endTime = 0;
                    // The loop has no exit, so the thread runs until the process ends.
                    while (true) {
                        startTime = SystemClock.elapsedRealtime();
                        long systemStart = System.currentTimeMillis();
                        try {
                            // An interrupt is swallowed; the loop just measures the shorter pass
                            // and continues.
                            Thread.sleep(SLEEP_INTERVAL_MS);
                        } catch (Throwable t) {}

                        endTime = SystemClock.elapsedRealtime();
                        long systemEnd = System.currentTimeMillis();
                        sleeptime = endTime - startTime;

                        // Example: start 100000 and end 106500 give 6500 > 6000, so [100000,
                        // 106500] is stored; an end of 105800 gives 5800 and nothing is stored.
                        if (sleeptime > SLEEP_INTERVAL_MS + MIN_INTERVAL_MS) {
                            sleepIntervals.add(new DeepSleepInterval(startTime, endTime));
                            // The log prints wall-clock times, while the stored interval holds
                            // elapsedRealtime values, which is the time base isInDeepSleep
                            // expects.
                            LogUtility.debug(TAG, "found deepsleep [" + systemStart + "," + systemEnd + "], interval: "
                                    + (systemEnd - systemStart));
                        }
                    }
                }
            };
            monitorThread.start();
        }
    }
}
