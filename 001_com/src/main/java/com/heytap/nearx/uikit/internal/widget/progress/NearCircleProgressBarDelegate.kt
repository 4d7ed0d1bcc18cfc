package com.heytap.nearx.uikit.internal.widget.progress

import android.content.Context

/**
 * Implementations build the circle drawable that a progress bar draws behind its center, in either
 * the indeterminate or the determinate style.
 */
internal interface NearCircleProgressBarDelegate {
    /**
     * 通过 interface 的方式, 用于创建 ProgressBar 背后的中央圆圈 Drawable

     * @param context ProgressBar 的 context
     * @param indeterminate true 时为 Indeterminate 样式
     * @return ProgressBar indeterminate 时的圆圈 Drawable. 或指定了 indeterminate 样式的圆圈 Drawable
     */
    fun createProgressDrawable(context: Context, indeterminate: Boolean): CircleProgressDrawable
}
