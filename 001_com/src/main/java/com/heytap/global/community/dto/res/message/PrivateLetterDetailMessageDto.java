/*
 * Private letter detail message that pairs a sender part and a message body part with the common
 * MessageDto fields.
 */
package com.heytap.global.community.dto.res.message;

import io.protostuff.Tag;

public class PrivateLetterDetailMessageDto extends MessageDto {
    /**
     * The message body takes tag 102 and the sender takes 101, the reverse of their declaration
     * order; the tags, not the order, decide the wire layout.
     */
    @Tag(102)
    private MessageInfoDto messageInfo;
    @Tag(101)
    private SenderInfoDto senderInfo;

    public MessageInfoDto getMessageInfo() {
        return this.messageInfo;
    }

    public SenderInfoDto getSenderInfo() {
        return this.senderInfo;
    }

    public void setMessageInfo(MessageInfoDto messageInfo) {
        this.messageInfo = messageInfo;
    }

    public void setSenderInfo(SenderInfoDto senderInfo) {
        this.senderInfo = senderInfo;
    }
}
