package com.cocos.vs.core.bean;

/**
 * The server's answer to a game's order: the platform's order id and the store's product code to
 * buy.
 */
public class TradeBean extends ReturnCommonBean {
    public String orderId;
    public String productCode;

    public String getOrderId() {
        return orderId;
    }

    public String getProductCode() {
        return productCode;
    }
}
