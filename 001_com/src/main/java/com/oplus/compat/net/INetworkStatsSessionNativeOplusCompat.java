/*
 * Static helpers that cast an untyped session and template to INetworkStatsSessionWrapper and
 * NetworkTemplateWrapper before calling them; other types throw ClassCastException.
 */
package com.oplus.compat.net;

import com.color.inner.net.INetworkStatsSessionWrapper;
import com.color.inner.net.NetworkTemplateWrapper;

public class INetworkStatsSessionNativeOplusCompat {
    public static Object getNetWorkStatsQCompat(Object session, Object template) {
        return ((INetworkStatsSessionWrapper) session).getIncrementForNetwork((NetworkTemplateWrapper) template);
    }

    public static void closeQCompat(Object session) {
        ((INetworkStatsSessionWrapper) session).close();
    }

    /**
     * Overload taking a time range: start and end go unchanged to getDeviceSummaryForNetwork,
     * unlike the two-argument form.
     */
    public static Object getNetWorkStatsQCompat(Object session, Object template, long start, long end) {
        return ((INetworkStatsSessionWrapper) session).getDeviceSummaryForNetwork((NetworkTemplateWrapper) template, start, end);
    }
}
