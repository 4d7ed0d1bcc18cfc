/*
 * Supplies a lighter NearToolbar styling strategy through NearToolbarDelegate. init keeps the
 * toolbar and copies divider settings from the styled attributes. Padding comes from
 * applyMenuPadding, which adds a fixed or resource amount to a given offset on the end side. Other
 * callbacks either pass their inputs through or clamp against the widths they are given, and
 * updatePadding and the text-size setters do nothing. applyMenuPadding reads the stored toolbar,
 * so init must come first.
 */
package com.heytap.nearx.uikit.internal.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.ViewCompat;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.internal.utils.DividerHelper;
import com.heytap.nearx.uikit.utils.NearDrawableUtil;
import com.heytap.nearx.uikit.widget.NearToolbar;

class NearToolbarTheme3 implements NearToolbarDelegate {
    /**
     * Assigned in init and used by applyMenuPadding.
     */
    private NearToolbar toolbar;

    @Override
    public void init(NearToolbar toolbar, TypedArray a, AttributeSet attrs) {
        this.toolbar = toolbar;
        // In this theme the divider is off unless the attribute turns it on.
        toolbar.showBottomDivider = a
            .getBoolean(R.styleable.NearToolbar_nxShowBottomDivider, false);
        // The hasValue guards mean an unset attribute leaves the divider helper's existing colors
        // untouched rather than overwriting them.
        if (a.hasValue(R.styleable.NearToolbar_nxDividerBackgroundColor)) {
            toolbar.dividerHelper
                .setDividerBackgroundColor(a
                    .getColor(R.styleable.NearToolbar_nxDividerBackgroundColor,
                              DividerHelper.Companion.getDefaultBackgroundColor()));
        }

        if (a.hasValue(R.styleable.NearToolbar_nxDividerColor)) {
            toolbar.dividerHelper
                .setDividerColor(a.
                    getColor(R.styleable.NearToolbar_nxDividerColor,
                             DividerHelper.Companion.getDefaultDividerColor()));
        }
    }

    @Override
    public void applyMenuPadding(ActionMenuView menuView, int left) {
        // Layout direction 1 is ViewCompat.LAYOUT_DIRECTION_RTL.
        boolean isRtl = ViewCompat.getLayoutDirection(toolbar) == 1 ? true : false;
        MenuBuilder menuBuilder = (MenuBuilder) menuView
            .getMenu();
        // Overflow items take priority and add 9dp to the given offset. With left 0 at density 3.0
        // that is 27px. In RTL the value goes into the left padding and the right padding is
        // zeroed.
        if (!menuBuilder.getNonActionItems().isEmpty()) {
            if (isRtl) {
                toolbar.setPadding(left + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9.0F, toolbar
                    .getResources().getDisplayMetrics()), toolbar.getPaddingTop(), 0,
                                   toolbar.getPaddingBottom());
            } else {
                toolbar.setPadding(toolbar.getPaddingLeft(), toolbar
                    .getPaddingTop(), left + (int) TypedValue
                                       .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9.0F,
                                                       toolbar.getResources().getDisplayMetrics()),
                                   toolbar.getPaddingBottom());
            }
        } else if ((!menuBuilder.getActionItems().isEmpty())
                   && (((MenuItemImpl) menuBuilder.getActionItems()
                .get(menuBuilder.getActionItems().size() - 1)).getIcon() == null)) {
            // This branch is reached with no overflow items when the last action item has no icon,
            // so it is text. The resource padding is added to the offset.
            if (isRtl) {
                toolbar.setPadding(left + toolbar.getResources()
                    .getDimensionPixelOffset(R.dimen.NXtoolbar_normal_menu_padding), toolbar
                                       .getPaddingTop(), 0,
                                   toolbar.getPaddingBottom());
            } else {
                toolbar.setPadding(toolbar.getPaddingLeft(), toolbar
                    .getPaddingTop(), left + toolbar.getResources()
                                       .getDimensionPixelOffset(R.dimen.NXtoolbar_normal_menu_padding),
                                   toolbar.getPaddingBottom());
            }
        } else if (isRtl) {
            // Covers an empty action list or a last item with an icon, adding 13dp to the offset.
            toolbar.setPadding(left + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.0F, toolbar
                .getResources().getDisplayMetrics()), toolbar.getPaddingTop(), 0,
                               toolbar.getPaddingBottom());
        } else {
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar
                .getPaddingTop(), left + (int) TypedValue
                                   .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.0F, toolbar
                                       .getResources().getDisplayMetrics()), toolbar.getPaddingBottom());
        }
    }

    /**
     * Does nothing; this theme pads through applyMenuPadding.
     */
    @Override
    public void updatePadding(ActionMenuView menuView, boolean rightAlign, boolean isRtl) {
    }

    /**
     * Leaves the title size as styled.
     */
    @Override
    public void setTitleSize(TextView mTitleTextView) {
    }

    /**
     * Leaves the subtitle size as styled.
     */
    @Override
    public void setSubtitleSize(TextView mSubtitleTextView) {
    }

    @Override
    public int clampMinWidth(Context context, int measuredWidth, int width) {
        // The result is at least the given width.
        return Math.max(measuredWidth, width);
    }

    @Override
    public int clampMaxWidth(Context context, int childWidth, int width, int right,
        int childRight) {
        // Subtracts both margins from the width. Width 400, right 20 and childRight 30 cap the
        // child at 350.
        return Math.min(childWidth, width - right - childRight);
    }

    /**
     * Returns the input unchanged, with no adjustment for text-only menu items.
     */
    @Override
    public int getLeftBound(ActionMenuView mMenuView, int left) {
        return left;
    }

    /**
     * Returns the input unchanged.
     */
    @Override
    public int getEndBound(ActionMenuView mMenuView, int right) {
        return right;
    }

    /**
     * Returns the input unchanged.
     */
    @Override
    public int getStartBound(ActionMenuView mMenuView, int left) {
        return left;
    }

    /**
     * Returns the input unchanged.
     */
    @Override
    public int getEndBoundCompact(ActionMenuView mMenuView, int right) {
        return right;
    }

    @Override
    public void tintPopupBackground(Drawable popupBackground, Resources mContext) {
        // Tints with this theme's black color only when both arguments are present.
        if ((popupBackground != null) && (mContext != null)) {
            NearDrawableUtil
                .tintDrawable(popupBackground, mContext
                    .getColor(R.color.theme3_black));
        }

    }

    @Override
    public void setOverflowIconTint(ActionMenuView at) {
        Drawable mOverflowIcon = AppCompatResources
            .getDrawable(at.getContext(), R.drawable.nx_color_menu_ic_more);
        // Only below Lollipop is the icon tinted, using the default color of the tint list. On
        // later versions the drawable is installed exactly as loaded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            NearDrawableUtil
                .tintDrawable(mOverflowIcon, AppCompatResources
                    .getColorStateList(at.getContext(), R.color.nx_color_tint_list).getDefaultColor());
        }

        at.setOverflowIcon(mOverflowIcon);
    }

    @Override
    public void setMarginStartForLayout(NearToolbar.LayoutParams lp, DisplayMetrics mMetric) {
        // The start margin is a fixed 7dp.
        lp.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.0F, mMetric));
    }
}
