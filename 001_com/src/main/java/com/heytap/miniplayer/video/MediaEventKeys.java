/*
 * Holds the string keys for Intent extras that StandardVideoActivity reads (entity, URL, title,
 * play mode), other extra keys, a name prefix and four byte state codes.
 */
package com.heytap.miniplayer.video;

public interface MediaEventKeys {
    String PREFIX = "MediaEx.";
    String EVENT_PREFIX = "MediaEx.Event";
    byte STATE_CODE_0 = 0;
    byte STATE_CODE_1 = 1;
    byte STATE_CODE_2 = 2;
    byte STATE_CODE_3 = 3;
    String VIDEO_ENTITY_KEY = "video_entity";
    String VIDEO_URL_KEY = "video_url";
    String VIDEO_TITLE_KEY = "video_title";
    String PLAY_MODE_KEY = "play_mode";
    String FROM_THIRD_KEY = "from_third";
    String IGNORE_FROMID_REDIRECT_KEY = "ignore_fromid_redirect";
}
