/*
 * Carries a MessageResponseDto as the data payload, at protostuff tag 3, on top of ResultDto.
 */
package com.heytap.global.message.domain.dto;

import com.oppo.cdo.common.domain.dto.ResultDto;

import io.protostuff.Tag;

import lombok.Data;

@Data
public class ResultMessagesDto extends ResultDto {
    @Tag(3)
    private MessageResponseDto data;
}
