package com.cocos.vs.game.bean.requestbean;

import com.cocos.vs.core.bean.requestbean.RequestBase;

/**
 * Request body for the home page of a signed-in user.
 */
public class RequestHome extends RequestBase {
    public String authToken;
    public int userId;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
