/*
 * Request body with a user id, auth token, unit id and game id, exposed through getters and
 * setters. As a RequestBase subtype it can be given to RequestBean.setDataContent, which
 * serializes it to JSON.
 */
package com.cocos.vs.core.bean.requestbean;

public class RequestCheckAdBean extends RequestBase
{
    public int userId;
    public String authToken;
    public String cocoUnitId;
    public int gameId;

    public int getUserId() {
        return userId;
    }

    public int getGameId() {
        return gameId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getCocoUnitId() {
        return cocoUnitId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setCocoUnitId(String cocoUnitId) {
        this.cocoUnitId = cocoUnitId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
