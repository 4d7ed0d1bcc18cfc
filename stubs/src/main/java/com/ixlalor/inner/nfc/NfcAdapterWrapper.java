/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.nfc.NfcAdapterWrapper, which
 * only exists on the vendor's devices. It passes the call to the platform's own NfcAdapter.
 */
package com.ixlalor.inner.nfc;

import android.nfc.NfcAdapter;

public class NfcAdapterWrapper {

    public static boolean disable(NfcAdapter adapter) {
        return adapter.disable();
    }
}
