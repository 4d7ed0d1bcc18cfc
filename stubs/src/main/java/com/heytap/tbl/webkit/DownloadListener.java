/*
 * Stand-in for the web view SDK's com.heytap.tbl.webkit.DownloadListener (the vendor's browser engine, served
 * by no public registry): told when a page starts a download.
 */
package com.heytap.tbl.webkit;

public interface DownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
