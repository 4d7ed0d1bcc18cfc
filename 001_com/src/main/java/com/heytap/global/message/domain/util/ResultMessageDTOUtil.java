/*
 * Builds ResultMessagesDto replies. Errors use code "500" with "error" or the caller's text, and
 * success uses "200" and "OK" with the MessageResponseDto as data. Each call returns a new
 * instance.
 */
package com.heytap.global.message.domain.util;

import com.heytap.global.message.domain.dto.MessageResponseDto;
import com.heytap.global.message.domain.dto.ResultMessagesDto;

public class ResultMessageDTOUtil {

    public static ResultMessagesDto FAILD(){
        ResultMessagesDto resultDTO = new ResultMessagesDto();
        resultDTO.setCode("500");
        resultDTO.setMsg("error");

        return resultDTO;
    }

    public static ResultMessagesDto SUCCESS(MessageResponseDto messageDto){
        ResultMessagesDto resultDTO = new ResultMessagesDto();
        resultDTO.setCode("200");
        resultDTO.setMsg("OK");
        resultDTO.setData(messageDto);

        return resultDTO;
    }
    /**
     * The caller's msg is stored unchanged, including null.
     */
    public static ResultMessagesDto FAILD(String msg) {
        ResultMessagesDto resultDTO = new ResultMessagesDto();
        resultDTO.setCode("500");
        resultDTO.setMsg(msg);
        return resultDTO;
    }
}
