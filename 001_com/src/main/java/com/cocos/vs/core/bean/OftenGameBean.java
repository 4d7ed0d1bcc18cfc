package com.cocos.vs.core.bean;

import java.util.List;

/**
 * The games a user played often (the server's often-game list), by game id.
 */
public class OftenGameBean extends ReturnCommonBean {
    public List<OftenGame> playGamesList;

    public List<OftenGame> getPlayGamesList() {
        return playGamesList;
    }

    public static class OftenGame {
        public int gameId;

        public int getGameId() {
            return gameId;
        }
    }
}
