/*
 * Base for a media player whose engine work lives in abstract do* hooks that subclasses implement.
 * Each public operation either calls its hook directly on the caller's thread or, when useHandler
 * is true, posts a message to a Handler on the MainThread looper, which dispatches to the same
 * hook. In handler mode the position, duration and live flag are cached by a poll that re-posts
 * itself every 200 ms while playing; in direct mode the getters query the engine on each call. The
 * notify* methods pass engine events to one PlayerListener on the main thread, and several of them
 * also reset the playing and busy flags that gate polling and seeking.
 */
package com.heytap.miniplayer.video.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import com.heytap.miniplayer.extra.MainThread;
import com.heytap.miniplayer.utils.LogUtils;
import com.heytap.miniplayer.video.PlayerErrorCodes;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A subclass supplies the engine through the do* hooks and reports engine events back by calling
 * the notify* methods; the public final methods decide only where and when a hook runs.
 */
public abstract class BasePlayer implements PlayerErrorCodes {

    public static final int STATE_BUFFERING = 701;
    public static final int STATE_ERROR = 702;
    public static final int STATE_SEEK_FAILED = 802;

    public static final int SPEED_NORMAL = 3;

    public static final int PLAYER_TYPE_CODE = 2020;

    /**
     * These are the Handler "what" codes used in handler mode. Any code not matched by the switch
     * goes to handleCustomMessage, so a subclass posting its own messages must pick values other
     * than these.
     */
    private static final byte MSG_MUTE = 1;
    private static final byte MSG_SURFACE = 2;
    private static final byte MSG_PREPARE = 3;
    private static final byte MSG_SPEED = 4;
    private static final byte MSG_START = 5;
    private static final byte MSG_PAUSE = 6;
    private static final byte MSG_SEEK = 7;
    private static final byte MSG_STOP = 8;
    private static final byte MSG_RELEASE = 9;
    private static final byte MSG_VOLUME = 16;
    private static final byte MSG_OPEN_SOURCE = 17;
    private static final byte MSG_RANGE = 18;
    private static final byte MSG_SET_SOURCE = 19;

    /**
     * The progress poll message; updateProgress keeps at most one of these pending and re-posts it
     * only while playing is true.
     */
    private static final byte MSG_PROGRESS_POLL = 32;

    protected static final byte DEFAULT_TIMEOUT = 100;

    protected final String playerName;
    protected final String logTag;

    /**
     * Fixed at construction, this chooses for every public operation between queuing on
     * eventHandler and calling the hook at once, and whether getters return cached or live values.
     */
    private final boolean useHandler;

    private PlayerListener listener;
    /**
     * Set by seekTo. While true, a second seek is refused and neither updateProgress nor
     * getCurrentPosition refreshes the cached position.
     */
    private boolean busy = false;
    /**
     * Written only in handler mode. MSG_SURFACE carries no payload and reads this field when
     * handled, so two quick setSurface calls both apply the latest surface.
     */
    private Surface surface;
    /**
     * In handler mode MSG_SPEED reads this field when handled, so queued speed messages all apply
     * the most recent value; the float widens to the double taken by doSetSpeed.
     */
    private float speed = 1f;
    protected String url;
    protected final Map<String, String> extras = new HashMap<>();

    /**
     * Only the MSG_START branch sets this true; MSG_PAUSE, notifyError, notifyReset and
     * notifyStopped set it false, which ends the poll loop after its next tick.
     */
    private boolean playing = false;
    private int position = 0;
    private int duration = 0;
    private boolean live = false;

