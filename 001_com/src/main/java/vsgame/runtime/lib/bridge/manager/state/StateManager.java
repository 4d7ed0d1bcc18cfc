package vsgame.runtime.lib.bridge.manager.state;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners of the player's state while the home is open; release drops them.
 */
public class StateManager {
    private static final StateManager INSTANCE = new StateManager();

    private final List<StateListener> listeners = new ArrayList<>();

    public static StateManager getInstance() {
        return INSTANCE;
    }

    public void addListener(StateListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void release() {
        listeners.clear();
    }
}
