package com.cocos.vs.core.bean.cpgame;

/**
 * A battle's end as the game is told it (onFinish): the result.
 */
public class FinishInfo {
    public int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
