/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.media.AudioSystemWrapper,
 * which only exists on the vendor's devices. It passes the calls to the platform's AudioSystem.
 */
package com.ixlalor.inner.media;

import android.media.AudioSystem;

public class AudioSystemWrapper {

    public static int getForceUse(int usage) {
        return AudioSystem.getForceUse(usage);
    }

    public static int setForceUse(int usage, int config) {
        return AudioSystem.setForceUse(usage, config);
    }
}
