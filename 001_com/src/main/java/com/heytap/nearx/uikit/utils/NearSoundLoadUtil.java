/*
 * Process-wide sound player around one SoundPool limited to a single stream of the system stream
 * type. getInstance creates the instance lazily with double-checked locking on a volatile field.
 * loadResourceSound caches pool ids so that each resource is loaded once, while loadSound loads a
 * file on every call. playSound plays an id only while the system sound-effects setting is on.
 */
package com.heytap.nearx.uikit.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;

public class NearSoundLoadUtil {

    private static volatile NearSoundLoadUtil sInstance;

    /**
     * Maps a resource id to the sound id that SoundPool returned for it.
     */
    private HashMap<Integer, Integer> loadedSoundIds = new HashMap<>();
    private SoundPool soundPool;

    private NearSoundLoadUtil() {
        initSoundPool();
    }

    public static NearSoundLoadUtil getInstance() {
        if (sInstance == null) {
            synchronized (NearSoundLoadUtil.class) {
                if (sInstance == null) {
                    sInstance = new NearSoundLoadUtil();
                }
            }
        }
        return sInstance;
    }

    @SuppressWarnings("deprecation")
    private void initSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.media.SoundPool.Builder builder = new android.media.SoundPool.Builder();

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_SYSTEM)
                    .build();

            builder.setMaxStreams(1);
            builder.setAudioAttributes(audioAttributes);

            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
        }
    }

    private boolean isSoundEffectsEnabled(Context context) {
        // A missing setting counts as 0, which means disabled.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.SOUND_EFFECTS_ENABLED, 0) != 0;
    }

    public int loadSound(String filePath, int priority) {
        // Not cached, so loading the same path twice yields two pool ids.
        return soundPool.load(filePath, priority);
    }

    public int loadResourceSound(Context context, int soundResId) {
        int resourceId;
        if (loadedSoundIds.containsKey(soundResId)) {
            resourceId = loadedSoundIds.get(soundResId);
        } else {
            resourceId = soundPool.load(context, soundResId, 0);
            loadedSoundIds.put(soundResId, resourceId);
        }

        return resourceId;
    }

    public void playSound(Context context, int sound, float leftVolume, float rightVolume,
                          int priority, int loop, float rate) {
        if (isSoundEffectsEnabled(context)) {
            soundPool.play(sound, leftVolume, rightVolume, priority, loop, rate);
        }
    }

    public void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
        // SoundPool.load returns an id before decoding ends; this listener is told when each load
        // completes.
        soundPool.setOnLoadCompleteListener(listener);
    }
}
