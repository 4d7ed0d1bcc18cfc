/*
 * Narrows content by a cast: null passes through, and non-wrapper content throws
 * ClassCastException.
 */
package com.cocos.vs.interfacecore.im.bean;

public abstract class MessageContentWrapper extends MessageContent {
    public static MessageContentWrapper fromMessageContent(MessageContent content) {
        return (MessageContentWrapper) content;
    }
}
