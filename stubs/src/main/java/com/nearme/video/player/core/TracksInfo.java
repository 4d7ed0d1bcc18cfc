/*
 * Stand-in for the video player core SDK's track list (com.nearme.video.player.core), which no
 * registry serves: what a player hands its listeners when its tracks change.
 */
package com.nearme.video.player.core;

public class TracksInfo {
}
