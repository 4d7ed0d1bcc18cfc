package com.heytap.nearx.uikit.internal.widget.slideselect

/**
 * Callback fired whenever the selected item changes, giving its position and its value, which may
 * be null.
 */
interface OnSelectChangeListener {
    /**
     * 在 item 被选中时的回调
     *
     * @param selectIndex   选中的 item 的 position
     * @param selectionValue 选中 item 的 value
     */
    fun onSelectChanged(
        selectIndex: Int,
        selectionValue: String?
    )
}
