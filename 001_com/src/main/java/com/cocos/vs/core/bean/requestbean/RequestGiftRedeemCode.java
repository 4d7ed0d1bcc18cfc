/*
 * Request body carrying a user id, auth token, game id and gift id, with plain getters and
 * setters. It extends RequestBase, so RequestBean.setDataContent can serialize it as the request
 * payload.
 */
package com.cocos.vs.core.bean.requestbean;

public class RequestGiftRedeemCode extends RequestBase {
    public int userId;
    public String authToken;
    public int gameId;
    public int giftId;

    public int getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public int getGameId() {
        return gameId;
    }

    public int getGiftId() {
        return giftId;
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

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }
}
