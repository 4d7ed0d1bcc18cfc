package shared.data.local.game.online.store;

import com.cocos.vs.core.bean.RefreshHomeNumBean;

import gamesdk.core.base.module.online.home.HomeOnlineNumListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the home's latest online player counts (by module game id) and hands each new set to the
 * registered listeners (the home list and its cells).
 */
public class GameMapStore {
    private static final GameMapStore INSTANCE = new GameMapStore();

    private final HashMap<Integer, RefreshHomeNumBean.GameList> numMap = new HashMap<>();
    private final List<HomeOnlineNumListener> listeners = new ArrayList<>();

    public static GameMapStore getInstance() {
        return INSTANCE;
    }

    public void registerListener(HomeOnlineNumListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void update(Map<Integer, RefreshHomeNumBean.GameList> counts) {
        numMap.clear();
        numMap.putAll(counts);
        for (HomeOnlineNumListener listener : new ArrayList<>(listeners)) {
            listener.updateOnlineNum(numMap);
        }
    }
}
