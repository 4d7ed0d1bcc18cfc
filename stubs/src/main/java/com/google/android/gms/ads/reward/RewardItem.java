/*
 * Stand-in for the Google Mobile Ads SDK's reward (com.google.android.gms.ads.reward.RewardItem),
 * which no registry here serves; no reward is ever given here.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
