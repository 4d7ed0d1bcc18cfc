/*
 * Stand-in for BaseRecyclerViewAdapterHelper's item with a view type
 * (com.chad.library.adapter.base.entity.MultiItemEntity), which no registry here serves.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
