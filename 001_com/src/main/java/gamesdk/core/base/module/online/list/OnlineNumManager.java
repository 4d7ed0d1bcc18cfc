package gamesdk.core.base.module.online.list;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's cells that show online player counts; refresh tells each to draw its count again
 * (when the list stops scrolling or the home is shown again).
 */
public class OnlineNumManager {
    private static final OnlineNumManager INSTANCE = new OnlineNumManager();

    private final List<OnlineNumListener> listeners = new ArrayList<>();

    public static OnlineNumManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(OnlineNumListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(OnlineNumListener listener) {
        listeners.remove(listener);
    }

    public void refresh() {
        for (OnlineNumListener listener : new ArrayList<>(listeners)) {
            listener.updateOnlineNum();
        }
    }
}
