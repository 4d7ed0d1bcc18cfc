/*
 * Lays out toolbar action items itself and replaces the overflow button's menu with a
 * NearPopupListWindow that lists the menu's non-action items. A delegate from Delegates supplies
 * the theme-dependent parts: icon visibility in the popup, item spacing, overflow button width,
 * per-item styling and how the popup is shown. The menu field is filled by getMenu or initialize
 * and is shared by the overflow click handler and onMeasure; until it is set, measuring falls back
 * to the superclass. onMeasure decides isSameSide from a center-title NearToolbar parent and sets
 * padding and overflow margins, and onLayout then reads these to place the children.
 */
package com.heytap.nearx.uikit.internal.widget.menu;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.ViewUtils;
import androidx.core.view.ViewCompat;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.internal.widget.Delegates;
import com.heytap.nearx.uikit.internal.widget.popupwindow.PopupListItem;
import com.heytap.nearx.uikit.widget.NearPopupListWindow;
import com.heytap.nearx.uikit.widget.NearToolbar;

import java.util.ArrayList;
import java.util.List;

public class InnerActionMenuView extends ActionMenuView {

    /**
     * If more children than this are visible, onLayout skips its own placement and uses
     * ActionMenuView's layout.
     */
    private static final int MAX_INLINE_ITEMS = 5;
    /**
     * The overflow button is a nested class of the appcompat presenter, so it is recognised by
     * comparing the runtime class name with this string.
     */
    private static final String OVERFLOW_BUTTON_CLASS_NAME =
            "androidx.appcompat.widget.ActionMenuPresenter$OverflowMenuButton";
    private static final String TAG = "ColorActionMenuView";
    /**
     * Null until getMenu or initialize runs; while null, an overflow click builds no rows and
     * onMeasure defers to the superclass.
     */
    private MenuBuilder menu = null;
    /**
     * Reused while building popup rows, so after each overflow click it holds the last non-action
     * item.
     */
    private MenuItemImpl currentItem;
    private List<Class<?>> excludedClasses;
    /**
     * True packs all items together from the start edge; false splits the first item off to the
     * opposite edge. Only a center-title NearToolbar parent can make it false, and it is
     * recomputed on each measure.
     */
    private boolean isSameSide = true;
    /**
     * Start-side padding, applied in onMeasure only when items are split across both sides.
     */
    private int menuViewPadding = 0;
    private boolean showIcons;
    public NearPopupListWindow popupWindow;
    /**
     * Raw list of PopupListItem rows, cleared and refilled on every overflow click before it is
     * handed to the popup.
     */
    private ArrayList popupItems;
    /**
     * These spans are passed to the delegate's styleMenuItem for action items that are drawn as
     * text.
     */
    private StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
    private ForegroundColorSpan colorSpan;
    /**
     * Passed to styleMenuItem as its hasIcons argument; changed by setMenuIconIsTint.
     */
    private boolean menuIconTint = true;
    private InnerActionMenuViewDelegate delegate;
    /**
     * Gap in pixels between adjacent visible items. It comes from a dimension resource, is then
     * adjusted by the delegate, and is used by both measure and layout.
     */
    private int itemSpacing;
    /**
     * Margin on the overflow button's start side, truncated to int when onMeasure applies it.
     */
    private float moreButtonMarginStart;

    public InnerActionMenuView(Context context) {
        this(context, null);
    }

