package com.cocos.vs.core.bean;

import java.util.List;

/**
 * The games that the in-game recommend button cycles through (cross promotion), each with its id
 * and icon.
 */
public class SpreadGameBean extends ReturnCommonBean {
    public List<SpreadGame> gameList;

    public List<SpreadGame> getGameList() {
        return gameList;
    }

    public void setGameList(List<SpreadGame> gameList) {
        this.gameList = gameList;
    }

    public static class SpreadGame {
        public int gameId;
        public String icon;

        public int getGameId() {
            return gameId;
        }

        public String getIcon() {
            return icon;
        }
    }
}
