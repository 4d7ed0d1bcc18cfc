package com.cocos.vs.core.bean;

import java.util.List;

/**
 * The ad unit ids of one ad type (30: native ads) in the ad position list.
 */
public class PositionIdList {
    public int adType;
    public List<String> positionIdList;

    public int getAdType() {
        return adType;
    }

    public List<String> getPositionIdList() {
        return positionIdList;
    }
}
