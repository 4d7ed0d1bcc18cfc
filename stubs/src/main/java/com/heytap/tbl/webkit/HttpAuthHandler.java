/*
 * Stand-in for the web view SDK's com.heytap.tbl.webkit.HttpAuthHandler (the vendor's browser engine, served
 * by no public registry): the answer to an HTTP sign-in request, handed to the platform's handler.
 */
package com.heytap.tbl.webkit;

public class HttpAuthHandler {

    private final android.webkit.HttpAuthHandler handler;

    HttpAuthHandler(android.webkit.HttpAuthHandler handler) {
        this.handler = handler;
    }

    public void proceed(String username, String password) {
        handler.proceed(username, password);
    }

    public void cancel() {
        handler.cancel();
    }
}
