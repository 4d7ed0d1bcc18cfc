/*
 * Serializable pair of a code string and a message, with field order fixed by protostuff Tag
 * numbers. Shared constants cover a few common codes, and the no-argument constructor leaves both
 * fields null until they are set.
 */
package com.nearme.platform;

import io.protostuff.Tag;

/**
 * 响应体里返回的状态码，表示请求是否成功
 * 
 */
public class StatusCode {

    /**
     * Tag numbers identify fields in the serialized form, so changing them breaks compatibility
     * with data written earlier.
     */
    @Tag(1)
    private String code;

    @Tag(2)
    private String message;

    public StatusCode() {
    }

    /**
     * 根据错误码和错误描述自定义一个状态码
     */
    public StatusCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * @return http status code
     */
    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static final StatusCode OK = new StatusCode("200", "ok");
    public static final StatusCode ILLEGAL_CONTENT = new StatusCode("405", "非法内容");
    public static final StatusCode NOT_LOGGED_IN = new StatusCode("401", "用户未登录");
    public static final StatusCode ILLEGAL_USER = new StatusCode("402", "非法用户");
    public static final StatusCode INTERNAL_ERROR = new StatusCode("500", "内部服务错误");
}
