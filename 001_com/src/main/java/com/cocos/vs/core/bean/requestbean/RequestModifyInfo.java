/*
 * Request body for changing a user's profile. The user id and auth token identify the caller,
 * while nickname, sex, address, birthday, photo URL and signInfo carry the new values. All of
 * these are strings, and the setters do not check their format.
 */
package com.cocos.vs.core.bean.requestbean;

/**
 * Every field except userId is a String and stays null until its setter runs.
 */
public class RequestModifyInfo extends RequestBase {
    public int userId;
    public String authToken;
    public String nickName;
    public String sex;
    public String address;
    public String birthday;
    public String photoUrl;
    public String signInfo;

    public int getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    /**
     * Prints every field inside single quotes, userId included; a null field prints as the word
     * null.
     */
    @Override
    public String toString() {
        return "RequestModifyInfo{" +
                "userId='" + userId + '\'' +
                ", authToken='" + authToken + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sex='" + sex + '\'' +
                ", address='" + address + '\'' +
                ", birthday='" + birthday + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", signInfo='" + signInfo + '\'' +
                '}';
    }
}
