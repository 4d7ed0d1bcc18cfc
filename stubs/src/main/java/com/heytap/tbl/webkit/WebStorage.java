/*
 * Stand-in for the web view SDK's com.heytap.tbl.webkit.WebStorage (the vendor's browser engine, served
 * by no public registry): the page storage quota's answer.
 */
package com.heytap.tbl.webkit;

public class WebStorage {

    public interface QuotaUpdater {
        void updateQuota(long newQuota);
    }
}
