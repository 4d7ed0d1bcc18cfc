package com.heytap.miniplayer.video;

/**
 * Which parts of the player view are on: the control bar buttons (forward, share, full screen),
 * the title, gestures (touch, volume), the immersive progress bar, the status bar inset (dimen)
 * and hiding the system bars while full screen.
 */
public class VideoFeatures {
    public boolean forwardEnabled = false;
    public boolean shareEnabled = false;
    public boolean fullScreenEnabled = true;
    public boolean titleEnabled = true;
    public boolean touchEnabled = true;
    public boolean volumeEnabled = true;
    public boolean immersiveEnabled = true;
    public boolean dimenEnabled = false;
    public boolean systemUi = true;

    /**
     * Share shows when it is enabled; a view may narrow this further.
     */
    public boolean isShareVisible() {
        return shareEnabled;
    }

    public void copyFrom(VideoFeatures other) {
        if (other == null) {
            return;
        }
        forwardEnabled = other.forwardEnabled;
        shareEnabled = other.shareEnabled;
        fullScreenEnabled = other.fullScreenEnabled;
        titleEnabled = other.titleEnabled;
        touchEnabled = other.touchEnabled;
        volumeEnabled = other.volumeEnabled;
        immersiveEnabled = other.immersiveEnabled;
        dimenEnabled = other.dimenEnabled;
        systemUi = other.systemUi;
    }
}
