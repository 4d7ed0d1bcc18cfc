/*
 * Drives an IMediaPlayer from elementary-stream data that native code pushes. The constructor
 * builds an EsDataSourceFactory whose pump data source receives audio and video configs and media
 * packets, and setDataSource hands that factory to the player. Encrypted streams get a DRM session
 * manager built from the given MediaCrypto, and key events are forwarded to it. Each config call
 * after the first raises a per-track change flag, which the next packet pushed for that track
 * carries and clears, so configs must arrive before the packets they govern. Errors and the
 * duration reported by native are kept in fields for the getters.
 */
package org.chromium.media;

import android.content.Context;
import android.media.MediaCrypto;
import android.os.Build;
import android.view.Surface;

import com.oplus.chromium.exoplayer2.drm.FrameworkMediaCrypto;
import com.oplus.chromium.exoplayer2.extractor.TrackOutput;
import com.oplus.chromium.tblplayer.IMediaPlayer;
import com.oplus.chromium.tblplayer.TBLPlayerManager;
import com.oplus.chromium.tblplayer.config.EsConfigAdapter;
import com.oplus.chromium.tblplayer.pump.drm.EsDrmSessionManager;
import com.oplus.chromium.tblplayer.pump.es.EsDataSourceFactory;
import com.oplus.chromium.tblplayer.pump.es.EsMediaPacket;
import com.oplus.chromium.tblplayer.pump.es.EsPumpDataSource;

import java.util.Objects;

import org.chromium.base.ContextUtils;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;

@JNINamespace("media")
public class MseTblPlayerBridge {
    private Context context;
    private MseTblPlayerListener listener;
    /**
     * Its negation is passed to the DRM session manager, and the value itself goes with every
     * video config to the pump.
     */
    private boolean clearDecodeAllowed;
    private boolean encrypted;
    /**
     * Set after the first config of a track; only later configs mark a change.
     */
    private boolean videoConfigured;
    private boolean audioConfigured;
    /**
     * Raised by a later config and consumed by the next packet pushed for that track.
     */
    private boolean videoConfigChanged;
    private boolean audioConfigChanged;
    /**
     * Last video size, compared with the next video config to detect a resolution change.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * Written only through setDuration and read back through getDuration.
     */
    private long duration;

    /**
     * Last code passed to notifyOnError; it is 0 until then.
     */
    private int errorCode;

    private IMediaPlayer player;
    private MediaCrypto mediaCrypto;
    private EsPumpDataSource pumpDataSource;
    private EsDrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    private EsDataSourceFactory dataSourceFactory;

    protected MseTblPlayerBridge(long nativePointer, boolean clearDecodeAllowed, MediaCrypto crypto, boolean encrypted) {
        this.clearDecodeAllowed = clearDecodeAllowed;
        this.mediaCrypto = crypto;
        this.encrypted = encrypted;
        this.videoConfigured = false;
        this.audioConfigured = false;
        this.videoConfigChanged = false;
        this.audioConfigChanged = false;
        this.duration = 0;
        this.errorCode = 0;

        this.context = ContextUtils.getApplicationContext();

        this.dataSourceFactory = new EsDataSourceFactory();

        // The cast requires the factory to return an EsPumpDataSource; any other type throws
        // ClassCastException here.
        this.pumpDataSource = (EsPumpDataSource) dataSourceFactory.getDataSource();

        // Only encrypted streams get a DRM session manager, and the player is then created with
        // it. Unlike the H5 bridge, creation failures here are not caught and propagate to the
        // caller.
        if (this.encrypted) {
            this.drmSessionManager = EsDrmSessionManager.newFrameworkInstance(this.mediaCrypto, !this.clearDecodeAllowed);
            this.player = TBLPlayerManager.createPlayer(context, 0, 1, drmSessionManager);
        } else {
            player = TBLPlayerManager.createPlayer(context, 0, 0);
        }
    }

    @CalledByNative
    private static MseTblPlayerBridge create(long nativePointer, boolean clearDecodeAllowed, MediaCrypto mediaCrypto, boolean encrypted) {
        return new MseTblPlayerBridge(nativePointer, clearDecodeAllowed, mediaCrypto, encrypted);
    }

    protected EsPumpDataSource getPumpDataSource() { return pumpDataSource; }
    public long getDuration() { return duration; }
    public int getErrorCode() { return errorCode; }

    @CalledByNative
    protected void destroy() {
    }

    protected IMediaPlayer getPlayer() {
        return player;
    }

    @CalledByNative
    protected int getCurrentPosition() {
        // A missing player gives position 0; otherwise the long position is narrowed to int.
        return (int)(getPlayer() != null ? getPlayer().getCurrentPosition() : 0);
    }

    @CalledByNative
    protected void notifyOnError(int code) {
        org.chromium.base.f_2.a("tbl.media.mse", "notifyOnError : " + code);
        // Only the latest code is kept, and getErrorCode returns it.
        errorCode = code;
    }

