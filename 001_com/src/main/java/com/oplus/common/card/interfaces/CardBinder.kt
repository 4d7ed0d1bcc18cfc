package com.oplus.common.card.interfaces

/**
 * 卡片绑定
 */
interface CardBinder {

    /**
     * 卡片数据绑定,回收
     */
    fun <T : CardData> bind2(data: T, position: Int)
    /**
     * The card's tap action: the holders call it from their click listeners; the list does not
     * call it when it recycles a holder.
     */
    fun recycle()
}
