/*
 * Builds a ConversationWrapper from an existing Conversation by copying each field through the
 * base type's getters and setters. Callers can then hand out the wrapper type while the data still
 * comes from the conversation it was built from.
 */
package com.cocos.vs.interfacecore.im.bean;

public class ConversationWrapper extends Conversation {
    public ConversationWrapper() {
    }

    /**
     * Copies eighteen properties one by one. Any property of Conversation that is not listed here
     * stays as the no-arg constructor left it, so a new property must be added here to carry over.
     * A null conversation throws NullPointerException on the first getter.
     */
    public static ConversationWrapper fromConversation(Conversation conversation) {
        ConversationWrapper wrapper = new ConversationWrapper();
        wrapper.setConversationType(conversation.getConversationType());
        wrapper.setTargetId(conversation.getTargetId());
        wrapper.setConversationTitle(conversation.getConversationTitle());
        wrapper.setPortraitUrl(conversation.getPortraitUrl());
        wrapper.setUnreadMessageCount(conversation.getUnreadMessageCount());
        wrapper.setTop(conversation.isTop());
        wrapper.setReceivedStatus(conversation.getReceivedStatus());
        wrapper.setSentStatus(conversation.getSentStatus());
        wrapper.setReceivedTime(conversation.getReceivedTime());
        wrapper.setSentTime(conversation.getSentTime());
        wrapper.setObjectName(conversation.getObjectName());
        wrapper.setSenderUserId(conversation.getSenderUserId());
        wrapper.setSenderUserName(conversation.getSenderUserName());
        wrapper.setLatestMessageId(conversation.getLatestMessageId());
        wrapper.setLatestMessage(conversation.getLatestMessage());
        wrapper.setDraft(conversation.getDraft());
        wrapper.setNotificationStatus(conversation.getNotificationStatus());
        wrapper.setMentionedCount(conversation.getMentionedCount());
        return wrapper;
    }
}
