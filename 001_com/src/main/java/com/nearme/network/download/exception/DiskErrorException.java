/*
 * Abstract base for disk errors whose message is fixed at construction and returned by getMessage
 * instead of Throwable's own message.
 */
package com.nearme.network.download.exception;

public abstract class DiskErrorException extends DownloadException {
    private static final long serialVersionUID = 1L;

    String mDiskErrorMessage;

    public DiskErrorException(String message) {
        mDiskErrorMessage = message;
    }

    @Override
    public String getMessage() {
        return mDiskErrorMessage;
    }
}
