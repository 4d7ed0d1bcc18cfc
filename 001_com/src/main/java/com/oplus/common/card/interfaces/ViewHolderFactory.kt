package com.oplus.common.card.interfaces

import android.view.ViewGroup

/**
 * 创建[BaseCardViewHolder]的工厂
 */
interface ViewHolderFactory {
    /**
     * 创建BaseCardViewHolder的实现
     * @param parent 父[ViewGroup]
     * @param viewType 数据项类型
     * @return 所返回的[BaseCardViewHolder]实现
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder
}
