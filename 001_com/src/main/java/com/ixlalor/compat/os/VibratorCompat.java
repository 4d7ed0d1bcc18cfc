package com.ixlalor.compat.os;

import android.os.Vibrator;

/**
 * Vibration facts of the device.
 */
public class VibratorCompat {

    /** Buzz length of an effect where the device reports none of its own. */
    private static final long DEFAULT_DURATION_MS = 100;

    /**
     * How long, in milliseconds, the vibrator plays the given haptic effect. The platform tells
     * no effect lengths, so every effect plays the default length; without a vibrator it is 0.
     */
    public static long getDuration(Vibrator vibrator, int effectId) {
        if (vibrator == null || !vibrator.hasVibrator()) {
            return 0;
        }
        return DEFAULT_DURATION_MS;
    }
}
