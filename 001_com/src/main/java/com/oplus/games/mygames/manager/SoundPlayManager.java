/*
 * Plays three short interface sounds from one shared SoundPool, loaded when the single instance is
 * created. Each play method first checks that the music stream volume is above zero, then rebuilds
 * the pool if release emptied it. It then plays the sample stored under its key and returns the
 * stream id: -1 when muted, or 0 when no sample id is stored. release stops the last stream, frees
 * the pool and clears the ids, and the next play call rebuilds everything.
 */
package com.oplus.games.mygames.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.oplus.games.mygames.AppResources;

import log.Logger;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayManager {
    private static final String TAG = "SoundPlayManager";
    private static SoundPlayManager instance;
    private static final String FNATIC_MODE_SWITCH_KEY = "fnatic_mode_switch";
    private static final String PLAY_GAME_KEY = "play_game";
    private static final String SCROLL_APP_KEY = "scroll_app";
    /**
     * Sample ids returned by SoundPool.load, keyed by the constants above; the map is empty after
     * release.
     */
    private Map<String, Integer> loadedSoundIds = new HashMap<>(3);
    private NoFinalizeSoundPool soundPool;
    private Context appContext;
    /**
     * Id of the last stream started, or -1 before any play; release stops this stream.
     */
    private int streamId = -1;
    private AudioManager audioManager;

    private SoundPlayManager(Context context) {
        this.appContext = context.getApplicationContext();
        loadSounds();
    }

    public static SoundPlayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SoundPlayManager.class) {
                if (instance == null) {
                    instance = new SoundPlayManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Audible means the STREAM_MUSIC volume is above zero. The AudioManager is fetched on first
     * use and then cached.
     */
    private boolean isSystemVolumeAudible(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0;
    }

    private static void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        Logger.info(TAG, sampleId + " load complete, status:" + status);
    }

    /**
     * Plays at full volume on both channels, with priority 0, no loop and normal rate.
     */
    private int playSound(Integer soundId) {
        if (soundId == null) {
            return 0;
        }
        streamId = soundPool.play(soundId,1.0f,1.0f, 0, 0, 1);
        return streamId;
    }

    /**
     * Rebuilds the pool after release, or whenever no ids are stored.
     */
    public void ensureLoaded() {
        if (soundPool == null || loadedSoundIds.size() < 1) {
            loadSounds();
        }
    }

    /**
     * Each call creates a new pool limited to one stream at a time and reloads the ids from the
     * three raw resources. SoundPool loads asynchronously, and the listener only logs, so nothing
     * here waits for a sample to finish loading before it is played.
     */
    public synchronized void loadSounds() {
        soundPool = new NoFinalizeSoundPool(1, AudioManager.STREAM_MUSIC);
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) ->
                onLoadComplete(soundPool, sampleId, status));
        loadedSoundIds.clear();
        loadedSoundIds.put(PLAY_GAME_KEY,
                soundPool.load(appContext, AppResources.Raw.play_game, 1));
        loadedSoundIds.put(SCROLL_APP_KEY,
                soundPool.load(appContext, AppResources.Raw.scroll_selected_app, 1));
        loadedSoundIds.put(FNATIC_MODE_SWITCH_KEY,
                soundPool.load(appContext, AppResources.Raw.fnatic_mode_switch, 1));
    }

    public int playFnaticModeSwitch() {
        boolean isAudible = isSystemVolumeAudible(appContext);
        if (isAudible) {
            ensureLoaded();
            return playSound(loadedSoundIds.get(FNATIC_MODE_SWITCH_KEY));
        }
        return -1;
    }

    public int playGameSound() {
        boolean isAudible = isSystemVolumeAudible(appContext);
        if (isAudible) {
            ensureLoaded();
            return playSound(loadedSoundIds.get(PLAY_GAME_KEY));
        }
        return -1;
    }

    public int playScrollSound() {
        boolean isAudible = isSystemVolumeAudible(appContext);
        if (isAudible) {
            ensureLoaded();
            return playSound(loadedSoundIds.get(SCROLL_APP_KEY));
        }
        return -1;
    }

    /**
     * Exceptions from stop or release are printed, and the pool reference is cleared either way,
     * so ensureLoaded will build a new pool.
     */
    public synchronized void release() {
        if (soundPool != null) {
            try {
                Logger.info(TAG, "release");
                if (streamId != -1) {
                    soundPool.stop(streamId);
                }
                soundPool.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            soundPool = null;
        }
        if (loadedSoundIds != null) {
            loadedSoundIds.clear();
        }
    }

}
