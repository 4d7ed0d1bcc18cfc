/*
 * Plain holder pairing an int user id with a free-form userData string, with accessors; toString
 * wraps userData in single quotes.
 */
package com.cocos.vs.core.bean.cpgame;

public class ReadyInfo {
    public int userId;
    public String userData;

    public String getUserData() {
        return userData;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "ReadyInfo{" +
                "userId=" + userId +
                ", userData='" + userData + '\'' +
                '}';
    }
}
