package vsbox.sdk.lib.core.util;

/**
 * The instant games' switches: whether a game start waits for the home to come back to the
 * front (the home then opens its game tab).
 */
public class SdkSwitch {
    private static boolean gameStartPending;

    public static boolean isGameStartPending() {
        return gameStartPending;
    }

    public static void setGameStartPending(boolean pending) {
        gameStartPending = pending;
    }
}
