/*
 * Stand-in for the Google Mobile Ads SDK's native ad (com.google.android.gms.ads.formats.UnifiedNativeAd),
 * which no registry here serves. No ad is loaded here, so no instance ever carries ad content;
 * the type only lets the game beans and the native ad views hold one.
 */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract void destroy();
}
