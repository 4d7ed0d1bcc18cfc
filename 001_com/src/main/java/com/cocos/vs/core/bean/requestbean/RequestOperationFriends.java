/*
 * Request body with the caller's user id and auth token, a target user id and an int status, each
 * with a getter and setter. Extending RequestBase lets RequestBean.setDataContent serialize it as
 * the request payload.
 */
package com.cocos.vs.core.bean.requestbean;

public class RequestOperationFriends extends RequestBase {

    public int userId;
    public String authToken;
    public int status;
    public int targetUserId;

    public int getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public int getStatus() {
        return status;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }
}
