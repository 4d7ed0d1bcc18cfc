package vsgame.runtime.lib.bridge.manager.session;

import java.util.HashMap;
import java.util.Map;

/**
 * The games' play sessions, by game id, with the time each began; clear forgets them all when
 * the home closes.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private final Map<String, Long> sessions = new HashMap<>();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        sessions.clear();
    }

    /**
     * Ends the game's play session.
     */
    public void finishSession(String gameId) {
        sessions.remove(gameId);
    }
}
