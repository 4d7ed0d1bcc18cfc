package com.cocos.vs.core.bean.cpgame;

/**
 * The answer to a battle game's init (onInit): its error code, 0 for none.
 */
public class InitInfo {
    public int error;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
