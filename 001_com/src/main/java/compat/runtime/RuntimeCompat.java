/*
 * Forwards to the VM runtime wrapper. loadRuntime stores the runtime in a static field, so it must
 * run before is64Bit, which otherwise dereferences null.
 */
package compat.runtime;

import com.color.inner.dalvik.system.VMRuntimeWrapper;

public class RuntimeCompat {
    private static VMRuntimeWrapper runtime;

    public  static Object getCurrentInstructionSet() {
        return VMRuntimeWrapper.getCurrentInstructionSet();
    }

    public static Object loadRuntime() {
        runtime =  VMRuntimeWrapper.getRuntime();
        return runtime;
    }

    public static Object is64Bit() {
        return runtime.is64Bit();
    }
}
