/*
 * Topping message with the same sender, sidebar and target parts and the same tags as
 * AggregateMessageDto, added to the MessageDto fields.
 */
package com.heytap.global.community.dto.res.message;

import io.protostuff.Tag;

public class ToppingMessageDto extends MessageDto {
    /**
     * Tags 101 to 103 follow declaration order here, unlike the reply message, where the target
     * sits at 104.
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
