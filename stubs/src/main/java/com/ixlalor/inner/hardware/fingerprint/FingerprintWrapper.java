/*
 * Stand-in for the device vendor's framework class
 * com.ixlalor.inner.hardware.fingerprint.FingerprintWrapper (an enrolled fingerprint as the vendor
 * opens it to its apps), which only exists on the vendor's devices. It holds the platform's
 * Fingerprint.
 */
package com.ixlalor.inner.hardware.fingerprint;

import android.hardware.fingerprint.Fingerprint;

public class FingerprintWrapper {

    private final Fingerprint fingerprint;

    public FingerprintWrapper(CharSequence name, int groupId, int fingerId, long deviceId) {
        this(new Fingerprint(name, groupId, fingerId, deviceId));
    }

    FingerprintWrapper(Fingerprint fingerprint) {
        this.fingerprint = fingerprint;
    }

    Fingerprint getFingerprint() {
        return fingerprint;
    }

    public int getBiometricId() {
        return fingerprint.getBiometricId();
    }
}
