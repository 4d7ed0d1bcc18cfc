/*
 * Saves the music stream volume into shared fields of SdkSwitch, lowers it to zero and restores it
 * later, with GaIdStore.isRingerSilent() choosing each path. getSystemVolumeSize must run before
 * mute so that unmute has a saved level to restore. ringerSize holds the latest reading, and
 * tempRingerSize is a backup taken only when the silent flag is off and isPause is true.
 */
package com.cocos.vs.core.utils;

import android.content.Context;
import android.media.AudioManager;

import sdk.vs.base.common.log.DebugLogger;
import sdk.vs.base.core.store.GaIdStore;
import vsbox.sdk.lib.core.util.SdkSwitch;

public class AudioUtils {

    /**
     * 获取当前手机设置的静音状态
     *
     * @param context
     * @param isPause 是否需要保存声音大小
     */
    public static void getSystemVolumeSize(Context context, boolean isPause) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The reading is stored even when the silent flag is set, so if this runs after mute it
        // stores 0.
        SdkSwitch.ringerSize = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        DebugLogger.setTag("VOLUME_SIZE");
        DebugLogger.log("getSystemVolumeSize  RINGER_SIZE  " + SdkSwitch.ringerSize);
        if (!GaIdStore.isRingerSilent() && isPause) {
            SdkSwitch.tempRingerSize = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            DebugLogger.setTag("VOLUME_SIZE");
            DebugLogger.log("getSystemVolumeSize  TEMP_RINGER_SIZE  " + SdkSwitch.ringerSize + "  RINGER_SIZE " + SdkSwitch.ringerSize);
        }
    }

    //静音
    public static void mute(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        //手机音量
        if (audioManager != null) {
            if (GaIdStore.isRingerSilent()) {
                DebugLogger.setTag("VOLUME_SIZE");
                DebugLogger.log("MUTE  VOLUME_SIZE  " + SdkSwitch.ringerSize);
            } else {
                DebugLogger.setTag("VOLUME_SIZE");
                DebugLogger.log("MUTE  VOLUME_SIZE  " + SdkSwitch.ringerSize);
                // Only this branch changes the volume; with the silent flag set, mute only logs.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            }
        }
    }

    //取消静音
    public static void unmute(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            //震动的状态为预置状态，进行操作手机音量大小
            if (GaIdStore.isRingerSilent()) {
                DebugLogger.setTag("VOLUME_SIZE");
                DebugLogger.log("UNMUTE  RINGER_SIZE  " + SdkSwitch.ringerSize);
                // With the flag set, the level from the latest reading is restored as it is, even
                // when that is 0.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, SdkSwitch.ringerSize, 0);
            } else {
                // A ringerSize of 0 means the last reading was taken while muted, so the backup is
                // used. For example, volume 7 is saved with isPause true and then muted to 0;
                // reading again gives ringerSize 0, so unmute restores 7 from tempRingerSize.
                if (SdkSwitch.ringerSize == 0) {
                    DebugLogger.setTag("VOLUME_SIZE");
                    DebugLogger.log("UNMUTE  TEMP_RINGER_SIZE  " + SdkSwitch.tempRingerSize);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, SdkSwitch.tempRingerSize, 0);
                } else {
                    DebugLogger.setTag("VOLUME_SIZE");
                    DebugLogger.log("UNMUTE  TEMP_RINGER_SIZE  " + SdkSwitch.ringerSize);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, SdkSwitch.ringerSize, 0);
                }
            }

        }
    }
}
