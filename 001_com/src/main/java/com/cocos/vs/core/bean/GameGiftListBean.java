/*
 * Response object extending ReturnCommonBean that carries a list of gift packs plus maxGiftId, an
 * int marking the newest gift version. Each pack is a GameGiftBean holding its category, content,
 * id, name, remaining code count and claim status. Both classes are Serializable, so a whole list
 * can be passed wherever a Serializable value is required. Every field is public and mutable.
 */
package com.cocos.vs.core.bean;

import java.io.Serializable;
import java.util.List;

public class GameGiftListBean extends ReturnCommonBean implements Serializable {

    /**
     * 礼包列表
     */
    public List<GameGiftBean> gameGiftList;

    /**
     * 游戏礼包最新的版本
     */
    public int maxGiftId;

    public List<GameGiftBean> getGameGiftList() {
        return gameGiftList;
    }

    public int getMaxGiftId() {
        return maxGiftId;
    }

    /**
     * Stores the caller's list reference as is, so later edits to that list show through
     * getGameGiftList.
     */
    public void setGameGiftList(List<GameGiftBean> gameGiftList) {
        this.gameGiftList = gameGiftList;
    }

    public void setMaxGiftId(int maxGiftId) {
        this.maxGiftId = maxGiftId;
    }

    /**
     * Static nested, so it can be created and serialized without an outer GameGiftListBean. Claim
     * state is the int status rather than a boolean, so checks must compare against the 0 and 1
     * codes explicitly.
     */
    public static class GameGiftBean implements Serializable {
        /**
         * 礼包分类，多个对应多个礼码
         */
        public String category;
        /**
         * 礼包内容
         */
        public String giftContent;

        /**
         * 礼包编号
         */
        public int giftId;
        /**
         * 礼包名称
         */
        public String giftName;
        /**
         * 剩余礼码 分类总和
         */
        public int remainAmount;
        /**
         * 是否已领取 0 未领取，1 已领取
         */
        public int status;

        public String getCategory() {
            return category;
        }

        public String getGiftContent() {
            return giftContent;
        }

        public int getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getRemainAmount() {
            return remainAmount;
        }

        public int getStatus() {
            return status;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setGiftContent(String giftContent) {
            this.giftContent = giftContent;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setRemainAmount(int remainAmount) {
            this.remainAmount = remainAmount;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
