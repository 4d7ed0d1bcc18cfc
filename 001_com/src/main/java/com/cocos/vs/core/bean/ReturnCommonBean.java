package com.cocos.vs.core.bean;

/**
 * Base of the beans that the server's services answer with; a service that answers no data gives
 * a bare ReturnCommonBean.
 */
public class ReturnCommonBean {
    /** The service's result (0: done) and its description, for the services that answer one. */
    public int result;
    public String desc;

    public int getResult() {
        return result;
    }

    public String getDesc() {
        return desc;
    }
}
