package com.cocos.vs.core.bean.cpgame;

/**
 * A payment's outcome as a game is told it ("onPay"): the result code and its message.
 */
public class PayReq {
    public int result;
    public String message;

    public void setResult(int result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
