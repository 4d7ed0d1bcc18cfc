/*
 * Stand-in for the Google Mobile Ads SDK's ad listener (com.google.android.gms.ads.AdListener),
 * which no registry here serves. Ads from this stand-in never load, so only onAdFailedToLoad is
 * ever called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
