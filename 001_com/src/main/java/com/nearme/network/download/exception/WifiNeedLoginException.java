/*
 * Download failure suggesting the Wi-Fi network may need a login, with a fixed message.
 */
package com.nearme.network.download.exception;

public class WifiNeedLoginException extends DownloadException {
    @Override
    public String getMessage() {
        return "wifi may be need login exception";
    }
}