    public InnerActionMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        excludedClasses = new ArrayList();
        showIcons = true;
        // Resources are read before the delegate adjusts them, so the delegate receives the
        // resource spacing and the default true for showIcons.
        colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.nx_toolbar_popup_window_color));
        delegate = Delegates.getDelegate();
        menuViewPadding = getResources().getDimensionPixelSize(R.dimen.NXcolor_actionbar_menuview_padding);
        itemSpacing = getResources().getDimensionPixelSize(R.dimen.NXcolor_actionbar_menuitemview_item_spacing);
        popupWindow = new NearPopupListWindow(context);
        popupWindow.setDismissTouchOutside(true);
        popupItems = new ArrayList();
        // Must run after the delegate is assigned above; a theme that returns false here makes the
        // popup list text-only.
        showIcons = delegate.shouldShowIcons(showIcons);
        itemSpacing = delegate.adjustSpacing(itemSpacing);
    }

    @Override
    public void addView(final View view, int index, final ViewGroup.LayoutParams params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setBackgroundResource(R.drawable.nx_item_bg);
        }
        // Only the overflow button gets the custom popup; ordinary action item views keep their
        // own click handling.
        if (view.getClass().getName().equals(OVERFLOW_BUTTON_CLASS_NAME)) {
            // Clearing the touch listener removes ActionMenuView's default touch handling on the
            // button, so only the click handler below opens the list.
            view.setOnTouchListener(null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // Rows are rebuilt from the current non-action items on every click, so
                    // changes made to the menu since the last open show up.
                    popupItems.clear();
                    if (menu != null) {
                        for (int i = 0; i < menu.getNonActionItems().size(); i++) {
                            currentItem = menu.getNonActionItems().get(i);
                            if (showIcons && currentItem.getIcon() != null) {
                                // Because the list was just cleared, add(i, ...) appends in order
                                // and row i matches non-action item i; onItemClick depends on this
                                // match.
                                popupItems.add(i, new PopupListItem(currentItem.getIcon(), currentItem.getTitle().toString(), currentItem.isEnabled()));
                            } else {
                                popupItems.add(i, new PopupListItem(currentItem.getTitle().toString(), currentItem.isEnabled()));
                            }
                        }
                        popupWindow.setItemList(popupItems);
                        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                ArrayList<MenuItemImpl> nonActionItems = menu.getNonActionItems();
                                // The position is checked against the current non-action list,
                                // because the menu may change while the popup is open.
                                if (nonActionItems != null && position >= 0 && position < nonActionItems.size()) {
                                    menu.performItemAction(nonActionItems.get(position), 0);
                                }
                                popupWindow.dismiss();
                            }
                        });
                    }
                    // The delegate chooses the placement: Theme1 and Theme3 anchor with
                    // showTopEnd, and Theme2 uses show.
                    delegate.showPopup(popupWindow, view);
                }
            });
            // The delegate may override the overflow width; Theme2 forces 24dp and the other
            // themes leave it unchanged. Padding is then cleared so the content fills that width.
            params.width = delegate.adjustWidth(params.width, view.getResources().getDisplayMetrics());
            view.setPadding(0, 0, 0, 0);
        }
        // Returning true consumes the long press on every child, so no other long-click action
        // runs for menu items.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        super.addView(view, index, params);
    }

    @Override
    public Menu getMenu() {
        // Keeps the builder the superclass returns, so the overflow handler and onMeasure work on
        // the same menu.
        menu = (MenuBuilder) super.getMenu();
        return menu;
    }

    @Override
    public void initialize(MenuBuilder menu) {
        this.menu = menu;
        super.initialize(menu);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int visibleItemCount = 0;
        for (int i = 0; i < childCount; ++i) {
            // 8 is View.GONE; invisible children still count and still take space.
            if (getChildAt(i).getVisibility() != 8) {
                visibleItemCount++;
            }
        }
        // Too many visible items: use the default ActionMenuView layout
        if (visibleItemCount > MAX_INLINE_ITEMS) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        boolean isRtlLayout = ViewUtils.isLayoutRtl(this);
        int centerY = (bottom - top) / 2;
        // In same-side mode children are placed in child order from the start edge, with their
        // margins and itemSpacing between them.
        if (isSameSide) {
            if (isRtlLayout) {
                int rightEdge = getWidth() - getPaddingRight();
                for (int i = 0; i < childCount; ++i) {
                    View childAt = getChildAt(i);
                    ActionMenuView.LayoutParams layoutParams = (ActionMenuView.LayoutParams) childAt.getLayoutParams();
                    if (childAt.getVisibility() != 8) {
                        int childRight = rightEdge - layoutParams.rightMargin;
                        int childWidth = childAt.getMeasuredWidth();
                        int childHeight = childAt.getMeasuredHeight();
                        childAt.layout(childRight - childWidth, centerY - childHeight / 2, childRight, centerY - childHeight / 2 + childHeight);
                        // For example, with rightEdge 300, a child 48px wide, zero margins and
                        // spacing 8, the child occupies 252..300 and the next rightEdge is 244.
                        rightEdge = childRight - (childWidth + layoutParams.leftMargin + itemSpacing);
                    }
                }
            } else {
                int leftEdge = getPaddingLeft();
                for (int i = 0; i < childCount; ++i) {
                    View childAt = getChildAt(i);
                    ActionMenuView.LayoutParams layoutParams = (ActionMenuView.LayoutParams) childAt.getLayoutParams();
                    if (childAt.getVisibility() != 8) {
                        int childLeft = leftEdge + layoutParams.leftMargin;
                        int childWidth = childAt.getMeasuredWidth();
                        int childHeight = childAt.getMeasuredHeight();
                        childAt.layout(childLeft, centerY - childHeight / 2, childLeft + childWidth, centerY - childHeight / 2 + childHeight);
                        // Mirror of the RTL step: with leftEdge 0, a width of 48 and spacing 8,
                        // the child occupies 0..48 and the next one starts at 56.
                        leftEdge = childLeft + (childWidth + layoutParams.rightMargin + itemSpacing);
                    }
                }
            }
        } else {
            // In split mode children are walked from last to first; the others are packed from the
            // end edge and child 0 goes to the start edge.
            if (isRtlLayout) {
                int leftEdge = getPaddingLeft();
                for (int i = childCount - 1; i >= 0; --i) {
                    View childAt = getChildAt(i);
                    ActionMenuView.LayoutParams layoutParams = (ActionMenuView.LayoutParams) childAt.getLayoutParams();
                    if (childAt.getVisibility() != 8) {

                        //计算childAt容器的待添加坐标leftEdge

                        //当前容器添加左侧偏移量
                        leftEdge += layoutParams.leftMargin;

                        //当前容器宽度
                        int childWidth = childAt.getMeasuredWidth();

                        //当前容器高度
                        int childHeight = childAt.getMeasuredHeight();

                        int topOffset = centerY - childHeight / 2;

                        //当前容器是第一个，且存在1个以上的子元素容器
                        if (i == 0 && visibleItemCount > 1) {
                            childAt.layout(getWidth() - getPaddingRight() - layoutParams.rightMargin - childWidth, topOffset, getWidth() - getPaddingRight() - layoutParams.rightMargin, childHeight + topOffset);
                        } else {
                            childAt.layout(leftEdge, topOffset, leftEdge + childWidth, childHeight + topOffset);
                            leftEdge += childWidth + layoutParams.rightMargin + itemSpacing;
                        }
                    }
                }
            } else {
                // In LTR split mode packing starts at the right padding edge and moves left, and
                // the last child sits at the far right.
                int rightEdge = getWidth() - getPaddingRight();
                for (int i = childCount - 1; i >= 0; --i) {
                    View childAt2 = getChildAt(i);
                    ActionMenuView.LayoutParams layoutParams2 = (ActionMenuView.LayoutParams) childAt2.getLayoutParams();
                    if (childAt2.getVisibility() != 8) {
                        rightEdge -= layoutParams2.rightMargin;
                        int childWidth2 = childAt2.getMeasuredWidth();
                        int childHeight2 = childAt2.getMeasuredHeight();
                        int topOffset2 = centerY - childHeight2 / 2;
                        if (i == 0 && visibleItemCount > 1) {
                            childAt2.layout(getPaddingLeft() + layoutParams2.leftMargin, topOffset2, getPaddingLeft() + childWidth2, topOffset2 + childHeight2);
                        } else {
                            childAt2.layout(rightEdge - childWidth2, topOffset2, rightEdge, topOffset2 + childHeight2);
                            rightEdge -= childWidth2 + layoutParams2.leftMargin + itemSpacing;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a menu, delegate styling cannot run, so the standard measurement is used.
        if (menu == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Any parent other than a center-title NearToolbar leaves isSameSide true.
        isSameSide = true;
        if (getParent() instanceof NearToolbar) {
            NearToolbar parent = (NearToolbar) getParent();
            if (parent.getIsTitleCenterStyle()) {
                isSameSide = parent.getIsSameSide();
            }
        }
        // Horizontal padding is reset to zero on each pass so it does not build up across passes;
        // in split mode the start side then gets menuViewPadding, which is the right side in RTL.
        setPadding(0, getPaddingTop(), 0, getPaddingBottom());
        // 1 is ViewCompat.LAYOUT_DIRECTION_RTL.
        boolean isRtl = ViewCompat.getLayoutDirection(this) == 1;
        if (!isSameSide) {
            if (isRtl) {
                setPadding(getPaddingLeft(), getPaddingTop(), menuViewPadding, getPaddingBottom());
            } else {
                setPadding(menuViewPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
            }
        }

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int accumulatedWidth = 0;
        // Each child is styled before it is measured, because styling can change its title or
        // minimum width. The width used so far is passed on, so later children get less room.
        for (int i = 0; i < getChildCount(); ++i) {
            View childAt = getChildAt(i);
            // i is the child position; Theme2 uses it as an index into getActionItems.
            delegate.styleMenuItem(getResources(), childAt, menu, i, boldSpan, colorSpan, menuIconTint);

            accumulatedWidth += measureChild(childAt, widthMeasureSpec, accumulatedWidth, heightMeasureSpec, 0);
        }

        // In same-side mode the width wraps the content: children with their margins, one
        // itemSpacing between each pair of visible children, plus the overflow margin. For
        // example, three visible 48px children with no margins, spacing 8 and no overflow button
        // give 144 + 16 = 160.
        if (isSameSide) {
            int count = getChildCount();
            if (count > 0) {
                int visibleCount = 0;
                int extraMargin = 0;
                for (int i = 0; i < count; ++i) {
                    View childAt = getChildAt(i);
                    if (childAt.getVisibility() != 8) {
                        if (childAt.getClass().getName().equals(OVERFLOW_BUTTON_CLASS_NAME)) {
                            ActionMenuView.LayoutParams layoutParams = (ActionMenuView.LayoutParams) childAt.getLayoutParams();
                            if (ViewUtils.isLayoutRtl(this)) {
                                layoutParams.rightMargin = (int) moreButtonMarginStart;
                            } else {
                                layoutParams.leftMargin = (int) moreButtonMarginStart;
                            }
                            childAt.setLayoutParams(layoutParams);
                            extraMargin += (int) moreButtonMarginStart;
                        }
                        visibleCount++;
                    }
                }
                widthSize = accumulatedWidth + (visibleCount - 1) * itemSpacing + extraMargin;
            } else {
                // With no children the view measures zero wide.
                widthSize = 0;
            }

            if (isRtl) {
                setPadding(getPaddingLeft(), getPaddingTop(), 0, getPaddingBottom());
            }
        } else {
            for (int i = 0; i < getChildCount(); ++i) {
                View childAt = getChildAt(i);
                if (childAt.getClass().getName().equals(OVERFLOW_BUTTON_CLASS_NAME)) {
                    ActionMenuView.LayoutParams layoutParams = (ActionMenuView.LayoutParams) childAt.getLayoutParams();
                    if (ViewUtils.isLayoutRtl(this)) {
                        layoutParams.rightMargin = (int) moreButtonMarginStart;
                    } else {
                        layoutParams.leftMargin = (int) moreButtonMarginStart;
                    }
                    childAt.setLayoutParams(layoutParams);
                }
            }
        }

        // The height is always the spec size, in either mode.
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Measures like measureChildWithMargins but also returns the width the child takes including
     * its horizontal margins, which onMeasure adds up. Requires MarginLayoutParams.
     */
    private int measureChild(View view, int widthMeasureSpec, int widthUsed, int heightMeasureSpec, int heightUsed) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + (layoutParams.leftMargin + layoutParams.rightMargin) + widthUsed, layoutParams.width);
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + layoutParams.topMargin + layoutParams.bottomMargin + heightUsed, layoutParams.height);
        view.measure(childWidthSpec, childHeightSpec);
        return view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    /**
     * Replaces the delegate-adjusted value; it is used at the next measure and layout, since no
     * relayout is requested here.
     */
    public void setItemSpacing(int spacing) {
        itemSpacing = spacing;
    }

    public void setMenuIconIsTint(boolean tint) {
        menuIconTint = tint;
    }

    /**
     * Applied to the overflow button's layout params at the next onMeasure.
     */
    public void setMoreButtonMerginStart(float marginStart) {
        moreButtonMarginStart = marginStart;
    }
}
