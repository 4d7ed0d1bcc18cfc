/*
 * Stand-in for the web view SDK's com.heytap.tbl.webkit.JsResult (the vendor's browser engine, served
 * by no public registry): the answer to a page's alert or confirm, handed to the platform's result.
 */
package com.heytap.tbl.webkit;

public class JsResult {

    private final android.webkit.JsResult result;

    JsResult(android.webkit.JsResult result) {
        this.result = result;
    }

    public void confirm() {
        result.confirm();
    }

    public void cancel() {
        result.cancel();
    }
}
