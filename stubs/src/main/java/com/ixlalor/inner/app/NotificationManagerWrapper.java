/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.app.NotificationManagerWrapper,
 * which only exists on the vendor's devices. It passes the calls to the platform's own NotificationManager.
 */
package com.ixlalor.inner.app;

import android.app.NotificationManager;
import android.net.Uri;

public class NotificationManagerWrapper {

    public static int getZenMode(NotificationManager notify) {
        return notify.getZenMode();
    }

    public static void setZenMode(NotificationManager notify, int zenMode, Uri conditionId, String reason) {
        notify.setZenMode(zenMode, conditionId, reason);
    }
}
