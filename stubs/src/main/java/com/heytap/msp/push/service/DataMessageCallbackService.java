package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import v5.PushOptions;

/**
 * Stand-in for the push SDK's data-message service (com.heytap.msp.push.service), not served by a
 * public registry. The SDK calls {@link #a} with each data message; here nothing arrives by itself.
 */
public class DataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void a(Context context, PushOptions message) {
    }
}
