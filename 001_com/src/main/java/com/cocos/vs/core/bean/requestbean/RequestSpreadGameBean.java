package com.cocos.vs.core.bean.requestbean;

/**
 * Request body for the recommended (cross-promoted) games of a user.
 */
public class RequestSpreadGameBean extends RequestBase {
    public int userId;
    public String authToken;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
