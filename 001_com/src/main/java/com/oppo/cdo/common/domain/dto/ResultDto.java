package com.oppo.cdo.common.domain.dto;

import io.protostuff.Tag;

/**
 * Result envelope: a code and a message; subclasses add their data under their own tags.
 */
public class ResultDto {
    @Tag(1)
    private String code;

    @Tag(2)
    private String msg;

    public ResultDto() {
    }

    public ResultDto(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
