/*
 * Lists status codes as strings, each paired with a short message, from "200" "ok" to "500"
 * "internal error". Static factories build SimpleResponse objects either from raw strings or from
 * a constant's status and msg. createSuccessResponse pairs SUCCESS with a payload.
 */
package com.heytap.global.message.domain.common;

public enum ResStatusEnum {
    SUCCESS("200", "ok"),
    BAD_REQUEST("400", "bad request"),
    NOT_FOUND("404", "not found"),
    INTERNAL_ERROR("500", "internal error");

    private String status;
    private String msg;

    ResStatusEnum(String status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public static SimpleResponse createResponse(String status, String msg) {
        return new SimpleResponse(status, msg);
    }

    /**
     * Returns the raw SimpleResponse type, so the payload type T is lost to the caller and reading
     * getData needs a cast.
     */
    public static <T> SimpleResponse createSuccessResponse(T data) {
        return new SimpleResponse(ResStatusEnum.SUCCESS, data);
    }

    public String getMsg() {
        return this.msg;
    }

    public String getStatus() {
        return this.status;
    }

    public String toString() {
        return "ResStatusEnum:status=" + this.status + ", msg='" + this.msg + '\'';
    }

    public static SimpleResponse createResponse(ResStatusEnum resStatus) {
        return new SimpleResponse(resStatus);
    }
}
