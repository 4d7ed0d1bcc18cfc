/*
 * Abstract controller that owns one MediaExPlayer, forwards play, pause, seek and stop requests to
 * it, and receives its callbacks to keep the shared DATA state, the two views and the
 * PowerUsageLoader bookkeeping up to date. The player is created lazily by checkMediaPlayer, which
 * also binds a surface, or is taken over from elsewhere through attachPlayer, which makes the
 * player and this controller share the same DATA object. pausedOnPlaying records that a running
 * video was stopped by something other than the user, and play uses it to decide whether an
 * AUTO_LIFECYCLE request may resume playback. Subclasses change behaviour through hooks such as
 * getCustomSurface, canAutoPlayWhenHidden, canPlayWithoutNetwork, shouldUnmuteOnVolumeKey and
 * changeScreenMode.
 */
package com.heytap.miniplayer.video;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import com.heytap.miniplayer.utils.LogUtils;
import com.heytap.miniplayer.utils.NetworkUtils;
import com.heytap.miniplayer.video.player.MediaExPlayer;
import com.heytap.miniplayer.video.view.VideoViewEx;

import java.util.Locale;

/**
 * 媒体播放控制器抽象类
 */
public abstract class BaseMediaController<DATA extends PlayerState, VIEW extends VideoViewEx> implements PlayerController,
        MediaExPlayer.MediaExCallback, MediaEventKeys {
    private static final String SEEKABLE_METADATA_KEY = "media_seekable_by_metadata";
    protected final DATA data;
    protected final String logTag;
    protected final Context context;
    protected VIEW view;
    /**
     * Null until checkMediaPlayer or attachPlayer sets it; releasePlayer and detachPlayer set it
     * back to null, so every use checks for null first.
     */
    protected MediaExPlayer<DATA> player;
    /**
     * Supplies the default surface in checkVideoSurface and receives playback UI refreshes; it is
     * a separate reference from view, and either one may be null.
     */
    protected VideoViewEx videoView;
    protected ActivityCallback stateListener;
    protected boolean controlLocked = false;
    /**
     * Holds the trigger of the first pause since the last successful start; later pauses leave it
     * alone until play resets it to UNDEFINED.
     */
    protected PlayTrigger pendingAction = PlayTrigger.UNDEFINED;
    /**
     * Set when a playing video is paused by a non-user trigger or loses audio focus; cleared by a
     * user pause and by onPlayingStarted.
     */
    protected boolean pausedOnPlaying = false;
    /**
     * Gates the mute and volume key handling in onKey and the fullscreen exit on back.
     */
    protected boolean active = false;
    protected float lastProgress = 0;
    protected boolean buffering = false;
    protected boolean touchEnabled = true;
    protected boolean seekBarEnabled = true;

    /**
     * logTag is built from toString, so subTag "web" and identity hash 1a2b3c give
     * "MediaEx.Controller.web-1a2b3c".
     */
    public BaseMediaController(Context context, DATA data, String subTag) {
        this.context = context;
        this.data = data;
        this.logTag = String.format(Locale.US, "MediaEx.Controller.%s-%s", subTag, toString());
    }

    @Override
    public final DATA getData() {
        return data;
    }

    @Override
    public final Context getHostContext() {
        return context;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    /**
     * Compares by reference, so an equal but distinct Context returns false.
     */
    @Override
    public final boolean isHostContext(Context context) {
        return this.context == context;
    }

    @Override
    public final VIEW getView() {
        return view;
    }

    /**
     * Hook: a non-null result takes priority over the videoView surface in checkVideoSurface.
     */
    protected Surface getCustomSurface() {
        return null;
    }

    /**
     * The identity hash in hex lets log lines from separate controller instances be told apart;
     * being final, it is safe to call from the constructor.
     */
    @Override
    public final String toString() {
        return Integer.toHexString(System.identityHashCode(this));
    }

    /**
     * Accepts every position, so seekToMsec fails only on its range checks or when player.seekTo
     * refuses.
     */
    protected final boolean canSeekTo(int msec) {
        return true;
    }

    /**
     * Creates the player with this controller's context and data on first use; the finally block
     * logs even if the constructor throws, in which case the exception still propagates. The
     * surface is rebound on each call, including when the player already existed.
     */
    protected boolean checkMediaPlayer() {
        if (player == null) {
            try {
                player = new MediaExPlayer<>(context, data);
            } finally {
                LogUtils.i(logTag, "checkMediaPlayer local create. player(%s)", player);
            }
            player.setListener(this);
        }

        checkVideoSurface();
        return true;
    }

    /**
     * A custom surface wins over the view's; if there is no player, or neither surface source
     * exists, nothing is set.
     */
    protected final void checkVideoSurface() {
        if (player == null) {
            LogUtils.d(logTag, "checkVideoSurface player is null");
        } else {
            Surface surface = getCustomSurface();
            if (surface != null) {
                player.setSurface(surface);
            } else {
                if (videoView == null) {
                    LogUtils.d(logTag, "checkVideoSurface mCurrView is null");
                    return;
                }
                player.setSurface(videoView.getSurface());
            }
        }
    }

    /**
     * Unhooks this controller as listener and hands the player to the caller without releasing it,
     * so the caller becomes responsible for it; returns null when there is none.
     */
    public MediaExPlayer<DATA> detachPlayer() {
        MediaExPlayer<DATA> tmpPlayer = this.player;
        if (tmpPlayer != null) {
            tmpPlayer.setListener(null);
            this.player = null;
            return tmpPlayer;
        }
        return null;
    }

    /**
     * Notifies PowerUsageLoader onPlayPaused on every call, with or without a player, and clears
     * remoteSource except on WEB pages.
     */
    protected final void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (data.pageType != VideoPageType.WEB) {
            data.remoteSource = false;
        }
        PowerUsageLoader.getInstance().onPlayPaused(this);
    }

    protected boolean canAutoPlayWhenHidden() {
        return false;
    }

    /**
     * Stores the given values in data and refreshes the UI through onStatusChanged; the null
     * player argument is not read there.
     */
    protected final void notifyError(int retryCount, int errorCode) {
        data.playState = -999;
        data.retryCount = retryCount;
        data.errorCode = errorCode;
        onStatusChanged(null);
    }

    public boolean hasPlayer() {
        return player != null;
    }

    public final boolean isLooping() {
        return data.looping;
    }

    protected boolean canPlayWithoutNetwork() {
        return false;
    }

    /**
     * The base changeScreenMode returns false, so back only exits fullscreen when a subclass
     * overrides it.
     */
    protected boolean exitFullscreenOnBack() {
        return active && changeScreenMode(false, "back", true);
    }

    /**
     * The video view gets the first chance to consume back before any fullscreen exit is tried.
     */
    private boolean handleBackKey() {
        VideoViewEx videoView = this.videoView;
        if (videoView != null && videoView.handleBack()) {
            return true;
        }
        return exitFullscreenOnBack();
    }

    protected void togglePlay() {
        if (isPlaying()) {
            pause(PlayTrigger.USER_ACTION);
        } else {
            // restart from the beginning when playback has completed
            if (data.playState == 7 && data.videoWidth == data.duration) {
                data.videoWidth = 0;
                if (player != null) {
                    player.seekTo(0);
                }
            }
            play(PlayTrigger.USER_ACTION);
        }
    }

    /**
     * A null argument is ignored and the current player is kept. The old player's listener is
     * cleared before release so its callbacks no longer reach this controller. Its data is then
     * copied into this.data and the new player is pointed at this.data, so both share one state
     * object.
     */
    protected void attachPlayer(MediaExPlayer<DATA> mediaPlayer) {
        if (mediaPlayer == null) {
            return;
        }
        if (player != null) {
            player.setListener(null);
            player.release();
        }

        DATA another = mediaPlayer.getData();
        if (another != null) {
            data.copyFrom(another);
        }

        player = mediaPlayer;
        player.setListener(this);
        player.setData(data);
    }

    @Override
    public final boolean isPlaying() {
        // Judged from the data state via canSeek rather than by asking the player.
        return player != null && data.canSeek();
    }

    @Override
    public final boolean isHeadset() {
        return data.isHeadset();
    }

    @Override
    public boolean stop(boolean force, boolean notify, byte reason) {
        if (!force && !isHeadset()) {
            return false;
        }
        releasePlayer();
        return true;
    }

    @Override
    public final boolean pauseIfVideoShown(PlayTrigger trigger) {
        if (player != null && data.recording) {
            boolean playing = data.canSeek();
            if (pendingAction == PlayTrigger.UNDEFINED) {
                pendingAction = trigger;
            }
            player.pause();
            if (playing) {
                pausedOnPlaying = trigger != PlayTrigger.USER_ACTION;
            }
            return playing;
        }
        return false;
    }

    @Override
    public boolean play(PlayTrigger actionType) {
        LogUtils.i(logTag, "play actionType:%s", actionType);
        // An AUTO_LIFECYCLE request is dropped only if three things hold: there was no non-user
        // pause to resume (or the loader is stopped), the view is missing, hidden or not in
        // headset mode, and the subclass forbids hidden autoplay. For example, pausedOnPlaying
        // true with the loader running makes the first group false, so play goes ahead.
        if (actionType == PlayTrigger.AUTO_LIFECYCLE && (!pausedOnPlaying || !isPlaybackAllowed())
                && (view == null || view.getVisibility() != View.VISIBLE || !data.isHeadset()) && !canAutoPlayWhenHidden()) {
            LogUtils.d(logTag, "play ignored. mPausedOnPlaying:%b", pausedOnPlaying);
            return false;
        }

        // Playback goes ahead with a connection, with an existing player whose media is
        // downloaded, or when a subclass allows offline play.
        if (NetworkUtils.isNetworkConnected(context) || (player != null && data.isDownloaded()) || canPlayWithoutNetwork()) {
            data.noNetwork = false;
            if (checkMediaPlayer()) {
                // An already running player is only refreshed (skipped while fullscreenLocked),
                // and false reports that nothing new started.
                if (player.isPlaying()) {
                    if (!data.fullscreenLocked) {
                        player.refresh();
                    }
                    return false;
                } else {
                    // The surface is rebound just before start, in case the view's surface changed
                    // since the player was created.
                    PowerUsageLoader.getInstance().onPlayStarted(this);
                    checkVideoSurface();
                    player.start(actionType == PlayTrigger.USER_ACTION);
                    pendingAction = PlayTrigger.UNDEFINED;
                    return true;
                }
            } else {
                notifyError(PlayerErrorCodes.ERROR_WHAT_NETWORK, PlayerErrorCodes.ERROR_PLAYER_1001);
            }
        } else {
            // The toast appears only for user-triggered requests; lifecycle requests just set
            // noNetwork and refresh the UI.
            if (actionType == PlayTrigger.USER_ACTION) {
                Toast.makeText(context, "no network", Toast.LENGTH_SHORT).show();
            }
            data.noNetwork = true;
            if (videoView != null) {
                videoView.refreshPlaybackUi(data);
            }
        }
        return false;
    }

    private boolean isPlaybackAllowed() {
        return !PowerUsageLoader.getInstance().isStopped();
    }

    protected boolean shouldUnmuteOnVolumeKey() {
        return true;
    }

    @Override
    public boolean pause(PlayTrigger actionType) {
        if (player == null) {
            return false;
        }
        if (pendingAction == PlayTrigger.UNDEFINED) {
            pendingAction = actionType;
        }
        boolean playing = data.canSeek();
        player.pause();
        if (playing) {
            pausedOnPlaying = actionType != PlayTrigger.USER_ACTION;
            PowerUsageLoader.getInstance().onPlayPaused(this);
        }
        return playing;
    }

    @Override
    public boolean destroy() {
        LogUtils.i(logTag, "destroy");
        if (player != null) {
            releasePlayer();
        }
        PowerUsageLoader.getInstance().onPlayEnded(this);
        return true;
    }

    @Override
    public void setKeepScreenOn(boolean on) {
        if (videoView != null) {
            videoView.setKeepScreenOn(on);
        }
        if (view != null) {
            view.setKeepScreenOn(on);
        }
    }

    @Override
    public boolean changeScreenMode(boolean smallScreen, String extra, boolean payload) {
        return false;
    }

    @Override
    public void onPlayingStarted(MediaExPlayer mp, boolean seekable) {
        if (videoView != null) {
            videoView.scheduleControlsHide(false);
        }
        pausedOnPlaying = false;
        PowerUsageLoader.getInstance().onPlayStarted(this);
        if (videoView != null) {
            // The preview is hidden 300 ms later; the runnable checks videoView again because it
            // may have been cleared in the meantime.
            videoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (videoView != null) {
                        videoView.setVideoPreviewVisible(false, true);
                    }
                }
            }, 300);
        }
        if (stateListener != null) {
            stateListener.onVideoStart();
        }
    }

    @Override
    public final void onOperation(MediaExPlayer mp, byte mediaControl, int info) {
        LogUtils.i("MediaEx.Event", "scheduleMediaControl control: %s, arg1:%d", MediaControlCodes.nameOf(mediaControl), info);
        switch (mediaControl) {
            case 6:
                controlLocked = true;
                break;

            case 7:
                controlLocked = false;
                break;

            default:
                break;
        }
    }

    @Override
    public void onInfo(MediaExPlayer mp, int what, int extra) {
        LogUtils.i(logTag, "onInfo what: %d, extra: %d", what, extra);
    }

    @Override
    public void onBufferingUpdate(MediaExPlayer mp, int percent) {
    }

    @Override
    public void onAudioFocusLost(MediaExPlayer mp) {
        pausedOnPlaying = true;
    }

    @Override
    public void onPaused(MediaExPlayer mp) {
        LogUtils.i(logTag, "onPaused");
        if (stateListener != null) {
            stateListener.onVideoStop();
        }
    }

    @Override
    public void onPrepared(MediaExPlayer mp) {
        LogUtils.i(logTag, "onPrepared");
    }

    @Override
    public void onMediaEvent(MediaExPlayer mp, String state) {
    }

    @Override
    public void onCompletion(MediaExPlayer mp) {
        LogUtils.i(logTag, "onCompletion");
        if (videoView != null) {
            videoView.refreshPlaybackUi(data);
        }
        if (view != null) {
            view.setPlayingState(false);
        }
        PowerUsageLoader.getInstance().onPlayPaused(this);
    }

    @Override
    public void onProgressUpdate(MediaExPlayer mp) {
        if (videoView != null && player != null) {
            videoView.updateSeekBar(data);
        }
    }

    @Override
    public void refreshPlayer() {
        if (!data.fullscreenLocked && player != null) {
            player.refresh();
        }
    }

    public void updateVolume(float ratio) {
        // The ratio is kept in data even with no player; onKey treats a stored 0 as muted.
        data.playbackRatio = ratio;
        if (player != null) {
            player.setVolume(ratio);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaExPlayer mp, int width, int height) {
        LogUtils.i(logTag, "onVideoSizeChanged width: %d, height: %d", width, height);
        if (view != null) {
            view.setVideoPreviewVisible(false, false);
            view.setVideoSize(width, height);
        }

        // The flag is combined with |=, so once a non-zero size has been seen, a later 0x0 report
        // does not clear it.
        data.recording |= (width != 0 && height != 0);

        PowerUsageLoader.getInstance().onVideoFlagUpdate(this);
    }

    /**
     * Returns true only when the value actually changed; while locked, play and refreshPlayer skip
     * player.refresh().
     */
    public boolean setFullscreenLocked(boolean locked) {
        if (data.fullscreenLocked != locked) {
            data.fullscreenLocked = locked;
            return true;
        }
        return false;
    }

    @Override
    public boolean isSeekBarEnabled() {
        return seekBarEnabled;
    }

    @Override
    public void setSeekBarEnabled(boolean enabled) {
        seekBarEnabled = enabled;
    }

    @Override
    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    @Override
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (view == null) {
            return false;
        }

        boolean result = false;
        int action = event.getAction();
        boolean keyDown = (action == KeyEvent.ACTION_DOWN);
        // Only down and up actions are handled; other actions return false.
        if ((action == KeyEvent.ACTION_DOWN || action == KeyEvent.ACTION_UP)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_HOME:
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_SEARCH:
                case KeyEvent.KEYCODE_POWER:
                    // Visible controls consume these keys by hiding themselves; otherwise only a
                    // BACK key-up reaches handleBackKey.
                    if (videoView != null && videoView.isControlsVisible()) {
                        videoView.scheduleControlsHide(true);
                        result = true;
                    } else if (!keyDown && keyCode == KeyEvent.KEYCODE_BACK) {
                        result = handleBackKey();
                    }
                    break;

                case KeyEvent.KEYCODE_MUTE:
                    if (active && keyDown) {
                        view.setSeekInfo(true, (byte) 1, 0L);
                        view.scheduleSeekInfoHide(false);
                    }
                    break;

                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    // The boolean is true when the stored playback ratio is 0, and in that case a
                    // volume key sets the player volume to 0.5.
                    boolean ratio = data.playbackRatio == 0;
                    if (ratio && player != null && shouldUnmuteOnVolumeKey()) {
                        player.setVolume(0.5f);
                    }

                    if (active) {
                        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        // Volume is handled only in normal audio mode; during a call or ringtone
                        // the key is not consumed.
                        if (audioManager != null && audioManager.getMode() == AudioManager.MODE_NORMAL) {
                            int volumeDiff = (keyCode == KeyEvent.KEYCODE_VOLUME_UP) ? 1 : -1;
                            if (keyDown) {
                                // Only key-down changes the volume, but both down and up refresh
                                // the overlay.
                                audioManager.adjustSuggestedStreamVolume(volumeDiff, AudioManager.STREAM_MUSIC, AudioManager.FLAG_VIBRATE);
                            }
                            // Gives a percentage; for example, volume 7 of a maximum of 15 gives
                            // 100*7/15 = 46.67, which rounds to 47.
                            int vol = Math.round(100f * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                                    / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                            view.setSeekInfo(true, (byte) 1, vol);
                            view.scheduleSeekInfoHide(false);
                            result = true;
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        return result;
    }

    @Override
    public boolean onError(MediaExPlayer mp, int what, int extra) {
        LogUtils.i(logTag, "onError what: %d, extra: %d", what, extra);
        PowerUsageLoader.getInstance().onPlayPaused(this);
        // 2 and 1004 are the values of ERROR_WHAT_NETWORK and ERROR_NETWORK_1004; returning false
        // does not claim the error as handled.
        if (what == 2 && extra == 1004) {
            Toast.makeText(context, "no network", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    @Override
    public void onSeekComplete(MediaExPlayer mp) {
        LogUtils.i(logTag, "onSeekComplete");
        if (videoView != null) {
            videoView.scheduleSeekInfoHide(true);
        }
    }

    @Override
    public void onReleased(MediaExPlayer mp) {
        LogUtils.i(logTag, "onMediaPlayerEnd");
        // Playback state is reset before releasePlayer so views refreshed afterwards do not see
        // stale values.
        data.resetPlayback();
        if (view != null) {
            view.setPlayingState(false);
        }
        releasePlayer();
    }

    @Override
    public void onStatusChanged(MediaExPlayer mp) {
        LogUtils.i(logTag, "onPlaybackDataChanged");
        if (videoView != null) {
            videoView.refreshPlaybackUi(data);
            // Controls are hidden while preparing; once past that, any loading indicator still
            // shown is removed.
            if (data.isPreparing()) {
                videoView.scheduleControlsHide(true);
            } else if (videoView.isLoadingShown()) {
                videoView.setLoadingShown(false);
            }
        }
    }

    protected boolean seekToMsec(int msec, boolean silent) {
        // silent is not read. A seek is refused with no player, while casting, for a negative
        // position, or past a known duration (a duration of 0 or less accepts any non-negative
        // msec). For example, duration 60000 and msec 61000 returns false.
        if (player == null) {
            return false;
        }
        if (data.isCastingNow()) {
            LogUtils.i(logTag, "seekToMsec. ignored when seeking. msec: %d, duration: %d", msec, data.duration);
            return false;
        }
        int duration = data.duration;
        if (msec < 0 || (duration > 0 && msec > duration)) {
            LogUtils.w(logTag, "invalid seekTo! msec: %d, duration: %d", msec, data.duration);
            return false;
        }

        if (!canSeekTo(msec) || !player.seekTo(msec)) {
            return false;
        }
        data.videoWidth = msec;

        if (videoView != null) {
            videoView.updateSeekBar(data);
        }
        return true;
    }

    protected boolean seekToPermyriad(int progressInPermyriad, boolean silent) {
        // The long cast avoids int overflow: a duration of 3,600,000 ms times 10000 exceeds the
        // int range, and 5000 permyriad gives 1,800,000 ms.
        return seekToMsec((int) ((long) data.duration * progressInPermyriad / 10000), silent);
    }

    public void setStateListener(ActivityCallback stateListener) {
        this.stateListener = stateListener;
    }

    public final void setLooping(boolean on) {
        data.looping = on;
    }

    protected boolean isLocked() {
        return controlLocked;
    }

    @Override
    public boolean isBuffering() {
        return buffering;
    }

    @Override
    public boolean isEnded() {
        return data.isCompleted();
    }

    @Override
    public boolean isPrepared() {
        // True once a player exists and data no longer reports preparing.
        return player != null && !data.isPreparing();
    }

    @Override
    public void release2() {
        releasePlayer();
    }

    @Override
    public void setAutoRotate(boolean enabled) {
        // The host activity sets its own orientation on entering and leaving fullscreen.
    }

    @Override
    public void setControlBarVisible(boolean visible) {
        if (view != null) {
            view.setControlsVisible(visible);
        }
    }

    @Override
    public void setDimenEnabled(boolean enabled) {
        if (view != null) {
            view.setDimenFeature(enabled);
        }
    }
}
