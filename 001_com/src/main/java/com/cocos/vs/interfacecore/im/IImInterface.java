/*
 * Contract for a messaging backend. It covers setup with the Application, connecting with a token,
 * registering a receive listener, sending, reading history, unread counts and the conversation
 * list, and clearing messages or their unread state. Every method returns void, so results come
 * back only through the callback objects passed in.
 */
package com.cocos.vs.interfacecore.im;

import android.app.Application;

import com.cocos.vs.interfacecore.im.bean.ConversationWrapper;
import com.cocos.vs.interfacecore.im.bean.MessageContent;
import com.cocos.vs.interfacecore.im.bean.MessageWrapper;

import java.util.List;

public interface IImInterface {
    void init(Application application);

    void connect(String token, ConnectCallback callback);

    void setOnReceiveMessageListener(OnReceiveMessageListenerWrapper listener);

    void getTotalUnreadCount(ResultCallback<Integer> callback);

    void getHistoryMessages(String userId, int oldestMessageId, int count, ResultCallback<List<MessageWrapper>> resultCallback);

    void sendMessage(String userId, MessageContent msgContent, ISendMessageCallback sendMessageCallback);

    void getConversationList(ResultCallback<List<ConversationWrapper>> resultCallback);

    /**
     * Attaches an extra string to a stored message, found by its integer id.
     */
    void setMessageExtra(int messageId, String extra);

    void clearMessage(String targetId, ResultCallback resultCallback);

    void clearMessagesUnreadStatus(String targetId);
}
