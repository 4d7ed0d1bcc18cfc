/*
 * Classifies a MessageContent by its concrete type using instanceof, so subclasses of each type
 * also match and a null argument always yields false.
 */
package com.cocos.vs.interfacecore.im.helper;

import com.cocos.vs.interfacecore.im.bean.DynamicMessage;
import com.cocos.vs.interfacecore.im.bean.GameInvalidMessage;
import com.cocos.vs.interfacecore.im.bean.GameMessage;
import com.cocos.vs.interfacecore.im.bean.MessageContent;
import com.cocos.vs.interfacecore.im.bean.TextMessage;
import com.cocos.vs.interfacecore.im.bean.UpdateFriendsRelationMessage;

/**
 * 消息类型判断帮助类
 */
public class ConversationMapperHelper {

    /**
     * 是否为文字信息
     */
    public static boolean isTextMessage(MessageContent messageContent) {
        return messageContent != null && messageContent instanceof TextMessage;
    }

    /**
     * 是否为游戏信息
     */
    public static boolean isGameMessage(MessageContent messageContent) {
        // Matches by type only. gameState is not inspected, so a GameMessage whose state is
        // WAR_INVALID still returns true here.
        return messageContent != null && messageContent instanceof GameMessage;
    }

    /**
     * 是否为动态信息
     */
    public static boolean isDynamicMessage(MessageContent messageContent) {
        return messageContent != null && messageContent instanceof DynamicMessage;
    }

    /**
     * 是否为好友关系更新信息
     */
    public static boolean isUpdateFriendsRelationdMessage(MessageContent messageContent) {
        return messageContent != null && messageContent instanceof UpdateFriendsRelationMessage;
    }

    /**
     * 是否为不合法的游戏信息
     */
    public static boolean isGameInvalidMessage(MessageContent messageContent) {
        // GameInvalidMessage is tested separately from GameMessage; a single content can satisfy
        // both checks only if one of the two types extends the other.
        return messageContent != null && messageContent instanceof GameInvalidMessage;
    }

}
