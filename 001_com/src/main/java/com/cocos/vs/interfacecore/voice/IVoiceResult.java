/*
 * Events a voice engine reports: its own room join, and remote users joining, going offline or
 * muting audio.
 */
package com.cocos.vs.interfacecore.voice;

public interface IVoiceResult {

    void onJoinRoomSuccess(String channel, int uid, int reason);

    void onUserJoined(int uid, int reason);

    void onUserOffline(int uid, int reason);

    void onUserMuteAudio(int uid, boolean muted);
}
