/*
 * Describes one module of games on a list screen: its sequence number, title, description, id,
 * GameIdBean list, layer position, native-ad flag, show count and type code. setGamIdListsPosition
 * stamps each contained GameIdBean with its index in the list. It must run after setGameList, and
 * again whenever the list is reordered or replaced, or the beans keep stale positions.
 */
package com.cocos.vs.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏子模块的bean
 */

public class GameModuleBean implements Serializable {
    public int seqNum;//序号

    public String desc;//模块描述

    public String title;//模块的标题

    public String moduleId;//模块的唯一标识

    public List<GameIdBean> gameList;

    public int position;//第几层

    public boolean showNative;

    public int showCount;

    public int type;//0.gamemodule

    public String getDesc() {
        return desc;
    }

    public List<GameIdBean> getGameList() {
        return gameList;
    }

    public String getModuleId() {
        return moduleId;
    }

    public int getPosition() {
        return position;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public int getShowCount() {
        return showCount;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isShowNative() {
        return showNative;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Writes index i into element i's position, replacing the -1 default. A null list is skipped
     * and an empty one changes nothing. A bean that is also in another list gets its position
     * overwritten there too.
     */
    public void setGamIdListsPosition() {
        if (gameList != null) {
            for (int i = 0; i < gameList.size(); i++) {
                gameList.get(i).setPosition(i);
            }
        }
    }

    public void setGameList(List<GameIdBean> gameList) {
        this.gameList = gameList;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setShowNative(boolean showNative) {
        this.showNative = showNative;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
