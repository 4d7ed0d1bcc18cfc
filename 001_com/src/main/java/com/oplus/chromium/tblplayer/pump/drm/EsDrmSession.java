/*
 * Wraps a platform MediaCrypto in a FrameworkMediaCrypto and exposes it as a DRM session whose
 * state the owner sets by hand. The constructor starts it in STATE_OPENING, onKeyAdded moves it to
 * STATE_OPENED_WITH_KEYS and onKeyRemoved moves it to STATE_OPENED. No keys are requested or
 * loaded here, and getError and queryKeyStatus report nothing.
 */
package com.oplus.chromium.tblplayer.pump.drm;

import android.media.MediaCrypto;

import com.oplus.chromium.exoplayer2.drm.DrmSession;
import com.oplus.chromium.exoplayer2.drm.ExoMediaCrypto;
import com.oplus.chromium.exoplayer2.drm.FrameworkMediaCrypto;

import java.util.Map;

/**
 * This session is used to provide the MediaCrypto support，
 * you can use it to inject audio and video encrypted media data.
 *
 */
public class EsDrmSession<T extends ExoMediaCrypto> implements DrmSession<T> {
    private final static String TAG = "EsDrmSession";

    private int state = 0;


    private T mediaCrypto;

    public EsDrmSession(MediaCrypto mediaCrypto , boolean forceAllowInsecureDecoderComponents){
        // The unchecked cast to T means the type argument must accept a FrameworkMediaCrypto, as
        // it does for the instance built by the manager's newFrameworkInstance.
        setMediaCrypto((T) new FrameworkMediaCrypto(mediaCrypto, forceAllowInsecureDecoderComponents));
        setState(STATE_OPENING);
    }

    @Override
    public T getMediaCrypto() {
        return  mediaCrypto;
    }

    @Override
    public DrmSessionException getError() {
        return null;
    }

    @Override
    public Map<String, String> queryKeyStatus() {
        return null;
    }

    @Override
    public byte[] getOfflineLicenseKeySetId() {
        return new byte[0];
    }

    public void setState(int state){
        this.state = state;
    }

    @Override
    public int getState() {
        return state;
    }

    public void onKeyAdded(){

        state = STATE_OPENED_WITH_KEYS;
    }

    public void onKeyRemoved(){
        state = STATE_OPENED;

    }



    public void setMediaCrypto(T mediaCrypto) {
        this.mediaCrypto = mediaCrypto;
    }
}
