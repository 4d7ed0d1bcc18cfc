/*
 * Exception whose error code is the HTTP 412 Precondition Failed status, with the given message.
 */
package com.nearme.network.exception;

import java.net.HttpURLConnection;

public class PreconditionFailedException extends BaseDALException {

    public PreconditionFailedException(String msg) {
        super(msg, HttpURLConnection.HTTP_PRECON_FAILED);
    }
}
