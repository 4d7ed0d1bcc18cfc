/*
 * Receives IMediaPlayer callbacks and forwards each one to native code, passing the native pointer
 * captured at creation as the first argument. Native code calls create, which also attaches the
 * new listener to the given H5TblPlayerBridge. From then on, completion, player state, duration,
 * error, preparation, seek, video size and playback report events reach the native methods
 * declared at the end. Downstream size and playing-state callbacks are accepted but not forwarded.
 */
package org.chromium.media;

import android.util.Log;

import com.oplus.chromium.tblplayer.IMediaPlayer;
import com.oplus.chromium.tblplayer.monitor.Report;

import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;

/**
 * A CalledByNative class that forwards callbacks from an IMediaPlayer to the native listener.
 */
@JNINamespace("media")
class H5TblPlayerListener implements IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnSeekPrecessedListener,
        IMediaPlayer.OnPreparedListener,  IMediaPlayer.OnDurationUpdateListener,
        IMediaPlayer.OnPlayerEventListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnPlaybackResultListener {
    // native callback context pointer.
    private long nativePointer;

    private H5TblPlayerListener(long nativePointer) {
        this.nativePointer = nativePointer;
    }

    @CalledByNative
    private static H5TblPlayerListener create(long nativePointer, H5TblPlayerBridge player) {
        // A null bridge still yields a listener, but that listener is not attached to any player.
        H5TblPlayerListener listener = new H5TblPlayerListener(nativePointer);
        if(player != null) {
            player.setListener(listener);
        }
        return listener;
    }

    @Override
    public void onCompletion(IMediaPlayer player) {
        nativeOnPlaybackComplete(nativePointer);
    }

    /**
     * Downstream size changes are dropped; only onVideoSizeChanged reports dimensions to native.
     */
    @Override
    public void onDownstreamSizeChanged(IMediaPlayer player, int videoWidth, int videoHeight, int rotation, float pixelWidthHeightRatio) {
    }

    @Override
    public void onPlayerStateChanged(IMediaPlayer player, int playbackState) {
        nativeOnPlayerStateChanged(nativePointer, playbackState);
    }
    @Override
    public void onDurationUpdate(IMediaPlayer player) {
        nativeOnDurationUpdated(nativePointer);
    }

    @Override
    public boolean onError(IMediaPlayer player, int code, int extra, String reason) {
        // Only extra reaches native, so code and reason are not passed on. The method always
        // returns true.
        nativeOnMediaError(nativePointer, extra);
        return true;
    }

    @Override
    public boolean onPlaybackResult(IMediaPlayer mp, Report report) {
        // Copies each field of the player's Report into a new TblReport, so native receives its
        // own object built field by field rather than the player's Report.
        TblReport tblReport = new TblReport.Builder().setErrorCode(report.errorCode).setMediaUrl(report.mediaUrl)
                .setMediaDuration(report.mediaDuration).setMediaCurrentTime(report.mediaCurrentTime)
                .setMediaLoadTime(report.mediaLoadTime).setMediaRealViewTime(report.mediaRealViewTime)
                .setRenderedFirstFrameTime(report.renderedFirstFrameTime).setMediaStartPos(report.mediaStartPos)
                .setMediaBufferTimes(report.mediaBufferTimes).setMediaBufferNets(report.mediaBufferNets)
                .setMediaSeekTimes(report.mediaSeekTimes).setMediaSeekNets(report.mediaSeekNets)
                .setPause(report.isPause).build();

        tblReport.toString();
        nativeOnNotifyPlaybackResult(nativePointer, tblReport);
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer player) {
        nativeOnMediaPrepared(nativePointer);
    }

    @Override
    public void onSeekProcessed(IMediaPlayer player) {
        nativeOnSeekProcessed(nativePointer);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer player, int videoWidth, int videoHeight, int pw, float ph) {
        Log.d("tbl.media.h5listener", "onVideoSizeChanged: "+videoWidth+"x"+videoHeight);
        // The last two arguments are not forwarded; native receives width and height only.
        nativeOnVideoSizeChanged(nativePointer, videoWidth, videoHeight);
    }

    /**
     * Playing-state changes are ignored here, and player state reaches native through
     * onPlayerStateChanged instead.
     */
    @Override
    public void onIsPlayingChanged(IMediaPlayer player, boolean isPlaying) {
    }

    /**
     * Every native method takes the pointer given to create as its first argument.
     */
    private native void nativeOnPlaybackComplete(long nativeH5TblPlayerListenerAndroid);
    private native void nativeOnVideoSizeChanged(long nativeH5TblPlayerListenerAndroid, int width, int height);
    private native void nativeOnSeekProcessed(long nativeH5TblPlayerListenerAndroid);
    private native void nativeOnPlayerStateChanged(long nativeH5TblPlayerListenerAndroid, int state);
    private native void nativeOnMediaPrepared(long nativeH5TblPlayerListenerAndroid);
    private native void nativeOnReloadPlayer(long nativeH5TblPlayerListenerAndroid);
    private native void nativeOnMediaError(long nativeH5TblPlayerListenerAndroid, int error);
    private native void nativeOnDurationUpdated(long nativeH5TblPlayerListenerAndroid);
    private native void nativeOnNotifyPlaybackResult(long nativeH5TblPlayerListenerAndroid, TblReport report);
}
