package com.nearme.gc.player.ui;

/**
 * Receives the player views' operations by code: 1 play, 2 pause, 3 mute, 4 unmute, 5 full screen,
 * 6 leave full screen, 7 retry after an error, 8 replay, 9 back, 10 the replay countdown's end.
 */
public interface OpClickListener {

    void onOpClick(int op);
}
