/*
 * Reports a missing download file; the message puts the caller's text after a fixed prefix, and a
 * null text prints as null.
 */
package com.nearme.network.download.exception;

public class FileNotExistException extends DownloadException {

    private String mMessage;


    public FileNotExistException(String msg) {
        super();
        mMessage = msg;
    }

    @Override
    public String getMessage() {
        return "file not exist :" + mMessage;
    }
}
