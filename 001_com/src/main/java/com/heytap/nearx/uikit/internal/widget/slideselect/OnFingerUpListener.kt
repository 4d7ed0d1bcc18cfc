package com.heytap.nearx.uikit.internal.widget.slideselect

/**
 * Callback fired when the finger lifts, reporting the position of the item selected at that
 * moment.
 */
interface OnFingerUpListener {
    /**
     * 回调当前选中的 item.
     *
     * @param mSelectItem 选中的 item 的 position
     */
    fun onFingerUp(mSelectItem: Int)
}
