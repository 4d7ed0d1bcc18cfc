/*
 * Stand-in for the web view SDK's com.heytap.tbl.webkit.SafeBrowsingResponse (the vendor's browser engine, served
 * by no public registry): the answer to a safe-browsing hit, handed to the platform's response.
 */
package com.heytap.tbl.webkit;

public class SafeBrowsingResponse {

    private final android.webkit.SafeBrowsingResponse response;

    SafeBrowsingResponse(android.webkit.SafeBrowsingResponse response) {
        this.response = response;
    }

    public void showInterstitial(boolean allowReporting) {
        response.showInterstitial(allowReporting);
    }

    public void proceed(boolean report) {
        response.proceed(report);
    }

    public void backToSafety(boolean report) {
        response.backToSafety(report);
    }
}
