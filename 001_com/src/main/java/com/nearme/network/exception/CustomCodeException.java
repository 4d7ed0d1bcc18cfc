/*
 * Exception that pairs a message with the fixed error code 1001.
 */
package com.nearme.network.exception;

/**
 * 自定义错误码
 */
public class CustomCodeException extends BaseDALException {

    public CustomCodeException(String message) {
        super(message, 1001);
    }

}
