/*
 * Declares the callbacks passed to IAdInterface.setLoadAdResult. They cover load, show, hide and
 * video-close events for each ad type and position, errors with source id and load count, the
 * loading indicator, statistics, video start and exposure.
 */
package com.cocos.vs.interfacecore.ad;

public interface IAdResult {

    /**
     *  广告加载完成
     */
    void onLoad(int type, String adPosition);

    /**
     * 展示广告
     */
    void showAdSuccess(int type, String adPosition);

    /**
     * 隐藏广告
     */
    void hideAdSuccess(int type, String adPosition);

    /**
     *  广告出错
     */
    void onError(String adSourceId, int loadCount, String adPosition, int type, int code, String message);

    /**
     * 显示加载进度条
     */
    void showLoading();

    /**
     * 隐藏加载进度条
     */
    void hideLoading();

    /**
     * 关闭视屏广告
     */

    void closeVideoAd(int type, String adPosition);

    void adStatistics(String adSourceId, int adState, int loadCount, String adPosition);

    void videoStartPlay();

    //广告展示
    void onADExposure(String adSourceId, String adPostion,String response);

}
