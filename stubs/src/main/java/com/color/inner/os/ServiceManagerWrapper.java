/*
 * Stand-in for the device vendor's framework class com.color.inner.os.ServiceManagerWrapper,
 * which only exists on the vendor's devices. It passes the calls to the platform's own ServiceManager.
 */
package com.color.inner.os;

import android.os.IBinder;
import android.os.ServiceManager;

public class ServiceManagerWrapper {

    public static IBinder getService(String name) {
        return ServiceManager.getService(name);
    }

    public static void addService(String name, IBinder service) {
        ServiceManager.addService(name, service);
    }
}
