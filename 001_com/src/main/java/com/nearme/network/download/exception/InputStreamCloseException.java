/*
 * Reports a failure closing a download's input stream, wrapping the response and its cause; the
 * message adds the response's status code when a response is present.
 */
package com.nearme.network.download.exception;

import com.nearme.network.download.execute.HttpStackResponse;

public class InputStreamCloseException extends DownloadException {

    public InputStreamCloseException(HttpStackResponse response, Throwable e) {
        super(response, e);
    }

    @Override
    public String getMessage() {
        return "InputStreamCloseException \uff1a" + (getResponse() != null ? getResponse().getStausCode(): "");
    }
}
