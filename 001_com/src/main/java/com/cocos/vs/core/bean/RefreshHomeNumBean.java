package com.cocos.vs.core.bean;

import java.util.List;

/**
 * The server's answer to the online-number refresh: each home game's online player count, and
 * the home's notice text.
 */
public class RefreshHomeNumBean extends ReturnCommonBean {
    public List<GameList> gameList;
    public String notice;

    public List<GameList> getGameList() {
        return gameList;
    }

    public String getNotice() {
        return notice;
    }

    public static class GameList {
        public int moduleGameId;
        public int onlineCount;

        public int getModuleGameId() {
            return moduleGameId;
        }

        public int getOnlineCount() {
            return onlineCount;
        }
    }
}
