package com.ixlalor.gamespace.helper;

/**
 * Holds the way out of the video fullscreen that a web page entered, so the screen can leave it
 * (on Back, or when it stops).
 */
public class FullScreenHelper {

    private static Runnable exitAction;

    /** Records how to leave the fullscreen just entered. */
    public static void enter(Runnable action) {
        exitAction = action;
    }

    /** Leaves the fullscreen, once; nothing happens when none was entered. */
    public static void exit() {
        Runnable action = exitAction;
        exitAction = null;
        if (action != null) {
            action.run();
        }
    }
}
