/*
 * Builds the rows of a popup list, one per PopupListItem, each with an optional icon and a title.
 * getView reuses recycled rows through a ViewHolder kept in the view's tag. It sets each row's
 * vertical padding and minimum height by its position, then hands the item's enabled flag to
 * setIcon and setTitle. Three dimensions read once in init feed that padding math, while
 * NearManager.isAlternateTheme() swaps padding and text styling for fixed dp/sp values.
 */
package com.heytap.nearx.uikit.internal.widget.popupwindow

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.heytap.nearx.uikit.NearManager
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.utils.NearChangeTextUtil
import com.heytap.nearx.uikit.utils.NearDrawableUtil

class DefaultAdapter(private val mContext: Context, private val mItemList: List<PopupListItem>) : BaseAdapter() {


    /**
     * Extra vertical space added only on the outer edge of the first and last rows, so the list's
     * top and bottom get it once.
     */
    private val mPopupListPaddingVertical: Int

    /**
     * Top and bottom padding used inside every non-alternate-theme row.
     */
    private val mPopupListItemPaddingVertical: Int

    /**
     * Minimum height of a middle row; edge rows add mPopupListPaddingVertical once for each outer
     * edge they own.
     */
    private val mPopupListItemMinHeight: Int

    /**
     * Read once at construction into vals, so each getView call reuses the same pixel values.
     */
    init {
        val res = mContext.resources
        this.mPopupListPaddingVertical = res.getDimensionPixelSize(
                R.dimen.nx_popup_list_padding_vertical)
        this.mPopupListItemPaddingVertical = res.getDimensionPixelSize(
                R.dimen.nx_popup_list_window_item_padding_top_and_bottom)
        this.mPopupListItemMinHeight = res.getDimensionPixelSize(
                R.dimen.nx_popup_list_window_item_min_height)
    }


    /**
     * Caches the row's child views so a recycled row skips findViewById.
     */
    internal class ViewHolder {
        var icon: ImageView? = null
        var title: TextView? = null
    }


