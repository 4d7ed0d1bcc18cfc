/*
 * Argument-free callback, passed along with a game module click in OnGameItemClickListener.
 */
package com.cocos.vs.game.module.game;

public interface ToGameSuccessListener {
    void toGameSuccess();
}
