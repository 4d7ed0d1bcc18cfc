/*
 * Sidebar message that adds only sender and sidebar parts to the MessageDto fields, under tags 101
 * and 102.
 */
package com.heytap.global.community.dto.res.message;

import io.protostuff.Tag;

public class SidebarMessageDto extends MessageDto {
    /**
     * These tags match those of the other message subclasses that carry a sender and a sidebar
     * part.
     */
    @Tag(101)
    private SenderInfoDto senderInfo;
    @Tag(102)
    private SidebarInfoDto sidebarInfo;

    public SenderInfoDto getSenderInfo() {
        return this.senderInfo;
    }

    public SidebarInfoDto getSidebarInfo() {
        return this.sidebarInfo;
    }

    public void setSenderInfo(SenderInfoDto senderInfo) {
        this.senderInfo = senderInfo;
    }

    public void setSidebarInfo(SidebarInfoDto sidebarInfo) {
        this.sidebarInfo = sidebarInfo;
    }
}
