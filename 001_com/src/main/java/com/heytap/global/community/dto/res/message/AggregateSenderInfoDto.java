/*
 * Groups several SingleSenderInfoDto entries, together with one jump target, under the
 * SenderInfoDto type, so one sender slot can stand for many senders.
 */
package com.heytap.global.community.dto.res.message;

import com.heytap.global.community.dto.res.detail.JumpDto;

import io.protostuff.Tag;

import java.util.List;

public class AggregateSenderInfoDto extends SenderInfoDto {
    /**
     * The tag number, not the order of declaration, identifies a field on the wire, so declaring
     * 102 before 101 changes nothing.
     */
    @Tag(102)
    private JumpDto jumpInfo;
    @Tag(101)
    private List<SingleSenderInfoDto> senderInfoDtoList;

    public JumpDto getJumpInfo() {
        return this.jumpInfo;
    }

    public List<SingleSenderInfoDto> getSenderInfoDtoList() {
        return this.senderInfoDtoList;
    }

    public void setJumpInfo(JumpDto jumpInfo) {
        this.jumpInfo = jumpInfo;
    }

    public void setSenderInfoDtoList(List<SingleSenderInfoDto> senderInfoDtoList) {
        this.senderInfoDtoList = senderInfoDtoList;
    }
}
