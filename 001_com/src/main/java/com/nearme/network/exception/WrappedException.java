/*
 * Wraps any exception; a code is kept only from a wrapped BaseDALException.
 */
package com.nearme.network.exception;

/**
 * 包装原始异常
 *
 */
public class WrappedException extends BaseDALException {

    public WrappedException(Exception e) {
        super(e);
    }

}
