/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.app.NotificationChannelWrapper,
 * which only exists on the vendor's devices. It passes the call to the platform's own NotificationChannel.
 */
package com.ixlalor.inner.app;

import android.app.NotificationChannel;

public class NotificationChannelWrapper {

    public static void setBlockableSystem(NotificationChannel channel, boolean blockable) {
        channel.setBlockable(blockable);
    }
}
