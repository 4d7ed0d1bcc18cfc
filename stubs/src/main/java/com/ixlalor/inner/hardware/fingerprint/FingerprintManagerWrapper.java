/*
 * Stand-in for the device vendor's framework class
 * com.ixlalor.inner.hardware.fingerprint.FingerprintManagerWrapper (fingerprint calls the vendor
 * opens to its apps), which only exists on the vendor's devices. Each call goes to the platform's
 * FingerprintManager, whose removal results reach the callback's handle methods.
 */
package com.ixlalor.inner.hardware.fingerprint;

import android.hardware.fingerprint.Fingerprint;
import android.hardware.fingerprint.FingerprintManager;

public class FingerprintManagerWrapper {

    public static boolean hasEnrolledFingerprints(FingerprintManager manager, int userId) {
        return manager.hasEnrolledFingerprints(userId);
    }

    public static void remove(FingerprintManager manager, FingerprintWrapper fp, int userId,
                              final RemovalCallbackWrapper callback) {
        manager.remove(fp.getFingerprint(), userId, new FingerprintManager.RemovalCallback() {
            @Override
            public void onRemovalError(Fingerprint fp, int errMsgId, CharSequence errString) {
                callback.handleRemovalError(new FingerprintWrapper(fp), errMsgId, errString);
            }

            @Override
            public void onRemovalSucceeded(Fingerprint fp, int remaining) {
                callback.handleRemovalSucceeded(new FingerprintWrapper(fp), remaining);
            }
        });
    }

    /** The platform follows the current user itself and opens no call to set it. */
    public static void setActiveUser(FingerprintManager manager, int userId) {
    }

    /** Removal results arrive at the handle methods, which by default pass them to the on methods. */
    public static abstract class RemovalCallbackWrapper {

        public void handleRemovalError(FingerprintWrapper fp, int errMsgId, CharSequence errString) {
            onRemovalError(fp, errMsgId, errString);
        }

        public void handleRemovalSucceeded(FingerprintWrapper fp, int remaining) {
            onRemovalSucceeded(fp, remaining);
        }

        public void onRemovalError(FingerprintWrapper fp, int errMsgId, CharSequence errString) {
        }

        public void onRemovalSucceeded(FingerprintWrapper fp, int remaining) {
        }
    }
}
