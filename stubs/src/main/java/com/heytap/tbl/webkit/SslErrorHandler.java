/*
 * Stand-in for the web view SDK's com.heytap.tbl.webkit.SslErrorHandler (the vendor's browser engine, served
 * by no public registry): the answer to a certificate error, handed to the platform's handler.
 */
package com.heytap.tbl.webkit;

public class SslErrorHandler {

    private final android.webkit.SslErrorHandler handler;

    SslErrorHandler(android.webkit.SslErrorHandler handler) {
        this.handler = handler;
    }

    public void proceed() {
        handler.proceed();
    }

    public void cancel() {
        handler.cancel();
    }
}
