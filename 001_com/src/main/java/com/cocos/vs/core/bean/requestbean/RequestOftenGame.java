/*
 * Request body with the caller's user id and auth token, a targetUserId naming another user and an
 * int type, each with a getter and setter. As a RequestBase subtype it is serialized by
 * RequestBean.setDataContent.
 */
package com.cocos.vs.core.bean.requestbean;

public class RequestOftenGame extends RequestBase {
    public int userId;
    public String authToken;
    public int targetUserId;
    public int type;

    public int getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public int getType() {
        return type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
