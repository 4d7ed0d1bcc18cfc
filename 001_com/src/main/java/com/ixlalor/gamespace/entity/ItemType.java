/*
 * Item-kind codes 0 to 3, plus a setter and getter for tagging items.
 */
package com.ixlalor.gamespace.entity;

public interface ItemType {

    int ITEM_TYPE_INSTALLED = 0;
    int ITEM_TYPE_EMPTY = 1;
    int ITEM_TYPE_ENTRANCE = 2;
    int ITEM_TYPE_ADD_APP = 3;

    void setItemType(int pType);
    int getItemType();
}
