/*
 * Lists the kinds of message content: text, game, invalid-game, dynamic and relation updates.
 */
package com.cocos.vs.interfacecore.im;

public enum MessageType {
    TEXT_MESSAGE,
    GAME_INVALID_MESSAGE,
    GAME_MESSAGE,
    DYNAMIC_MESSAGE,
    UPDATE_FRIENDS_RELATION_MESSAGE;

    private MessageType() {
    }
}