    @CalledByNative
    protected void onKeyAdded() {
        // drmSessionManager is built only for encrypted bridges, so key events on clear streams
        // are ignored.
        if (encrypted && drmSessionManager != null) {
            drmSessionManager.onKeyAdded();
        }
    }

    @CalledByNative
    protected void onKeyRemoved() {
        if (encrypted && drmSessionManager != null) {
            drmSessionManager.onKeyRemoved();
        }
    }

    @CalledByNative
    protected void pause(boolean update) {
        if (getPlayer() != null) {
            getPlayer().pause(update);
        }
    }

    @CalledByNative
    protected void play(boolean preRolled) {
        if (getPlayer() != null) {
            // preRolled is passed straight to the player's start.
            getPlayer().start(preRolled);
        }
    }

    @CalledByNative
    protected boolean prepareAsync() {
        try {
            if(getPlayer() != null) {
                getPlayer().prepareAsync();
            }
            // Returns true even when there is no player; it returns false only when prepareAsync
            // throws.
            return true;
        } catch (IllegalStateException e) {
            org.chromium.base.f_2.a("tbl.media.mse", "Unable to prepare MseMediaPlayer.", e);
        } catch (Exception e) {
            org.chromium.base.f_2.a("tbl.media.mse", "Unable to prepare MseMediaPlayer.", e);
        }
        return false;
    }

    @CalledByNative
    protected boolean pushMediaPacket(
            int trackType,
            int dataSize,
            boolean preRolled,
            boolean eos,
            long pts_us,
            long dts_us,
            byte[] buffer)
    {
        EsMediaPacket p = new EsMediaPacket(dataSize);
        // Track type 1 uses the audio change flag, and any other value is treated as video. The
        // flag is copied into the packet and then cleared, so only the first packet after a config
        // change carries it.
        if(trackType == 1) {
            p.init(preRolled, eos, audioConfigChanged, pts_us, dts_us, buffer);
            if(audioConfigChanged) {
                // pts is logged in milliseconds by integer division; for example, 1,500,999 us
                // shows as 1500.
                org.chromium.base.f_2.a("tbl.media.mse", "pushMediaPacket: audio config change pts = "+pts_us/1000);
            }
            audioConfigChanged = false;
        } else {
            p.init(preRolled, eos, videoConfigChanged, pts_us, dts_us, buffer);
            if(videoConfigChanged) {
                org.chromium.base.f_2.a("tbl.media.mse", "pushMediaPacket: video config change pts = "+pts_us/1000+", isKeyFrame = "+preRolled);
            }
            videoConfigChanged = false;
        }
        // The pump's result is returned to native as the result of the push.
        return getPumpDataSource().pushMediaPacket(trackType, p);
    }

    @CalledByNative
    protected boolean pushSecureMediaPacket(
            int trackType,
            int dataSize,
            boolean preRolled,
            boolean eos,
            long pts_us,
            long dts_us,
            byte[] buffer,
            byte[] iv,
            byte[] keyId,
            int[] numBytesOfClearData,
            int[] numBytesOfEncryptedData,
            int encryptedDataOffset,
            int cipherMode,
            int blocksToEncrypt,
            int blocksToSkip)
    {
        // Modes 0, 1 and 2 pass through unchanged, and anything else maps to -1. A refused packet
        // returns before either change flag is touched, so a pending flag stays set for the next
        // packet.
        int myCipherMode = mapCipherMode(cipherMode);
        if(myCipherMode == -1) {
            return false;
        }

        boolean cbcsCiphering = (myCipherMode == 2);
        // Mode 2 is the one the code treats as cbcs. It is refused when the platform check fails
        // for the current SDK level.
        if (cbcsCiphering && !MediaCodecUtil.platformSupportsCbcsEncryption(Build.VERSION.SDK_INT)) {
            org.chromium.base.f_2.a("tbl.media.mse", "Encryption scheme 'cbcs' not supported on this platform.");
            return false;
        }

        // The key id and the pattern block counts travel in CryptoData, while the iv, the offset
        // and the clear and encrypted byte counts go to initSecure directly.
        TrackOutput.CryptoData cryptoData = new TrackOutput.CryptoData(myCipherMode, keyId, blocksToEncrypt, blocksToSkip);

        EsMediaPacket p = new EsMediaPacket(dataSize);
        if(trackType == 1) {
            p.initSecure(preRolled, eos, audioConfigChanged, pts_us, dts_us, buffer, cryptoData, iv, encryptedDataOffset, numBytesOfClearData, numBytesOfEncryptedData);
            if(audioConfigChanged) {
                org.chromium.base.f_2.a("tbl.media.mse", "pushMediaPacket: audio config change pts = "+pts_us/1000);
            }
            audioConfigChanged = false;
        } else {
            p.initSecure(preRolled, eos, videoConfigChanged, pts_us, dts_us, buffer, cryptoData, iv, encryptedDataOffset, numBytesOfClearData, numBytesOfEncryptedData);
            if(videoConfigChanged) {
                org.chromium.base.f_2.a("tbl.media.mse", "pushMediaPacket: video config change pts = "+pts_us/1000+", isKeyFrame = "+preRolled);
            }
            videoConfigChanged = false;
        }
        return getPumpDataSource().pushMediaPacket(trackType, p);
    }

