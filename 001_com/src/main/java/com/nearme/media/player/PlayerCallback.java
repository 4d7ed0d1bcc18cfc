package com.nearme.media.player;

import com.nearme.media.player.model.PlaybackInfo;

public interface PlayerCallback {

    void onExit();

    void onPlayStateChanged(PlaybackInfo event, int resultCode);
}
