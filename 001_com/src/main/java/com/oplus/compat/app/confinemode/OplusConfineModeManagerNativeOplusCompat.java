/*
 * Exposes two reflective calls bound when the nested class loads: one fetches a manager object,
 * and the other reads its confine mode. The object from getInstanceForQ is what getConfineModeForQ
 * expects.
 */
package com.oplus.compat.app.confinemode;

import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.ReflectMethod;

public class OplusConfineModeManagerNativeOplusCompat {


    public static Object getInstanceForQ() {
        // A null receiver means the bound method is invoked without an instance.
        return ReflectInfoForQ.getInstance.call(null);
    }

    public static Object getConfineModeForQ(Object token) {
        // The token is used as the receiver object for the bound method.
        return ReflectInfoForQ.getConfineMode.call(token);
    }

    private static class ReflectInfoForQ {

        private static ReflectMethod<Object> getInstance;

        private static ReflectMethod<Integer> getConfineMode;

        // Binds the fields above to the same-named methods of the target class
        static {
            RefClass.load(ReflectInfoForQ.class, "com.color.confinemode.ColorConfineModeManager");
        }
    }
}
