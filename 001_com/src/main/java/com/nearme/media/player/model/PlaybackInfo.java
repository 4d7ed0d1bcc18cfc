package com.nearme.media.player.model;

public class PlaybackInfo {

    public final String url;
    public final long position;
    public final long duration;

    public PlaybackInfo(String url, long position, long duration) {
        this.url = url;
        this.position = position;
        this.duration = duration;
    }
}
