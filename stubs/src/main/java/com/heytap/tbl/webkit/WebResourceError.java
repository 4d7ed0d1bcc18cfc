/*
 * Stand-in for the web view SDK's com.heytap.tbl.webkit.WebResourceError (the vendor's browser engine, served
 * by no public registry): a failed load; it reads the platform's error.
 */
package com.heytap.tbl.webkit;

public class WebResourceError {

    private final android.webkit.WebResourceError error;

    WebResourceError(android.webkit.WebResourceError error) {
        this.error = error;
    }

    public int getErrorCode() {
        return error.getErrorCode();
    }

    public CharSequence getDescription() {
        return error.getDescription();
    }
}
