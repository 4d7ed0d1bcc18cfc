/*
 * Download failure for a missing network; getMessage returns a fixed text held in an instance
 * field.
 */
package com.nearme.network.download.exception;

public class NoNetWorkException extends DownloadException {

    private static final long serialVersionUID = 1L;

    private String mMessge = "No Net Work Exception";

    @Override
    public String getMessage() {
        return mMessge;
    }
}
