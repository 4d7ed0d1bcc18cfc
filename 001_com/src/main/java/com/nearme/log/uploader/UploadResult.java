package com.nearme.log.uploader;

/**
 * The server's response code for an upload (0: it failed here), with a message on failure.
 */
public class UploadResult {

    private final int code;
    private final String message;

    public UploadResult(int code) {
        this(code, null);
    }

    public UploadResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
