/*
 * Reports a content-length problem for a download, keeping the response and the length so callers
 * can read both back.
 */
package com.nearme.network.download.exception;

import com.nearme.network.download.execute.HttpStackResponse;

public class ContentLengthException extends DownloadException {

    private long mContentLength;
    private HttpStackResponse mResponse;

    public ContentLengthException(HttpStackResponse response, long contentlength) {
        super();
        mContentLength = contentlength;
        mResponse = response;
    }

    public long getContentLength() {
        return mContentLength;
    }

    @Override
    public String getMessage() {
        // The URL and the length are joined with no separator between them, and a null response
        // leaves the URL part empty, giving for example ContentLengthException:1024.
        return  "ContentLengthException:" + (mResponse != null ? mResponse.getUrl() : "")+mContentLength;
    }

    @Override
    public HttpStackResponse getResponse() {
        return mResponse;
    }
}