    private fun setIcon(icon: ImageView?, title: TextView, item: PopupListItem,
                        isEnable: Boolean) {
        val layoutParams = title.layoutParams as LinearLayout.LayoutParams
        // An item counts as iconless only when iconId is 0 and icon is null; either one alone
        // shows the icon.
        if (item.iconId == 0 && item.icon == null) {
            icon?.setVisibility(View.GONE)
            // Without an icon the title gets symmetric horizontal margins
            if (NearManager.isAlternateTheme()) {
                val res: Resources = title.getResources()
                // Converts 18dp to pixels with the display density, e.g. density 3.0 gives 54px.
                layoutParams.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0f, res.getDisplayMetrics()).toInt()
                layoutParams.rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0f, res.getDisplayMetrics()).toInt()

            } else {
                layoutParams.leftMargin = mContext.resources.getDimensionPixelSize(
                        R.dimen.nx_popup_list_window_item_title_margin_with_no_icon)
                layoutParams.rightMargin = mContext.resources.getDimensionPixelSize(
                        R.dimen.nx_popup_list_window_item_title_margin_with_no_icon)
            }

        } else {

            icon?.setVisibility(View.VISIBLE)
            layoutParams.leftMargin = mContext.resources.getDimensionPixelSize(
                    R.dimen.nx_popup_list_window_item_title_margin_left)
            layoutParams.rightMargin = mContext.resources.getDimensionPixelSize(
                    R.dimen.nx_popup_list_window_item_title_margin_right)
            // The icon's enabled state follows the item, so state-based drawables dim along with
            // the title.
            icon?.setEnabled(isEnable)
            // A drawable set on the item takes precedence over its resource id.
            val iconDrawable = if (item.icon == null) NearDrawableUtil.getDrawable(mContext, item.iconId) else item.icon

            icon?.setImageDrawable(iconDrawable)
        }
    }

    override fun getCount(): Int {
        return mItemList.size
    }

    override fun getItem(position: Int): Any {
        return mItemList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            // attachToRoot is false because the list adds the returned row to parent itself.
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.nx_color_popup_list_window_item, parent, false)
            holder.icon = convertView
                    ?.findViewById(R.id.popup_list_window_item_icon)
            holder.title = convertView
                    ?.findViewById(R.id.popup_list_window_item_title)
            convertView?.tag = holder
        } else {
            // A recycled row always carries a holder, since every row is first created by the
            // branch above.
            holder = convertView
                    .tag as ViewHolder
        }
        // The first and last items carry the list's extra vertical padding
        if (NearManager.isAlternateTheme()) {
            // The alternate theme clears the minimum height and gives every row the same 14dp top
            // and bottom padding, whatever its position.
            convertView?.minimumHeight = 0
            convertView?.let {
                val res=it.resources
                val vertival = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f,res.displayMetrics).toInt()
                it.setPaddingRelative(0, vertival, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f,res.displayMetrics).toInt())
            }
        } else if (count == 1) {
            // count == 1 is checked before position == 0 so a lone row gets the outer padding on
            // both edges. Example: min height 48, outer 8, item 10 gives a minimum of 64 and 18px
            // top and bottom.
            convertView?.minimumHeight = mPopupListItemMinHeight + mPopupListPaddingVertical * 2
            convertView?.setPadding(0, mPopupListItemPaddingVertical + mPopupListPaddingVertical,
                    0, mPopupListItemPaddingVertical + mPopupListPaddingVertical)
        } else if (position == 0) {
            convertView?.minimumHeight = mPopupListItemMinHeight + mPopupListPaddingVertical
            convertView
                    ?.setPadding(0, mPopupListItemPaddingVertical + mPopupListPaddingVertical, 0,
                            mPopupListItemPaddingVertical)
        } else if (position == count - 1) {
            // The last row mirrors the first, with the extra space on the bottom instead of the
            // top.
            convertView?.minimumHeight = mPopupListItemMinHeight + mPopupListPaddingVertical
            convertView?.setPadding(0, mPopupListItemPaddingVertical, 0, mPopupListItemPaddingVertical + mPopupListPaddingVertical)
        } else {
            convertView?.minimumHeight = mPopupListItemMinHeight
            convertView?.setPadding(0, mPopupListItemPaddingVertical, 0, mPopupListItemPaddingVertical)
        }
        // The same flag enables the row and is passed to both the icon and the title.
        val enable = mItemList[position]
                .isEnable
        convertView?.setEnabled(enable)
        // If the layout has no title view, the icon and title are both left untouched.
        if (holder.title != null) {
            setIcon(holder.icon, holder.title!!, mItemList[position], enable)
            setTitle(holder.title!!, mItemList[position], enable)
        }
        return convertView!!
    }

    private fun setTitle(title: TextView, item: PopupListItem, isEnable: Boolean) {
        title.setEnabled(isEnable)
        title.setText(item.title)
        var fontsize:Int
        if (NearManager.isAlternateTheme()) {
            title.setTextColor(title.resources.getColor(R.color.nx_toolbar_popup_window_color))
            // Style 0 is Typeface.NORMAL, applied to the medium sans-serif family.
            title.setTypeface(Typeface.create("sans-serif-medium", 0))
            val res=title.resources
            // Unit 2 is COMPLEX_UNIT_SP, so this is 18sp in pixels and already scaled by the
            // user's font setting.
            fontsize=TypedValue.applyDimension(2, 18.0f, res.getDisplayMetrics()).toInt()
        } else {
            title.setTextColor(mContext.resources.getColorStateList(
                    R.color.nx_color_popup_list_window_text_color_selector))
            fontsize = mContext.resources.getDimensionPixelSize(
                    R.dimen.nx_popup_list_window_item_title_text_size)

        }
        // The size is set in pixels after NearChangeTextUtil.getSuitableFontSize is given the raw
        // size, the system font scale and 5.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, NearChangeTextUtil.getSuitableFontSize(fontsize.toFloat(),mContext.resources.configuration.fontScale, 5))
    }
}
