/*
 * Download failure reported when the client clock is wrong, with a fixed message.
 */
package com.nearme.network.download.exception;

public class ClientTimeWrongException extends DownloadException {
    @Override
    public String getMessage() {
        return "Client time is wrong !";
    }
}
