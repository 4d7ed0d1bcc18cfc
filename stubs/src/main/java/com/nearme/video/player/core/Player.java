/*
 * Stand-in for the video player core SDK's player (com.nearme.video.player.core.Player), which no
 * registry serves: the interface that the player views call (state, position, surface, listeners).
 * The app's VideoPlayerController (on the platform's MediaPlayer) implements it.
 */
package com.nearme.video.player.core;

import android.view.SurfaceView;
import android.view.TextureView;

public interface Player {

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    void setVideoSurfaceView(SurfaceView surfaceView);

    void clearVideoSurfaceView(SurfaceView surfaceView);

    void setVideoTextureView(TextureView textureView);

    void clearVideoTextureView(TextureView textureView);

    /** The playback state: -1 failed, 1 idle, 5 ended (the others in between). */
    int getPlaybackState();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();

    void seekTo(long positionMs);

    /**
     * The player's events; a listener takes those it needs.
     */
    interface EventListener {
        default void onPlaybackStateChanged(Player player, int playbackState) {
        }

        default void onPlayerError(Player player, PlayerError error) {
        }

        default void onPlaybackParametersChanged(Player player, float playBackSpeed, float soundVolume) {
        }

        default void onRenderedFirstFrame(Player player) {
        }

        default void onVideoSizeChanged(Player player, int videoWidth, int videoHeight) {
        }

        default void onVideoAspectRatioChanged(Player player, float width, float height) {
        }

        default void onTracksChanged(Player player, TracksInfo tracksInfo) {
        }
    }

    /** The same events under the name that the controls use. */
    interface Listener extends EventListener {
    }
}
