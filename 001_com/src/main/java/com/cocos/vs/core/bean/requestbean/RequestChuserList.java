/*
 * Request body for a user-list query: the caller's id and auth token, a list of UserIdBean
 * entries, and a type flag whose two named values are the constants below.
 */
package com.cocos.vs.core.bean.requestbean;

import com.cocos.vs.core.bean.UserIdBean;

import java.util.List;

public class RequestChuserList extends RequestBase {

    public int userId;
    public String authToken;
    /**
     * The constants below define 0 and 1; an int left unset is 0, the same as
     * NO_QUERY_FRIEND_NEXUS.
     */
    public int type;
    public List<UserIdBean> userIdsList;

    public static final int NO_QUERY_FRIEND_NEXUS = 0;//不需要查询好友关系

    public static final int QUERY_FRIEND_NEXUS = 1;//需要查询好友关系

    public int getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    public String getAuthToken() {
        return authToken;
    }

    public List<UserIdBean> getUserIdsList() {
        return userIdsList;
    }


    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setUserIdsList(List<UserIdBean> userIdsList) {
        this.userIdsList = userIdsList;
    }
}
