/*
 * Wraps one internal BasePlayer (a NativeMediaBridge) and keeps a shared Data object in step with
 * it. Public calls such as start, pause, seekTo, stop and setSurface change Data.playState and
 * forward the work to the bridge. The anonymous playerListener receives bridge and audio-focus
 * callbacks, updates the same Data fields, and passes them on to a MediaExCallback as typed
 * callbacks and as named media events. A Handler reposts a progress message so the position is
 * re-read at each whole second during playback. A start can wait in startPending until
 * setSurfaceImpl(true) binds a valid surface, and errors go through ErrorTracker to choose between
 * retrying, resetting and reporting.
 */
package com.heytap.miniplayer.video.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import com.heytap.miniplayer.utils.LogUtils;
import com.heytap.miniplayer.utils.NetworkUtils;
import com.heytap.miniplayer.utils.ObjectUtils;
import com.heytap.miniplayer.video.PlayerErrorCodes;
import com.heytap.miniplayer.video.PlayerState;
import com.heytap.miniplayer.video.VideoPageType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 封装媒体的播放功能：管理内部播放器、Surface 与音频焦点，并回调播放状态.
 */
public final class MediaExPlayer<Data extends PlayerState> implements Handler.Callback, PlayerErrorCodes, PlayerControl {
    private static final String EXO_PLAYER_ENABLED_KEY = "ExoPlayerEnabled";
    private static final String VIDEO_REFERER_ENABLED_KEY = "VideoRefererEnabled";
    private static final String delimiter = "`";
    /**
     * Handler message code for the progress loop; removing it stops polling until updateProgress
     * runs again.
     */
    private static final byte progressMessage = 10;
    /**
     * Player types: isAsyncMode is true for 1 and 3, and createBridge never replaces an existing
     * bridge of type 2.
     */
    private static final int TYPE_DEFAULT = 1;
    private static final int TYPE_SECOND = 2;
    private static final int TYPE_THIRD = 3;
    /**
     * retryCount is incremented before it is compared, so a limit of 2 allows exactly one web
     * retry: the first match gives 1 < 2 (retry) and the second gives 2 < 2 (no retry).
     */
    private static final int RETRY_LIMIT = 2;
    /** seek 功能总开关 */
    private static final boolean SEEK_ENABLED = true;
    /**
     * Built from the identity-hash toString, so log lines from several instances can be told
     * apart.
     */
    private final String tag = "MediaEx.Player-" + toString();
    private AudioManager audioManager;
    private MediaExCallback listener;
    private Context context;
    private BasePlayer bridge;
    /**
     * Set only when a transient focus loss paused playback; AUDIOFOCUS_GAIN resumes only if it is
     * set.
     */
    private boolean pausedByFocus = false;
    /**
     * Last value passed to startImpl, reused by automatic retries, surface-triggered starts and
     * focus resumes, and passed to onPlayingStarted.
     */
    private boolean userAction = false;
    /**
     * Set once by release; afterwards surface binding, startImpl, onPrepared handling and handler
     * messages all do nothing.
     */
    private boolean released = false;
    /**
     * Makes onReleased fire at most once per start cycle; startImpl clears it and stop or release
     * set it.
     */
    private boolean stopNotified = false;
    /**
     * Set on the type 3 path in startImpl, which has already applied the pending seek, so the
     * start cases skip a second applyPendingSeek; cleared after bridge.start.
     */
    private boolean needsStart = false;
    /**
     * True while the current surface has not been handed to the current bridge, for example after
     * setSurface changes it or createBridge builds a new bridge.
     */
    private boolean surfaceDirty = true;
    /**
     * Set when startImpl waits for a surface; setSurfaceImpl(true) resumes the start, and pause, a
     * failed data source or release clear it.
     */
    private boolean startPending = false;
    private final ErrorTracker errorTracker = new ErrorTracker();
    private int playerType;
    /**
     * Counts web retries for shouldRetryWebError and is cleared by setDataSource.
     */
    private int retryCount;
    private Surface surface;
    private Data data;//播放数据
    /**
     * One object serves as the bridge listener and also as the audio-focus listener passed to
     * requestAudioFocus and abandonAudioFocus.
     */
    private final PlayerEventListener playerListener = new PlayerEventListener() {

        // Only a WEB page reporting exactly this what/extra pair is counted; any other error
        // leaves retryCount unchanged and returns false.
        private boolean shouldRetryWebError(int what, int extra) {
            if (data != null && data.pageType == VideoPageType.WEB && what == -9324 && extra == 8403) {
                retryCount++;
                return retryCount < RETRY_LIMIT;
            }

            return false;
        }

        // Sets playbackRatio to 0 when modified and to 0.5 otherwise, then publishes the status.
        @Override
        public void onFlagChanged(BasePlayer player, boolean modified) {
            data.playbackRatio = modified ? 0f : 0.5f;
            notifyStatus();
        }

        // Zeroes data.volume and increments data.playCount without notifying the listener.
        @Override
        public void onStopped(BasePlayer player) {
            LogUtils.info(tag, "onPeriodPoolPlay");
            data.volume = 0;
            data.playCount++;
        }

        @Override
        public void onFinished(final BasePlayer player) {
            LogUtils.info(tag, "onSeekComplete");
            data.isCasting = false;
            setSurfaceImpl(true);
            updateProgress();
            notifyStatus();
            if (listener != null) {
                scheduleEvent("seeked");
                listener.onSeekComplete(MediaExPlayer.this);
                listener.onProgressUpdate(MediaExPlayer.this);
            }
        }

        @Override
        public void onReset(final BasePlayer player) {
            LogUtils.info(tag, "onCompletion. curPos = %d, mDuration = %d", data.videoWidth, data.duration);
            // The flag is read before it is cleared, so a seek still running at completion gets
            // its "seeked" and onSeekComplete before "ended".
            boolean isCasting = data.isCasting;
            data.isCasting = false;
            data.playState = 7;
            // The cached position is set to the duration, so a finished video reports its end
            // position, for example 60000 of 60000 ms.
            data.videoWidth = data.duration;
            data.setSeekable(true);
            // Polling stops here because no further progress is expected after completion.
            handler.removeMessages(progressMessage);
            if (isAsyncMode()) {
                audioManager.abandonAudioFocus(playerListener);
            }
            if (listener != null) {
                if (isCasting) {
                    scheduleEvent("seeked");
                    listener.onSeekComplete(MediaExPlayer.this);
                }
                scheduleEvent("ended");
                listener.onCompletion(MediaExPlayer.this);
            }
            data.volume = 0;
        }

        @Override
        public void onSeekRequested(final BasePlayer player) {
            data.isCasting = true;
            handler.removeMessages(progressMessage);
            notifyStatus();
            scheduleEvent("seeking");
        }

        @Override
        public void onVideoSizeChanged(final BasePlayer player, final int width, final int height) {
            LogUtils.info(tag, "onVideoSizeChanged, width: %d, height: %d", width, height);
            data.videoHeight = width;
            data.rotation = height;
            setSurfaceImpl(false);
            // The OR only ever sets recording, never clears it; startImpl and setSurfaceImpl use
            // this flag to decide whether a start waits for a surface.
            data.recording |= width > 0 && height > 0;
            notifyStatus();
            if (listener != null) {
                listener.onVideoSizeChanged(MediaExPlayer.this, width, height);
            }
        }

        @Override
        public void onSeekComplete(final BasePlayer player) {
            LogUtils.info(tag, "onPlaying STARTED");
            data.autoPlayOnce = true;
            data.playState = 4;
            data.isLive = false;
            updateProgress();
            notifyStatus();
            scheduleEvent("play");
            if (listener != null) {
                listener.onPlayingStarted(MediaExPlayer.this, userAction);
            }
        }

        @Override
        public void onPrepared(final BasePlayer player) {
            // In async mode, a prepare that completes after the state returned to 0 or reached 100
            // (stop or release) is dropped without changing any state.
            if (isAsyncMode() && (data.playState == 0 || data.playState == 100)) {
                LogUtils.warn(tag, "onPrepared but status is idle or end!!!");
                return;
            }
            if (released) {
                LogUtils.warn(tag, "onPrepared but status is released");
                return;
            }

            data.playState = 3;
            data.isLive = false;
            data.duration = player.getDuration();
            setSurfaceImpl(false);
            BasePlayer.Capabilities capabilities = bridge.getCapabilities();
            // A null Capabilities means all three flags become true; otherwise hasStarted, seeking
            // and buffered take canPause, canSeekBackward and canSeekForward.
            data.hasStarted = capabilities == null || capabilities.canPause();
            data.seeking = capabilities == null || capabilities.canSeekBackward();
            data.buffered = capabilities == null || capabilities.canSeekForward();

            LogUtils.info(tag, "onPrepared begin:%b duration:%d, canPause:%b, canSeekBack:%b, canSeekForward:%b",
                    data.remoteSource, data.duration, data.hasStarted, data.seeking, data.buffered);

            // remoteSource is set when a start was requested (startImpl or start), so preparation
            // continues straight into playback through the state-3 case of startImpl.
            if (data.remoteSource) {
                startImpl(userAction);
            }

            if (listener != null) {
                scheduleEvent("loadedmetadata");
                scheduleEvent("loadeddata");
                scheduleEvent("durationchange");
                listener.onPrepared(MediaExPlayer.this);
                notifyStatus();
            }

            // Prepared with no start requested in async mode: onStarted is called to put the
            // player in state 6 and send onPaused, so the UI shows a paused, ready video.
            if (isAsyncMode() && !data.remoteSource) {
                onStarted(player);
            }
        }


        @Override
        public void onProgress(final BasePlayer player, int percentage) {
            // Before state 3, a 100 report while nothing has been buffered yet is ignored.
            if (data.playState < 3 && data.bufferPercent == 0 && percentage == 100) {
                return;
            }

            // The stored value is the percentage times 100, for example 45 becomes 4500, while the
            // listener receives the raw 45.
            int scaledPercent = percentage * 100;
            if (data.bufferPercent != scaledPercent) {
                data.bufferPercent = scaledPercent;
                notifyProgress();
                if (listener != null) {
                    if (percentage == 100) {
                        scheduleEvent("canplaythrough");
                    }
                    listener.onBufferingUpdate(MediaExPlayer.this, percentage);
                }
            } else if (player.canSeek() && isPlaying() && data.isDownloaded() && !NetworkUtils.isNetworkConnected(context)) {
                onError(player, 2, 1004);
            }
        }

        @Override
        public void onBufferingEnd(BasePlayer player) {
        }

        @Override
        public void onRenderStart() {
        }

        @Override
        public void onStarted(BasePlayer player) {
            LogUtils.info(tag, "onPaused");
            data.playState = 6;
            scheduleEvent("pause");
            updateProgressImpl();
            handler.removeMessages(progressMessage);
            data.autoPlayOnce = false;
            notifyStatus();
            if (listener != null) {
                listener.onPaused(MediaExPlayer.this);
            }
        }

        @Override
        public boolean onError(BasePlayer player, int what, int extra) {
            LogUtils.error(tag, "onError code:[%d, %d]", what, extra);
            handler.removeMessages(progressMessage);
            if (isAsyncMode()) {
                audioManager.abandonAudioFocus(playerListener);
            }
            if (data.pageType == VideoPageType.WEB && TYPE_SECOND != playerType && !data.remoteSource) {
                return true;
            }

            final boolean isNewError = errorTracker.isDifferentError(what, extra);
            boolean shouldRetry = player.handleResult(!isNewError, what, extra);
            if (!shouldRetry) {
                shouldRetry = shouldRetryWebError(what, extra);
            }

            LogUtils.error(tag, "shouldRetry:%b,mRetryCount:%d", shouldRetry, retryCount);

            // With force true this replaces the bridge for types 1 and 3; for type 2 the existing
            // bridge is kept and only its listener is reattached.
            createBridge(true);

            if (shouldRetry) {
                LogUtils.info(tag, "onError auto retry for code:[%d, %d]", what, extra);
                data.downloaded = false;
                data.isCasting = false;
                // Returning to state 0 makes startImpl take the idle path again: set surface, set
                // data source, prepare.
                data.playState = 0;
                startImpl(userAction);
                return true;
            } else if (player.handleOther(!isNewError, what, extra)) {
                data.playState = 0;
                data.downloaded = false;
                data.isCasting = false;
                notifyStatus();
            } else {
                data.playState = -999;
                // what is stored in data.retryCount and extra in data.errorCode.
                data.retryCount = what;
                data.errorCode = extra;
                notifyStatus();
            }

            if (!shouldRetry && listener != null) {
                LogUtils.error(tag, "shouldRetry:%b,mRetryCount:%d", shouldRetry, retryCount);
                scheduleEvent("error");
                listener.onError(MediaExPlayer.this, what, extra);
            }

            return true;
        }

        @Override
        public boolean onInfo(BasePlayer player, int what, int extra) {
            String name = String.valueOf(what);
            boolean status = false;

            switch (what) {
                case 701:
                    name = "BUFFERING_START";
                    data.downloaded = true;
                    status = true;
                    scheduleEvent("progress");
                    scheduleEvent("waiting");
                    // While buffering starts during seekable playback with no network connection,
                    // error 2/1004 is raised at once instead of waiting.
                    if (player.canSeek() && isPlaying() && !NetworkUtils.isNetworkConnected(context)) {
                        onError(player, 2, 1004);
                    }
                    break;
                case 702:
                    name = "BUFFERING_END";
                    data.downloaded = false;
                    status = true;
                    scheduleEvent("canplay");
                    scheduleEvent("playing");
                    break;
                case 3:
                    name = "VIDEO_RENDERING_START";
                    data.downloaded = false;
                    status = true;
                    scheduleEvent("playing");
                    break;
                case 802:
                    name = "METADATA_UPDATE";
                    scheduleEvent("loadedmetadata");
                    break;
                case 2020:
                    name = "VIDEO_STARTPLAY_TIME";
                    break;
            }
            LogUtils.info(tag, "onInfo, what: %s, extra: %d", name, extra);
            if (status) {
                notifyStatus();
            }
            if (listener != null) {
                listener.onInfo(MediaExPlayer.this, what, extra);
            }
            return false;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // When data.canSeek() is false, every change except AUDIOFOCUS_GAIN is ignored, so a
            // paused player is not stopped or paused again by focus changes.
            if (!data.canSeek() && AudioManager.AUDIOFOCUS_GAIN != focusChange) {
                LogUtils.debug(tag, "onAudioFocusChange But player is not playing. bridge: %s, focusChange: %d", bridge, focusChange);
                return;
            }

            String focus = String.valueOf(focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Resumes only playback that a transient loss paused; a gain with no earlier
                    // focus pause only clears the flag.
                    if (pausedByFocus) {
                        notifyOperation((byte) 1, 0);
                        startImpl(userAction);
                    }
                    pausedByFocus = false;
                    focus = "gain";
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    scheduleEvent("suspend");
                    // A permanent loss stops playback through stop(), which also rebuilds the
                    // bridge and sends onReleased once.
                    stop();
                    pausedByFocus = false;
                    if (listener != null) {
                        listener.onAudioFocusLost(MediaExPlayer.this);
                    }
                    focus = "loss";
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    scheduleEvent("suspend");
                    // pause() also returns true in states 0, 1, 2 and 3 without touching the
                    // bridge, so pausedByFocus can be set before playback has begun. Other focus
                    // values, such as ducking, are only logged.
                    if (!data.isFinishing() && pause()) {
                        notifyOperation((byte) 2, 0);
                        pausedByFocus = true;
                        if (listener != null) {
                            listener.onAudioFocusLost(MediaExPlayer.this);
                        }
                    }
                    focus = "loss_transient";
                    break;
            }
            LogUtils.info(tag, "onAudioFocusChange, focusChange: %s", focus);
        }
    };
    /**
     * Handler(Callback) binds to the looper of the constructing thread, so progress messages run
     * on that thread.
     */
    private final Handler handler;

