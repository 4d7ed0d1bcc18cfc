/*
 * Drives a VideoViewEx for one VideoEntity. It copies the entity into the shared PlayerState and
 * moves the view between windowed and fullscreen mode according to a ScreenOrientation rule. Call
 * setVideoSource before attachView, because attachView reads the stored orientation to choose the
 * starting mode. The view reports surface events and user actions through viewCallback. Those are
 * either handled here (play, seek, volume, fullscreen) or forwarded to stateListener.
 */
package com.heytap.miniplayer.video;

import android.content.Context;

import com.heytap.miniplayer.video.bean.VideoEntity;
import com.heytap.miniplayer.video.view.VideoViewEx;

class StandardMediaController extends BaseMediaController<PlayerState, VideoViewEx> {
    private ScreenOrientation orientation = ScreenOrientation.DEFAULT_PORTRAIT;
    private VideoEntity videoEntity;
    private boolean initialized = false;

    public StandardMediaController(Context context) {
        super(context, new PlayerState(), "Standard");
    }

    @Override
    protected boolean isLocked() {
        // A controller with no entity set counts as unlocked.
        return (videoEntity != null && videoEntity.locked);
    }

    @Override
    protected boolean exitFullscreenOnBack() {
        // The two fixed orientations keep the current mode on back, while the DEFAULT_
        // orientations leave the choice to the base class.
        if (orientation == ScreenOrientation.ONLY_FULLSCREEN ||
                orientation == ScreenOrientation.ONLY_PORTRAIT) {
            return false;
        }

        return super.exitFullscreenOnBack();
    }

    @Override
    public boolean switchMode(boolean fullscreen, String source, boolean updateState) {
        // Nothing changes and false is returned when no view is attached or the requested mode
        // equals the current one.
        if (view == null || fullscreen == active) {
            return false;
        }
        // Here fullscreen already differs from active, so active means the caller wants to leave
        // fullscreen. In ONLY_FULLSCREEN that request goes to stateListener as message 22, its
        // answer is returned, and the view is not touched.
        if (orientation == ScreenOrientation.ONLY_FULLSCREEN && active) {
            return stateListener != null && stateListener.handleMessage2((byte) 22);
        }
        // Read before the view switches, so that the pre-switch playing state can be stored in
        // pausedOnPlaying when entering fullscreen.
        boolean isPlaying = isPlaying();
        // The second argument is true only for source "auto". The state below is updated only if
        // the view accepts the change.
        boolean result = view.setFullscreenState(fullscreen, "auto".equals(source));
        if (result) {
            active = fullscreen;
            PowerUsageLoader.getInstance().setPriorityController(this, fullscreen);
            ActivityCallback listener = stateListener;
            if (listener != null) {
                listener.setFullscreen(fullscreen, source);
            }
            if (fullscreen) {
                pausedOnPlaying = isPlaying;
            }
            view.setControlsVisible(true);
            view.refreshPlaybackUi(data);
            // Leaving fullscreen resets the system UI visibility flags to 0.
            if (!fullscreen) {
                view.setSystemUiVisibility(0);
            }
        }
        return result;
    }

    /**
     * 设置要显示的视频
     */
    public void setVideoSource(VideoEntity video, ScreenOrientation defaultOrientation) {
        // Resets the player before data is overwritten, so the previous video's playback does not
        // carry over.
        if (player != null) {
            player.reset();
        }
        // video must be non-null. data is reset first, so nothing from the previous video
        // survives. The mapping is not one-to-one by name: headerUrl becomes referer, tag becomes
        // cookie, and source becomes title.
        videoEntity = video;
        data.reset();
        data.url = video.url;
        data.referer = video.headerUrl;
        data.cookie = video.tag;
        data.title = video.source;
        data.muted = video.muted;
        data.pageType = VideoPageType.STANDARD;
        orientation = defaultOrientation;
    }

