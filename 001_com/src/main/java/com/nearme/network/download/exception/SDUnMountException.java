/*
 * Disk error subclass whose message text is supplied by the caller.
 */
package com.nearme.network.download.exception;

public class SDUnMountException extends DiskErrorException {

    public SDUnMountException(String message) {
        super(message);
    }
}
