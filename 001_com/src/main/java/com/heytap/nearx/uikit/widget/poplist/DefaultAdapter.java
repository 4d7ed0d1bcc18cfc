/*
 * Builds the rows of a popup list from PopupListItem data. The constructor reads the row
 * dimensions, the colors and the system font scale once. getView reuses each row through a
 * ViewHolder stored as the view's tag. It sets the row's height and padding by its position, then
 * binds the red dot, the icon, the title and the checkbox in that order. The order matters:
 * bindTitle resets the text color on every bind, and bindCheckBox may then replace it with the
 * selected color.
 */
package com.heytap.nearx.uikit.widget.poplist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearChangeTextUtil;
import com.heytap.nearx.uikit.widget.NearHintRedDot;

import java.util.List;

public class DefaultAdapter extends BaseAdapter {
    private List<PopupListItem> items;
    private Context context;
    /**
     * Extra space that getView adds only above the first row and below the last row, so the list's
     * outer edges get more room than the gaps between rows.
     */
    private int verticalPadding;
    private int itemPaddingVertical;
    private int itemMinHeight;
    /**
     * 存在Checkbox时内容区域的最小宽度.
     */
    private int contentMinWidthWithCheckbox;
    private int titleMarginNoIcon;
    private int titleMarginLeft;
    private int titleMarginRight;
    private float titleTextSize;
    /**
     * 字体放大检测参数，用于动态适配各种字体大小
     */
    private float fontScale;
    private View.AccessibilityDelegate accessibilityDelegate;
    /**
     * 选中状态文字颜色，区别于普通的title颜色.
     */
    private int selectedTextColor;
    /**
     * 默认字体色.
     */
    private ColorStateList defaultTextColor;
    private ColorStateList customTextColor;

