/*
 * Stand-in for the Google Mobile Ads SDK's entry (com.google.android.gms.ads.MobileAds), which no
 * registry here serves: it keeps the publisher id it was started with and hands out rewarded
 * video ads that never load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
        Log.i("MobileAds", "initialize " + applicationId + ": no ad network here");
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
