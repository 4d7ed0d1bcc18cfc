/*
 * Private letter list message with the same sender and body parts, under the same tags, as the
 * detail message.
 */
package com.heytap.global.community.dto.res.message;

import io.protostuff.Tag;

public class PrivateLetterListMessageDto extends MessageDto {
    /**
     * The tags match PrivateLetterDetailMessageDto, with 101 for the sender and 102 for the body,
     * so both classes share one wire shape for these parts.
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
