/*
 * Wraps reflective calls into a hypnus manager class; the object returned by init is the receiver
 * the bench-mode state query expects.
 */
package com.oplus.compat.hypnus;

import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.ReflectMethod;

public class HypnusManagerNativeOplusCompat {

    // Fields are bound by name to members of the target class
    private static class ReflectInfo {
        private static ReflectMethod<Object> getHypnusManager;
        private static ReflectMethod<String> hypnusGetBenchModeState;
        static {
            RefClass.load(ReflectInfo.class, "com.oppo.hypnus.HypnusManager");
        }
    }

    public static Object init() {
        // Passes null as the receiver, so the bound member is invoked without an instance.
        return ReflectInfo.getHypnusManager.call(null);
    }

    public static Object hypnusGetBenchModeStateForQ(Object hypnusManager) {
        return ReflectInfo.hypnusGetBenchModeState.call(hypnusManager);
    }
}
