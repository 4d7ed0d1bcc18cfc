/*
 * Stand-in for the device vendor's framework class com.color.inner.os.ProcessCpuTrackerWrapper,
 * which only exists on the vendor's devices. It holds a platform ProcessCpuTracker.
 */
package com.color.inner.os;

import com.android.internal.os.ProcessCpuTracker;

public class ProcessCpuTrackerWrapper {

    private final ProcessCpuTracker tracker;

    public ProcessCpuTrackerWrapper(boolean includeThreads) {
        tracker = new ProcessCpuTracker(includeThreads);
    }

    public void update() {
        tracker.update();
    }
}
