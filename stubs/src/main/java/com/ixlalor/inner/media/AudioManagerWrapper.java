/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.media.AudioManagerWrapper,
 * which only exists on the vendor's devices. It asks the platform's own AudioManager.
 */
package com.ixlalor.inner.media;

import android.media.AudioManager;

public class AudioManagerWrapper {

    public static int getDevicesForStream(int streamType, AudioManager audioManager) {
        return audioManager.getDevicesForStream(streamType);
    }
}
