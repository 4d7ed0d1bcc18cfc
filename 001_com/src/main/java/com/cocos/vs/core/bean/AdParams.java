/*
 * Carries three strings, channelId, gameId and authToken, as one public, mutable object; the
 * fields can be read or set directly or through the accessors.
 */
package com.cocos.vs.core.bean;

public class AdParams {

    public String channelId;
    public String gameId;
    public String authToken;

    public String getAuthToken() {
        return authToken;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and looks the
        // same as the literal text null.
        return "AdParams{" +
                "channelId='" + channelId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", authToken='" + authToken + '\'' +
                '}';
    }
}
