/*
 * Contract for a status page view with an image, a one-line hint and an optional action button.
 */
package com.oplus.common.view

import android.text.Spannable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface StateView {
    /**
     * 设置显示一行文字提示
     */
    fun setStateHint(hint: Spannable)

    fun setStateImg(@DrawableRes res: Int)
    /**
     * Resources are keyed by an integer state, the kind setLoadingState receives.
     */
    fun setStateImgId(state: Int, @DrawableRes imgId: Int)
    fun setStateHintId(state: Int, @StringRes hintId: Int)
    fun setLoadingState(state: Int)

    fun setStateImgShow(show: Boolean)

    /**
     * 设置按钮的提示文字
     */
    fun setStateButtonHint(hint: Spannable)

    /**
     * The default empty lambda makes the button do nothing when tapped.
     */
    fun setStateBtnFunction(function: () -> Unit = {})

    /**
     * 设置页面的按钮是否显示
     * @param show true为显示，false为不显示
     */
    fun setStateButtonShow(show: Boolean)
}
