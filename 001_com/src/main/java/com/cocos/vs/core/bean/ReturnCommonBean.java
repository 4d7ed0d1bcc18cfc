package com.cocos.vs.core.bean;

/**
 * Base of the beans that the server's services answer with; a service that answers no data gives
 * a bare ReturnCommonBean.
 */
public class ReturnCommonBean {
}
