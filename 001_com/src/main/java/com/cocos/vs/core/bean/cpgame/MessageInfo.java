package com.cocos.vs.core.bean.cpgame;

/**
 * A player's message in a battle as the game is told it (onMessage): the sender and the text.
 */
public class MessageInfo {
    public int userId;
    public String message;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
