package com.cocos.vs.core.bean.requestbean;

/**
 * Request body asking the server to check a store purchase of a game's order (the store's
 * purchase data and its signature).
 */
public class RequestVerifyPurchaseData extends RequestBase {
    public int userId;
    public String authToken;
    public int gameId;
    public String orderId;
    public String purchaseData;
    public String signature;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
