/*
 * Wraps a hardware binder and a death callback in IHwBinderWrapper types, returning each as plain
 * Object. A binder from getIHwBinderWrapperQCompat and a recipient from registServiceDiedCompat
 * are then joined by linkToDeathCompat, which casts them back.
 */
package com.oplus.compat.os;

import annotation.RequiresApi;

import android.os.Build;

import com.color.inner.os.IHwBinderWrapper;

import java.util.function.Consumer;

public class IHwBinderNativeOplusCompat {
    public static Object getIHwBinderWrapperQCompat(Object binder) {
        return new IHwBinderWrapper(binder);
    }

    public static Object registServiceDiedCompat(Consumer<Long> consumer) {
        return new IHwBinderWrapper.DeathRecipientWrapper() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void serviceDied(long cookie) {
                // Boxes the primitive cookie so the Consumer<Long> receives it unchanged.
                consumer.accept(Long.valueOf(cookie));
            }
        };
    }

    /**
     * binder must come from getIHwBinderWrapperQCompat and recipient from registServiceDiedCompat, or
     * the casts throw ClassCastException.
     */
    public static void linkToDeathCompat(Object binder, Object recipient, long cookie) {
        ((IHwBinderWrapper) binder).linkToDeath((IHwBinderWrapper.DeathRecipientWrapper) recipient, cookie);
    }
}