    @CalledByNative
    protected TblReport release() {
        if (getPlayer() != null) {
            getPlayer().stop();
            getPlayer().release();
        }

        return null;
    }

    @CalledByNative
    protected void seekTo(long msec) throws IllegalStateException {
        // The player and the pump source receive the same millisecond target, with the player
        // first.
        if (getPlayer() != null) {
            getPlayer().seekTo(msec);
        }

        if(getPumpDataSource() != null) {
            getPumpDataSource().seekTo(msec);
        }
    }

    @CalledByNative
    protected boolean setAudioConfig(
            int format,
            String mime,
            int sample_rate,
            int channel_count,
            int profile,
            byte[] csd0,
            byte[] csd1,
            byte[] csd2,
            boolean bApp)
    {
        // Any audio config after the first marks a change, even with identical parameters; video
        // only flags a change of size.
        if(audioConfigured) {
            audioConfigChanged = true;
        }

        // The trailing argument is false here, while the video config passes clearDecodeAllowed
        // instead.
        getPumpDataSource().setAudioConfig(format, mime, sample_rate, channel_count, profile, csd0, csd1, csd2, bApp, false);
        audioConfigured = true;

        return true;
    }

    @CalledByNative
    protected void setBufferMonitor(int bufferTimeMs, int minBufferTimeMs) {
        // Both thresholds go straight to the pump source unchanged.
        getPumpDataSource().setBufferMonitor(bufferTimeMs, minBufferTimeMs);
    }

    @CalledByNative
    protected void setDataSource(String url) {
        if (getPlayer() != null) {
            // The player receives the factory, not a packet source, together with the url.
            getPlayer().setDataSource(dataSourceFactory, url);
        }
    }

    @CalledByNative
    protected void setDuration(long duration) {
        this.duration = duration;
    }

    @CalledByNative
    protected void setPlaybackRate(double rate) {
        if (getPlayer() != null) {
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
    protected boolean setVideoConfig(
            int format,
            String mime,
            int width,
            int height,
            int profile,
            String codecs,
            boolean bApp)
    {
        if(videoConfigured) {
            // Only a width or height difference flags a change. For example, 1280x720 followed by
            // 1920x1080 flags one, and a repeated 1280x720 does not, though the pump still gets
            // the new config.
            if(videoWidth
                    !=width|| videoHeight
                    !=height) {
                videoConfigChanged = true;

                // The adapter is built from the last buffered video pts and the new size, and it
                // is handed to the player before the pump receives the new config.
                long lastBufferedPts = getPumpDataSource().getLastBufferedVideoPts();

                EsConfigAdapter adapter = EsConfigAdapter.createVideoConfigAdapter(lastBufferedPts, width, height);
                getPlayer().setConfigChanged(adapter);
            }
        }
        getPumpDataSource().setVideoConfig(format, mime, width, height, profile, codecs, bApp, clearDecodeAllowed);
        // The size is stored only after the comparison, so the next call compares against this
        // config.
        videoWidth   =width;
        videoHeight  =height;
        videoConfigured = true;

        return true;
    }

    @CalledByNative
    protected void setVolume(double volume) {
        if (getPlayer() != null) {
            getPlayer().setVolume((float) volume);
        }
    }

    @CalledByNative
    protected void startWaitingForSeek() {
        if(getPlayer() != null) {
            // Forwarded to the player only; the pump source is not called.
            getPlayer().startWaitingForSeek();
        }
    }

    private int mapCipherMode(int cipherMode) {
        switch (cipherMode) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                org.chromium.base.f_2.a("tbl.media.mse", "Unsupported cipher mode: " + cipherMode);
                return -1;
        }
    }

    protected void setListener(MseTblPlayerListener listener) {
        this.listener = listener;

        if (getPumpDataSource() != null) {
            // The listener is added to the pump source and registered for eight player callbacks,
            // including loading changes. The player registrations are made only when a pump source
            // exists.
            getPumpDataSource().addListener(listener);
        }

        if (getPumpDataSource() != null) {
            getPlayer().setOnVideoSizeChangedListener(listener);
            getPlayer().setOnSeekProcessedListener(listener);
            getPlayer().setOnLoadingChangedListener(listener);
            getPlayer().setOnPreparedListener(listener);
            getPlayer().setOnPlayerEventListener(listener);
            getPlayer().setOnCompletionListener(listener);
            getPlayer().setOnErrorListener(listener);
            getPlayer().setOnPlaybackResultListener(listener);
        }

        Objects.toString(this.listener);
    }

    /**
     * Leaves every field at its default, so there is no player, pump source or factory.
     */
    protected MseTblPlayerBridge() {}
}
