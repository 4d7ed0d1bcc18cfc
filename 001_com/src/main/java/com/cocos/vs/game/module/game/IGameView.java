/*
 * Callbacks for the home-screen view. GamePresenter calls loadSuccess, loadModuleView,
 * loadSocketAddress, netError, setNotice and loadNativeAd on the main thread.
 */
package com.cocos.vs.game.module.game;

import vsbase.lib.common.framework.mvp.IBaseView;

import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.game.bean.Banner;
import com.cocos.vs.game.bean.HomeInfoBean;

import java.util.List;

public interface IGameView extends IBaseView {

    void loadModuleView(HomeInfoBean o);

    void loadBannerView(List<Banner> bannerList);

    void loadSocketAddress(List<String> battleUrlList);

    void setNotice(String notice);

    /**
     * 加载常玩游戏模块
     */
    void loadOftenGameView(GameModuleBean gameModuleBean);

    void loadSuccess();

    void netError();

    /**
     * Receives the first position ID of a non-empty type-30 ad list.
     */
    void loadNativeAd(String positionId);

    void closeLoading();

    void showLoading(boolean isShow);
}
