/*
 * Backs a dialog list of titles with optional summaries and optional per-item title colors. Every
 * getView inflates a fresh row, binds the texts, then adds extra top or bottom padding depending
 * on the item count and on whether the dialog shows a title or a message.
 */
package com.heytap.nearx.uikit.widget.dialogview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heytap.nearx.uikit.R;

public class SummaryAdapter extends BaseAdapter {

    private Context context = null;
    private static final int layoutId = R.layout.nx_alert_dialog_summary_item;
    private CharSequence[] items = null;
    private CharSequence[] summaries = null;
    private int[] textColors = null;
    /**
     * hasTitle and hasMessage say whether the dialog shows content above the list; when both are
     * false the first row gets extra top space.
     */
    private boolean hasTitle;
    private boolean hasMessage;

    public SummaryAdapter(Context context, boolean hasTitle, boolean hasMessage, CharSequence[] items, CharSequence[] summaries, int[] textColors) {
        this.hasTitle = hasTitle;
        this.hasMessage = hasMessage;
        this.context = context;
        this.items = items;
        this.summaries = summaries;
        this.textColors = textColors;
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.length;
    }

    @Override
    public CharSequence getItem(int position) {
        return (items == null) ? null : items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Null for a missing array or a position past its end, which getView treats as no summary.
     */
    public CharSequence getSummary(int position) {
        if (summaries == null) {
            return null;
        }

        if (position >= summaries.length) {
            return null;
        }

        return summaries[position];
    }

    /**
     * Adds offsets to the row's current padding, which stays correct because getView passes a
     * freshly inflated row every time. With several items, the last row gets the bottom offset on
     * both padding and minimum height, and the first row gets the top offset only when there is
     * neither title nor message. With a single item it gets the bottom offset, plus the top offset
     * when there is neither title nor message. An empty list changes nothing.
     */
    private void applyItemPadding(int position, View view) {
        final int offset = context.getResources().getDimensionPixelSize(R.dimen.nx_alert_dialog_item_padding_offset);
        int paddingTop = view.getPaddingTop();
        int paddingLeft = view.getPaddingLeft();
        int paddingBottom = view.getPaddingBottom();
        int paddingRight = view.getPaddingRight();
        if (getCount() > 1) {
            if (position == getCount() - 1) {
                view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + offset);
                view.setMinimumHeight(view.getMinimumHeight() + offset);
            } else if (!hasTitle && !hasMessage) {
                if (position == 0) {
                    final int topOffset = context.getResources().getDimensionPixelSize(R.dimen.nx_alert_dialog_first_item_padding_top_offset);
                    view.setPadding(paddingLeft, paddingTop + topOffset, paddingRight, paddingBottom);
                    view.setMinimumHeight(view.getMinimumHeight() + topOffset);
                } else {
                    view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
            }
        } else if (getCount() == 1) {
            if (!hasTitle && !hasMessage) {
                final int topOffset = context.getResources().getDimensionPixelSize(R.dimen.nx_alert_dialog_first_item_padding_top_offset);
                view.setPadding(paddingLeft, paddingTop + topOffset, paddingRight, paddingBottom + offset);
                view.setMinimumHeight(view.getMinimumHeight() + offset + topOffset);
            } else {
               view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + offset);
               view.setMinimumHeight(view.getMinimumHeight() + offset);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and replaced, so offsets added in applyItemPadding never pile up
        // on a reused row.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        TextView tv1 = (TextView) convertView.findViewById(android.R.id.text1);
        TextView tv2 = (TextView) convertView.findViewById(R.id.summary_text2);

        CharSequence item = getItem(position);
        CharSequence summary = getSummary(position);

        tv1.setText(item);
        if (TextUtils.isEmpty(summary)) {
            tv2.setVisibility(View.GONE);
        } else {
            tv2.setVisibility(View.VISIBLE);
            tv2.setText(summary);
        }

        applyItemPadding(position, convertView);

        // A color is applied only for positions inside the array, so a shorter or null array
        // leaves the layout's color on the remaining rows.
        if ((textColors != null) && (position >= 0) && (position < textColors.length)) {
            tv1.setTextColor(textColors[position]);
        }
        return convertView;
    }

    /**
     * Ids are the positions themselves, so they stay stable only as long as the items array is
     * unchanged.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }
}