    /**
     * With no bridge supplied, createBridge builds a NativeMediaBridge.
     */
    public MediaExPlayer(Context context, Data data) {
        this(context, data, null);
    }

    /**
     * Clears the state, buffer, rotation and height fields of the supplied Data. With type 1,
     * createBridge(true) replaces any bridge passed in with a new NativeMediaBridge and calls
     * setMuted(false) on the one passed.
     */
    public MediaExPlayer(Context context, Data data, BasePlayer bridge) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.data = data;
        this.retryCount = 0;
        this.context = context;
        data.playState = 0;
        data.bufferPercent = 0;
        data.rotation = 0;
        data.videoHeight = 0;
        this.bridge = bridge;
        playerType = TYPE_DEFAULT;
        createBridge(true);
        handler = new Handler(this);
    }

    /**
     * 创建内部播放器
     *
     * @param force true 时重建内部播放器（类型 2 除外）；否则仅在播放器不存在时创建
     */
    private void createBridge(boolean force) {
        // Kept so the replaced bridge can be given setMuted(false) once a new one exists.
        BasePlayer lastBridge = bridge;
        if (lastBridge == null || (force && playerType != TYPE_SECOND)) {
            // The bridge is built with the inverse of data.subtitleEnabled.
            bridge = new NativeMediaBridge(!data.subtitleEnabled);
            // A new bridge has no surface yet, so the next setSurfaceImpl must bind it.
            surfaceDirty = true;
        }
        // The listener is attached on every call, even when the bridge was kept.
        bridge.setListener(playerListener);
        if (lastBridge != null && lastBridge != bridge) {
            lastBridge.setMuted(false);
        }
        LogUtils.info(tag, "MediaBridge create player:%s, type:%d, destroyIfExist:%b, last: %s, curr: %s",
                this, playerType, force, lastBridge, bridge);
    }

    /** 异步播放时，视频资源存在，但是视频显示面板还未显示时，需要设置压后开始播放 */
    private boolean shouldDeferStart() {
        // For type 2 this is true only when subtitleEnabled is false; for types 1 and 3 it is
        // always true.
        return isAsyncMode() || !data.subtitleEnabled;
    }

    private void notifyStatus() {
        // Every status update also tries to bind a dirty surface, without the start check.
        setSurfaceImpl(false);
        if (listener != null) {
            listener.onStatusChanged(MediaExPlayer.this);
        }
    }

    private void notifyProgress() {
        if (listener != null) {
            listener.onProgressUpdate(MediaExPlayer.this);
        }
    }

    /**
     * Only acts in async mode. data.videoWidth holds the last polled position and seekTarget holds
     * a seek that was rejected earlier. With no saved position and no target above 0, it rewinds
     * to 0 only when the bridge is elsewhere; a target of exactly 0 is cleared and completion is
     * signalled directly. Otherwise the later of the two wins, for example a saved 12000 and a
     * target of 30000 give a seek to 30000. Either way the target becomes -1, and audio focus is
     * requested unless fullscreenLocked is set.
     */
    private void applyPendingSeek() {
        if (isAsyncMode()) {
            final boolean seekBegin = SEEK_ENABLED && data.seekTarget > 0;
            // no saved position and no pending seek target: go back to 0.
            if (data.videoWidth <= 0 && !seekBegin) {
                if (data.videoWidth == 0 && bridge.getCurrentPosition() != 0) {
                    seekTo(0, false);
                } else if (data.seekTarget == 0) {
                    data.seekTarget = -1;
                    playerListener.onFinished(bridge);
                }
            } else {
                final int seekPosition = Math.max(data.videoWidth, data.seekTarget);
                data.seekTarget = -1;
                if (bridge.getCurrentPosition() != seekPosition) {
                    seekTo(seekPosition, false);
                } else if (seekBegin) {
                    playerListener.onFinished(bridge);
                }
            }
            pausedByFocus = false;
            if (!data.fullscreenLocked) {
                prepareAsync();
            }
        }
    }

    private void scheduleMessage(int msg, long delay) {
        // Removing first keeps at most one progress message queued, so repeated calls never run
        // two loops.
        handler.removeMessages(msg);
        handler.sendEmptyMessageDelayed(msg, delay);
    }

    /**
     * The data parameter hides the field. The action values used are 1 for a focus resume, 2 for a
     * focus pause and 3 for a stop.
     */
    private void notifyOperation(byte action, int data) {
        if (listener != null) {
            listener.onOperation(MediaExPlayer.this, action, data);
        }
    }

    /**
     * Delivers the event synchronously, and only in async mode with a listener set.
     */
    private void scheduleEvent(final String event) {
        if (isAsyncMode() && listener != null) {
            LogUtils.info("MediaEx.Event", "scheduleMediaEvent bridge: %s, event: %s", bridge, event);
            listener.onMediaEvent(MediaExPlayer.this, event);
        }
    }

    /**
     * Returns true only when the bridge accepts the seek; completion then arrives through
     * onSeekRequested and onFinished. A duration of 0 or less fires onFinished at once so callers
     * waiting for a seek are released. A user seek in a state that cannot seek (anything except 3,
     * 4, 6 and 7, plus 1 for type 3) is stored in seekTarget for applyPendingSeek. For example,
     * seeking to 30000 in state 1 on type 1 stores 30000 and returns false.
     */
    private boolean seekTo(int position, boolean fromUser) {
        BasePlayer bridge = this.bridge;
        if (bridge == null) {
            LogUtils.warn(tag, "seekTo msec: %d ms. ignored!!! bridge is null", position);
            return false;
        }

        if (data.duration <= 0) {
            LogUtils.warn(tag, "seekTo msec: %d ms. ignored!!! duration:%d < 0", position, data.duration);
            playerListener.onFinished(this.bridge);
            return false;
        }

        int state = data.playState;
        if (state != 3 && state != 6 && state != 4 && state != 7 && (playerType != TYPE_THIRD || state != 1)) {
            if (fromUser) {
                data.seekTarget = position;
            }
            return false;
        }

        if (bridge.seekTo(position)) {
            LogUtils.info(tag, "seekTo msec: %d ms, duration: %d ms", position, data.duration);
            return true;
        } else if (this.bridge.isBusy()) {
            LogUtils.info(tag, "seekTo failed of seeking. msec: %d ms, duration: %d ms", position, data.duration);
            return false;
        }

        if (fromUser) {
            data.seekTarget = position;
        }
        LogUtils.info(tag, "seekTo %s. msec: %d ms, duration: %d ms", fromUser ? "pending" : "failed", position, data.duration);

        return false;
    }

    /**
     * Loads the source only from state 0 with a bridge present. On success the state becomes 2. On
     * failure the state becomes -999 and error 2/1003 goes straight to the listener, bypassing
     * onError, so no automatic retry happens. Any other exception is swallowed and false is
     * returned.
     */
    private boolean setDataSourceImpl() {
        try {
            if (bridge != null && data.playState == 0) {
                // data.muted selects debug instead of info logging for the URL; the cookie is
                // always replaced by a mask.
                if (data.muted) {
                    LogUtils.debug(tag, "setDataSource. url:%s, cookies:%s, ua:%s, hideUrlLog:true, loop:%b", data.url, data.cookie == null ? null : "***", data.title, data.hasError);
                } else {
                    LogUtils.info(tag, "setDataSource. url:%s, cookies:%s, ua:%s, hideUrlLog:false, loop:%b", data.url, data.cookie == null ? null : "***", data.title, data.hasError);
                }

                // The referer goes through setUrl, and the referer argument of setDataSource is
                // always null.
                bridge.setUrl(data.referer);
                try {
                    bridge.setDataSource(context, data.url, data.cookie, data.title,/*referer*/null, data.muted, data.hasError);
                    data.playState = 2;
                    LogUtils.info(tag, "setDataSource. INITIALIZED. referer = %s", (Object) null);
                    notifyStatus();
                    return true;
                } catch (Throwable t) {
                    data.playState = -999;
                    startPending = false;
                    LogUtils.warnWithThrowable(tag, t, "setDataSource failed. error: %s", data.getStateName());
                    if (listener != null) {
                        listener.onError(this, 2, 1003);
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            //ignore
        }
        return false;
    }

    /**
     * Binding needs a dirty surface, a live player, no seek running, and a surface that is null
     * (which detaches) or valid. On API 19 (KITKAT) it is also skipped while data.isLive is set.
     * The bridge must accept the surface. When it does, surfaceDirty is cleared. Only with
     * checkStart, from setSurface and onFinished, can a successful bind resume a start that
     * startImpl left pending.
     */
    private void setSurfaceImpl(boolean checkStart) {
        boolean success = false;
        if (surfaceDirty && !released) {
            final boolean playerRecalled = data.isLive;
            final boolean playerSeeking = data.isCastingNow();
            final boolean shouldNeverSetSurface = playerRecalled && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT;
            if (!shouldNeverSetSurface && !playerSeeking && (surface == null || surface.isValid()) && bridge != null && bridge.setSurface(surface)) {
                LogUtils.info(tag, "setSurfaceImpl success. surface(%s)", ObjectUtils.hexHash(surface));
                surfaceDirty = false;
                success = true;
            } else {
                LogUtils.debug(tag, "setSurfaceImpl failed. surface(%s), surface valid(%b), preparing(%b), seeking(%b)",
                        ObjectUtils.hexHash(surface), (surface != null && surface.isValid()), playerRecalled, playerSeeking);
            }
        }

        if (success && checkStart) {
            LogUtils.debug(tag, "setSurfaceImpl. check to start. pending:%b, begin:%b", startPending, data.remoteSource);
            // A pending start resumes only if the video has reported a non-zero size (recording)
            // and either it is a WEB page not on type 2 or a start was requested (remoteSource).
            if (shouldDeferStart() && (data.recording && startPending) && (data.pageType == VideoPageType.WEB && TYPE_SECOND != playerType || data.remoteSource)) {
                startImpl(userAction);
            }
        }
    }

    /**
     * The switch cases fall through on purpose: idle loads the source, states 2 and 5 prepare, and
     * state 1 returns in async mode to wait for onPrepared, which calls startImpl again through
     * remoteSource. States 3, 4, 6 and 7 apply any pending seek, volume and speed, then start the
     * bridge. Example, type 1 from idle with a bound surface: source loaded (2), then
     * prepareAsync2 (1) and return. Later onPrepared sets 3 and re-enters here to start. Returns
     * false only without a bridge or after release.
     */
    private boolean startImpl(boolean userAction) {
        // Builds a bridge only when none exists, for example after reset() cleared it.
        createBridge(false);
        if (bridge != null && !released) {
            stopNotified = false;
            // A restart after an error (-999) or a stop (100) begins again from idle.
            if (data.playState == -999 || data.playState == 100) {
                data.playState = 0;
            }

            data.looping = false;
            data.interrupted = false;
            this.userAction = userAction;
            LogUtils.info(tag, "startImpl. curr status: %s, userAction: %b", data.getStateName(), userAction);
            data.autoPlay = true;
            if (data.pageType != VideoPageType.WEB || TYPE_SECOND == playerType) {
                data.remoteSource = true;
            }

            // Checked before the switch for states past idle: once the video has a size but no
            // bound surface, the start waits for setSurfaceImpl(true).
            if (shouldDeferStart() && (data.recording && data.playState != 0 && (surfaceDirty || surface == null) && isAsyncMode())) {
                // start pending!!! wait for the video surface, started again from setSurfaceImpl(true).
                startPending = true;
                LogUtils.info(tag, "startImpl. pending for surface. need:%b, surface(%s)", surfaceDirty, ObjectUtils.hexHash(surface));
                return true;
            }

            switch (data.playState) {
                case 0: // idle
                    setSurfaceImpl(false);
                    setDataSourceImpl();
                    if (shouldDeferStart() && (data.recording && (surfaceDirty || surface == null))) {
                        // start pending!!! wait for the video surface.
                        startPending = true;
                        LogUtils.info(tag, "startImpl. IDLE pending for surface. need:%b, surface(%s)", surfaceDirty, ObjectUtils.hexHash(surface));
                        return true;
                    }
                case 2: // initialized
                case 5:
                    startPending = false;
                    // The case was chosen before this call, so control falls through even if
                    // prepareAsync2 changed the state to 1 or 3.
                    prepareAsync2();
                    if (playerType == TYPE_THIRD) {
                        needsStart = true;
                        applyPendingSeek();
                    }
                case 1://已经进入prepare
                    startPending = false;
                    data.autoPlayOnce = true;
                    notifyStatus();
                    if (isAsyncMode()) {
                        return true;
                    }
                case 3:
                case 4:
                case 6:
                case 7:
                    startPending = false;
                    // A paused player (6) resumes at its own position without applying a saved
                    // seek.
                    if (!needsStart && data.playState != 6) {
                        applyPendingSeek();
                    }
                    // Passes the music stream constant to the bridge before the stored
                    // playbackRatio is applied through setVolume (not for type 2).
                    bridge.setVolume(AudioManager.STREAM_MUSIC);
                    if (TYPE_SECOND != playerType) {
                        setVolume(data.playbackRatio);
                    }
                    bridge.start();
                    needsStart = false;
                    setSurfaceImpl(false);
                    data.commitPlayCount();
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Polls only once preparation is done (not 0, 2, 1 or -999) and the bridge is not busy. The
     * position is stored in data.videoWidth. The duration is replaced only when it is non-negative
     * and different, which emits "durationchange". A failed read is logged, and listeners still
     * get onProgressUpdate.
     */
    private void updateProgressImpl() {
        BasePlayer bridge = this.bridge;
        if (bridge != null) {
            int state = data.playState;
            if (state != 0 && state != 2 && state != -999 && state != 1) {
                if (bridge.isBusy()) {
                    return;
                }
                try {
                    int position = this.bridge.getCurrentPosition();
                    int duration = this.bridge.getDuration();
                    boolean playing = this.bridge.isPlaying();
                    if (duration >= 0 && duration != data.duration) {
                        data.duration = duration;
                        scheduleEvent("durationchange");
                    }
                    data.videoWidth = position;
                    data.playing = playing;
                } catch (Throwable t) {
                    LogUtils.warnWithThrowable(tag, t, "updateProgressImpl failed.");
                }
                notifyProgress();
            }
        }
    }

    /** 更新进度，并在下一个整秒再次更新 */
    private void updateProgress() {
        updateProgressImpl();
        // The delay lands on the next whole second of playback: at position 12345 it is 1000 - 345
        // = 655 ms, so the next read happens near 13000.
        scheduleMessage(progressMessage, 1000L - data.videoWidth % 1000L);
    }

    /**
     * Goes through the same onError path, so the retry, reset and report rules apply to forced
     * errors too.
     */
    public void forceError(int what, int extra) {
        LogUtils.info(tag, "forceError what:%d, extra:%d", what, extra);
        playerListener.onError(bridge, what, extra);
    }

    /**
     * Returns the last polled value, not a live bridge query.
     */
    public int getCurrentPosition() {
        return data.videoWidth;
    }

    public int getDuration() {
        return data.duration;
    }

    public Data getData() {
        return data;
    }

    /**
     * Reads live from the bridge, and returns 0 once there is no bridge or after release.
     */
    public int getVideoWidth() {
        return hasBridge() ? bridge.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return hasBridge() ? bridge.getVideoHeight() : 0;
    }

    /**
     * A null argument is ignored; the new object is not reset the way the constructor resets the
     * first one.
     */
    public void setData(Data data) {
        if (data != null) {
            this.data = data;
        }
    }

    /**
     * True only when a bridge exists and its isLoopingStub reports true.
     */
    public boolean isSeeking() {
        return bridge != null && bridge.isLoopingStub();
    }

    public boolean isAsyncMode() {
        return playerType == TYPE_THIRD || playerType == TYPE_DEFAULT;
    }

    public boolean hasBridge() {
        return bridge != null && !released;
    }

    /**
     * 设置播放地址.
     *
     * @param source  视频播放地址
     * @param referer 播放 referer
     * @param cookie  播放cookie
     * @param title   播放请求的 User-Agent
     * @param mute    是否在日志中隐藏播放地址
     */
    public void setDataSource(String source, String referer, String cookie, String title, boolean mute) {
        // Only stores the source and ensures a bridge exists; loading happens later in startImpl's
        // idle case through setDataSourceImpl.
        data.url = source;
        data.referer = referer;
        data.cookie = cookie;
        data.title = title;
        data.muted = mute;
        retryCount = 0;
        createBridge(false);
    }

    /**
     * 准备播放
     *
     * @return true 视频正常的进入{@link BasePlayer#prepare()}，否则返回false.
     */
    public boolean prepareAsync2() {
        // Acts only in states 2 and 5. In async mode a successful prepare always enters state 1
        // and waits for onPrepared. Otherwise a duration already above 0 counts as prepared (3),
        // and anything else as preparing (1). A refused prepare raises error 2/1002 through
        // onError, which may retry.
        if (bridge != null && (data.playState == 2 || data.playState == 5)) {
            boolean success = bridge.prepare();
            if (success) {
                if (isAsyncMode()) {
                    data.playState = 1;
                    data.isLive = true;
                    scheduleEvent("loadstart");
                } else {
                    if (data.duration > 0) {
                        data.playState = 3;
                        data.isLive = false;
                    } else {
                        data.playState = 1;
                        data.isLive = true;
                    }
                }
            } else {
                data.isLive = false;
                forceError(2, 1002);
            }
            LogUtils.info(tag, "prepareAsync. %s", success ? (data.isLive ? "PREPARING" : "PREPARED") : "ERROR");
            notifyStatus();
            return success;
        }
        return false;
    }

    public void reset2() {
        LogUtils.info(tag, "reset.");
        // autoPlay is cleared after data.reset so a later start must set it again.
        if (data != null) {
            data.reset();
            data.autoPlay = false;
        }
        // Rebuilds the bridge (not for an existing type 2 bridge) and forgets the surface, so the
        // next setSurface call counts as a change.
        createBridge(true);
        surface = null;
        surfaceDirty = true;
    }

    @Override
    public void reset() {
        LogUtils.info(tag, "MediaBridge destroy player:%s, curr: %s", this, bridge);
        try {
            if (bridge != null) {
                int state = data.playState;
                bridge.setMuted(
                        state == 3 || state == 4 || state == 5 || state == 6 || state == 7
                );
                bridge = null;
            }
        } catch (Exception e) {
            //avoid to crash.
        }
    }

    public void setListener(MediaExCallback listener) {
        // release sets this back to null, so no callbacks reach the caller after release.
        this.listener = listener;
    }

    @Override
    public void setVolume(float volume) {
        LogUtils.info(tag, "updateVolume bridge:%s, status:%d, mute:%b, volume:%.2f", bridge, data.playState, data.fullscreenLocked, volume);
        try {
            data.playbackRatio = volume;
            if (bridge != null && (
                    data.playState == 3 ||
                            data.playState == 6 || data.playState == 4 || data.playState == 7)
            ) {
                bridge.setSpeed(volume);
                notifyStatus();
                scheduleEvent("volumechange");
            }
        } catch (Exception e) {
            //ignore, let media player keep alive if set property is bad.
        }
    }

    @Override
    public void prepareAsync() {
        try {
            if (isAsyncMode()) {
                int result = audioManager.requestAudioFocus(playerListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                    LogUtils.warn(tag, "requestAudioFocus failed.");
                } else {
                    LogUtils.info(tag, "requestAudioFocus success.");
                }
            }
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public boolean seekTo(int position) {
        try {
            return seekTo(position, true);
        } catch (Exception e) {
            //ignore, let media player keep alive if set property is bad.
            return false;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (released) {
            return false;
        }
        if (msg.what == progressMessage) {
            if (data.canSeek() && !data.isCastingNow()) {
                updateProgress();
            }
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        try {
            return data.canSeek();
        } catch (Exception e) {
            // ignore, let media player keep alive if set property is bad.
            return false;
        }
    }

    @Override
    public boolean pause() {
        try {
            final boolean playing = data.canSeek();
            handler.removeMessages(progressMessage);
            // remoteSource is kept only for an async WEB page; elsewhere it is cleared so a later
            // onPrepared does not start playback.
            if (!isAsyncMode() || data.pageType != VideoPageType.WEB) {
                data.remoteSource = false;
            }
            startPending = false;
            LogUtils.info(tag, "pause %s playing. status:%s", playing ? "in" : "not", data.getStateName());
            BasePlayer bridge = this.bridge;
            if (bridge == null) {
                return false;
            }
            int state = data.playState;
            if (state == 0 || state == 2 || state == 1 || state == 3) {
                return true;
            }
            if (!playing) {
                return false;
            }
            bridge.pause();
        } catch (Exception e) {
            // ignore, let media player keep alive if set property is bad.
            return false;
        } finally {
            notifyStatus();
        }
        return true;
    }

    @Override
    public void release() {
        try {
            if (released) {
                return;
            }
            LogUtils.info(tag, "release");
            released = true;
            int state = data.playState;
            data.playState = 100;
            data.seekTarget = -1;
            startPending = false;
            notifyStatus();
            if (isAsyncMode()) {
                audioManager.abandonAudioFocus(playerListener);
            }
            pausedByFocus = false;
            if (bridge != null) {
                bridge.setMuted(
                        state == 3 || state == 4 || state == 5 || state == 6 || state == 7
                );
            }
            if (!stopNotified) {
                stopNotified = true;
                if (listener != null) {
                    listener.onReleased(MediaExPlayer.this);
                }
            }
            handler.removeMessages(progressMessage);
            // Cleared last, so onReleased above is the final callback delivered.
            listener = null;
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public boolean setSurface(Surface surface) throws IllegalStateException {
        try {
            boolean updated = true;
            if (surface != this.surface) {
                this.surface = surface;
                surfaceDirty = true;
                LogUtils.info(tag, "setSurface surface(%s) changed, need to reset surface.", ObjectUtils.hexHash(surface));
            } else {
                updated = false;
                LogUtils.debug(tag, "setSurface surface(%s) same as old.", ObjectUtils.hexHash(surface));
            }
            setSurfaceImpl(true);
            return updated;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean start(boolean userAction) {
        try {
            errorTracker.reset();
            LogUtils.info(tag, "start userAction: %b", userAction);
            if (data.pageType == VideoPageType.WEB && TYPE_SECOND != playerType && userAction) {
                data.remoteSource = true;
            }
            return startImpl(userAction);
        } catch (Exception e) {
            //ignore
            return false;
        }
    }

    @Override
    public boolean stop() {
        try {
            createBridge(true);
            if (bridge != null) {
                switch (data.playState) {
                    case 3:
                    case 6:
                    case 4:
                    case 7:
                    case 5:
                        LogUtils.info(tag, "stop");
                        if (isAsyncMode()) {
                            audioManager.abandonAudioFocus(playerListener);
                        }
                        pausedByFocus = false;
                        notifyOperation((byte) 3, 0);
                        data.playState = 100;
                        LogUtils.info(tag, "END");
                        if (!stopNotified) {
                            stopNotified = true;
                            if (listener != null) {
                                listener.onReleased(MediaExPlayer.this);
                            }
                        }
                        data.resetPlayback();
                        LogUtils.info(tag, "IDLE");
                        notifyStatus();
                        return true;
                }
            }
            return false;
        } catch (Exception e) {
            //ignore, let media player keep alive if set property is bad.
            return false;
        }
    }

    @Override
    public String toString() {
        return Integer.toHexString(System.identityHashCode(this));
    }

    /**
     * Remembers the last what/extra pair so onError can tell a repeated error from a new one.
     * isDifferentError stores a pair only when it differs; reset sets the stored pair back to 0,
     * 0.
     */
    private static class ErrorTracker {
        int lastWhat, lastExtra;

        boolean isDifferentError(int what, int extra) {
            final boolean result = (lastWhat != what || lastExtra != extra);
            if (result) {
                lastWhat = what;
                lastExtra = extra;
            }
            return result;
        }

        void reset() {
            lastExtra = lastWhat = 0;
        }
    }

    /**
     * Merges both listener types so playerListener can serve the bridge and AudioManager alike.
     */
    private interface PlayerEventListener extends AudioManager.OnAudioFocusChangeListener, BasePlayer.PlayerListener {
    }

    /**
     * 媒体播放进度、播放状态改变回调
     */
    public interface MediaExCallback {

        Context getContext();

        void onAudioFocusLost(MediaExPlayer player);

        void onCompletion(MediaExPlayer player);

        void onInfo(MediaExPlayer player, int what, int extra);

        void onPrepared(MediaExPlayer player);

        void onBufferingUpdate(MediaExPlayer player, int percent);

        void onVideoSizeChanged(MediaExPlayer player, int width, int height);

        void onSeekComplete(MediaExPlayer player);

        boolean onError(MediaExPlayer player, int what, int extra);

        void onPaused(MediaExPlayer player);

        void onPlayingStarted(MediaExPlayer player, boolean userAction);

        void onProgressUpdate(MediaExPlayer player);

        /**
         * Receives names such as "play", "pause", "seeking", "seeked", "ended" and "error", only
         * in async mode.
         */
        void onMediaEvent(MediaExPlayer player, String event);

        /**
         * Called after every notifyStatus, which has already tried to bind a dirty surface.
         */
        void onStatusChanged(MediaExPlayer player);

        /**
         * Sent by stop or release, at most once until the next startImpl.
         */
        void onReleased(MediaExPlayer player);

        void onOperation(MediaExPlayer player, byte action, int extra);
    }

    /**
     * Source retention means the annotation is absent from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface SourceOnlyMarker {
    }

    /**
     * Binds the surface again and tells the listener the current status.
     */
    public void refresh() {
        notifyStatus();
    }
}
