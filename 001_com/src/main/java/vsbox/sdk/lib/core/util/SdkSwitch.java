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

    /** The music volume kept when a game's sound is turned off, and the one before it. */
    public static int ringerSize;
    public static int tempRingerSize;

    /**
     * Whether games may take payments; purchases are made through the store's billing service,
     * which this build does not reach, so payments are off.
     */
    public static boolean isPaymentEnabled() {
        return false;
    }
}
