/*
 * Declares the callbacks the game presenter and its listeners use to create ads, report ad errors,
 * hide loading and return payment outcomes.
 */
package com.cocos.vs.h5.module.singlegame;

import vsbase.lib.common.framework.mvp.IBaseView;

public interface IGameView extends IBaseView {
    void adError(String adSourceId, int loadCount, String adPosition, int type, int code, String message);

    void createBannerAd(String adSourceId, String currentUserId, String adId, String area, int loadCount);

    void createInterstitialAd(String adSourceId, String currentUserId, String adId, String area, int loadCount);

    void createVideoAd(String adSourceId, String currentUserId, String adId, String area, int loadCount);

    void dismissLoading();

    /**
     * The code is "0" on success, and otherwise the billing response code as text.
     */
    void payResult(String code, String message);
}
