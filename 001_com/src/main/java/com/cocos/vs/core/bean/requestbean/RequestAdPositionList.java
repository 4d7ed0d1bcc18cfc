/*
 * Request body naming a user, auth token, unit id and game id, with an accessor for each. It
 * extends RequestBase, so RequestBean.setDataContent can serialize it into the request's data
 * field.
 */
package com.cocos.vs.core.bean.requestbean;

public class RequestAdPositionList extends RequestBase {
    public int userId;
    public String authToken;
    public String cocoUnitId;
    public int gameId;

    public int getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getCocoUnitId() {
        return cocoUnitId;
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

    public void setCocoUnitId(String cocoUnitId) {
        this.cocoUnitId = cocoUnitId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * Prints all four fields; userId appears inside single quotes even though it is an int.
     */
    @Override
    public String toString() {
        return "RequestAdPositionList{" +
                "userId='" + userId + '\'' +
                ", authToken='" + authToken + '\'' +
                ", cocoUnitId='" + cocoUnitId + '\'' +
                ", gameId=" + gameId +
                '}';
    }
}
