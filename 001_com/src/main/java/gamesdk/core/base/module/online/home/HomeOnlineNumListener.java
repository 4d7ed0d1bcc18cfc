package gamesdk.core.base.module.online.home;

import com.cocos.vs.core.bean.RefreshHomeNumBean;

import java.util.HashMap;

/**
 * Told the home's online player counts, keyed by the module game id, each time they arrive.
 */
public interface HomeOnlineNumListener {
    void updateOnlineNum(HashMap<Integer, RefreshHomeNumBean.GameList> numMap);
}
