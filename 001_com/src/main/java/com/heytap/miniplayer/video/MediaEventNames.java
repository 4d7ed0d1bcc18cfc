/*
 * String names for media events; most are the standard HTML media element event names, while
 * START_PLAY, VOLUME_MUTED and VOLUME_UNMUTED are additions that are not part of that standard
 * set.
 */
package com.heytap.miniplayer.video;

/**
 * 媒体事件监听的参数
 *
 */
public interface MediaEventNames {
    String VOLUME_CHANGE = "volumechange";
    String ABORT = "abort";
    String CAN_PLAY = "canplay";
    String CAN_PLAY_THROUGH = "canplaythrough";
    String DURATION_CHANGE = "durationchange";
    String EMPTIED = "emptied";
    String ENDED = "ended";
    String ERROR = "error";
    String LOADED_DATA = "loadeddata";
    String LOADED_METADATA = "loadedmetadata";
    String LOAD_START = "loadstart";
    String PAUSE = "pause";
    String PLAY = "play";
    String START_PLAY = "startplay";
    String PLAYING = "playing";
    String PROGRESS = "progress";
    String RATE_CHANGE = "ratechange";
    String SEEKED = "seeked";
    String SEEKING = "seeking";
    String STALLED = "stalled";
    String SUSPEND = "suspend";
    String TIME_UPDATE = "timeupdate";
    String WAITING = "waiting";
    String VOLUME_MUTED = "volumemuted";
    String VOLUME_UNMUTED = "volumeunmuted";
}
