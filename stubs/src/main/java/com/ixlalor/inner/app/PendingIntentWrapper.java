/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.app.PendingIntentWrapper,
 * which only exists on the vendor's devices. It passes the call to the platform's own PendingIntent.
 */
package com.ixlalor.inner.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;

public class PendingIntentWrapper {

    public static PendingIntent getActivityAsUser(Context context, int requestCode, Intent intent, int flags,
            Bundle options, UserHandle user) {
        return PendingIntent.getActivityAsUser(context, requestCode, intent, flags, options, user);
    }
}
