/*
 * Holds the fields of a trade request as public fields with plain getters and setters on top of
 * RequestBase; it only stores values and does no checking or conversion.
 */
package com.cocos.vs.core.bean.requestbean;

public class RequestTrade extends RequestBase{
    public String authToken;
    public String cpNotifyUrl;
    public String cpOrderId;
    /**
     * Stored exactly as given; nothing in this class computes or verifies the signature.
     */
    public String cpSign;
    public String extension;
    public String gameId;
    public String goodsDesc;
    public String goodsName;
    /**
     * Kept as a String, so the amount's format is whatever the caller sets; nothing here parses or
     * validates it.
     */
    public String orderAmount;
    public String sourceType;
    /**
     * A primitive int, so it reads 0 until setUserId is called, unlike the String fields, which
     * stay null.
     */
    public int userId;

    public String getAuthToken() {
        return authToken;
    }

    public String getCpNotifyUrl() {
        return cpNotifyUrl;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getCpSign() {
        return cpSign;
    }

    public String getExtension() {
        return extension;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getUserId() {
        return userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCpNotifyUrl(String cpNotifyUrl) {
        this.cpNotifyUrl = cpNotifyUrl;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCpSign(String cpSign) {
        this.cpSign = cpSign;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
