/*
 * Pairs each response status with a numeric code and a message, and offers static factories that
 * build SimpleResponse or PageResponse objects. A factory takes either a raw code and message,
 * which need not match any constant, or a constant that is handed straight to the response
 * constructor. Codes are 0 for success, 300 for a generic error, and the HTTP-style 400, 404 and
 * 500.
 */
package com.heytap.global.community.domain.commons;

import com.heytap.global.community.domain.scaffold.PageResponse;
import com.heytap.global.community.domain.scaffold.SimpleResponse;

public enum ResStatusEnum {

    SUCCESS(0, "success"),
    ERROR(300, "error"),

    BAD_REQUEST(400, "bad request"),
    NOT_FOUND(404, "not found"),
    INTERNAL_ERROR(500, "internal error"),
    ;

    private int status;
    private String msg;

    ResStatusEnum(int stat, String msg) {
        this.status = stat;
        this.msg = msg;
    }

    public static PageResponse createPageResponse(int stat, String msg) {
        return new PageResponse(stat, msg);
    }

    public static SimpleResponse createResponse(int stat, String msg) {
        return new SimpleResponse<>(stat, msg);
    }

    /**
     * Always pairs the payload with SUCCESS, whatever the data is.
     */
    public static <T> SimpleResponse createSuccessResponse(T data) {
        return new SimpleResponse<>(SUCCESS, data);
    }

    public static PageResponse createPageResponse(ResStatusEnum rse) {
        return new PageResponse(rse);
    }

    public static SimpleResponse createResponse(ResStatusEnum rse) {
        return new SimpleResponse(rse);
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // For NOT_FOUND this yields ResStatusEnum:status=404, msg='not found'.
        return new StringBuilder("ResStatusEnum:")
                .append("status=").append(status)
                .append(", msg='").append(msg).append('\'')
                .toString();
    }
}
