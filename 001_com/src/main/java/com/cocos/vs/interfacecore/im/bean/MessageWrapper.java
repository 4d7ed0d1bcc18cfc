/*
 * Converts a Message into a MessageWrapper by building a new instance and copying thirteen
 * properties through the inherited setters.
 */
package com.cocos.vs.interfacecore.im.bean;

public class MessageWrapper extends Message {
    public static MessageWrapper fromMessage(Message message) {
        // A null message throws NullPointerException at the first getter. Any property added to
        // Message must also be copied here, or the wrapper keeps that field's default.
        MessageWrapper wrapResult = new MessageWrapper();

        wrapResult.setConversationType(message.getConversationType());
        wrapResult.setTargetId(message.getTargetId());
        wrapResult.setMessageId(message.getMessageId());
        wrapResult.setMessageDirection(message.getMessageDirection());
        wrapResult.setSenderUserId(message.getSenderUserId());
        wrapResult.setReceivedStatus(message.getReceivedStatus());
        wrapResult.setSentStatus(message.getSentStatus());
        wrapResult.setReceivedTime(message.getReceivedTime());
        wrapResult.setSentTime(message.getSentTime());
        wrapResult.setObjectName(message.getObjectName());
        // The content object goes to setContent as the getter returns it; it is not re-encoded.
        wrapResult.setContent(message.getContent());
        wrapResult.setExtra(message.getExtra());
        wrapResult.setUId(message.getUId());

        return wrapResult;
    }
}
