package com.cocos.vs.core.bean;

/**
 * The server's ad unit for a game's ad: the ad publisher's id and the ad position id.
 */
public class ResponseAdInfo extends ReturnCommonBean {
    public String publisherId;
    public String positionId;

    public String getPublisherId() {
        return publisherId;
    }

    public String getPositionId() {
        return positionId;
    }
}