    /**
     * Because this Handler runs on the main looper, every queued hook runs on the main thread in
     * the order the public calls were made. It is protected so subclasses can post their own
     * messages, which arrive in handleCustomMessage.
     */
    protected final Handler eventHandler = new Handler(MainThread.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_MUTE:
                    doSetMuted(msg.arg1 == 1);
                    break;
                case MSG_PREPARE: {
                    doPrepare();
                    break;
                }
                case MSG_SPEED:
                    doSetSpeed(speed);
                    break;
                case MSG_PROGRESS_POLL:
                    updateProgress();
                    break;
                case MSG_SURFACE: {
                    // A non-null surface that has become invalid by the time the message is
                    // handled is skipped without notice; null is passed through so the engine can
                    // detach its output.
                    if (null == surface || surface.isValid()) {
                        doSetSurface(surface);
                    }
                    break;
                }
                case MSG_SEEK:
                    doSeek(msg.arg1);
                    break;
                // doStart runs before playing is set and updateProgress is called; updateProgress
                // re-posts the poll only when playing is true, so this order starts the 200 ms
                // loop.
                case MSG_START:
                    doStart();
                    playing = true;
                    updateProgress();
                    break;
                case MSG_STOP:
                    doStop();
                    break;
                // Clearing playing first means a poll message that is already pending runs one
                // last time and does not re-post itself.
                case MSG_PAUSE:
                    playing = false;
                    doPause();
                    break;
                case MSG_RELEASE:
                    doRelease();
                    break;
                case MSG_VOLUME:
                    doSetVolume(msg.arg1);
                    break;
                // The payload is the DataSource2 built by setDataSource, which bundles seven
                // values that do not fit in the Message's two int args.
                case MSG_OPEN_SOURCE:
                    DataSource2 s = ((DataSource2) msg.obj);
                    doSetDataSource(s.context, s.url, s.headers, s.cookie, s.userAgent, s.autoPlay, s.muted);
                    break;

                case MSG_RANGE:
                    final PlayRange range = (PlayRange) msg.obj;
                    doSetRange(range.trackIndex, range.startMs, range.endMs);
                    break;

                // Built by the two-argument DataSource2 constructor; only its context and url are
                // read here.
                case MSG_SET_SOURCE:
                    final DataSource2 source2 = ((DataSource2) msg.obj);
                    doSetSource(source2.context, source2.url);
                    break;
                default:
                    handleCustomMessage(msg);
                    break;
            }
        }
    };

    /**
     * logTag joins "MediaEx.", the player name and a hex identity hash; for example name "video"
     * with identity hash 0x1a2b gives "MediaEx.video-1a2b", so instances with the same name still
     * log apart.
     */
    public BasePlayer(final String playerName, final boolean useHandler) {
        this.playerName = playerName;
        this.logTag = String.format(Locale.US, "%s%s-%s", "MediaEx.", playerName, identityHash());
        this.useHandler = useHandler;
    }

    /**
     * Does nothing in direct mode. In handler mode it refreshes live on every call, refreshes
     * position and duration only when no seek is pending, and runs on whichever thread called it
     * (the main thread for the poll and MSG_START, possibly another thread when notifyPrepared or
     * notifyFinished call it).
     */
    private void updateProgress() {
        if (!useHandler) return;
        live = doIsLive();
        if (!busy) {
            try {
                position = doGetPosition();
                duration = doGetDuration();
                // A throw from either getter is swallowed so the rescheduling below still runs;
                // position and duration then keep their previous values.
                LogUtils.verbose(logTag, "updateProgressPoll curr:%d, duration:%d", position, duration);
            } catch (Throwable ignored) {
                // make sure updateProgressPoll will resend
            }
        }
        // Removing before sending keeps at most one poll pending, even when this is also called
        // from MSG_START, notifyPrepared or notifyFinished. For example, a start at t=0 polls at
        // 200, 400, 600 ms until playing turns false.
        eventHandler.removeMessages(MSG_PROGRESS_POLL);
        if (playing) {
            eventHandler.sendEmptyMessageDelayed(MSG_PROGRESS_POLL, 200);
        }
    }

    /**
     * The same hex value appears in logTag and toString.
     */
    private String identityHash() {
        return Integer.toHexString(System.identityHashCode(this));
    }

    protected abstract boolean handleOther(boolean isVideo, int type, int extra);

    protected abstract boolean handleResult(boolean seekable, int what, int arg);

    protected abstract boolean doSetDataSource(final Context ctx, final String url, final String headers,
                                               final String cookie, final String userAgent,
                                               final boolean autoPlay, final boolean muted);

    protected abstract boolean doSetSource(final Context ctx, final String url);

    protected abstract boolean doSetRange(int trackIndex, long startMs, long endMs);

    protected abstract boolean doPrepare();

    /**
     * Default does nothing; subclasses may override.
     */
    public void setRateHint(final double hint) {
    }

    public abstract Capabilities getCapabilities();

    /**
     * Receives every message whose what code the switch in eventHandler does not match; the
     * default ignores it.
     */
    protected void handleCustomMessage(final Message msg) {
    }

    protected abstract boolean doSetSurface(final Surface surface);

    protected abstract void doSetMuted(final boolean mute);

    protected abstract void doSetSpeed(final double speed);

    protected abstract void doSetVolume(final int volume);

    protected abstract void doSeek(final int seekInfo);

    protected abstract void doStart();

    protected abstract void doPause();

    protected abstract void doStop();

    protected abstract void doRelease();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract boolean isPrepared();

    public abstract boolean isPlaying();

    public abstract boolean isPaused();

    /**
     * Default is false. Called on every progress poll in handler mode and on every isLive call in
     * direct mode.
     */
    protected boolean doIsLive() {
        return false;
    }

    protected boolean canSeek() {
        return true;
    }

    public boolean isLoopingStub() {
        return false;
    }

    /**
     * In handler mode called only from updateProgress; in direct mode called on each getDuration.
     */
    protected abstract int doGetDuration();

    /**
     * In handler mode called only from updateProgress; in direct mode called by getCurrentPosition
     * unless a seek is pending.
     */
    protected abstract int doGetPosition();

    /**
     * Like the other notify* methods: on the main thread the listener is called inline; otherwise
     * a Runnable is posted that reads the listener when it runs, so a listener set or cleared in
     * the meantime decides who gets the event, and a null listener drops it.
     */
    protected final void notifyFlagChanged(final boolean flag) {
        if (MainThread.isMainThread()) {
            if (null != this.listener) {
                this.listener.onFlagChanged(this, flag);
            }
        } else {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (BasePlayer.this.listener != null) {
                        BasePlayer.this.listener.onFlagChanged(BasePlayer.this, flag);
                    }
                }
            });
        }
    }

    protected final void notifyBufferUpdate(final int progress) {
        if (MainThread.isMainThread()) {
            if (null != this.listener) {
                this.listener.onProgress(this, progress);
            }
        } else {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (BasePlayer.this.listener != null) {
                        BasePlayer.this.listener.onProgress(BasePlayer.this, progress);
                    }
                }
            });
        }
    }

    /**
     * playing and busy are cleared on the calling thread before dispatch, so the poll stops and
     * seekTo accepts a new request right away.
     */
    protected final void notifyReset() {
        this.playing = false;
        this.busy = false;
        if (MainThread.isMainThread()) {
            if (null != this.listener) {
                this.listener.onReset(this);
            }
        } else {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (BasePlayer.this.listener != null) {
                        BasePlayer.this.listener.onReset(BasePlayer.this);
                    }
                }
            });
        }
    }

    /**
     * Clears playing and busy like notifyReset. Always returns true and ignores the listener's
     * boolean result, so an engine error callback can return this call's value directly.
     */
    protected final boolean notifyError(final int what, final int extra) {
        this.playing = false;
        this.busy = false;
        if (MainThread.isMainThread()) {
            if (null != this.listener) {
                this.listener.onError(this, what, extra);
            }
        } else {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (BasePlayer.this.listener != null) {
                        BasePlayer.this.listener.onError(BasePlayer.this, what, extra);
                    }
                }
            });
        }
        return true;
    }

    /**
     * Changes no state; always returns true whatever the listener returns.
     */
    protected final boolean notifyInfo(final int what, final int extra) {
        if (MainThread.isMainThread()) {
            if (null != this.listener) {
                this.listener.onInfo(this, what, extra);
            }
        } else {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (BasePlayer.this.listener != null) {
                        BasePlayer.this.listener.onInfo(BasePlayer.this, what, extra);
                    }
                }
            });
        }
        return true;
    }

    /**
     * Does not touch playing, which only the MSG_START branch sets.
     */
    protected final void notifyStarted() {
        if (MainThread.isMainThread()) {
            if (null != this.listener) {
                this.listener.onStarted(this);
            }
        } else {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (BasePlayer.this.listener != null) {
                        BasePlayer.this.listener.onStarted(BasePlayer.this);
                    }
                }
            });
        }
    }

    /**
     * Clears playing and busy before dispatch, ending the poll loop and allowing new seeks.
     */
    protected final void notifyStopped() {
        this.playing = false;
        this.busy = false;
        if (MainThread.isMainThread()) {
            if (null != this.listener) {
                this.listener.onStopped(this);
            }
        } else {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (BasePlayer.this.listener != null) {
                        BasePlayer.this.listener.onStopped(BasePlayer.this);
                    }
                }
            });
        }
    }

    protected final void notifyRenderStart() {
        if (MainThread.isMainThread()) {
            if (null != this.listener) {
                this.listener.onRenderStart();
            }
        } else {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (BasePlayer.this.listener != null) {
                        BasePlayer.this.listener.onRenderStart();
                    }
                }
            });
        }
    }

    /**
     * Changes no state here; busy is cleared only by the methods listed in seekTo.
     */
    protected final void notifySeekComplete() {
        if (MainThread.isMainThread()) {
            if (null != this.listener) {
                this.listener.onSeekComplete(this);
            }
        } else {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (BasePlayer.this.listener != null) {
                        BasePlayer.this.listener.onSeekComplete(BasePlayer.this);
                    }
                }
            });
        }
    }

    /**
     * Refreshes the cache first so that in handler mode getDuration and getCurrentPosition hold
     * engine values by the time onPrepared runs; the poll re-posts only if playing is already
     * true.
     */
    protected final void notifyPrepared() {
        this.updateProgress();
        if (MainThread.isMainThread()) {
            if (null != this.listener) {
                this.listener.onPrepared(this);
            }
        } else {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (BasePlayer.this.listener != null) {
                        BasePlayer.this.listener.onPrepared(BasePlayer.this);
                    }
                }
            });
        }
    }

    protected final void notifyBufferingEnd() {
        if (MainThread.isMainThread()) {
            if (null != this.listener) {
                this.listener.onBufferingEnd(this);
            }
        } else {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (BasePlayer.this.listener != null) {
                        BasePlayer.this.listener.onBufferingEnd(BasePlayer.this);
                    }
                }
            });
        }
    }

    /**
     * Clears busy but not playing, then refreshes position and duration, so in handler mode an
     * active poll loop keeps running after this.
     */
    protected final void notifyFinished() {
        this.busy = false;
        this.updateProgress();
        if (MainThread.isMainThread()) {
            if (null != this.listener) {
                this.listener.onFinished(this);
            }
        } else {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (BasePlayer.this.listener != null) {
                        BasePlayer.this.listener.onFinished(BasePlayer.this);
                    }
                }
            });
        }
    }

    protected final void notifyClosed() {
        if (MainThread.isMainThread()) {
            if (null != this.listener) {
                this.listener.onSeekRequested(this);
            }
        } else {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (BasePlayer.this.listener != null) {
                        BasePlayer.this.listener.onSeekRequested(BasePlayer.this);
                    }
                }
            });
        }
    }

    /**
     * Width and height are forwarded unchanged.
     */
    protected final void notifyVideoSizeChanged(final int width, final int height) {
        if (MainThread.isMainThread()) {
            if (null != this.listener) {
                this.listener.onVideoSizeChanged(this, width, height);
            }
        } else {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (BasePlayer.this.listener != null) {
                        BasePlayer.this.listener.onVideoSizeChanged(BasePlayer.this, width, height);
                    }
                }
            });
        }
    }

    /**
     * Default does nothing; subclasses may override.
     */
    public void releaseResources() {
    }

    /**
     * In direct mode doPause runs without changing playing.
     */
    public final void pause() {
        if (this.useHandler) {
            this.eventHandler.sendEmptyMessage(MSG_PAUSE);
        } else {
            this.doPause();
        }
    }

    /**
     * In handler mode the return value means only that the request was queued; doPrepare's own
     * result is lost. setDataSource, setRange and setSource follow the same rule.
     */
    public final boolean prepare() {
        if (this.useHandler) {
            this.eventHandler.sendEmptyMessage(MSG_PREPARE);
            return true;
        }
        return this.doPrepare();
    }

    public final void release() {
        if (this.useHandler) {
            this.eventHandler.sendEmptyMessage(MSG_RELEASE);
        } else {
            this.doRelease();
        }
    }

    public final boolean seekTo(final int seekInfo) {
        // Only one seek may be outstanding. A second call while busy returns false without
        // touching the engine. Here busy is cleared by notifyError, notifyReset, notifyStopped,
        // notifyFinished and a failed direct seek.
        if (this.busy) return false;
        this.busy = true;

        // The listener is called inline on the caller's thread, not through the main-thread
        // dispatch the notify* methods use, and before the seek is queued or run.
        if (null != this.listener) {
            this.listener.onSeekRequested(this);
        }
        if (this.useHandler) {
            final Message msg = this.eventHandler.obtainMessage();
            msg.what = MSG_SEEK;
            msg.arg1 = seekInfo;
            this.eventHandler.sendMessage(msg);
            return true;
        } else {
            // Only the direct path catches engine failures: busy is cleared so a later seek can
            // proceed, the throwable is logged, and false is returned.
            try {
                this.doSeek(seekInfo);
                return true;
            } catch (Throwable t) {
                this.busy = false;
                LogUtils.warnWithThrowable(this.logTag, t, "seekTo");
            }
            return false;
        }
    }

    /**
     * The volume travels in arg1 as an int and is passed to doSetVolume unchanged.
     */
    public final void setVolume(final int volume) {
        if (this.useHandler) {
            final Message msg = this.eventHandler.obtainMessage();
            msg.what = MSG_VOLUME;
            msg.arg1 = volume;
            this.eventHandler.sendMessage(msg);
        } else {
            this.doSetVolume(volume);
        }
    }

    /**
     * Arguments are packed into a DataSource2 because a Message carries only two ints and one
     * object.
     */
    public final boolean setDataSource(final Context ctx, final String url, final String headers, final String cookie, final String userAgent,
                                       final boolean autoPlay, final boolean muted) {
        if (this.useHandler) {
            final Message msg = this.eventHandler.obtainMessage();
            msg.what = MSG_OPEN_SOURCE;
            msg.obj = new DataSource2(ctx, url, headers, cookie, userAgent, autoPlay, muted);

            this.eventHandler.sendMessage(msg);
            return true;
        } else {
            return this.doSetDataSource(ctx, url, headers, cookie, userAgent, autoPlay, muted);
        }
    }

    /**
     * The range goes in a PlayRange because its long start and end times do not fit the Message's
     * int args.
     */
    public final boolean setRange(final int trackIndex, final long startMs, final long endMs) {
        if (this.useHandler) {
            final Message msg = this.eventHandler.obtainMessage();
            msg.what = MSG_RANGE;
            msg.obj = new PlayRange(trackIndex, startMs, endMs);
            this.eventHandler.sendMessage(msg);
            return true;
        } else {
            return this.doSetRange(trackIndex, startMs, endMs);
        }
    }

    /**
     * Queues a DataSource2 that holds only the context and path; the other fields take the
     * defaults of the two-argument constructor.
     */
    public final boolean setSource(final Context context, final String path) {
        if (this.useHandler) {
            final Message msg = this.eventHandler.obtainMessage();
            msg.what = MSG_SET_SOURCE;
            msg.obj = new DataSource2(context, path);
            this.eventHandler.sendMessage(msg);
            return true;
        } else {
            return this.doSetSource(context, path);
        }
    }

    /**
     * A plain field write; callbacks already posted by notify* methods go to whichever listener is
     * set when they run.
     */
    public final void setListener(final PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * In direct mode an invalid non-null surface returns false without calling doSetSurface; in
     * handler mode the call returns true and the validity check happens later on the main thread.
     */
    public final boolean setSurface(final Surface surface) {
        if (this.useHandler) {
            this.surface = surface;
            this.eventHandler.sendEmptyMessage(MSG_SURFACE);
            return true;
        } else {
            return (surface == null || surface.isValid()) && doSetSurface(surface);
        }
    }

    public final void setMuted(final boolean mute) {
        // release listener to avoid send unnecessary callback
        this.listener = null;
        if (this.useHandler) {
            final Message msg = this.eventHandler.obtainMessage();
            msg.what = MSG_MUTE;
            // The flag is encoded as 1 or 0 and decoded by the arg1 == 1 test in the handler.
            msg.arg1 = mute ? 1 : 0;
            this.eventHandler.sendMessage(msg);
        } else {
            this.doSetMuted(mute);
        }
    }

    /**
     * Only stores the value in the protected url field for subclasses; no hook is called.
     */
    public final void setUrl(final String url) {
        this.url = url;
    }

    public final void setSpeed(final float speed) {
        if (this.useHandler) {
            this.speed = speed;
            this.eventHandler.sendEmptyMessage(MSG_SPEED);
        } else {
            this.doSetSpeed(speed);
        }
    }

    /**
     * In direct mode the engine is queried unless a seek is pending, in which case the last cached
     * value is returned. In handler mode the value comes from the latest poll, so while playing it
     * can lag by up to about 200 ms.
     */
    public final int getCurrentPosition() {
        if (!this.busy && !this.useHandler) {
            this.position = this.doGetPosition();
        }
        return this.position;
    }

    /**
     * Unlike getCurrentPosition, direct mode queries the engine even while a seek is pending.
     */
    public final int getDuration() {
        if (!this.useHandler) {
            this.duration = this.doGetDuration();
        }
        return this.duration;
    }

    /**
     * In direct mode doStart runs without setting playing.
     */
    public final void start() {
        if (this.useHandler) {
            this.eventHandler.sendEmptyMessage(MSG_START);
        } else {
            this.doStart();
        }
    }

    public final void stop() {
        if (this.useHandler) {
            this.eventHandler.sendEmptyMessage(MSG_STOP);
        } else {
            this.doStop();
        }
    }

    /**
     * Unlike logTag, this has no "MediaEx." prefix; name "video" with identity hash 0x1a2b prints
     * "video(1a2b)".
     */
    @Override
    public String toString() {
        return String.format("%s(%s)", this.playerName, Integer.toHexString(System.identityHashCode(this)));
    }

    /**
     * Handler mode returns the value from the latest poll; direct mode asks doIsLive each time.
     */
    public final boolean isLive() {
        if (!this.useHandler) {
            this.live = this.doIsLive();
        }
        return this.live;
    }

    /**
     * True from an accepted seekTo until notifyError, notifyReset, notifyStopped, notifyFinished
     * or a failed direct seek clears it.
     */
    public final boolean isBusy() {
        return this.busy;
    }

    /**
     * Immutable payload for MSG_OPEN_SOURCE and MSG_SET_SOURCE, built on the caller's thread and
     * read on the main thread.
     */
    private static class DataSource2 {
        final Context context;
        final String url;
        final String headers;
        final String cookie;
        final String userAgent;
        final boolean autoPlay;
        final boolean muted;

        DataSource2(final Context context, final String url, final String headers, final String cookie,
                    final String userAgent, final boolean autoPlay, final boolean muted) {
            this.context = context;
            this.url = url;
            this.headers = headers;
            this.cookie = cookie;
            this.userAgent = userAgent;
            this.autoPlay = autoPlay;
            this.muted = muted;
        }

        /**
         * Used only by setSource; headers, cookie and userAgent are null, autoPlay is true and
         * muted is false, though MSG_SET_SOURCE reads only context and url.
         */
        DataSource2(final Context context, final String path) {
            this.context = context;
            this.url = path;
            this.headers = null;
            this.cookie = null;
            this.userAgent = null;
            this.autoPlay = true;
            this.muted = false;
        }
    }

    /**
     * Immutable payload for MSG_RANGE, holding the track index and the long start and end times in
     * milliseconds.
     */
    private static class PlayRange {
        final int trackIndex;
        final long startMs;
        final long endMs;

        PlayRange(final int trackIndex, final long startMs, final long endMs) {
            this.trackIndex = trackIndex;
            this.startMs = startMs;
            this.endMs = endMs;
        }
    }

    /**
     * The notify* methods deliver these callbacks on the main thread; seekTo calls onSeekRequested
     * directly on the caller's thread. The boolean results of onError and onInfo are never read by
     * BasePlayer.
     */
    public interface PlayerListener {

        boolean onError(BasePlayer player, int what, int extra);

        boolean onInfo(BasePlayer player, int what, int extra);

        void onFlagChanged(BasePlayer player, boolean flag);

        void onBufferingEnd(BasePlayer player);

        void onFinished(BasePlayer player);

        void onPrepared(BasePlayer player);

        void onProgress(BasePlayer player, int progress);

        void onReset(BasePlayer player);

        void onStarted(BasePlayer player);

        void onStopped(BasePlayer player);

        void onRenderStart();

        void onVideoSizeChanged(BasePlayer player, int width, int height);

        void onSeekRequested(BasePlayer player);

        void onSeekComplete(BasePlayer player);
    }

    /**
     * Immutable flags fixed at construction; the accessors have package access, so only code in
     * this package can read them.
     */
    public static class Capabilities {

        private final boolean canPause;
        private final boolean canSeekForward;
        private final boolean canSeekBackward;

        public Capabilities(final boolean canPause, final boolean canSeekForward, final boolean canSeekBackward) {
            this.canPause = canPause;
            this.canSeekForward = canSeekForward;
            this.canSeekBackward = canSeekBackward;
        }

        boolean canPause() {
            return this.canPause;
        }

        boolean canSeekBackward() {
            return this.canSeekBackward;
        }

        boolean canSeekForward() {
            return this.canSeekForward;
        }
    }
}
