package com.heytap.miniplayer.video.view;

import android.view.View;

import com.heytap.miniplayer.video.VideoFeatures;
import com.heytap.miniplayer.video.bean.VideoRect;

/**
 * The player view as its controllers see it: the view itself, its video area, its full screen
 * state, the control panel, the features and the preview.
 */
public interface ExposureCache {

    View asView();

    View getBackgroundView();

    boolean isFullscreen();

    VideoRect getVideoArea();

    void setControlsVisible(boolean shown);

    boolean setFullscreenState(boolean fullscreen, boolean animate);

    void setFeatures(VideoFeatures args);

    void setVideoPreviewImage(String url, int width, int height);

    void setVideoPreviewVisible(boolean show, boolean animate);

    void setVideoRect(VideoRect r, boolean animate);
}
