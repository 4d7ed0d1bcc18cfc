package com.cocos.vs.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The games that the more-games panel recommends, by game id.
 */
public class RecommendGameListBean extends ReturnCommonBean {
    public List<RecommendGameBean> gameList;

    public List<RecommendGameBean> getGameList() {
        return gameList;
    }

    public void setGameList(List<RecommendGameBean> gameList) {
        this.gameList = gameList;
    }

    /**
     * The games after the first (the banner's) in pairs, in order; a last game without a partner is
     * left out.
     */
    public static List<List<RecommendGameBean>> getMoreGameBean(List<RecommendGameBean> games) {
        List<List<RecommendGameBean>> pairs = new ArrayList<>();
        for (int i = 1; i + 1 < games.size(); i += 2) {
            List<RecommendGameBean> pair = new ArrayList<>();
            pair.add(games.get(i));
            pair.add(games.get(i + 1));
            pairs.add(pair);
        }
        return pairs;
    }

    public static class RecommendGameBean {
        public int gameId;

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }
    }
}
