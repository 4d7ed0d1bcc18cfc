/*
 * Supplies one styling strategy for NearToolbar through NearToolbarDelegate. init keeps the
 * toolbar, then sets its spacing, divider, minimum height, top padding, background and title
 * colors from styled attributes, resources and fixed dip values. While the toolbar lays out, it
 * calls the other methods. updatePadding picks the end padding from what the menu view holds. The
 * bound and clamp methods shift or limit child edges by fixed dip amounts, and the tint methods
 * color the popup and the overflow icon. init must run before updatePadding, which reads the
 * stored toolbar.
 */
package com.heytap.nearx.uikit.internal.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.ActionMenuView;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearDrawableUtil;
import com.heytap.nearx.uikit.widget.NearToolbar;

import org.jetbrains.annotations.NotNull;

class NearToolbarTheme2 implements NearToolbarDelegate {
    /**
     * Set by init. updatePadding dereferences it, so it needs init to have run first.
     */
    private NearToolbar toolbar;

    @Override
    public void init(NearToolbar toolbar, TypedArray a, AttributeSet attrs) {
        this.toolbar = toolbar;
        Resources res = toolbar.getResources();
        int height;

        // applyDimension scales dip by display density and the cast truncates, so at density 3.0
        // the 10dp spacing becomes 30px.
        toolbar.horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, res.getDisplayMetrics());
        // The divider is shown unless the attribute explicitly sets false.
        toolbar.showBottomDivider = a
            .getBoolean(R.styleable.NearToolbar_nxShowBottomDivider, true);
        // When the attribute is unset, the background falls back to 0, which as an ARGB color is
        // fully transparent.
        toolbar.dividerHelper
            .setDividerBackgroundColor(a.getColor(R.styleable.NearToolbar_nxDividerBackgroundColor, 0));
        toolbar.dividerHelper.setDividerColor(a.
            getColor(R.styleable.NearToolbar_nxDividerColor,
                     res.getColor(R.color.nx_toolbar_divider_color)));
        toolbar.setDividerMargin(0);
        toolbar.setBottomDividerHeight(2);
        // A non-empty subtitle selects the taller minimum height. Both heights are stored as
        // integer dp counts and converted here, so a value of 56 at density 2.0 gives 112px.
        if ((toolbar.getSubtitle() != null) && (toolbar.getSubtitle().length() > 0)) {
            height = res.getInteger(R.integer.nx_toolbar_multi_minimum_height_value);
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, res.getDisplayMetrics());
            toolbar.setMinimumHeight(height);
        } else {
            height = res.getInteger(R.integer.nx_toolbar_minimum_height_value);
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, res.getDisplayMetrics());
            toolbar.setMinimumHeight(height);
        }
        // Caps button height at 48dp, for example 144px at density 3.0.
        toolbar.maxButtonHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48.0F, res.getDisplayMetrics());
        // Reuses the height variable for the top padding. Only the top is replaced, and left,
        // right and bottom keep their current values.
        height = res.getInteger(R.integer.nx_toolbar_padding_top_value);
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, res.getDisplayMetrics());
        toolbar.setPadding(toolbar.getPaddingLeft(), height, toolbar.getPaddingRight(),
                           toolbar.getPaddingBottom());
        // Divider setup runs only when the divider is enabled, so a toolbar built with it off
        // never initializes it.
        if (toolbar.showBottomDivider) {
            toolbar.initBottomDivider();
        }
        TypedArray bgAttr = toolbar.getContext()
            .obtainStyledAttributes(attrs, new int[]{android.R.attr.background});
        Drawable background = new ColorDrawable(res.getColor(R.color.nx_toolbar_background));
        toolbar.setBackground(background);
        bgAttr.recycle();
        toolbar.setTitleTextColor(res.getColor(R.color.nx_toolbar_title_text_color));
        toolbar.setSubtitleTextColor(res.getColor(R.color.nx_toolbar_subtitle_text_color));
    }

    /**
     * Chooses only the end-side padding, keeping top and bottom. In RTL it writes the left padding
     * and zeroes the right; otherwise it keeps the left and writes the right. The cases are: no
     * menu view gives 18dp; overflow items give 15dp without a title or 16dp with one; no overflow
     * and no title gives the dimension resource. Otherwise the last action item decides between
     * 6dp and 18dp. Casting getMenu() to MenuBuilder assumes the menu view holds that type.
     */
    @Override
    public void updatePadding(ActionMenuView leftView, boolean titleEmpty,
        boolean isRtl) {
        boolean actionMenuViewIscon = false;
        Resources res = toolbar.getResources();
        int h = toolbar.getPaddingTop();
        int v = toolbar.getPaddingBottom();
        int lp = toolbar.getPaddingLeft();
        // With no menu view there is nothing at the end edge, so the plain 18dp gap is used.
        if (leftView == null) {
            if (isRtl) {
                toolbar.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0F, res
                        .getDisplayMetrics()), h, 0, v);
            } else {
                toolbar.setPadding(lp, h, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0F, res
                    .getDisplayMetrics()), v);
            }
        } else if (!((MenuBuilder) leftView.getMenu()).getNonActionItems().isEmpty()) {
            // The branch is reached when overflow items exist, meaning an overflow button sits at
            // the end. A missing title gets 1dp less gap than a present one.
            if (titleEmpty) {
                if (isRtl) {
                    toolbar.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, res
                        .getDisplayMetrics()), h, 0, v);
                } else {
                    toolbar.setPadding(lp, h, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, res
                        .getDisplayMetrics()), v);
                }
            } else if (isRtl) {
                toolbar.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, res
                        .getDisplayMetrics()), h, 0, v);
            } else {
                toolbar.setPadding(lp, h, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, res
                    .getDisplayMetrics()), v);
            }
        } else if (titleEmpty) {
            if (isRtl) {
                toolbar.setPadding(res.getDimensionPixelOffset(R.dimen.NXtoolbar_normal_menu_padding), h, 0, v);
            } else {
                toolbar.setPadding(lp, h, res
                    .getDimensionPixelOffset(R.dimen.NXtoolbar_normal_menu_padding), v);
            }
        } else {
            // Only the last action item is inspected. An empty list leaves the flag false, which
            // falls through to 18dp.
            if (((MenuBuilder) leftView.getMenu()).getActionItems().size()
                    > 0) {
                actionMenuViewIscon = (((MenuItemImpl) ((MenuBuilder) leftView.getMenu())
                        .getActionItems().get(((MenuBuilder) leftView.getMenu())
                        .getActionItems().size() - 1)).getIcon() != null)
                                      ? true : false;
            }
            // An icon at the edge gets the narrow 6dp gap, 12px at density 2.0. A text item gets
            // 18dp.
            if (actionMenuViewIscon) {
                if (isRtl) {
                    toolbar.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, res
                        .getDisplayMetrics()), h, 0, v);
                } else {
                    toolbar.setPadding(lp, h, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, res
                        .getDisplayMetrics()), v);
                }
            } else if (isRtl) {
                toolbar.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0F, res
                        .getDisplayMetrics()), h, 0, v);
            } else {
                toolbar.setPadding(lp, h, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0F, res
                    .getDisplayMetrics()), v);
            }
        }
    }

    @Override
    public void setTitleSize(TextView mTitleTextView) {
        // TextView.setTextSize(float) takes scaled pixels, so the title follows the user's font
        // scale.
        mTitleTextView.setTextSize(18.0F);
    }

    @Override
    public void setSubtitleSize(TextView mSubtitleTextView) {
        mSubtitleTextView.setTextSize(13.0F);
    }

    @Override
    public int clampMinWidth(Context context, int measuredWidth, int width) {
        // The width argument plays no part. The result is at least 18dp, so a 20px measurement at
        // density 2.0 becomes 36px.
        return Math.max(measuredWidth,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0F, context.getResources()
                .getDisplayMetrics()));
    }

    @Override
    public int clampMaxWidth(Context context, int childWidth, int width, int right,
        int childRight) {
        // Keeps the child 18dp short of the full width. With width 300 at density 2.0 the limit is
        // 264, so a 280px child shrinks to 264.
        return Math.min(childWidth, width - (int) TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0F, context.getResources()
                .getDisplayMetrics()));
    }

    /**
     * A left edge of 0 is treated as not yet placed, and the caller's value is returned unchanged.
     * When the first action item has no icon, meaning it is text, the bound moves 24dp further
     * left. Otherwise the menu view's left edge is returned as is.
     */
    @Override
    public int getLeftBound(ActionMenuView mMenuView, int left) {
        if ((mMenuView != null) && (mMenuView.getLeft() != 0)) {
            left = (mMenuView.getMenu() != null)
                    && (((MenuBuilder) mMenuView.getMenu()).getActionItems().size() > 0)
                    && (((MenuItemImpl) ((MenuBuilder) mMenuView.getMenu())
                    .getActionItems().get(0)).getIcon() == null) ? (int) (mMenuView
                    .getLeft() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F,
                    mMenuView.getResources().getDisplayMetrics())) : mMenuView.getLeft();
        }
        return left;
    }

    /**
     * The same computation as getLeftBound, applied to the start bound.
     */
    @Override
    public int getStartBound(ActionMenuView mMenuView, int left) {
        if ((mMenuView != null) && (mMenuView.getLeft() != 0)) {
            left = (mMenuView.getMenu() != null)
                    && (((MenuBuilder) mMenuView.getMenu()).getActionItems().size() > 0)
                    && (((MenuItemImpl) ((MenuBuilder) mMenuView.getMenu())
                    .getActionItems().get(0)).getIcon() == null) ? (int) (mMenuView
                    .getLeft() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F,
                    mMenuView.getResources().getDisplayMetrics())) : mMenuView.getLeft();
        }
        return left;
    }

    /**
     * Still gated on the left edge being non-zero, but it returns the right edge. It adds 24dp
     * when the first action item is text-only.
     */
    @Override
    public int getEndBound(ActionMenuView mMenuView, int right) {
        if ((mMenuView != null) && (mMenuView.getLeft() != 0)) {
            right = (mMenuView.getMenu() != null)
                    && (((MenuBuilder) mMenuView.getMenu()).getActionItems().size() > 0)
                    && (((MenuItemImpl) ((MenuBuilder) mMenuView.getMenu())
                    .getActionItems().get(0)).getIcon() == null) ? (int) (mMenuView.getRight() + TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F, mMenuView.getResources().getDisplayMetrics())) : mMenuView.getRight();
        }
        return right;
    }

    /**
     * Identical to getEndBound.
     */
    @Override
    public int getEndBoundCompact(ActionMenuView mMenuView, int right) {
        if ((mMenuView != null) && (mMenuView.getLeft() != 0)) {
            right = (mMenuView.getMenu() != null)
                    && (((MenuBuilder) mMenuView.getMenu()).getActionItems().size() > 0)
                    && (((MenuItemImpl) ((MenuBuilder) mMenuView.getMenu())
                    .getActionItems().get(0)).getIcon() == null) ? (int) (mMenuView.getRight() + TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F, mMenuView.getResources().getDisplayMetrics())) : mMenuView.getRight();
        }
        return right;
    }

    @Override
    public void tintPopupBackground(Drawable popupBackground, Resources mContext) {
        // Does nothing unless both the drawable and the resources are present. The mContext
        // parameter is a Resources object, not a Context.
        if ((popupBackground != null) && (mContext != null)) {
            NearDrawableUtil
                .tintDrawable(popupBackground, mContext
                    .getColor(R.color.nx_toolbar_popup_window_color));
        }
    }

    @Override
    public void setOverflowIconTint(ActionMenuView at) {
        // Loads the overflow icon on each call and tints it with the popup window color before
        // installing it.
        Drawable mOverflowIcon = AppCompatResources
            .getDrawable(at.getContext(), R.drawable.nx_ic_more_vert);
        NearDrawableUtil
            .tintDrawable(mOverflowIcon, at.getResources().getColor(R.color.nx_toolbar_popup_window_color));
        at.setOverflowIcon(mOverflowIcon);
    }

    @Override
    public void setMarginStartForLayout(NearToolbar.LayoutParams lp, DisplayMetrics mMetric) {
        // The start margin is a fixed 6dp.
        lp.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, mMetric));
    }

    /**
     * Does nothing here; this theme sets menu padding in updatePadding instead.
     */
    @Override
    public void applyMenuPadding(@NotNull ActionMenuView at, int size) {
    }
}
