/*
 * Request body with the caller's user id and auth token plus queryUserId, a second user id sent
 * alongside them. It extends RequestBase, so it can be passed to RequestBean.setDataContent.
 */
package com.cocos.vs.core.bean.requestbean;

public class RequestInfo extends RequestBase {
    public int userId;
    public String authToken;
    public int queryUserId;

    public int getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public int getQueryUserId() {
        return queryUserId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setQueryUserId(int queryUserId) {
        this.queryUserId = queryUserId;
    }

    /**
     * Prints all three fields, each inside single quotes, the two ints included.
     */
    @Override
    public String toString() {
        return "RequestInfo{" +
                "userId='" + userId + '\'' +
                ", authToken='" + authToken + '\'' +
                ", queryUserId='" + queryUserId + '\'' +
                '}';
    }
}
