/*
 * Holds one game's int id, icon url and name as public mutable fields, with plain accessors and a
 * toString that lists all three.
 */
package com.cocos.vs.core.bean;

public class GameBean {
    public int gameId;

    public String iconUrl;

    public String gameName;

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String toString() {
        // gameId prints bare as a number while both strings are quoted, so a null name shows as
        // 'null'.
        return "GameBean{" +
                "gameId=" + gameId +
                ", iconUrl='" + iconUrl + '\'' +
                ", gameName='" + gameName + '\'' +
                '}';
    }
}
