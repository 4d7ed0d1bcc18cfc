/*
 * Reports a bad download URL; the message puts the caller's text after a fixed prefix, and a null
 * text prints as null.
 */
package com.nearme.network.download.exception;

public class UrlErrorException extends DownloadException {

    private String mMessage;


    public UrlErrorException(String msg) {
        super();
        mMessage = msg;
    }

    @Override
    public String getMessage() {
        return  "url is error:" + mMessage;
    }


}
