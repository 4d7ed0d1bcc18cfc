/*
 * Click callback that identifies a game by its module position and its position inside that
 * module.
 */
package com.cocos.vs.game.module.game;

public interface OnGameItemTwoClickListener {
    void onGameModuleClick(int modulePosition, int gamePosition);
}
