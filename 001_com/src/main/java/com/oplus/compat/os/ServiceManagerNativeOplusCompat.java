/*
 * Forwards service lookup and registration by name to ServiceManagerWrapper. Lookups come back as
 * Object, which callers cast to the binder type they expect.
 */
package com.oplus.compat.os;

import android.os.IBinder;

import com.color.inner.os.ServiceManagerWrapper;

public class ServiceManagerNativeOplusCompat {
    public static Object getServiceQCompat(String name) {
        return ServiceManagerWrapper.getService(name);
    }

    public static void addServiceCompat(String name, IBinder service) {
        ServiceManagerWrapper.addService(name, service);
    }
}
