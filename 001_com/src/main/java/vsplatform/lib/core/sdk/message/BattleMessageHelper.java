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

    /** The battle room's state: 0 not in a room, 1 entering it. */
    public static int roomStatus;

    /**
     * Enters the battle room (the battle layer keeps the room; its answer comes as onBattleEnterAck).
     */
    public static void enterRoom(int roomId, int roomKey) {
        roomStatus = 1;
        vsroom.support.lib.battle.room.BattleRoomManager.getInstance().enterRoom(roomId, roomKey);
    }

    /**
     * A battle message's text: the socket carries it Base64 coded (UTF-8).
     */
    public static String decodeMessage(String data) {
        if (data == null) {
            return null;
        }
        return new String(android.util.Base64.decode(data, android.util.Base64.DEFAULT), java.nio.charset.StandardCharsets.UTF_8);
    }
}
