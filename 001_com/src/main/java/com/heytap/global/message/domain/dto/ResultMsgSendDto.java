/*
 * Adds a MsgSendResult payload under protostuff tag 3 to the ResultDto response base, with only
 * getters and setters generated.
 */
package com.heytap.global.message.domain.dto;

import com.oppo.cdo.common.domain.dto.ResultDto;

import io.protostuff.Tag;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ResultMsgSendDto extends ResultDto {
    @Tag(3)
    private MsgSendResult data;
}
