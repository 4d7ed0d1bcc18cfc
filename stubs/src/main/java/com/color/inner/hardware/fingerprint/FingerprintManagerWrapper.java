/*
 * Stand-in for the device vendor's framework class
 * com.color.inner.hardware.fingerprint.FingerprintManagerWrapper, which only exists on the
 * vendor's devices. No optical (under-display) fingerprint sensor exists here: the icon calls
 * do nothing, no optical update arrives, and no attempt has failed or locked the sensor out.
 */
package com.color.inner.hardware.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

public class FingerprintManagerWrapper {

    public interface OpticalFingerprintListenerCallbackWrapper {
        void onOpticalFingerprintUpdate(int status);
    }

    public static void showFingerprintIcon(FingerprintManager manager) {
    }

    public static void hideFingerprintIcon(FingerprintManager manager) {
    }

    public static void regsiterOpticalFingerprintListener(FingerprintManager manager,
            OpticalFingerprintListenerCallbackWrapper callback) {
    }

    public static int getFailedAttempts(FingerprintManager manager) {
        return 0;
    }

    public static long getLockoutAttemptDeadline(FingerprintManager manager) {
        return 0L;
    }
}
