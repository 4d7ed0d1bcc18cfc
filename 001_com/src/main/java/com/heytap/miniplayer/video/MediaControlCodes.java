package com.heytap.miniplayer.video;

/**
 * The control codes a player hands its controller (onOperation): 6 locks the controls, 7 unlocks
 * them.
 */
public final class MediaControlCodes {
    public static final byte LOCK = 6;
    public static final byte UNLOCK = 7;

    private MediaControlCodes() {
    }

    public static String nameOf(byte code) {
        switch (code) {
            case LOCK:
                return "LOCK";
            case UNLOCK:
                return "UNLOCK";
            default:
                return "CODE_" + code;
        }
    }
}
