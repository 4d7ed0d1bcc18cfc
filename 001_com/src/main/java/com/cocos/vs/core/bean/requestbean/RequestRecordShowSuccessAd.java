/*
 * Request body with user, auth token, game, unit, publisher, position and device ids. As a
 * RequestBase subtype it is serialized by RequestBean.setDataContent.
 */
package com.cocos.vs.core.bean.requestbean;

public class RequestRecordShowSuccessAd extends RequestBase {
    public int userId;
    public String authToken;
    /**
     * gameId, cocoUnitId, positionId and deviceId have setters but no getters, so code that reads
     * them uses the public fields.
     */
    public int gameId;
    public String cocoUnitId;
    public String publisherId;
    public String positionId;
    public String deviceId;

    public int getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setCocoUnitId(String cocoUnitId) {
        this.cocoUnitId = cocoUnitId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Prints all seven fields; the two ints are printed bare and the strings appear inside single
     * quotes.
     */
    @Override
    public String toString() {
        return "RequestRecordShowSuccessAd{" +
                "userId=" + userId +
                ", authToken='" + authToken + '\'' +
                ", gameId=" + gameId +
                ", cocoUnitId='" + cocoUnitId + '\'' +
                ", publisherId='" + publisherId + '\'' +
                ", positionId='" + positionId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
