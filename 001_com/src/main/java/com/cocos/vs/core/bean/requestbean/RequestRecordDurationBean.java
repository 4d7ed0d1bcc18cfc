/*
 * Request body pairing a user id and auth token with a game id and an int duration, all with
 * getters and setters. It extends RequestBase, so RequestBean.setDataContent can serialize it as
 * the request payload.
 */
package com.cocos.vs.core.bean.requestbean;

public class RequestRecordDurationBean extends RequestBase {
    public int userId;
    public String authToken;
    public int gameId;
    public int duration;

    public int getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public int getDuration() {
        return duration;
    }

    public int getGameId() {
        return gameId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
