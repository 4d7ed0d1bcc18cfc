/*
 * Wraps a throwable together with its request URL; the error code is set as in
 * BaseDALException(Throwable).
 */
package com.nearme.network.exception;

/**
 *
 * 标记url的异常
 *
 */
public class RequestUrlException extends BaseDALException {

    private String url;

    public RequestUrlException(String url, Throwable t) {
        super(t);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}
