/*
 * Stand-in for the web view SDK's com.heytap.tbl.webkit.RenderProcessGoneDetail (the vendor's browser engine, served
 * by no public registry): why the page's renderer ended, as the platform tells it.
 */
package com.heytap.tbl.webkit;

public class RenderProcessGoneDetail {

    private final android.webkit.RenderProcessGoneDetail detail;

    RenderProcessGoneDetail(android.webkit.RenderProcessGoneDetail detail) {
        this.detail = detail;
    }

    public boolean didCrash() {
        return detail.didCrash();
    }

    public int rendererPriorityAtExit() {
        return detail.rendererPriorityAtExit();
    }
}
