/*
 * Download failure for a missing storage permission, reported with a fixed message string.
 */
package com.nearme.network.download.exception;

public class NoStoragePermissionException extends DownloadException {

    @Override
    public String getMessage() {
        return "NoStoragePermissionException";
    }
}
