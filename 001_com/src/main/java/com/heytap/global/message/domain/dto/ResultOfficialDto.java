package com.heytap.global.message.domain.dto;

import com.oppo.cdo.common.domain.dto.ResultDto;

import j.a.y0;

import lombok.Data;

@Data
public class ResultOfficialDto extends ResultDto {
    /**
     * Tag 3 keeps this in line with the other ResultDto wrappers.
     */
    @y0(3)
    private OfficialResponseDto data;
}
