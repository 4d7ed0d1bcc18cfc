/*
 * Static adapters that cast untyped Object arguments to NetworkStatsWrapper or its EntryWrapper
 * and return results as Object. Callers bound indices with sizeQCompat, fetch entries with
 * getEntryQCompat, then read bytes from each entry; wrong argument types throw ClassCastException.
 */
package com.oplus.compat.net;

import com.color.inner.net.NetworkStatsWrapper;

public class NetworkStatsNativeOplusCompat {
    public static Object getEntryQCompat(Object ns, int i, Object recycle) {
        // A null recycle is passed through as null; otherwise it must be an EntryWrapper.
        return ((NetworkStatsWrapper) ns).getValues(i, recycle == null ? null : (NetworkStatsWrapper.EntryWrapper) recycle);
    }

    public static Object sizeQCompat(Object ns) {
        return ((NetworkStatsWrapper) ns).size();
    }

    public static Object getRxBytesQCompat(Object entry) {
        return ((NetworkStatsWrapper.EntryWrapper) entry).getRxBytes();
    }

    public static Object getTxBytesQCompat(Object entry) {
        return ((NetworkStatsWrapper.EntryWrapper) entry).getTxBytes();
    }

    /**
     * Unlike the rx and tx getters, this reads the whole stats object, not one entry.
     */
    public static Object getTotalBytesQCompat(Object ns) {
        return ((NetworkStatsWrapper) ns).getTotalBytes();
    }
}
