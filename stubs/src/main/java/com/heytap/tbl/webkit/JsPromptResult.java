/*
 * Stand-in for the web view SDK's com.heytap.tbl.webkit.JsPromptResult (the vendor's browser engine, served
 * by no public registry): the answer to a page's prompt, handed to the platform's result.
 */
package com.heytap.tbl.webkit;

public class JsPromptResult extends JsResult {

    private final android.webkit.JsPromptResult result;

    JsPromptResult(android.webkit.JsPromptResult result) {
        super(result);
        this.result = result;
    }

    public void confirm(String value) {
        result.confirm(value);
    }
}
