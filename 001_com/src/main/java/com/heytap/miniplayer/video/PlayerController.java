/*
 * Contract for a media controller that also listens for key events on a view. Several default
 * methods only forward to an abstract method under another name: getVideoView to getView, attachTo
 * to isHostContext, getContext2 to getHostContext, pause2 to pause, pauseForAction to
 * pauseIfVideoShown and exitFullscreen to stop. An implementer therefore supplies the abstract set
 * and gets the alternative names for free. getMediaHelper is the only default that returns a fixed
 * value, null.
 */
package com.heytap.miniplayer.video;

import android.content.Context;
import android.view.View;

import com.heytap.miniplayer.video.view.VideoViewEx;

public interface PlayerController extends View.OnKeyListener {
    default VideoViewEx getVideoView() { return getView(); }

    /**
     * The default only checks the context through isHostContext and stores nothing.
     */
    default boolean attachTo(Context context) { return isHostContext(context); }

    default Context getContext2() { return getHostContext(); }

    boolean destroy();

    /**
     * The animate flag is handed to stop as its force argument, and stop's result is returned
     * unchanged.
     */
    default boolean exitFullscreen(boolean animate, boolean notify, byte reason) { return stop(animate, notify, reason); }

    default MediaHelper getMediaHelper() { return null; }

    String getTag();

    boolean isBuffering();

    boolean isEnded();

    boolean isForeground();

    boolean isPlaying();

    boolean isPrepared();

    default boolean pause2(PlayTrigger trigger) { return pause(trigger); }

    default boolean pauseForAction(PlayTrigger trigger) { return pauseIfVideoShown(trigger); }

    boolean play(PlayTrigger trigger);

    void release2();

    void setAutoRotate(boolean enabled);

    void setControlBarVisible(boolean visible);

    void setDimenEnabled(boolean enabled);

    boolean switchMode(boolean fullscreen, String reason, boolean animate);

    // The names BaseMediaController implements; the ones above that mean the same call them.
    PlayerState getData();

    Context getHostContext();

    boolean isHostContext(Context context);

    VideoViewEx getView();

    boolean isHeadset();

    boolean stop(boolean force, boolean notify, byte reason);

    boolean pauseIfVideoShown(PlayTrigger trigger);

    boolean pause(PlayTrigger trigger);

    void setKeepScreenOn(boolean on);

    boolean changeScreenMode(boolean smallScreen, String extra, boolean payload);

    void refreshPlayer();

    boolean isSeekBarEnabled();

    void setSeekBarEnabled(boolean enabled);

    boolean isTouchEnabled();

    void setTouchEnabled(boolean enabled);
}
