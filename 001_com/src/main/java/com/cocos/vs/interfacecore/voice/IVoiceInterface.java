/*
 * Contract for a voice-chat engine: set it up with a context and an IVoiceResult listener, join
 * and leave rooms by channel and user id, mute the local stream or one remote stream, then destroy
 * it.
 */
package com.cocos.vs.interfacecore.voice;

import android.content.Context;

public interface IVoiceInterface {

    void initVoiceEngine(Context context, IVoiceResult voiceResult);

    void destroyVoiceEngine();

    void joinRoom(String channelName, String token, int userId);

    void leaveRoom(String channelName, int userId);

    void muteLocalAudioStream(boolean mute);

    void muteRemoteAudioStream(int uid, boolean mute);

}
