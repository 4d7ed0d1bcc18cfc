package vsplatform.lib.core.sdk.message;

import com.cocos.vs.core.bean.cpgame.AudioInfo;

import sdk.vs.base.core.SdkCore;

/**
 * Builds the messages that a game page is sent (CallJSMethod): its sound (AudioInfo: on with a
 * volume, or muted), its pause and resume, and names a file by its path.
 */
public class BattleMessageHelper {

    public static String buildAudioParams(int volume) {
        AudioInfo info = new AudioInfo();
        info.setEnable(1);
        info.setVolume(volume);
        return SdkCore.gson.toJson(info);
    }

    public static String buildMuteParams() {
        AudioInfo info = new AudioInfo();
        info.setEnable(0);
        info.setVolume(0);
        return SdkCore.gson.toJson(info);
    }

    public static String buildResumeParams() {
        return "{}";
    }

    public static String buildPauseParams() {
        return "{}";
    }

    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }
}
