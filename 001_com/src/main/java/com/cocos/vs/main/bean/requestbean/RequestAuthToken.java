/*
 * Request payload that carries a user id, an auth token and a type string, with plain accessors on
 * top of RequestBase.
 */
package com.cocos.vs.main.bean.requestbean;

import com.cocos.vs.core.bean.requestbean.RequestBase;

public class RequestAuthToken extends RequestBase {
    public int userId;
    public String authToken;
    public String type;

    public String getAuthToken() {
        return authToken;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // userId is an int but is still quoted, so userId 7 prints as userId='7'.
        return "RequestAuthToken{" +
                "userId='" + userId + '\'' +
                ", authToken='" + authToken + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
