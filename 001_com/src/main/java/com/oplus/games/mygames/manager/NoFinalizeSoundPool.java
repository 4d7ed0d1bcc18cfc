/*
 * A SoundPool whose empty finalize stops the parent finalizer from running; callers must release
 * it explicitly.
 */
package com.oplus.games.mygames.manager;

import android.media.SoundPool;

public class NoFinalizeSoundPool extends SoundPool {

    public NoFinalizeSoundPool(int maxStreams, int streamType) {
        super(maxStreams, streamType, 0);
    }

    @Override
    protected void finalize() {
        // no finalize
    }
}
