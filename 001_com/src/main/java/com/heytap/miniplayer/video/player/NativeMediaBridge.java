package com.heytap.miniplayer.video.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;

import com.heytap.miniplayer.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The inner player over Android's own {@link MediaPlayer}. Its events reach {@link MediaExPlayer}
 * through the notify methods whose listener callbacks handle them there: playing through
 * notifySeekComplete, paused through notifyStarted, a finished seek through notifyFinished and
 * the end of the media through notifyReset.
 */
public final class NativeMediaBridge extends BasePlayer {

    private final MediaPlayer player = new MediaPlayer();
    private boolean prepared = false;
    private boolean paused = false;

    /** The media player adds no subtitle track of its own, so there is none to turn off. */
    public NativeMediaBridge(boolean subtitleDisabled) {
        super("Native", true);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            notifyPrepared();
        });
        player.setOnCompletionListener(mp -> notifyReset());
        player.setOnSeekCompleteListener(mp -> notifyFinished());
        player.setOnBufferingUpdateListener((mp, percent) -> notifyBufferUpdate(percent));
        player.setOnVideoSizeChangedListener((mp, width, height) -> notifyVideoSizeChanged(width, height));
        player.setOnInfoListener((mp, what, extra) -> handleOther(true, what, extra));
        player.setOnErrorListener((mp, what, extra) -> handleResult(false, what, extra));
    }

    /** An info event of the media player: render start and buffering end are told apart. */
    @Override
    protected boolean handleOther(boolean isVideo, int type, int extra) {
        if (type == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            notifyRenderStart();
        } else if (type == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            notifyBufferingEnd();
        }
        return notifyInfo(type, extra);
    }

    /** An error of the media player; the player is no longer prepared. */
    @Override
    protected boolean handleResult(boolean seekable, int what, int arg) {
        prepared = false;
        return notifyError(what, arg);
    }

    /**
     * The caller passes the cookies, the user agent, the referer (else the one set by setUrl),
     * whether the url stays out of the log, and whether to loop.
     */
    @Override
    protected boolean doSetDataSource(Context ctx, String url, String cookies, String userAgent, String referer,
                                      boolean hideUrlLog, boolean looping) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(cookies)) {
            headers.put("Cookie", cookies);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        String ref = referer != null ? referer : this.url;
        if (!TextUtils.isEmpty(ref)) {
            headers.put("Referer", ref);
        }
        try {
            player.setDataSource(ctx, Uri.parse(url), headers);
            player.setLooping(looping);
            LogUtils.info(logTag, "setDataSource %s", hideUrlLog ? "***" : url);
            return true;
        } catch (Exception e) {
            LogUtils.warnWithThrowable(logTag, e, "setDataSource failed");
            handleResult(false, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            return false;
        }
    }

    @Override
    protected boolean doSetSource(Context ctx, String url) {
        try {
            player.setDataSource(ctx, Uri.parse(url));
            return true;
        } catch (Exception e) {
            LogUtils.warnWithThrowable(logTag, e, "setSource failed");
            return false;
        }
    }

    /** The media player plays whole tracks only. */
    @Override
    protected boolean doSetRange(int trackIndex, long startMs, long endMs) {
        return false;
    }

    @Override
    protected boolean doPrepare() {
        try {
            player.prepareAsync();
            return true;
        } catch (IllegalStateException e) {
            LogUtils.warnWithThrowable(logTag, e, "prepare failed");
            return false;
        }
    }

    @Override
    public Capabilities getCapabilities() {
        return new Capabilities(true, true, true);
    }

    @Override
    protected boolean doSetSurface(Surface surface) {
        player.setSurface(surface);
        return true;
    }

    @Override
    protected void doSetMuted(boolean mute) {
        float volume = mute ? 0f : 1f;
        player.setVolume(volume, volume);
    }

    /** The caller passes its volume ratio here (MediaExPlayer.setVolume), from 0 to 1. */
    @Override
    protected void doSetSpeed(double volume) {
        player.setVolume((float) volume, (float) volume);
    }

    /** The caller passes the audio stream the sound plays on. */
    @Override
    protected void doSetVolume(int streamType) {
        player.setAudioStreamType(streamType);
    }

    @Override
    protected void doSeek(int positionMs) {
        player.seekTo(positionMs);
    }

    @Override
    protected void doStart() {
        player.start();
        paused = false;
        notifySeekComplete();
    }

    @Override
    protected void doPause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
        paused = true;
        notifyStarted();
    }

    @Override
    protected void doStop() {
        if (prepared) {
            player.stop();
        }
        prepared = false;
        notifyStopped();
    }

    @Override
    protected void doRelease() {
        prepared = false;
        player.release();
    }

    @Override
    public int getVideoWidth() {
        return prepared ? player.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return prepared ? player.getVideoHeight() : 0;
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    protected int doGetDuration() {
        return prepared ? player.getDuration() : 0;
    }

    @Override
    protected int doGetPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }
}
