package com.cocos.game;

import android.util.Log;

/**
 * Stand-in for the Cocos engine's native bridge (the engine's library, which no registry
 * serves, is not loaded here): the calls that tell the engine its sound was interrupted or may
 * go on are logged.
 */
public class JNI {
    private static final String TAG = "CocosJNI";

    public static void onAudioInterrupted() {
        Log.i(TAG, "audio interrupted");
    }

    public static void onAudioInterruptedEnd() {
        Log.i(TAG, "audio interruption ended");
    }
}
