/*
 * Hands out a ProcessCpuTrackerWrapper as an opaque Object. updateCompat casts it back and
 * refreshes it, so only objects from getProcessCpuTrackerWrapper may be passed.
 */
package com.oplus.compat.os;

import com.color.inner.os.ProcessCpuTrackerWrapper;

public class ProcessCpuTrackerNativeOplusCompat {
    public static Object getProcessCpuTrackerWrapper(boolean includeThreads) {
        return new ProcessCpuTrackerWrapper(includeThreads);
    }

    public static void updateCompat(Object tracker) {
        ((ProcessCpuTrackerWrapper) tracker).update();
    }
}
