package com.cocos.vs.interfacecore.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 广告接口，具体流程参照接口方法描述
 */
public interface IAdInterface {

    //广告初始化，需要在调用广告之前做的一些初始化工作
     void init(Activity activity);

    /**
     * 设置成功或失败回调
     */
     void setLoadAdResult(IAdResult result);
    /**
     * 创建banner广告
     *
     * @param area   创建的位置
     * @param adId   广告ID
     * @param layout 广告容器
     */
    void createBannerAd(String adSourceId, String currentUserId, String adId, String area, int count, ViewGroup layout);
    void createInterstitialAd(String adSourceId, String currentUserId, String adId, String area,int count);
    /**
     * @param adType   广告类型
     * @param position 位置
     * @param width    宽
     * @param height   高
     * @param left     左偏移
     * @param top      上偏移
     */
    void resize(int adType, String position, int width, int height,int left,int top);
    void showAd(int adType, String adPosition);
    void hideAd(int adType, String adPosition);
    void destroy(int adType, String adPosition);

    void createVideoAd(String adSourceId, String currentUserId, String adId, String area,int count);

}
