/*
 * Stand-in for the video player core SDK's playback error (com.nearme.video.player.core), which
 * no registry serves: what a player hands its listeners when playback fails.
 */
package com.nearme.video.player.core;

public class PlayerError extends Exception {

    public PlayerError(String message) {
        super(message);
    }
}
