/*
 * Carries the data for confirming one purchase: the game id, order id, purchase token, raw
 * purchase JSON text and its signature. All are public mutable fields with accessors.
 */
package com.cocos.vs.core.bean;

/**
 * 谷歌支付的返回bean
 */

public class PayOrderConfirmBean {

    /**
     * 游戏的id
     */
    public int gameId;

    /**
     * 订单id
     */
    public String orderId;

    /**
     * 购买的唯一标识
     */
    public String purchaseToken;

    /**
     * 我的一些商品的信息
     */
    public String originalJson;

    /**
     * 签名内容
     */
    public String signature;

    public int getGameId() {
        return gameId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSignature() {
        return signature;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Stored exactly as given. Any check of signature against this text depends on the exact
     * characters, so reformatting the JSON would break that match.
     */
    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // Prints every field, with gameId bare and the strings quoted, so null values show as
        // 'null'.
        return "PayOrderConfirmBean{" +
                "gameId=" + gameId +
                ", orderId='" + orderId + '\'' +
                ", purchaseToken='" + purchaseToken + '\'' +
                ", originalJson='" + originalJson + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
