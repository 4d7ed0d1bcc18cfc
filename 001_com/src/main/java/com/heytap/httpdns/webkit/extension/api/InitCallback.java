package com.heytap.httpdns.webkit.extension.api;

/**
 * Receives the result of asynchronous client creation: flag, client, message.
 */
public interface InitCallback {
    void onResult(boolean success, HttpDnsClient client, String message);
}
