/*
 * Builds ResultOfficialDto replies: "500" with "error" on failure, or "200" and "OK" wrapping the
 * OfficialResponseDto on success, with a new object per call.
 */
package com.heytap.global.message.domain.util;

import com.heytap.global.message.domain.dto.OfficialResponseDto;
import com.heytap.global.message.domain.dto.ResultOfficialDto;

public class ResultOfficialDTOUtil {

    public static ResultOfficialDto FAILD(){
        ResultOfficialDto resultDTO = new ResultOfficialDto();
        resultDTO.setCode("500");
        resultDTO.setMsg("error");

        return resultDTO;
    }

    public static ResultOfficialDto SUCCESS(OfficialResponseDto officialDto){
        ResultOfficialDto resultDTO = new ResultOfficialDto();
        resultDTO.setCode("200");
        resultDTO.setMsg("OK");
        resultDTO.setData(officialDto);

        return resultDTO;
    }



}
