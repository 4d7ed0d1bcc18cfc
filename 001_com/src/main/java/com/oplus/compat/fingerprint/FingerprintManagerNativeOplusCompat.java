/*
 * Forwards fingerprint icon and lockout queries to FingerprintManagerWrapper, adding no logic of
 * its own beyond adapting the optical-fingerprint callback to a plain IntConsumer.
 */
package com.oplus.compat.fingerprint;

import androidx.annotation.RequiresApi;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.color.inner.hardware.fingerprint.FingerprintManagerWrapper;

import java.util.function.IntConsumer;

public class FingerprintManagerNativeOplusCompat {
    public static void showFingerprintIconCompat(FingerprintManager fingerprintManager) {
        FingerprintManagerWrapper.showFingerprintIcon(fingerprintManager);
    }

    public static void hideFingerprintIconCompat(FingerprintManager fingerprintManager) {
        FingerprintManagerWrapper.hideFingerprintIcon(fingerprintManager);
    }

    /**
     * Wraps the caller's IntConsumer in a wrapper callback so that each optical status update
     * reaches it unchanged; the wrapper does the registration itself.
     */
    public static void regsiterOpticalFingerprintListenerCompat(FingerprintManager mFingerprintManager, final IntConsumer callback) {
        FingerprintManagerWrapper.regsiterOpticalFingerprintListener(mFingerprintManager, new FingerprintManagerWrapper.OpticalFingerprintListenerCallbackWrapper() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onOpticalFingerprintUpdate(int status) {
                callback.accept(status);
            }
        });
    }

    /**
     * Returns the wrapper's result typed as Object, so callers must cast it themselves.
     */
    public static Object getFailedAttemptsCompat(FingerprintManager manager) {
        return FingerprintManagerWrapper.getFailedAttempts(manager);
    }

    public static Object getLockoutAttemptDeadlineCompat(FingerprintManager manager) {
        return FingerprintManagerWrapper.getLockoutAttemptDeadline(manager);
    }
}
