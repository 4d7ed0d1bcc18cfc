/*
 * Reply message that carries four parts on top of the MessageDto fields: sender, sidebar, message
 * body and target.
 */
package com.heytap.global.community.dto.res.message;

import io.protostuff.Tag;

public class ReplyMessageDto extends MessageDto {
    /**
     * The body takes tag 103, so here the target moves to 104, while AggregateMessageDto and
     * ToppingMessageDto put the target at 103; the same part can sit under different numbers in
     * different classes.
     */
    @Tag(103)
    private MessageInfoDto messageInfo;
    @Tag(101)
    private SenderInfoDto senderInfo;
    @Tag(102)
    private SidebarInfoDto sidebarInfo;
    /**
     * The target part is a plain reference with no copy, and it is null until set.
     */
    @Tag(104)
    private TargetInfoDto targetInfo;

    public MessageInfoDto getMessageInfo() {
        return this.messageInfo;
    }

    public SenderInfoDto getSenderInfo() {
        return this.senderInfo;
    }

    public SidebarInfoDto getSidebarInfo() {
        return this.sidebarInfo;
    }

    public TargetInfoDto getTargetInfo() {
        return this.targetInfo;
    }

    public void setMessageInfo(MessageInfoDto messageInfo) {
        this.messageInfo = messageInfo;
    }

    public void setSenderInfo(SenderInfoDto senderInfo) {
        this.senderInfo = senderInfo;
    }

    public void setSidebarInfo(SidebarInfoDto sidebarInfo) {
        this.sidebarInfo = sidebarInfo;
    }

    public void setTargetInfo(TargetInfoDto targetInfo) {
        this.targetInfo = targetInfo;
    }
}
