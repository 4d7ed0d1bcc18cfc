package vsgame.lib.common.module.often.event;

/**
 * Told when a game joins the user's recently played games.
 */
public interface OftenGameListener {
    void updateOftenGame(String gameId);
}
