/*
 * Stand-in for the video player SDK's player view listener (com.nearme.video.player), which no
 * registry serves: what a player view tells its owner of its player's events.
 */
package com.nearme.video.player;

import com.nearme.video.player.core.Player;
import com.nearme.video.player.core.TracksInfo;

public interface PlayerViewListener {

    void onPlayerReleased();

    void onPlaybackStateChanged(Player player, int state);

    void onVideoAspectRatioChanged(Player player, float width, float height);

    void onRenderedFirstFrame(Player player);

    void onVideoSizeChanged(Player player, int unappliedRotationDegrees, int pixelWidthHeightRatio);

    void onTracksChanged(Player player, TracksInfo tracksInfo);
}
