/*
 * Declares the operations a controller issues to a media player: prepare, start, seek, pause,
 * stop, surface and volume setup, reset and release.
 */
package com.heytap.miniplayer.video.player;

import android.view.Surface;

public interface PlayerControl {

    void prepareAsync();

    boolean seekTo(int position);

    void setVolume(float leftVolume);

    boolean isPlaying();

    void reset();

    boolean setSurface(Surface surface);

    boolean pause();

    boolean stop();

    boolean start(boolean replay);

    void release();
}
