/*
 * Holds the home screen payload, a response on top of ReturnCommonBean: banners, a played-games
 * module, configured game modules, battle URLs, an ad switch and an online-count flag, each with a
 * plain getter and setter. GameFragment hands it to GameModuleAdapter and keeps it for later
 * checks on resume.
 */
package com.cocos.vs.game.bean;

import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.bean.ReturnCommonBean;

import java.util.List;

public class HomeInfoBean extends ReturnCommonBean {
    public List<Banner> bannerList;
    public GameModuleBean playedGamesModule;
    public List<GameModuleBean> configGameModuleList;
    public List<String> battleUrlList;
    public ADSwitch adShowCtr;
    /**
     * Defaults to false. GameFragment.onResume reads it to choose between refreshing online counts
     * through OnlineNumManager at once or asking the presenter after a 2000 ms delay.
     */
    public boolean ifHaveOnlineNum=false;

    public boolean isIfHaveOnlineNum() {
        return ifHaveOnlineNum;
    }

    public void setIfHaveOnlineNum(boolean ifHaveOnlineNum) {
        this.ifHaveOnlineNum = ifHaveOnlineNum;
    }

    public ADSwitch getAdShowCtr() {
        return adShowCtr;
    }

    public void setAdShowCtr(ADSwitch adShowCtr) {
        this.adShowCtr = adShowCtr;
    }

    public List<String> getBattleUrlList() {
        return battleUrlList;
    }

    public void setBattleUrlList(List<String> battleUrlList) {
        this.battleUrlList = battleUrlList;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public GameModuleBean getPlayedGamesModule() {
        return playedGamesModule;
    }

    public void setPlayedGamesModule(GameModuleBean playedGamesModule) {
        this.playedGamesModule = playedGamesModule;
    }

    public List<GameModuleBean> getConfigGameModuleList() {
        return configGameModuleList;
    }

    public void setConfigGameModuleList(List<GameModuleBean> configGameModuleList) {
        this.configGameModuleList = configGameModuleList;
    }

    /**
     * adShowCtr and ifHaveOnlineNum are left out of this string, so logs of this bean do not show
     * them.
     */
    @Override
    public String toString() {
        return "HomeInfoBean{" +
                "bannerList=" + bannerList +
                ", playedGamesModule=" + playedGamesModule +
                ", configGameModuleList=" + configGameModuleList +
                ", battleUrlList=" + battleUrlList +
                '}';
    }
}
