package com.cocos.vs.core.bean;

/**
 * What an H5 game is told when it starts (its "onInit"): the player's id, name, place, picture
 * and sex, and an error code (0: none).
 */
public class SingleGameInitInfo {
    public int userId;
    public int error;
    public String nickName;
    public String location;
    public String headUrl;
    public String sex;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
