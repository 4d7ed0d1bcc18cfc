/*
 * Gives every playback request one shared EsDrmSession built from the given MediaCrypto, so all
 * tracks decrypt through the same crypto object. Key events from the owner reach that session
 * through onKeyAdded and onKeyRemoved. Those calls change the state the player reads back from the
 * session.
 */
package com.oplus.chromium.tblplayer.pump.drm;

import android.media.MediaCrypto;
import android.os.Looper;

import com.oplus.chromium.exoplayer2.drm.DrmInitData;
import com.oplus.chromium.exoplayer2.drm.DrmSession;
import com.oplus.chromium.exoplayer2.drm.DrmSessionManager;
import com.oplus.chromium.exoplayer2.drm.ExoMediaCrypto;
import com.oplus.chromium.exoplayer2.drm.FrameworkMediaCrypto;
import com.oplus.chromium.exoplayer2.util.Log;

/**
 * This manager is used to provide the MediaCrypto support，
 * you can use it to inject audio and video encrypted media data.
 *
 */
public class EsDrmSessionManager<T extends ExoMediaCrypto> implements DrmSessionManager<T> {
    private final static String TAG = "EsDrmSessionManager";

    private final MediaCrypto mMediacrypto;
    private final EsDrmSession<T> mSession;

    public EsDrmSessionManager( MediaCrypto mediaCrypto , boolean forceAllowInsecureDecoderComponents) {
        // A null MediaCrypto is only logged, not rejected; it is still handed to the session.
        if(null == mediaCrypto){
            Log.d(TAG , "media crypto null");
        }
        mMediacrypto = mediaCrypto;
        mSession = new EsDrmSession<>(mediaCrypto,forceAllowInsecureDecoderComponents);
    }

    public static EsDrmSessionManager<FrameworkMediaCrypto>
    newFrameworkInstance(MediaCrypto mediaCrypto , boolean forceAllowInsecureDecoderComponents){
        return new EsDrmSessionManager<FrameworkMediaCrypto>( mediaCrypto , forceAllowInsecureDecoderComponents);

    }

    @Override
    public boolean canAcquireSession(DrmInitData drmInitData) {
        // mSession is final and set in the constructor, so the result does not depend on the
        // DrmInitData, which is never inspected.
        return mSession !=null;
    }

    @Override
    public DrmSession<T> acquireSession(Looper playbackLooper, DrmInitData drmInitData) {
        // Returns the same instance on every call and ignores both the looper and the init data.
        return mSession;
    }

    @Override
    public void releaseSession(DrmSession<T> drmSession) {

    }

    /**
     * called when key added.
     */
    public void onKeyAdded(){
        if(mSession == null){
            return;
        }
        mSession.onKeyAdded();
    }

    /**
     * called when key removed.
     */
    public void onKeyRemoved(){
        if(mSession == null) {
            return;
        }
        mSession.onKeyRemoved();
    }


}
