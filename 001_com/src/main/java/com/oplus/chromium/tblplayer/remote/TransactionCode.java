/*
 * Defines the integer codes that name each remote player operation, plus one descriptor string, as
 * package-private compile-time constants with no behavior of their own. Each code is
 * TRANSACTION_BASE plus a fixed offset, so the 42 codes run from 1 to 42 with no gaps and no
 * repeats.
 */
package com.oplus.chromium.tblplayer.remote;

public class TransactionCode {

    /**
     * A fixed string constant kept alongside the codes; none of the code values depend on it.
     */
    static final String REMOTE_PLAYER_DESCRIPTOR = "RemotePlayer";
    /**
     * Every code below is this base plus an offset, so changing it shifts all codes at once; for
     * example, base 1 gives seekTo 11, while base 100 would give 110.
     */
    static final int TRANSACTION_BASE = 1;

    /**
     * Offset 0 makes this the lowest code, equal to TRANSACTION_BASE itself.
     */
    static final int TRANSACTION_setDataSource = TRANSACTION_BASE + 0;
    static final int TRANSACTION_setDataSourceByUri = TRANSACTION_BASE + 1;
    static final int TRANSACTION_setDataSourceByUriHeaders = TRANSACTION_BASE + 2;
    static final int TRANSACTION_setDataSourceByDataSource = TRANSACTION_BASE + 3;
    static final int TRANSACTION_setDataSourceByFile = TRANSACTION_BASE + 4;
    static final int TRANSACTION_getDataSource = TRANSACTION_BASE + 5;
    static final int TRANSACTION_prepareAsync = TRANSACTION_BASE + 6;
    static final int TRANSACTION_start = TRANSACTION_BASE + 7;
    static final int TRANSACTION_stop = TRANSACTION_BASE + 8;
    static final int TRANSACTION_pause = TRANSACTION_BASE + 9;
    static final int TRANSACTION_seekTo = TRANSACTION_BASE + 10;
    static final int TRANSACTION_isPlaying = TRANSACTION_BASE + 11;
    static final int TRANSACTION_isPlayable = TRANSACTION_BASE + 12;
    static final int TRANSACTION_getCurrentPosition = TRANSACTION_BASE + 13;
    static final int TRANSACTION_getDuration = TRANSACTION_BASE + 14;
    static final int TRANSACTION_release = TRANSACTION_BASE + 15;
    static final int TRANSACTION_reset = TRANSACTION_BASE + 16;
    static final int TRANSACTION_setVolume = TRANSACTION_BASE + 17;
    static final int TRANSACTION_setAudioStreamType = TRANSACTION_BASE + 18;
    static final int TRANSACTION_getAudioSessionId = TRANSACTION_BASE + 19;
    static final int TRANSACTION_getMediaInfo = TRANSACTION_BASE + 20;
    static final int TRANSACTION_getTrackInfo = TRANSACTION_BASE + 21;
    static final int TRANSACTION_setKeepInBackground = TRANSACTION_BASE + 22;
    static final int TRANSACTION_getVideoSarNum = TRANSACTION_BASE + 23;
    static final int TRANSACTION_getVideoSarDen = TRANSACTION_BASE + 24;
    static final int TRANSACTION_setWakeMode = TRANSACTION_BASE + 25;
    static final int TRANSACTION_setLooping = TRANSACTION_BASE + 26;
    static final int TRANSACTION_isLooping = TRANSACTION_BASE + 27;
    static final int TRANSACTION_setScreenOnWhilePlaying = TRANSACTION_BASE + 28;
    static final int TRANSACTION_getVideoWidth = TRANSACTION_BASE + 29;
    static final int TRANSACTION_getVideoHeight = TRANSACTION_BASE + 30;
    static final int TRANSACTION_setLogEnabled = TRANSACTION_BASE + 31;
    static final int TRANSACTION_bindObservable = TRANSACTION_BASE + 32;
    static final int TRANSACTION_setNotifyFlag = TRANSACTION_BASE + 33;
    static final int TRANSACTION_setSurface = TRANSACTION_BASE + 34;
    /**
     * Offsets are assigned by value, not by line order: isPause takes 36 while the next line takes
     * 35. A new code must use an offset not yet listed, and the next free one is 42.
     */
    static final int TRANSACTION_isPause = TRANSACTION_BASE + 36;
    static final int TRANSACTION_getContentBufferPosition = TRANSACTION_BASE + 35;
    static final int TRANSACTION_isStop = TRANSACTION_BASE + 37;
    static final int TRANSACTION_getSpeed = TRANSACTION_BASE + 38;
    static final int TRANSACTION_setNetworkType =  TRANSACTION_BASE + 39;
    static final int TRANSACTION_getBufferForPlaybackMs = TRANSACTION_BASE + 40;
    static final int TRANSACTION_getPlaybackState = TRANSACTION_BASE + 41;
}
