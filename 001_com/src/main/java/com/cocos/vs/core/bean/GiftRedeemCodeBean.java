/*
 * Response object extending ReturnCommonBean that returns a redeem code string, a remaining count
 * as an int and a way string, all as public mutable fields with plain accessors.
 */
package com.cocos.vs.core.bean;

public class GiftRedeemCodeBean extends ReturnCommonBean {
    public String redeemCode;

    public int remainAmount;

    public String way;

    public String getRedeemCode() {
        return redeemCode;
    }

    public int getRemainAmount() {
        return remainAmount;
    }

    public String getWay() {
        return way;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public void setRemainAmount(int remainAmount) {
        this.remainAmount = remainAmount;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
