/*
 * Backs a plain text list for dialogs using one fixed row layout. getView first binds the text and
 * an optional per-item text appearance, then sets padding and minimum height so that, in lists of
 * two or more, the last row gets extra bottom space.
 */
package com.heytap.nearx.uikit.widget.dialogview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heytap.nearx.uikit.R;

public class NearListDialogAdapter extends BaseAdapter {

    private Context mContext = null;
    private final int mItemLayoutId = R.layout.nx_list_dialog_item;
    private CharSequence[] mItems = null;
    /**
     * Style resource per position; when non-null it must be at least as long as the items array.
     */
    private int[] mTextStyles = null;

    public class ViewHolder {
        TextView textView;
    }

    public NearListDialogAdapter(Context context, CharSequence[] items, int[] textStyles) {
        mContext = context;
        mItems = items;
        mTextStyles = textStyles;
    }

    @Override
    public int getCount() {
        return (mItems == null) ? 0 : mItems.length;
    }

    @Override
    public CharSequence getItem(int position) {
        return (mItems == null) ? null : mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the ViewHolder kept in the row's tag, so only a newly inflated row needs a
     * findViewById.
     */
    private View bindItemView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        ViewHolder viewHodler = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            textView = (TextView) convertView.findViewById(android.R.id.text1);
            viewHodler = new ViewHolder();
            viewHodler.textView = textView;
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        viewHodler.textView.setText(getItem(position));
        if (mTextStyles != null) {
            final int textStyle = mTextStyles[position];
            // A positive entry is taken as a style resource; zero or a negative value falls back
            // to the default item style, so a reused row never keeps the previous item's style.
            if (textStyle > 0) {
                viewHodler.textView.setTextAppearance(mContext, textStyle);
            } else {
                viewHodler.textView.setTextAppearance(mContext, R.style.DefaultDialogItemTextStyle);
            }
        }
        return convertView;
    }

    /**
     * Padding is set from dimensions rather than added to the view's current padding, so rebinding
     * a recycled row gives the same result every time. For three items, rows 0 and 1 get the base
     * bottom padding and minimum height, and row 2 gets both plus the offset.
     */
    private void applyItemPadding(int position, View view) {
        final int offset = mContext.getResources().getDimensionPixelSize(R.dimen.nx_alert_dialog_item_padding_offset);
        final int paddingTop = mContext.getResources().getDimensionPixelSize(R.dimen.nx_alert_dialog_list_item_padding_top);
        final int paddingLeft = mContext.getResources().getDimensionPixelSize(R.dimen.nx_alert_dialog_list_item_padding_left);
        final int paddingBottom = mContext.getResources().getDimensionPixelSize(R.dimen.nx_alert_dialog_list_item_padding_bottom);
        final int paddingRight = mContext.getResources().getDimensionPixelSize(R.dimen.nx_alert_dialog_list_item_padding_right);
        final int minHeight = mContext.getResources().getDimensionPixelSize(R.dimen.nx_alert_dialog_list_item_min_height);
        // A single-item list is left with whatever padding the layout or an earlier bind gave it.
        if (getCount() > 1) {
            if (position == getCount() - 1) {
                view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + offset);
                view.setMinimumHeight(minHeight + offset);
            } else {
                view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                view.setMinimumHeight(minHeight);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = bindItemView(position, convertView, parent);
        applyItemPadding(position, view);
        return view;
    }

}
