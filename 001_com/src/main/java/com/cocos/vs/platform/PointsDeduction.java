package com.cocos.vs.platform;

/**
 * Pays for a game's rewarded ad with the user's points at the host (the host's points service).
 * No host points service is reached here, so the deduction fails and the caller shows the ad.
 */
public class PointsDeduction {
    public interface PointsDeductionCallBack {
        void onFailed(String message);

        void onSuccess();
    }

    public static void startDeduction(PointsDeductionCallBack callBack) {
        callBack.onFailed("no points service");
    }
}
