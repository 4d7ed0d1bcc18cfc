/*
 * Adds an OfficialResponseDto payload at protostuff tag 3 to a ResultDto response.
 */
package com.heytap.global.message.domain.dto;

import com.oppo.cdo.common.domain.dto.ResultDto;

import io.protostuff.Tag;

import lombok.Data;

@Data
public class ResultOfficialDto extends ResultDto {
    @Tag(3)
    private OfficialResponseDto data;
}
