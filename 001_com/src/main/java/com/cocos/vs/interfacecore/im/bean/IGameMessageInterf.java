/*
 * Read-only view of the seven game message fields, implemented by GameMessage.
 */
package com.cocos.vs.interfacecore.im.bean;

public interface IGameMessageInterf {
    long getDate();

    int getGameId();

    String getGameImageUrl();

    String getGameName();

    int getGameState();

    int getInvitationId();

    int getRemainingTime();
}
