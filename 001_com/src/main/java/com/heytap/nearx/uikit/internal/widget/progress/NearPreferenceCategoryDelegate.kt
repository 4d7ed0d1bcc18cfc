package com.heytap.nearx.uikit.internal.widget.progress

import android.content.res.ColorStateList
import androidx.preference.PreferenceViewHolder

/**
 * A theme's styling of a preference category row: whether it draws its divider, how its title
 * looks, the dimension of its top padding and how the row's padding is applied.
 */
abstract class NearPreferenceCategoryDelegate {

    abstract fun setNeedDivider(needDivider: Boolean)

    abstract fun styleTitle(holder: PreferenceViewHolder, color: ColorStateList)

    abstract fun getPaddingTopDimen(): Int

    abstract fun applyItemPadding(holder: PreferenceViewHolder, paddingStart: Int, paddingTop: Int, paddingEnd: Int, paddingBottom: Int)
}
