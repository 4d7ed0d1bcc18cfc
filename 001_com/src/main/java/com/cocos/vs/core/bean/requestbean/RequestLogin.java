/*
 * Request body for login built from channel data: a nickname, open id and auth token from the
 * channel, plus device id, device type and sex, all as strings. Unlike the other request bodies
 * here, it carries no user id and no SDK auth token. Its string deviceType is separate from the
 * int deviceType on RequestBean.
 */
package com.cocos.vs.core.bean.requestbean;

public class RequestLogin extends RequestBase {
    public String channelNickName;
    public String channelOpenId;
    public String deviceId;
    public String sex;
    public String deviceType;
    public String channelAuthToken;


    public String getChannelAuthToken() {
        return channelAuthToken;
    }

    public String getChannelNickName() {
        return channelNickName;
    }

    public String getChannelOpenId() {
        return channelOpenId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getSex() {
        return sex;
    }

    public void setChannelAuthToken(String channelAuthToken) {
        this.channelAuthToken = channelAuthToken;
    }

    public void setChannelNickName(String channelNickName) {
        this.channelNickName = channelNickName;
    }

    public void setChannelOpenId(String channelOpenId) {
        this.channelOpenId = channelOpenId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
