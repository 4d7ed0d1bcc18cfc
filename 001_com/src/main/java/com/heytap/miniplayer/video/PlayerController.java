package com.heytap.miniplayer.video;

import android.content.Context;
import android.view.View;

import com.heytap.miniplayer.video.view.VideoViewEx;

/**
 * Playback and view control. It is also a key listener, so it can take key events from its view.
 */
public interface PlayerController extends View.OnKeyListener {
    VideoViewEx getVideoView();

    boolean attachTo(Context context);

    Context getContext2();

    boolean destroy();

    /**
     * reason is a byte code whose meaning is set by the implementation.
     */
    boolean exitFullscreen(boolean animate, boolean notify, byte reason);

    MediaHelper getMediaHelper();

    String getTag();

    boolean isBuffering();

    boolean isEnded();

    boolean isForeground();

    boolean isPlaying();

    boolean isPrepared();

    boolean pause2(PlayTrigger trigger);

    boolean pauseForAction(PlayTrigger trigger);

    boolean play(PlayTrigger trigger);

    void release2();

    void setAutoRotate(boolean enabled);

    void setControlBarVisible(boolean visible);

    void setDimenEnabled(boolean enabled);

    /**
     * reason is passed as a string label, for example "active".
     */
    boolean switchMode(boolean fullscreen, String reason, boolean animate);
}
