/*
 * Stand-in for the device vendor's framework class
 * com.ixlalor.inner.service.notification.NotificationListenerServiceWrapper, which only exists on
 * the vendor's devices. It passes the calls to the platform's own NotificationListenerService.
 */
package com.ixlalor.inner.service.notification;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;
import android.service.notification.NotificationListenerService;

public class NotificationListenerServiceWrapper {

    public static void registerAsSystemService(NotificationListenerService listener, Context context,
                                               ComponentName component, int currentUser) throws RemoteException {
        listener.registerAsSystemService(context, component, currentUser);
    }

    public static void unregisterAsSystemService(NotificationListenerService listener) throws RemoteException {
        listener.unregisterAsSystemService();
    }
}
