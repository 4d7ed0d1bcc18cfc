/*
 * Adds a single long data version to the RequestBase fields, reachable directly or through its
 * accessors.
 */
package com.cocos.vs.game.bean.requestbean;

import com.cocos.vs.core.bean.requestbean.RequestBase;

/**
 * 获取游戏列表请求bean
 */

public class RequestGameInfos extends RequestBase {
    public long dataVer;

    public long getDataVer() {
        return dataVer;
    }

    public void setDataVer(long dataVer) {
        this.dataVer = dataVer;
    }
}
