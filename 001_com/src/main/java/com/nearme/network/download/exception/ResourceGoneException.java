/*
 * Download failure for a resource the system forbids, with a fixed message.
 */
package com.nearme.network.download.exception;

public class ResourceGoneException extends DownloadException {
    @Override
    public String getMessage() {
        return "resource is forbidden by system";
    }
}
