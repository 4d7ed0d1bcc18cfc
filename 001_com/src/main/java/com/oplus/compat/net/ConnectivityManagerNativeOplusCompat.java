/*
 * Static helpers that forward ConnectivityManager calls to ConnectivityManagerWrapper and return
 * its results as plain Object or void. The tethering helper turns two caller-supplied Runnables
 * into the wrapper's start-tethering callback.
 */
package com.oplus.compat.net;

import android.net.ConnectivityManager;
import android.os.Handler;

import com.color.inner.net.ConnectivityManagerWrapper;

public class ConnectivityManagerNativeOplusCompat {
    public static Object readArpFileCompat(ConnectivityManager connectivityManager) {
        return ConnectivityManagerWrapper.readArpFile(connectivityManager);
    }

    public static void startTetheringCompat(ConnectivityManager connectivityManager, Runnable tetheringStarted, Runnable tetheringFailed, Handler handler, int tetheringType, boolean showProvisioningUi) {
        // The anonymous callback captures both Runnables: onTetheringStarted runs tetheringStarted
        // and onTetheringFailed runs tetheringFailed. Neither is null-checked, so each must be
        // non-null for any event that can fire.
        ConnectivityManagerWrapper.OnStartTetheringCallbackWrapper onStartTetheringCallbackWrapper = new ConnectivityManagerWrapper.OnStartTetheringCallbackWrapper() {
            @Override
            public void onTetheringStarted() {
                tetheringStarted.run();
            }

            @Override
            public void onTetheringFailed() {
                tetheringFailed.run();
            }
        };
        ConnectivityManagerWrapper.startTethering(connectivityManager, tetheringType, showProvisioningUi, onStartTetheringCallbackWrapper, handler);
    }

    public static void stopTetheringQCompat(ConnectivityManager connectivityManager, int tetheringType) {
        ConnectivityManagerWrapper.stopTethering(connectivityManager, tetheringType);
    }
}
