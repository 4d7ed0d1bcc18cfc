package com.cocos.vs.core.bean;

import java.util.List;

/**
 * The server's ad position list: the ad publisher's id and the ad unit ids by ad type.
 */
public class ResponseAdListPositionInfo extends ReturnCommonBean {
    public String publisherId;
    public List<PositionIdList> adList;

    public String getPublisherId() {
        return publisherId;
    }

    public List<PositionIdList> getAdList() {
        return adList;
    }
}
