/*
 * Describes one tile in a game list, with its ids, online count, background color, list position
 * and an optional native ad. Through MultiItemEntity, a multi-type adapter reads mType via
 * getItemType to choose a layout; mType defaults to 1. getOftenBean maps OftenGame entries to
 * beans that carry only an id. getCpBean splits a flat list into groups of a fixed size.
 */
package com.cocos.vs.core.bean;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图标的bean
 */

public class GameIdBean implements Serializable, MultiItemEntity {
    /**
     * gameId:游戏唯一id
     * seqNum：游戏序号
     * moduleGameId：模块游戏唯一id
     * onlineCount:在线人数
     */
    public int gameId;
    public String seqNum;
    public int moduleGameId;
    public int onlineCount;
    public String bgColor;//背景颜色

    public int getGameId() {
        return gameId;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public int getItemType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public int mType = 1;
    /**
     * Stays -1 until something sets it; GameModuleBean.setGamIdListsPosition writes each bean's
     * index here.
     */
    public int position = -1;//位置

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public UnifiedNativeAd unifiedNativeAd;

    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }

    public String getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(String seqNum) {
        this.seqNum = seqNum;
    }

    public int getModuleGameId() {
        return moduleGameId;
    }

    public void setModuleGameId(int moduleGameId) {
        this.moduleGameId = moduleGameId;
    }

    /**
     * Copies only gameId; every other field keeps its default, including mType 1 and position -1.
     * An empty input gives an empty list.
     */
    public static List<GameIdBean> getOftenBean(List<OftenGameBean.OftenGame> oftenList) {
        List<GameIdBean> gameIdBeanList = new ArrayList<>();
        for (int i = 0; i < oftenList.size(); i++) {
            GameIdBean temp = new GameIdBean();
            temp.setGameId(oftenList.get(i).getGameId());
            gameIdBeanList.add(temp);
        }
        return gameIdBeanList;
    }

    public static List<List<GameIdBean>> getCpBean(List<GameIdBean> data, int size) {
        List<List<GameIdBean>> cpList;
        cpList = new ArrayList<>();
        // Group count is data.size() / size using integer division, and i <= 5 caps it at six. For
        // example, 14 items with size 4 give 3 groups of 4 and the last 2 items are dropped, while
        // 40 items with size 4 give only 6 groups. size must be positive, because 0 throws
        // ArithmeticException.
        int remainder = data.size() / size;
        for (int i = 0; i < remainder && i <= 5; i++) {
            List<GameIdBean> temp = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                temp.add(data.get(i * size + j));
            }
            cpList.add(temp);
        }
        return cpList;
    }
}
