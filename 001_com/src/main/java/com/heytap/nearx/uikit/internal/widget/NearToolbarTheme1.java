/*
 * Supplies one theme's toolbar behaviour to NearToolbar through the NearToolbarDelegate calls.
 * applyAttributes reads divider settings from the styled attributes and stores the toolbar.
 * updatePadding then sets the end padding around the action menu according to what the menu holds
 * and the layout direction. The other hooks tint the navigation and overflow icons, set a fixed
 * start margin, and return width and offset inputs either clamped or unchanged. updatePadding
 * reads the stored toolbar, so applyAttributes must run first.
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
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.internal.utils.DividerHelper;
import com.heytap.nearx.uikit.utils.NearDrawableUtil;
import com.heytap.nearx.uikit.widget.NearToolbar;

import d.a.b.a.a_2;
import d.i.o.e0;

class NearToolbarTheme1 implements NearToolbarDelegate {
    private NearToolbar toolbar;

    @Override
    public void applyAttributes(NearToolbar toolbar, TypedArray a, AttributeSet attrs) {
        this.toolbar = toolbar;
        toolbar.showBottomDivider = a.getBoolean(R.styleable.NearToolbar_nxShowBottomDivider, false);
        if (a.hasValue(R.styleable.NearToolbar_nxDividerBackgroundColor)) {
            toolbar.dividerHelper.setDividerBackgroundColor(a.getColor(R.styleable.NearToolbar_nxDividerBackgroundColor, DividerHelper.Companion.getDefaultBackgroundColor()));
        }
        if (a.hasValue(R.styleable.NearToolbar_nxDividerColor)) {
            toolbar.dividerHelper.setDividerColor(a.getColor(R.styleable.NearToolbar_nxDividerColor, DividerHelper.Companion.getDefaultDividerColor()));
        }
    }

    @Override
    public void updatePadding(ActionMenuView menuView, int textOffset) {
        // isRtl is true when e0.y(toolbar) equals View.LAYOUT_DIRECTION_RTL.
        boolean isRtl = e0.y(toolbar) == View.LAYOUT_DIRECTION_RTL;
        int reactOffet = 9;
        int normalMenuOffset = 13;
        // The cast requires the menu view's menu to be a MenuBuilder, otherwise a
        // ClassCastException is thrown.
        MenuBuilder menuBuilder = (MenuBuilder) menuView.getMenu();
        if (!menuBuilder.getNonActionItems().isEmpty()) {
            if (isRtl) {
                toolbar.setPadding(
                        textOffset + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, reactOffet, toolbar.getResources().getDisplayMetrics()),
                        toolbar.getPaddingTop(),
                        0,
                        toolbar.getPaddingBottom()
                );
            } else {
                toolbar.setPadding(
                        toolbar.getPaddingLeft(),
                        toolbar.getPaddingTop(),
                        textOffset + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, reactOffet, toolbar.getResources().getDisplayMetrics()),
                        toolbar.getPaddingBottom()
                );
            }
        } else if (!menuBuilder.getActionItems().isEmpty() && menuBuilder.getActionItems().get(menuBuilder.getActionItems().size() - 1).getIcon() == null) {
            if (isRtl) {
                toolbar.setPadding(
                        textOffset + toolbar.getResources().getDimensionPixelOffset(R.dimen.NXtoolbar_normal_menu_padding),
                        toolbar.getPaddingTop(),
                        0,
                        toolbar.getPaddingBottom()
                );
            } else {
                toolbar.setPadding(
                        toolbar.getPaddingLeft(),
                        toolbar.getPaddingTop(),
                        textOffset + toolbar.getResources().getDimensionPixelOffset(R.dimen.NXtoolbar_normal_menu_padding),
                        toolbar.getPaddingBottom()
                );
            }

        } else if (isRtl) {
            toolbar.setPadding(
                    textOffset + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, normalMenuOffset, toolbar.getResources().getDisplayMetrics()),
                    toolbar.getPaddingTop(),
                    0,
                    toolbar.getPaddingBottom()
            );
        } else {
            toolbar.setPadding(
                    toolbar.getPaddingLeft(),
                    toolbar.getPaddingTop(),
                    textOffset + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, normalMenuOffset, toolbar.getResources().getDisplayMetrics()),
                    toolbar.getPaddingBottom()
            );
        }
    }

    @Override
    public void applyNavigationTint(Drawable drawable, Resources resources) {
        // With a null drawable or null resources, no tint is applied.
        if (drawable != null && resources != null) {
            NearDrawableUtil.tintDrawable(drawable, resources.getColor(R.color.nx_toolbar_navigation_color));
        }
    }

    @Override
    public void applyOverflowIcon(ActionMenuView actionMenuView) {
        Drawable overFlowDrawable = a_2.c(actionMenuView.getContext(), R.drawable.nx_color_menu_ic_more);
        // The tint is applied only below API 21, using the default colour of what a_2.b returns
        // for nx_deaulft_color_tint_list; on newer versions this method sets the drawable as
        // returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            NearDrawableUtil.tintDrawable(overFlowDrawable, a_2.b(actionMenuView.getContext(), R.color.nx_deaulft_color_tint_list).getDefaultColor());
        }
        actionMenuView.setOverflowIcon(overFlowDrawable);
    }

    @Override
    public void applyLayoutParams(NearToolbar.LayoutParams lp, DisplayMetrics dm) {
        // A start margin of 7dp, which is 21px at density 3.0; the (int) cast drops any fraction.
        lp.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, dm));
    }

    @Override
    public int computeMax(Context context, int max, int mOffset) {
        // Returns the larger input, so max 40 and mOffset 56 give 56.
        return Math.max(max, mOffset);
    }

    @Override
    public int computeMin(Context context, int leftWidth, int availableWidth, int pl, int pr) {
        // Caps leftWidth at the space left after both paddings. leftWidth 300, availableWidth 360
        // and pl = pr = 24 give min(300, 312) = 300, while availableWidth 320 gives 272.
        return Math.min(leftWidth, availableWidth - pl - pr);
    }

    @Override
    public int getMenuOffset(ActionMenuView actionMenuView, int textOffset) {
        // This theme adds nothing to the menu offset and returns textOffset unchanged.
        return textOffset;
    }

    @Override
    public void applyTitle(TextView toolbarTextView) {

    }

    @Override
    public void onMenuVisibility(ActionMenuView actionMenuView, boolean hideMenu, boolean overflow) {

    }

    @Override
    public void resetTitle(TextView toolbarTextView) {

    }

    /**
     * Like getMenuOffset, these three return their input unchanged for this theme.
     */
    @Override
    public int getItemOffset(ActionMenuView actionMenuView, int textOffset) {
        return textOffset;
    }

    @Override
    public int getSpacing(ActionMenuView actionMenuView, int margin) {
        return margin;
    }

    @Override
    public int getGap(ActionMenuView actionMenuView, int rightGap) {
        return rightGap;
    }
}