    /**
     * Every dimension and the font scale are read here once, so a configuration change after
     * construction does not reach this adapter instance.
     */
    public DefaultAdapter(Context context, List<PopupListItem> items) {
        this.context = context;
        this.items = items;
        Resources mResources = context.getResources();
        verticalPadding = mResources.getDimensionPixelSize(R.dimen.nx_popup_list_padding_vertical);
        //Item 默认间距
        itemPaddingVertical = mResources.getDimensionPixelSize(R.dimen.nx_popup_list_window_item_padding_top_and_bottom);
        //Item 默认的高度
        itemMinHeight = mResources.getDimensionPixelSize(R.dimen.nx_popup_list_window_item_min_height);
        //Item 中checkbox存在的最小 width
        contentMinWidthWithCheckbox = mResources.getDimensionPixelOffset(R.dimen.nx_popup_list_window_content_min_width_with_checkbox);
        //当无Icon的时候适配Item title的margin
        titleMarginNoIcon = this.context.getResources().getDimensionPixelSize(R.dimen.nx_popup_list_window_item_title_margin_with_no_icon);
        //Item title 的默认左间距
        titleMarginLeft = this.context.getResources().getDimensionPixelSize(R.dimen.nx_popup_list_window_item_title_margin_left);
        //Item title 的默认右间距
        titleMarginRight = this.context.getResources().getDimensionPixelSize(R.dimen.nx_popup_list_window_item_title_margin_right);
        //默认字体大小
        titleTextSize = this.context.getResources().getDimensionPixelSize(R.dimen.nx_popup_list_window_item_title_text_size);
        //获取当前字体放大系数
        fontScale = this.context.getResources().getConfiguration().fontScale;
        // Given to each row's checkbox so that its accessibility node reports an empty class name.
        accessibilityDelegate = new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName("");
            }
        };

        // The selected color comes from index 1 (nxColorPrimaryTextOnPopup), and falls back to the
        // selected-text color resource when the theme does not define it.
        TypedArray ta = context.obtainStyledAttributes(new int[]{R.attr.nxPopupListWindowTextColor, R.attr.nxColorPrimaryTextOnPopup});
        selectedTextColor = ta.getColor(1, this.context.getResources().getColor(R.color.nx_popup_list_selected_text_color));
        if (this.defaultTextColor == null) {
            this.defaultTextColor = this.context.getResources().getColorStateList(R.color.nx_popup_list_window_text_color_light);
        }
        ta.recycle();
    }

    /**
     * Shows and binds the checkbox for checkable items and hides it otherwise. A checked item also
     * gets selectedTextColor on its title, which overrides the color that bindTitle set just
     * before.
     */
    private void bindCheckBox(LinearLayout content, CheckBox checkBox, TextView title, PopupListItem data, boolean enable) {
        if (data.isCheckable()) {
            if (content.getMinimumWidth() != contentMinWidthWithCheckbox) {
                content.setMinimumWidth(contentMinWidthWithCheckbox);
            }
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(data.isChecked());
            checkBox.setEnabled(enable);

            if (data.isChecked()) {
                title.setTextColor(selectedTextColor);
            }
        } else {
            // The minimum width is cleared only when it still holds the checkbox value, so any
            // other minimum width set on the row is left alone.
            if (content.getMinimumWidth() == contentMinWidthWithCheckbox) {
                content.setMinimumWidth(0);
            }
            checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Lays out the icon and the title margins. An item with no icon Drawable and an itemId of 0
     * hides the icon and uses titleMarginNoIcon on both sides. Otherwise the icon shows and the
     * left and right title margins are used.
     */
    private void bindIcon(ImageView icon, TextView title, PopupListItem data, boolean enable) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        if (data.getItemId() == 0 && data.getIcon() == null) {
            icon.setVisibility(View.GONE);
            layoutParams.setMarginStart(titleMarginNoIcon);
            // The end margin is kept only when nothing follows the title: value -1 (no red-dot
            // count) and not checkable. In any other case the end margin is 0.
            if (data.getValue() == -1 && !data.isCheckable()) {
                layoutParams.setMarginEnd(titleMarginNoIcon);
            } else {
                layoutParams.setMarginEnd(0);
            }
        } else {
            icon.setVisibility(View.VISIBLE);
            layoutParams.setMarginStart(titleMarginLeft);
            if (data.getValue() == -1 && !data.isCheckable()) {
                layoutParams.setMarginEnd(titleMarginRight);
            } else {
                layoutParams.setMarginEnd(0);
            }
            // A Drawable set on the item wins. Otherwise itemId is loaded as a drawable resource
            // id.
            icon.setImageDrawable(data.getIcon() == null ? context.getResources().getDrawable(data.getItemId()) : data.getIcon());
        }
        title.setLayoutParams(layoutParams);
    }

    /**
     * Maps the item value onto the red dot. -1 selects mode 0 and leaves visibility as it is. 0
     * selects mode 1 and makes the dot visible. Any other value selects mode 2 and shows that
     * number.
     */
    private void bindRedDot(PopupListItem data, NearHintRedDot redDot) {
        redDot.setPointNumber(data.getValue());
        switch (data.getValue()) {
            case -1:
                redDot.setPointMode(0);
                break;
            case 0:
                redDot.setPointMode(1);
                redDot.setVisibility(View.VISIBLE);
                break;
            default:
                redDot.setPointMode(2);
                redDot.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Re-applies the text appearance on each bind, so a recycled row does not keep styling from
     * its last item. The color is chosen in this order: the adapter-wide customTextColor first,
     * then the item's ColorStateList, then getTitleResId() when it is not negative. The text size
     * is set last so it overrides the size from the appearance; it is titleTextSize in pixels,
     * adjusted by NearChangeTextUtil.getSuitableFontSize for the current fontScale.
     */
    private void bindTitle(TextView title, PopupListItem data, boolean enable) {
        title.setEnabled(enable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            title.setTextAppearance(R.style.nxTextAppearanceHeadline6);
        } else {
            title.setTextAppearance(title.getContext(), R.style.nxTextAppearanceHeadline6);
        }
        title.setText(data.getTitle());
        // The default color is set first so that, when none of the branches below applies, a
        // recycled row does not keep an older custom or selected color.
        title.setTextColor(defaultTextColor);
        //customed textColor
        if (customTextColor != null) {
            title.setTextColor(customTextColor);
        } else if (data.getTextColors() != null) {
            // item textColor
            title.setTextColor(data.getTextColors());
        } else if (data.getTitleResId() >= 0) {
            title.setTextColor(data.getTitleResId());
        }
        // adapted font size
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, NearChangeTextUtil.getSuitableFontSize(titleTextSize, fontScale, 5));
    }

    /**
     * A null value is ignored, so once a custom color is set this method cannot clear it. The new
     * color takes effect as rows are next bound through getView.
     */
    public void setTextColor(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return;
        }
        this.customTextColor = colorStateList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position doubles as the id, so the ids are not stable when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a row only when there is no convertView to reuse. It then applies the
     * position-dependent sizing and the item bindings to the new or reused row alike.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean isEnable;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.nx_popup_list_window_item, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.popup_list_window_item_icon);
            holder.title = (TextView) convertView.findViewById(R.id.popup_list_window_item_title);
            holder.content = (LinearLayout) convertView.findViewById(R.id.content);
            holder.redDot = (NearHintRedDot) convertView.findViewById(R.id.red_dot);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            // The checkbox is checked for null before the delegate is attached, so a row layout
            // without a checkbox does not fail here.
            if (holder.checkBox != null) {
                holder.checkBox.setAccessibilityDelegate(accessibilityDelegate);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Example with itemMinHeight 48 and verticalPadding 8: a single row gets a minimum height
        // of 64 and extra padding at top and bottom. The first row gets 56 with the extra at the
        // top, the last row gets 56 with the extra at the bottom, and middle rows get 48.
        if (getCount() == 1) {
            convertView.setMinimumHeight(itemMinHeight + verticalPadding * 2);
            convertView.setPadding(0, itemPaddingVertical + verticalPadding, 0, itemPaddingVertical + verticalPadding);
        } else if (position == 0) {
            convertView.setMinimumHeight(itemMinHeight + verticalPadding);
            convertView.setPadding(0, itemPaddingVertical + verticalPadding, 0, itemPaddingVertical);
        } else if (position == getCount() - 1) {
            convertView.setMinimumHeight(itemMinHeight + verticalPadding);
            convertView.setPadding(0, itemPaddingVertical, 0, itemPaddingVertical + verticalPadding);
        } else {
            convertView.setMinimumHeight(itemMinHeight);
            convertView.setPadding(0, itemPaddingVertical, 0, itemPaddingVertical);
        }

        isEnable = items.get(position).isEnabled();
        convertView.setEnabled(isEnable);

        // bindTitle must run before bindCheckBox, or the selected color set for a checked item
        // would be overwritten by the default color.
        bindRedDot(items.get(position), holder.redDot);
        bindIcon(holder.icon, holder.title, items.get(position), isEnable);
        bindTitle(holder.title, items.get(position), isEnable);
        // The root of the inflated row is passed as the content layout, so the checkbox minimum
        // width is applied to the whole row.
        bindCheckBox((LinearLayout) convertView, holder.checkBox, holder.title, items.get(position), isEnable);

        return convertView;
    }

    /**
     * Holds the child views that are looked up once for each inflated row, so reused rows skip
     * findViewById.
     */
    static class ViewHolder {
        ImageView icon;
        TextView title;
        NearHintRedDot redDot;
        CheckBox checkBox;
        LinearLayout content;
    }
}
