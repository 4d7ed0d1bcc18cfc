/*
 * Exception that pairs a message with the fixed error code 1000.
 */
package com.nearme.network.exception;

/**
 * 内部错误
 *
 */
public class InternalErrorException extends BaseDALException {

    public InternalErrorException( String message) {
        super( message, 1000);
    }

}
