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
     * Releases whatever bind2 attached, so the holder can be reused.
     */
    fun recycle()
}
