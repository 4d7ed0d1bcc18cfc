/*
 * Declares showing, replacing and hiding a native ad given as a Google Mobile Ads UnifiedNativeAd.
 */
package com.cocos.vs.interfacecore.ad;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * 原生广告接口
 */
public interface IAdNativeInterface {
    //显示广告
    void showNativeAd(UnifiedNativeAd nativeAd);

    void replaceNativeAd(UnifiedNativeAd nativeAd);

    //隐藏广告
    void hideNativeAd();
}
