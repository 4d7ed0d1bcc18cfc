/*
 * Reports an unexpected HTTP response code, with optional extra text; getMessage joins the two as,
 * for example, response code error:404#text.
 */
package com.nearme.network.download.exception;

import android.text.TextUtils;

public class ResponseCodeException extends DownloadException {

    private int mResponseCode;
    private String extraMessage;

    public ResponseCodeException(int responseCode) {
        super();
        mResponseCode = responseCode;
    }

    public ResponseCodeException(int responseCode, String message){
        this(responseCode);
        this.extraMessage = message;
    }

    @Override
    public String getMessage() {
        StringBuilder sb = new StringBuilder("response code error:");
        sb.append(getResponseCode());
        // The separator and extra text are added only when that text is non-empty, so a null or
        // empty value gives just response code error:500.
        if(!TextUtils.isEmpty(extraMessage)){
            sb.append("#");
            sb.append(extraMessage);
        }
        return sb.toString();
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
