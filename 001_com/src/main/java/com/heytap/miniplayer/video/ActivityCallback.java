/*
 * Callback surface a hosting activity gives the player: orientation limits, fullscreen switching,
 * autoplay choice, video start, stop and size notices, plus message handling.
 */
package com.heytap.miniplayer.video;

public interface ActivityCallback extends MessageHandler {
    boolean isPortraitOnly();

    void setFullscreen(boolean fullscreen, String reason);

    boolean isAutoPlayEnabled();

    void onVideoStart();

    void onVideoStop();

    void onVideoSizeChanged(int width, int height);
}
