/*
 * Relays player callbacks from the media player library to a native C++ listener over JNI. Native
 * code calls create with its own pointer and a bridge. The new listener registers itself on that
 * bridge, and from then on each callback forwards to a native method, passing that pointer as the
 * first argument. Most callbacks pass their arguments on unchanged. The playback-result callback
 * is the exception: it merges the library's report with the duration and error code taken from the
 * bridge into a TblReport, then hands that across.
 */
package org.chromium.media;

import android.util.Log;

import com.oplus.chromium.tblplayer.IMediaPlayer;
import com.oplus.chromium.tblplayer.monitor.Report;
import com.oplus.chromium.tblplayer.pump.extractor.EsBufferListener;

import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;

@JNINamespace("media")
class MseTblPlayerListener implements EsBufferListener, IMediaPlayer.OnVideoSizeChangedListener,
                IMediaPlayer.OnSeekPrecessedListener, IMediaPlayer.OnLoadingChangedListener,
                IMediaPlayer.OnPreparedListener, IMediaPlayer.OnPlayerEventListener,
                IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
                IMediaPlayer.OnPlaybackResultListener {

    private static final String TAG = "tbl.media.mselistener";

    /**
     * Opaque native pointer supplied by create. It is passed back unchanged on every native call
     * so the C++ side can find its listener object, and it is never reset here.
     */
    private long nativeListener;

    /**
     * Bridge given to create. It may be null, and onPlaybackResult checks for that before reading
     * from it.
     */
    MseTblPlayerBridge bridge;

    private MseTblPlayerListener(long listener) {
        nativeListener = listener;
    }

    /**
     * Entry point from native code. For a null bridge, registration on the bridge is skipped, but
     * setBridge still runs, so the field ends up null in that case.
     */
    @CalledByNative
    private static MseTblPlayerListener create(long listener, MseTblPlayerBridge bridge) {
        MseTblPlayerListener mseTblPlayerListener = new MseTblPlayerListener(listener);
        if (bridge != null) {
            bridge.setListener(mseTblPlayerListener);
        }
        mseTblPlayerListener.setBridge(bridge);
        return mseTblPlayerListener;
    }

    public void setBridge(MseTblPlayerBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * Declared final, so a subclass cannot change how buffering progress is forwarded to native
     * code.
     */
    @Override
    public final void onBufferingStatusChanged(int percentage, int startPercentage) {
        nativeOnBufferingStatusChanged(nativeListener, percentage, startPercentage);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        nativeOnPlaybackComplete(nativeListener);
    }

    /**
     * Forwards only the error code and then returns true. The type code and the extra text are not
     * passed on.
     */
    @Override
    public boolean onError(IMediaPlayer mp, int typeCode, int errorCode, String extra) {
        nativeOnMediaError(nativeListener, errorCode);
        return true;
    }

    @Override
    public void onLoadingChanged(IMediaPlayer mp, boolean isLoading) {
        if (isLoading) {
            // 1 stand for true, 0 stand for false
            nativeOnLoadingChanged(nativeListener, 1);
        } else {
            nativeOnLoadingChanged(nativeListener, 0);
        }
    }

    @Override
    public boolean onPlaybackResult(IMediaPlayer mp, Report report) {
        // Duration comes from the bridge, not from the report. With no bridge it stays 0, not the
        // builder's -1 default.
        long duration = 0;
        if (bridge != null) {
            duration = bridge.getDuration();
        }
        int errorCode = report.errorCode;
        // The bridge's error code is used only when the report carries 0. For example, report code
        // 0 with bridge code 5 sends 5, while report code 3 sends 3 whatever the bridge holds.
        if (report.errorCode == 0 && bridge != null) {
            errorCode = bridge.getErrorCode();
        }
        // Every builder setter is called here, so none of the builder's -1 or null defaults reach
        // native code from this path.
        TblReport tblReport = new TblReport.TblReportBuilder()
                                      .setErrorCode(errorCode)
                                      .setMediaUrl(report.mediaUrl)
                                      .setMediaDurationMs(duration)
                                      .setMediaCurTimeMs(report.mediaCurrentTime)
                                      .setMediaLoadTimeMs(report.mediaLoadTime)
                                      .setMediaRealViewTimeMs(report.mediaRealViewTime)
                                      .setMediaFirstFrameTimeMs(report.renderedFirstFrameTime)
                                      .setMediaStartPos(report.mediaStartPos)
                                      .setMediaBufferTimes(report.mediaBufferTimes)
                                      .setMediaBufferNets(report.mediaBufferNets)
                                      .setMediaSeekTimes(report.mediaSeekTimes)
                                      .setMediaSeekNets(report.mediaSeekNets)
                                      .setMediaIsPause(report.isPause)
                                      .build();
        tblReport.toString();
        // Hands the Java object itself to native code, which reads its values through TblReport's
        // annotated getters.
        nativeOnNotifyPlaybackResult(nativeListener, tblReport);
        return true;
    }

    @Override
    public void onPlayerStateChanged(IMediaPlayer mp, int playbackState) {
        nativeOnPlayerStateChanged(nativeListener, playbackState);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        nativeOnMediaPrepared(nativeListener);
    }

    @Override
    public void onSeekProcessed(IMediaPlayer mp) {
        nativeOnSeekProcessed(nativeListener);
    }

    @Override
    public void onVideoSizeChanged(
            IMediaPlayer mp, int width, int height, int pixelWpar, float pixelHratio) {
        // Only width and height reach native code; the two pixel-aspect arguments are dropped.
        Log.d(TAG, "onVideoSizeChanged: " + width + "x" + height);
        nativeOnVideoSizeChanged(nativeListener, width, height);
    }

    /**
     * JNI entry points implemented in native code. Each one takes the nativeListener pointer as
     * its first argument.
     */
    private native void nativeOnBufferingStatusChanged(long listener, int percentage, int start);

    private native void nativeOnMediaError(long listener, int errorCode);

    private native void nativeOnSeekProcessed(long listener);

    private native void nativeOnPlayerStateChanged(long listener, int playbackState);

    private native void nativeOnPlaybackComplete(long listener);

    private native void nativeOnLoadingChanged(long listener, int isLoading);

    private native void nativeOnNotifyPlaybackResult(long listener, TblReport report);

    private native void nativeOnVideoSizeChanged(long listener, int width, int height);

    private native void nativeOnMediaPrepared(long listener);

    /**
     * Left empty, so nothing is forwarded to native code for downstream size changes.
     */
    @Override
    public void onDownstreamSizeChanged(
            IMediaPlayer mp, int width, int height, int pixelWidth, float pixelHeight) {}

    /**
     * Left empty as well, so playing-state changes are not forwarded.
     */
    @Override
    public void onIsPlayingChanged(IMediaPlayer mp, boolean isPlaying) {}
}
