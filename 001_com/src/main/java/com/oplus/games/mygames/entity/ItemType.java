/*
 * Contract for list items that carry one of the ITEM_TYPE codes below, read and changed through
 * the two methods.
 */
package com.oplus.games.mygames.entity;

public interface ItemType {

    int ITEM_TYPE_INSTALLED = 0;
    int ITEM_TYPE_EMPTY = 1;    // 空白item, 用来占位
    int ITEM_TYPE_ENTRANCE = 2; // 入口
    int ITEM_TYPE_ADD_APP = 3;  // 添加应用item

    int getItemType();

    void setItemType(int type);
}
