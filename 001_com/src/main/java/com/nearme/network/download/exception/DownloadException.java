/*
 * Base exception for download failures that can carry the HttpStackResponse that led to it. A
 * message given later through setMessage replaces the default message.
 */
package com.nearme.network.download.exception;

import android.text.TextUtils;

import com.nearme.network.download.execute.HttpStackResponse;

public class DownloadException extends Exception {

    private String mMessage;

    private HttpStackResponse mResponse;

    /**
     * Example: new DownloadException(new IOException("x")) reports "java.io.IOException: x", taken
     * from the cause, until setMessage supplies a non-empty text.
     */
    @Override
    public String getMessage() {
        if (!TextUtils.isEmpty(mMessage)) {
            return mMessage;
        }
        return super.getMessage();
    }

    /**
     * Null unless the exception was built with the constructor that takes a response.
     */
    public HttpStackResponse getResponse() {
        return mResponse;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public DownloadException() {
        super();
    }

    public DownloadException(Throwable e) {
        super(e);
    }

    public DownloadException(HttpStackResponse response, Throwable e) {
        this(e);
        this.mResponse = response;
    }
}
