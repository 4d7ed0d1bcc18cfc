/*
 * Logs the "pkgName" string extra of each broadcast it receives and does nothing else. A null
 * intent is ignored.
 */
package com.ixlalor.gamespace.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ShortcutReceiver extends BroadcastReceiver {
    private static final String TAG = "ShortcutReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Any exception while reading the extra is printed instead of thrown out of onReceive.
        try {
            Log.i(TAG, "onReceive "+intent.getStringExtra("pkgName"));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
