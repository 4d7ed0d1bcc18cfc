/*
 * Disk error subclass whose message text is supplied by the caller.
 */
package com.nearme.network.download.exception;

public class SDInsufficientException extends DiskErrorException {

    public SDInsufficientException(String message) {
        super(message);
    }
}
