package com.heytap.miniplayer.video.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player view of the full screen video page: the whole window is the video, so its one
 * control panel also serves as the full screen panel, and the background takes the gestures.
 */
public class FullscreenVideoView extends VideoViewEx {

    public FullscreenVideoView(Context context) {
        this(context, null);
    }

    public FullscreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Lets the background receive taps and drags (show or hide the controls, seek, volume and
     * brightness gestures).
     */
    public void bindTouchListener() {
        enableBackgroundTouch();
    }

    @Override
    protected FullscreenControlPanel getFullscreenControlPanel() {
        return controlPanel;
    }
}
