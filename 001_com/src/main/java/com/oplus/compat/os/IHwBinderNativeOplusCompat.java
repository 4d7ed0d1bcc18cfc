package com.oplus.compat.os;

import annotation.RequiresApi;

import com.color.inner.os.IHwBinderWrapper;

import java.util.function.Consumer;

/**
 * Compat facade that hides IHwBinderWrapper behind Object, so callers only pass back what these
 * methods return.
 */
public class IHwBinderNativeOplusCompat {
    public static Object getIHwBinderWrapperQCompat(Object obj) {
        return new IHwBinderWrapper(obj);
    }

    public static Object registServiceDiedCompat(Consumer<Long> consumer) {
        return new IHwBinderWrapper.DeathRecipientWrapper() {
            @RequiresApi(api = 24)
            public void serviceDied(long j) {
                consumer.accept(Long.valueOf(j));
            }
        };
    }

    /**
     * obj must come from getIHwBinderWrapperQCompat and obj2 from registServiceDiedCompat, or the
     * casts throw ClassCastException.
     */
    public static void linkToDeathCompat(Object obj, Object obj2, long j) {
        ((IHwBinderWrapper) obj).linkToDeath((IHwBinderWrapper.DeathRecipientWrapper) obj2, j);
    }
}
