/*
 * Stand-in for the device vendor's framework class com.color.inner.dalvik.system.VMRuntimeWrapper,
 * which only exists on the vendor's devices. It passes the calls to the platform's own VMRuntime.
 */
package com.color.inner.dalvik.system;

import dalvik.system.VMRuntime;

public class VMRuntimeWrapper {
    private final VMRuntime runtime;

    private VMRuntimeWrapper(VMRuntime runtime) {
        this.runtime = runtime;
    }

    public static String getCurrentInstructionSet() {
        return VMRuntime.getCurrentInstructionSet();
    }

    public static VMRuntimeWrapper getRuntime() {
        return new VMRuntimeWrapper(VMRuntime.getRuntime());
    }

    public boolean is64Bit() {
        return runtime.is64Bit();
    }
}
