package com.oplus.common.card.interfaces

/**
 * card过滤器
 */
interface CardFilter {

    /**
     * @param item 卡片数据
     * @param position 位置
     */
    fun accept(item: CardData?, position: Int): Boolean
}
