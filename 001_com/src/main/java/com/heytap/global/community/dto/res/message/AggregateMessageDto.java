/*
 * Holds a message that adds sender, sidebar and target parts to the common fields it inherits from
 * MessageDto; each part is a plain field with a getter and a setter.
 */
package com.heytap.global.community.dto.res.message;

import io.protostuff.Tag;

public class AggregateMessageDto extends MessageDto {
    /**
     * Subclass tags begin at 101, which keeps them apart from the base class tags 1 to 12;
     * protostuff writes these numbers on the wire, so renumbering one breaks exchange with peers
     * that use the old numbers.
     */
    @Tag(101)
    private SenderInfoDto senderInfo;
    @Tag(102)
    private SidebarInfoDto sidebarInfo;
    @Tag(103)
    private TargetInfoDto targetInfo;

    public SenderInfoDto getSenderInfo() {
        return this.senderInfo;
    }

    public SidebarInfoDto getSidebarInfo() {
        return this.sidebarInfo;
    }

    public TargetInfoDto getTargetInfo() {
        return this.targetInfo;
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