    /**
     * 绑定播放视图
     */
    public void attachView(VideoViewEx view) {
        // Clearing the old view's callback stops a replaced view from driving this controller.
        if (this.view != null) {
            this.view.setCallback(null);
        }
        // Passing null detaches the view and skips the mode setup below.
        this.view = view;
        videoView = view;
        if (view != null) {
            view.setVideoPreviewVisible(false, false);
            view.refreshPlaybackUi(data);
            view.setCallback(viewCallback);
            // ONLY_PORTRAIT forces windowed mode. DEFAULT_FULLSCREEN falls through into fullscreen
            // only on the first attach of a non-null view, while ONLY_FULLSCREEN enters fullscreen
            // on every attach. DEFAULT_PORTRAIT leaves the mode as it is.
            switch (orientation) {
                case ONLY_PORTRAIT:
                    switchMode(false, "active", true);
                    break;
                case DEFAULT_FULLSCREEN:
                    if (initialized) {
                        break;
                    }
                case ONLY_FULLSCREEN:
                    this.switchMode(true, "active", true);
                    break;
            }
            initialized = true;
        }
    }

    @Override
    public String getTag() {
        return "StandardMedia-" + this.toString();
    }

    @Override
    public boolean isForeground() {
        return true;
    }


    // ============================================================================================

    private final VideoViewEx.PlayerCallback viewCallback = new VideoViewEx.PlayerCallback() {

        @Override
        public void onSurfaceEvent(byte event) {
            // Events 1 and 3 make the controller recheck the video surface; all other events are
            // ignored.
            switch (event) {
                case 1:
                case 3:
                    checkVideoSurface();
                    break;
            }
        }

        @Override
        public void onScrollStateChanged(boolean visible) {
        }

        @Override
        public PlayerState getPlaybackData2() {
            return data;
        }

        @Override
        public String getTitleText() {
            return videoEntity != null ? videoEntity.title : "";
        }

        @Override
        public void onVolumeToggled(boolean soundOn) {
            if (player != null) {
                // Turning sound on sets the volume to 0.5, and turning it off sets 0.
                player.setVolume(soundOn ? 0.5f : 0);
            }
        }

        @Override
        public boolean onSeekTo(int msec) {
            return player != null && seekToMsec(msec, true);
        }

        @Override
        public boolean isVideoOpened() {
            return false;
        }

        @Override
        public boolean isPlaybackReady() {
            return true;
        }

        @Override
        public boolean isActionEnabled(byte event) {
            return true;
        }

        @Override
        public boolean handleMessage2(byte event, Object... args) {
            switch (event) {
                case 20:
                case 22:
                    // 切换全屏
                    if (view == null || !view.isFullscreen()) {
                        switchMode(true, "active", true);
                    } else {
                        // When already fullscreen, the view leaves fullscreen unless the
                        // orientation is ONLY_FULLSCREEN. In that case the exit is sent to
                        // stateListener as message 11 instead.
                        if (orientation != ScreenOrientation.ONLY_FULLSCREEN) {
                            switchMode(false, "active", true);
                        } else if (stateListener != null) {
                            stateListener.handleMessage2((byte) 11);
                        }
                    }
                    return true;
                case 11:
                    if (stateListener != null) {
                        stateListener.handleMessage2((byte) 11);
                    }
                    return true;
                case 12:
                    togglePlay();
                    return true;
                case 17:
                case 18:
                    if (stateListener != null) {
                        stateListener.handleMessage2(event, args);
                    }
                    return true;
                case 19:
                    if (stateListener != null) {
                        stateListener.handleMessage2((byte) 19);
                    }
                    return true;
                case 16:
                    play(PlayTrigger.USER_ACTION);
                    return true;
                // Message 15 clears videoWidth and falls through to 13, which starts playback only
                // when it is not already playing. Message 16 plays unconditionally.
                case 15:
                    data.videoWidth = 0;
                case 13:
                    if (!isPlaying()) {
                        play(PlayTrigger.USER_ACTION);
                    }
                    return true;
                case 55:
                    if (stateListener != null) {
                        stateListener.handleMessage2(event, args);
                    }
                    return true;
            }
            // Unlisted events are also reported as handled, so this method returns true for every
            // event.
            return true;
        }
    };
}
