package com.cocos.vs.core.bean.requestbean;

/**
 * Request body of the signed-in user (userId, authToken) about one game (gameId).
 */
public class RequestRecommendGameList extends RequestBase {
    public int userId;
    public String authToken;
    public int gameId;

    public int getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public int getGameId() {
        return gameId;
    }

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
