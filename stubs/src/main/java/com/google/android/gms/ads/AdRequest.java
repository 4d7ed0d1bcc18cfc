/*
 * Stand-in for the Google Mobile Ads SDK's ad request (com.google.android.gms.ads.AdRequest),
 * which no registry here serves; it carries no targeting. ERROR_CODE_NO_FILL is the answer of
 * every load here: no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
