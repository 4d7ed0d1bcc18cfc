/*
 * onSelectionChanged passes a boolean selection state together with the item position.
 */
package com.oplus.common.card.interfaces

/**
 * ViewHolder选择の接口
 */
interface SelectionListener {

    fun onSelectionChanged(state: Boolean, position: Int)
}
