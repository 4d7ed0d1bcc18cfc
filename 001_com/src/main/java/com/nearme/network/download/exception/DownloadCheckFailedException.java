/*
 * Reports a failed download check, tagged with one of three type codes that callers read back
 * through getType().
 */
package com.nearme.network.download.exception;

public class DownloadCheckFailedException extends DownloadException {

    public static final int TYPE_FILE_CHECK_FAILED = 1;

    public static final int TYPE_FILE_PRE_CHECK_FAILED = 2;

    public static final int TYPE_FILE_CHECK_GET_MD5_FAILED = 3;

    private int mFailedType;


    /**
     * Stores any int as given, without checking it against the three constants.
     */
    public DownloadCheckFailedException(int type) {
        super();
        mFailedType = type;
    }

    public int getType() {
        return mFailedType;
    }

}
