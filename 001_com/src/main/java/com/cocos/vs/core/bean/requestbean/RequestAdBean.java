/*
 * Request body with a user id, auth token and unit id. As a RequestBase subtype it can be handed
 * to RequestBean.setDataContent, which turns it into JSON and then into the encoded data string.
 */
package com.cocos.vs.core.bean.requestbean;

public class RequestAdBean extends RequestBase {
    public int userId;
    public String authToken;
    public String cocoUnitId;

    public int getUserId() {
        return userId;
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

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCocoUnitId(String cocoUnit) {
        this.cocoUnitId = cocoUnit;
    }
}
