/*
 * Stand-in for the device vendor's framework class com.color.inner.net.NetworkStatsWrapper,
 * which only exists on the vendor's devices. It holds the platform's NetworkStats and reads its
 * entries through it.
 */
package com.color.inner.net;

import android.net.NetworkStats;

public class NetworkStatsWrapper {
    private final NetworkStats stats;

    public NetworkStatsWrapper(NetworkStats stats) {
        this.stats = stats;
    }

    public int size() {
        return stats.size();
    }

    public long getTotalBytes() {
        return stats.getTotalBytes();
    }

    public EntryWrapper getValues(int i, EntryWrapper recycle) {
        return new EntryWrapper(stats.getValues(i, recycle == null ? null : recycle.entry));
    }

    public static class EntryWrapper {
        private final NetworkStats.Entry entry;

        EntryWrapper(NetworkStats.Entry entry) {
            this.entry = entry;
        }

        public long getRxBytes() {
            return entry.getRxBytes();
        }

        public long getTxBytes() {
            return entry.getTxBytes();
        }
    }
}
