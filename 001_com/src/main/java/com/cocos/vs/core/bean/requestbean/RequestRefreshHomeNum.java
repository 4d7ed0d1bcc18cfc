package com.cocos.vs.core.bean.requestbean;

/**
 * Request body for the home's online player counts, of one refresh type.
 */
public class RequestRefreshHomeNum extends RequestBase {
    public int type;

    public void setType(int type) {
        this.type = type;
    }
}
