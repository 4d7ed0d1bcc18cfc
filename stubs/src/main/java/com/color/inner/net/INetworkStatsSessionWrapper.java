/*
 * Stand-in for the device vendor's framework class com.color.inner.net.INetworkStatsSessionWrapper,
 * which only exists on the vendor's devices. No network stats service runs here: a session has
 * recorded no traffic, so each summary it gives is empty.
 */
package com.color.inner.net;

import android.net.NetworkStats;

public class INetworkStatsSessionWrapper {
    private boolean closed;

    public NetworkStatsWrapper getIncrementForNetwork(NetworkTemplateWrapper template) {
        return new NetworkStatsWrapper(new NetworkStats(System.currentTimeMillis(), 0));
    }

    public NetworkStatsWrapper getDeviceSummaryForNetwork(NetworkTemplateWrapper template, long start, long end) {
        return new NetworkStatsWrapper(new NetworkStats(end, 0));
    }

    public void close() {
        closed = true;
    }
}
