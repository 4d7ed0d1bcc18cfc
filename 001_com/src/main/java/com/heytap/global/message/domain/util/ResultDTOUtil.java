/*
 * Builds ResultMsgSendDto replies from a code string and a message. Failures use code "500" with
 * either "failed" or a caller-supplied message, and successes use "200" with "OK", optionally
 * carrying a MsgSendResult as data. Each call returns a new object, so callers can change it
 * without affecting others.
 */
package com.heytap.global.message.domain.util;

import com.heytap.global.message.domain.dto.MsgSendResult;
import com.heytap.global.message.domain.dto.ResultMsgSendDto;

public class ResultDTOUtil {
    public static ResultMsgSendDto FAILED() {
        ResultMsgSendDto resultDTO = new ResultMsgSendDto();
        resultDTO.setCode("500");
        resultDTO.setMsg("failed");

        return resultDTO;
    }

    /**
     * The given message is stored as passed; null is not replaced with a default.
     */
    public static ResultMsgSendDto FAILED(String message) {
        ResultMsgSendDto resultDTO = new ResultMsgSendDto();
        resultDTO.setCode("500");
        resultDTO.setMsg(message);

        return resultDTO;
    }

    public static ResultMsgSendDto SUCCESS() {
        ResultMsgSendDto resultDTO = new ResultMsgSendDto();
        resultDTO.setCode("200");
        resultDTO.setMsg("OK");

        return resultDTO;
    }

    public static ResultMsgSendDto SUCCESS(MsgSendResult msgSendResult) {
        ResultMsgSendDto resultDTO = new ResultMsgSendDto();
        resultDTO.setCode("200");
        resultDTO.setMsg("OK");
        resultDTO.setData(msgSendResult);
        return resultDTO;
    }
}
