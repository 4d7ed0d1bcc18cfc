/*
 * Response object that adds a generic data payload, tagged 10 for protostuff, to ResultDto's
 * status and message. Constructors take the status and message either as raw strings or from a
 * ResStatusEnum, with or without data. The one-argument data constructor delegates to SUCCESS, so
 * new SimpleResponse(x) gets status "200" and message "ok". The no-argument constructor leaves
 * data null.
 */
package com.heytap.global.message.domain.common;

import com.oppo.cdo.common.domain.dto.ResultDto;

import io.protostuff.Tag;

public class SimpleResponse<T> extends ResultDto {
    @Tag(10)
    private T data;

    public SimpleResponse() {
    }

    public T getData() {
        return this.data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String toString() {
        return "SimpleResponse{data=" + this.data + '}';
    }

    public SimpleResponse(String status, String msg) {
        super(status, msg);
    }

    public SimpleResponse(ResStatusEnum resStatus) {
        super(resStatus.getStatus(), resStatus.getMsg());
    }

    public SimpleResponse(String status, String msg, T data) {
        super(status, msg);
        this.data = data;
    }

    public SimpleResponse(ResStatusEnum resStatus, T data) {
        super(resStatus.getStatus(), resStatus.getMsg());
        this.data = data;
    }

    public SimpleResponse(T data) {
        this(ResStatusEnum.SUCCESS);
        this.data = data;
    }
}
