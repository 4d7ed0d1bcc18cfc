package com.oplus.compat.os;

import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.ReflectField;

public class WaveformEffectNativeOplusCompat {
    private static class RefInfo {
        /**
         * Bound by name, so this field must match the target member.
         */
        private static ReflectField EFFECT_ALARM_NOTIFICATION;

        static {
            // Binds the fields above to the same-named members of the target class by reflection
            RefClass.load(RefInfo.class, "com.oppo.os.WaveformEffect");
        }
    }

    public static Object initForQ() {
        // Passing null reads the static field, since a static field has no owning instance.
        return RefInfo.EFFECT_ALARM_NOTIFICATION.get(null);
    }
}
