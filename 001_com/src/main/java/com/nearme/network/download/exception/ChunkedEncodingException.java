/*
 * Signals a chunked-encoding failure while reading a download response, keeping the response and
 * cause and always reporting the same fixed message.
 */
package com.nearme.network.download.exception;

import com.nearme.network.download.execute.HttpStackResponse;

public class ChunkedEncodingException extends DownloadException {

    public ChunkedEncodingException(HttpStackResponse response, Throwable e) {
        super(response, e);
    }

    @Override
    public String getMessage() {
        return "ChunkedEncodingException";
    }
}
