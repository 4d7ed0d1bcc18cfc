/*
 * Holds one rank payload: a total people count and a list of H5RankUserDetail entries. Setters
 * fill it, and getters read it back with no checks or copying.
 */
package com.oplus.common.entity;

import java.util.List;

/**
 * H5排行数据
 */
public class CardH5RankData {
    /**
     * 总人数
     */
    private int totalPeople;

    /**
     * 单个排行数据列表
     */
    private List<H5RankUserDetail> userDetailList;

    /**
     * 获取总人数
     * @return 总人数
     */
    public int getTotalPeople() {
        return totalPeople;
    }

    /**
     * 获取排行数据列表
     * @return 排行数据列表
     */
    public List<H5RankUserDetail> getUserDetailList() {
        // Returns the stored list reference itself, or null until set, so changes made by callers
        // show up in this object.
        return userDetailList;
    }

    /**
     * 设置总人数
     * @param totalPeople 总人数
     */
    public void setTotalPeople(int totalPeople) {
        this.totalPeople = totalPeople;
    }

    /**
     * 设置排行数据列表
     * @param userDetailList 排行数据列表
     */
    public void setUserDetailList(List<H5RankUserDetail> userDetailList) {
        this.userDetailList = userDetailList;
    }

    @Override
    public String toString() {
        // Each entry in the list prints through its own toString, and a null list prints as null.
        return "CardH5RankData{" +
                "totalPeople=" + totalPeople +
                ", userDetailList=" + userDetailList +
                '}';
    }
}
