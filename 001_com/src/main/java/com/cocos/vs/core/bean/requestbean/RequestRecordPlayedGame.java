package com.cocos.vs.core.bean.requestbean;

/**
 * Request body recording that a user played a game.
 */
public class RequestRecordPlayedGame extends RequestBase {
    public int userId;
    public String authToken;
    public int gameId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
