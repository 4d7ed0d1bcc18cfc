/*
 * Styles preference category items for theme 5 as a NearPreferenceCategoryDelegate subclass.
 * styleTitle restyles the holder's title view, and applyItemPadding sets the item view's padding.
 * getPaddingTopDimen returns a dimension resource id, not a pixel value, so a caller must resolve
 * it before passing padding back in. Requests to show a divider have no effect here.
 */
package com.heytap.nearx.uikit.internal.widget.preference

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.progress.NearPreferenceCategoryDelegate

class NearPreferenceCategoryTheme5

    : NearPreferenceCategoryDelegate() {

    // 此主题不处理分割线设置
    override fun setNeedDivider(needDivider: Boolean) {}

    // 设置标题 TextView 的颜色、字号、内边距和左右外边距
    override fun styleTitle(holder: PreferenceViewHolder, color: ColorStateList) {
        val title: View? = holder.findViewById(android.R.id.title)
        // A missing title view, or one that is not a TextView, is left unstyled.
        if (title is TextView) {
            title.setTextColor(color)
            // The textSize setter takes scaled pixels, so this is 12sp.
            title.textSize = 12f
            // Top and bottom padding are cleared, while left and right padding keep their current
            // values.
            title.setPadding(title.paddingLeft, 0, title.paddingRight, 0)
            // Margins are set only when the params are margin-aware. The 20dp is scaled by the
            // display density and then truncated by toInt; for example, 20 × 2.75 = 55 px.
            if (title.layoutParams is ViewGroup.MarginLayoutParams) {
                (title.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, holder.itemView.resources.displayMetrics).toInt()
                (title.layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, holder.itemView.resources.displayMetrics).toInt()
            }
        }
    }

    // 返回 paddingTop 使用的尺寸资源
    override fun getPaddingTopDimen(): Int {
        return R.dimen.nx_support_preference_category_padding_top
    }

    // 设置 category item 的 padding
    override fun applyItemPadding(holder: PreferenceViewHolder, paddingStart: Int, paddingTop: Int, paddingEnd: Int, paddingBottom: Int) {
        // Relative padding puts start and end on swapped sides in right-to-left layouts.
        holder.itemView.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }
}
