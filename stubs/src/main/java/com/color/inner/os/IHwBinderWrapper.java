/*
 * Stand-in for the device vendor's framework class com.color.inner.os.IHwBinderWrapper, which
 * only exists on the vendor's devices. It holds a platform IHwBinder and links death recipients
 * to it through the platform's own call.
 */
package com.color.inner.os;

import android.os.IHwBinder;

public class IHwBinderWrapper {
    private final Object binder;

    public IHwBinderWrapper(Object binder) {
        this.binder = binder;
    }

    public boolean linkToDeath(final DeathRecipientWrapper recipient, long cookie) {
        if (!(binder instanceof IHwBinder)) {
            return false;
        }
        return ((IHwBinder) binder).linkToDeath(recipient::serviceDied, cookie);
    }

    public interface DeathRecipientWrapper {
        void serviceDied(long cookie);
    }
}
