/*
 * Wraps one TBL IMediaPlayer for native code. A static factory builds the bridge, and the bridge
 * creates the player with the application context. Native code then drives the data source,
 * surface, preparation, playback and release through the annotated methods. A listener handed to
 * setListener is registered for each player callback, so events flow back through it. All player
 * access goes through getPlayer, so a player that failed to build turns each call into a default
 * value or a no-op.
 */
package org.chromium.media;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.oplus.chromium.tblplayer.IMediaPlayer;
import com.oplus.chromium.tblplayer.TBLPlayerManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.chromium.base.ContextUtils;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;

// Bridges native media player calls to a TBL IMediaPlayer instance.
@JNINamespace("media")
public class H5TblPlayerBridge {
    private H5TblPlayerListener listener;
    private IMediaPlayer player;
    private Context context;

    protected H5TblPlayerBridge(long nativePointer) {
        context = ContextUtils.getApplicationContext();
        try {
            // The three zero arguments are passed as given. Any exception is swallowed so that a
            // failing createPlayer does not abort construction.
            player = TBLPlayerManager.createPlayer(context, 0, 0, 0);
        } catch (Exception ex) {
            // Creation failure leaves the player null; every caller checks for it.
        }
    }

    @CalledByNative
    private static H5TblPlayerBridge create(long nativePointer) {
        return new H5TblPlayerBridge(nativePointer);
    }

    @CalledByNative
    protected void destroy() {
    }

    protected IMediaPlayer getPlayer() {
        return player;
    }

    @CalledByNative
    protected int getCurrentPosition() {
        // The player's long position is narrowed to int, and values up to 2,147,483,647 ms (about
        // 24.8 days) come through unchanged. Without a player the answer is 0.
        return getPlayer() == null ? 0 : (int)getPlayer().getCurrentPosition();
    }

    @CalledByNative
    protected int getDuration() {
        // Narrowed to int in the same way as the position, and 0 when there is no player.
        return getPlayer() == null ? 0 : (int)getPlayer().getDuration();
    }

    @CalledByNative
    protected boolean isDynamicHLS() {
        return getPlayer() != null && getPlayer().isDynamicHLS();
    }

    @CalledByNative
    protected void pause() {
        // A pause is requested only while the player reports that it is playing, so pausing an
        // idle or prepared player does nothing.
        if (getPlayer() != null && getPlayer().isPlaying()) {
            getPlayer().pause();
        }
    }

    @CalledByNative
    protected boolean prepareAsync() {
        // Returns false both without a player and when prepareAsync throws. True only means
        // asynchronous preparation was started; completion arrives later through the registered
        // onPrepared listener.
        if (getPlayer() == null) return false;
        try {
            getPlayer().prepareAsync();

            return true;
        } catch (IllegalStateException e) {
            org.chromium.base.f_2.a("tbl.media.h5", "Unable to prepare MseMediaPlayer.", e);
        } catch (Exception e) {
            org.chromium.base.f_2.a("tbl.media.h5", "Unable to prepare MseMediaPlayer.", e);
        }
        return false;
    }

    @CalledByNative
    protected TblReport release() {
        if (getPlayer() != null) {
            // Stop comes before release. The method always returns null, so no playback report is
            // handed back from here.
            getPlayer().stop();
            getPlayer().release();
        }

        return null;
    }

    @CalledByNative
    protected void seekTo(int msec) throws IllegalStateException {
        if (getPlayer() != null) {
            getPlayer().seekTo(msec);
        }
    }

    @CalledByNative
    protected boolean setDataSource(String streamUrl, String siteUrl, String cookies, String headers) {
        try {
            if (getPlayer() != null) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                // The site URL is sent as the Referer and cookies, when present, as the Cookie
                // header; streamUrl and headers are not added as headers.
                extraHeaders.put("Referer", siteUrl);
                // Null or empty cookies add no Cookie entry, while siteUrl goes in unchanged even
                // when it is null.
                if (cookies != null && !cookies.isEmpty()) {
                    extraHeaders.put("Cookie", cookies);
                }
                getPlayer().setDataSource(Uri.parse(streamUrl), extraHeaders);
            }
            // Only an exception yields false. With no player nothing is set and the result is
            // still true.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @CalledByNative
    protected void setPlaybackRate(double rate) {
        if (getPlayer() != null) {
            // The double rate is narrowed to float: 1.25 stays exact, while 1.1 becomes the
            // nearest float.
            getPlayer().setPlaybackRate((float) rate);
        }
    }

    @CalledByNative
    protected void setSurface(Surface surface) {
        if (getPlayer() != null) {
            getPlayer().setSurface(surface);
        }
    }

    @CalledByNative
    protected void setVolume(double volume) {
        if (getPlayer() != null) {
            getPlayer().setVolume((float) volume);
        }
    }

    @CalledByNative
    protected void start() {
        if (getPlayer() != null) {
            getPlayer().start();
        }
    }

    protected void setListener(H5TblPlayerListener listener) {
        Objects.toString(this.listener);
        this.listener = listener;
        if (getPlayer() != null) {
            // One listener object serves all eight callback types, so replacing it rebinds every
            // one. Nothing is registered when the player is null.
            getPlayer().setOnVideoSizeChangedListener(listener);
            getPlayer().setOnSeekProcessedListener(listener);
            getPlayer().setOnPreparedListener(listener);
            getPlayer().setOnDurationUpdateListener(listener);
            getPlayer().setOnPlayerEventListener(listener);
            getPlayer().setOnCompletionListener(listener);
            getPlayer().setOnErrorListener(listener);
            getPlayer().setOnPlaybackResultListener(listener);
        }
    }

    /**
     * Creates a bridge with no player and no context, so every player call takes its null path.
     */
    protected H5TblPlayerBridge() {}
}
