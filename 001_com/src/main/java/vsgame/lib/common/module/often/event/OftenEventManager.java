package vsgame.lib.common.module.often.event;

import java.util.ArrayList;
import java.util.List;

/**
 * The views that show the user's recently played games, kept to be told of a newly played one.
 */
public class OftenEventManager {
    private static final OftenEventManager INSTANCE = new OftenEventManager();

    private final List<OftenGameListener> listeners = new ArrayList<>();

    public static OftenEventManager getInstance() {
        return INSTANCE;
    }

    public void addListener(OftenGameListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
}
