/*
 * Extends the AppCompat Toolbar with its own measuring and layout for the navigation button,
 * collapse button, action menu, expanded action view, logo, title, subtitle and any custom
 * children, with an optional centred-title mode and an optional search view child. Child views are
 * created lazily by the ensure* methods and tagged through LayoutParams.viewType, which the
 * measure and layout loops and the expanded-action-view visibility toggling use to decide how each
 * child is handled. In centred mode, onMeasure fills layoutBounds with the span left between the
 * menu's start and end groups, and onLayout reads it to place the title and subtitle. Content
 * insets live in a NearRtlSpacingHelper whose direction follows onRtlPropertiesChanged. Several
 * deprecated methods are kept with empty bodies or fixed return values.
 */
package com.heytap.nearx.uikit.widget;

import annotation.ColorInt;
import annotation.Nullable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.CollapsibleActionView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.DecorToolbar;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.appcompat.widget.ViewUtils;
import androidx.core.view.GravityCompat;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearChangeTextUtil;
import com.heytap.nearx.uikit.utils.NearDisplayUtil;
import com.heytap.nearx.uikit.utils.NearDrawableUtil;
import com.heytap.nearx.uikit.widget.toolbar.NearActionMenuView;
import com.heytap.nearx.uikit.widget.toolbar.NearRtlSpacingHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own references to the child views and re-implements measure and layout, so the getters
 * and setters overridden here read and write these fields rather than the parent Toolbar's state.
 */
public class NearToolbar extends Toolbar {
    /**
     * Created on the first ensureMenu call and registered on the menu as a presenter; its
     * expandedItem being non-null is what marks an action view as currently expanded.
     */
    private ExpandedActionViewMenuPresenter expandedPresenter;
    /**
     * Selects which branch onMeasure and onLayout take; it also decides whether a menu view
     * created later gets MATCH_PARENT or WRAP_CONTENT width, and which start padding
     * updateMenuPadding applies.
     */
    private boolean titleCenterStyle = false;
    /**
     * Slot 0 is the left bound and slot 1 the right bound of the space between the menu's left and
     * right item groups, written by calculateMenuBounds at the end of the centred onMeasure branch
     * and read by the centred onLayout branch.
     */
    private int[] layoutBounds = new int[2];
    /**
     * Pixel size written back into the title on every measure pass, so it wins over any size set
     * on the TextView directly; setTitle, setTitleTextAppearance and setTitleTextSize update it.
     */
    private float titleTextSize = 0.0f;

    private static final String TAG = "Toolbar";
    private ImageButton navButtonView;
    private ActionMenuView menuView;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView logoView;
    private CharSequence title;
    private CharSequence subtitle;
    /**
     * Holds both absolute (left/right) and relative (start/end) insets; the getContentInset*
     * overrides read from it and onRtlPropertiesChanged keeps its direction current.
     */
    private final NearRtlSpacingHelper contentInsetsHelper = new NearRtlSpacingHelper();
    /**
     * Scratch list that onLayout refills once per gravity group and clears at the end.
     */
    private final ArrayList<View> tempViews = new ArrayList<>();
    /**
     * Two-slot scratch array of pending collapsible margins, index 0 for the left side and 1 for
     * the right; onMeasure overwrites both slots and onLayout zeroes them before use, so no value
     * carries between passes.
     */
    private final int[] tempMargins = new int[2];
    /**
     * Reads menuItemListener at click time, so a later setOnMenuItemClickListener takes effect
     * without touching the menu view; with no listener the click is reported as unhandled.
     */
    private final ActionMenuView.OnMenuItemClickListener menuItemClickListener = new ActionMenuView.OnMenuItemClickListener() {
        public boolean onMenuItemClick(MenuItem item) {
            if (menuItemListener != null) {
                return menuItemListener.onMenuItemClick(item);
            }
            return false;
        }
    };
    /**
     * Padding values loaded from dimension resources in the constructor and applied to the toolbar
     * itself by updateMenuPadding during measuring.
     */
    private int normalMenuPaddingLeft;
    private int normalMenuPaddingRight;
    private int centerTitlePaddingLeft;
    private int overflowMenuPadding;
    /**
     * Built on the first action-view expansion with viewType EXPANDED, which keeps it visible
     * while setChildVisibilityForExpandedActionView hides the other children.
     */
    private ImageButton collapseButton;
    /**
     * Separate collapse-margin pair used only when laying out a search view in onLayout, so
     * placing it neither consumes nor changes the pending margins shared by the other children.
     */
    private final int[] searchViewMargins = new int[2];
    /**
     * Posted by postShowOverflowMenu and removed again in onDetachedFromWindow.
     */
    private final Runnable showOverflowMenuRunnable = new Runnable() {
        public void run() {
            showOverflowMenu();
        }
    };
    private OnMenuItemClickListener menuItemListener;
    private MenuPresenter.Callback menuCallback;
    private MenuBuilder.Callback subMenuCallback;
    /**
     * Only its vertical bits are used, combined with START or END when layout params are built for
     * the navigation, collapse, menu and title views; the constructor defaults it to TOP.
     */
    private int buttonGravity;
    /**
     * Its vertical part is the fallback for children without vertical gravity and picks top,
     * centre or bottom placement of the title block in onLayout; the constructor overwrites it
     * from android:gravity when that attribute is set.
     */
    private int gravity = 8388627;
    /**
     * Set when super did not handle a HOVER_ENTER, so the rest of that hover sequence skips super
     * until an exit or cancel arrives.
     */
    private boolean hoverConsumed;
    /**
     * Height cap passed to measureChildConstrained for buttons and the menu; -1 when the attribute
     * is absent, and any negative value disables the cap.
     */
    private int maxButtonHeight;

    /**
     * Largest title size in pixels, taken from the textSize of the title text appearance;
     * setMinTitleTextSize clamps the minimum against it.
     */
    private float maxTitleTextSizeF;

    private float minTitleTextSize;
    /**
     * Copy of the minimum height, used by getMinimumHeightCompat on platforms before JELLY_BEAN.
     */
    private int minHeight;
    /**
     * Same role as hoverConsumed but for touch: set when super did not handle ACTION_DOWN, cleared
     * on up or cancel.
     */
    private boolean touchConsumed;
    /**
     * The constructor first gives all four title margins the value of nxSupportTitleMargins, then
     * overrides each one that has its own non-negative attribute.
     */
    private int titleMarginStart;
    private int titleMarginEnd;
    private int titleMarginTop;
    private int titleMarginBottom;
    /**
     * Set by setSearchView; while true, measuring and layout treat children whose params carry
     * isSearchView specially.
     */
    private boolean hasSearchView = false;
    /**
     * A value of 0 means no colour was set, so new title and subtitle views keep the colour from
     * their text appearance.
     */
    private int titleTextColor;
    private int subtitleTextColor;
    private boolean collapsible;
    /**
     * Read from attributes in the constructor and given to the collapse button when it is built.
     */
    private CharSequence collapseContentDescription2;
    private Drawable collapseIcon;
    /**
     * Non-null only while a menu item's action view is expanded; hideNonExpandedView checks it so
     * views added during that time start hidden.
     */
    private View expandedActionView;
    private ToolbarWidgetWrapper toolbarWrapper;
    /**
     * Context handed to the menu when the expanded presenter is registered; equal to getContext()
     * when popupTheme is 0.
     */
    private Context popupContext;
    private int popupTheme;
    /**
     * Resource ids of 0 mean no text appearance, and new title or subtitle views are then left
     * with TextView defaults.
     */
    private int titleTextAppearance;
    private int subtitleTextAppearance;
    private static final int DEFAULT_TITLE_TEXT_SIZE_DP = 24;
    /**
     * Holds the nxTitleType attribute; TITLE_STYLE_LARGE makes title sizes pass through
     * NearChangeTextUtil.getSuitableFontSize with the current font scale.
     */
    private int titleType;
    /**
     * Style resource from the attribute set, falling back to the default style attribute when the
     * XML names no style, and 0 when there are no attributes.
     */
    private int styleAttribute;
    /**
     * Fixed subtitle height in dp, converted to pixels when the subtitle is first added.
     */
    private static final int DEFAULT_SUBTITLE_HEIGHT_DP = 16;

    /**
     * Values accepted by the nxTitleType attribute and compared against titleType.
     */
    public static final int TITLE_STYLE_NORMAL = 0;
    public static final int TITLE_STYLE_LARGE = 1;

    public NearToolbar(Context context) {
        this(context, null);
    }

    /**
     * Supplies R.attr.toolbarStyle as the default style attribute for the three-argument
     * constructor.
     */
    public NearToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    /**
     * Fills views with NORMAL-type children that are laid out and whose resolved horizontal
     * gravity equals the requested absolute gravity; in RTL the children are scanned from last to
     * first, so the order in which onLayout stacks them from an edge flips with the layout
     * direction. For example, in RTL a child with START gravity resolves to RIGHT and is collected
     * for a RIGHT request.
     */
    private void addCustomViewsWithGravity(List<View> views, int gravity) {
        final boolean isRtl = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
        final int childCount = getChildCount();
        final int absGrav = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this));

        // The list is a shared scratch list, so earlier contents must be dropped before
        // collecting.
        views.clear();

        if (isRtl) {
            for (int i = childCount - 1; i >= 0; i--) {
                final View child = getChildAt(i);
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.viewType == LayoutParams.VIEW_TYPE_NORMAL && shouldLayout(child) && getChildHorizontalGravity(lp.gravity) == absGrav) {
                    views.add(child);
                }
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.viewType == LayoutParams.VIEW_TYPE_NORMAL && shouldLayout(child) && getChildHorizontalGravity(lp.gravity) == absGrav) {
                    views.add(child);
                }
            }
        }
    }

    /**
     * Creates the collapse button on demand with the icon and description read from attributes;
     * tapping it collapses the expanded item. It is not added to the toolbar here:
     * expandItemActionView adds it when an item expands.
     */
    private void ensureCollapseButtonView() {
        if (collapseButton == null) {
            collapseButton = new ImageButton(getContext(), null,
                    R.attr.toolbarNavigationButtonStyle);
            collapseButton.setImageDrawable(this.collapseIcon);
            collapseButton.setContentDescription(this.collapseContentDescription2);
            LayoutParams lp = generateDefaultLayoutParams();
            // Keeps only the vertical part of buttonGravity and forces the start edge
            // horizontally.
            lp.gravity = Gravity.START | (buttonGravity & Gravity.VERTICAL_GRAVITY_MASK);
            // EXPANDED type keeps the button visible during expansion and lets the presenter
            // remove it on collapse.
            lp.viewType = LayoutParams.VIEW_TYPE_EXPANDED;
            collapseButton.setLayoutParams(lp);
            collapseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapseActionView();
                }
            });
        }
    }

    /**
     * Only creates the view; setLogo is what attaches it as a child.
     */
    private void ensureLogoView() {
        if (this.logoView == null) {
            this.logoView = new ImageView(this.getContext());
        }
    }

    /**
     * Creating the menu view first lets getMenu build the MenuBuilder; peekMenu returning null
     * means that builder did not exist yet, so the expanded presenter is registered exactly once
     * per menu, with the popup context current at that moment.
     */
    private void ensureMenu() {
        ensureMenuView();
        if (menuView.peekMenu() == null) {
            final MenuBuilder menu = (MenuBuilder) menuView.getMenu();
            if (this.expandedPresenter == null) {
                this.expandedPresenter = new ExpandedActionViewMenuPresenter();
            }
            // Lets only one item's action view be expanded at a time.
            menuView.setExpandedActionViewsExclusive(true);
            menu.addMenuPresenter(expandedPresenter, this.popupContext);
        }
    }

    /**
     * Creates the menu view once, wiring the popup theme, click forwarding and menu callbacks as
     * they stand now; later changes to those fields do not reach an existing menu view, except
     * width, which setIsTitleCenterStyle updates.
     */
    private void ensureMenuView() {
        if (this.menuView == null) {
            this.menuView = new NearActionMenuView(this.getContext());
            this.menuView.setPopupTheme(this.popupTheme);
            this.menuView.setOnMenuItemClickListener(this.menuItemClickListener);
            this.menuView.setMenuCallbacks(this.menuCallback, this.subMenuCallback);
            final LayoutParams lp = this.generateDefaultLayoutParams();
            if (titleCenterStyle) {
                // In centred mode the menu spans the full width, which is why calculateMenuBounds
                // can split its children into a left and a right group.
                lp.width = LayoutParams.MATCH_PARENT;
            } else {
                lp.width = LayoutParams.WRAP_CONTENT;
            }
            lp.gravity = Gravity.END | (this.buttonGravity & Gravity.VERTICAL_GRAVITY_MASK);
            this.menuView.setLayoutParams(lp);
            // Added as a SYSTEM view so the custom-child loops in onMeasure and onLayout skip it.
            this.addSystemView(this.menuView);
        }
    }

    /**
     * Creates the navigation button with a 3dp end margin and its own background;
     * setNavigationIcon attaches it, while description and click-listener setters may create it
     * without attaching it.
     */
    private void ensureNavButtonView() {
        if (navButtonView == null) {
            navButtonView = new ImageButton(getContext(), null, R.attr.toolbarNavigationButtonStyle);
            final LayoutParams lp = generateDefaultLayoutParams();
            lp.setMarginEnd(NearDisplayUtil.dip2px(getContext(), 3));
            lp.gravity = Gravity.START | (buttonGravity & Gravity.VERTICAL_GRAVITY_MASK);
            navButtonView.setLayoutParams(lp);
            navButtonView.setBackgroundResource(R.drawable.nx_toolbar_menu_bg);
        }
    }

    /**
     * Resolves START and END against the layout direction and returns LEFT, RIGHT or
     * CENTER_HORIZONTAL; a gravity with no horizontal part falls back to the start edge, which is
     * RIGHT in RTL and LEFT otherwise.
     */
    private int getChildHorizontalGravity(int gravity) {
        final int layoutDirection = ViewCompat.getLayoutDirection(this);
        final int absGrav = GravityCompat.getAbsoluteGravity(gravity, layoutDirection) & Gravity.HORIZONTAL_GRAVITY_MASK;
        switch (absGrav) {
            case Gravity.LEFT:
            case Gravity.RIGHT:
            case Gravity.CENTER_HORIZONTAL:
                return absGrav;
            default:
                return layoutDirection == View.LAYOUT_DIRECTION_RTL ? Gravity.RIGHT : Gravity.LEFT;
        }
    }

    /**
     * Returns the top coordinate for a child; cascade is the minimum height onLayout passes. For
     * TOP and BOTTOM the child is shifted by half of how much it differs from cascade, which
     * centres it inside a cascade-high band at that edge: a 60px child with cascade 48 gets space
     * 6, so TOP yields paddingTop - 6, while a 40px child gets space -4 and yields paddingTop + 4.
     */
    private int getChildTop(View child, int cascade) {
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        final int childHeight = child.getMeasuredHeight();
        final int space = cascade > 0 ? (childHeight - cascade) / 2 : 0;
        switch (getChildVerticalGravity(lp.gravity)) {
            case Gravity.TOP:
                return getPaddingTop() - space;
            case Gravity.BOTTOM:
                return getHeight() - getPaddingBottom() - childHeight
                        - lp.bottomMargin - space;
            // Centred case: the free space is split evenly, the top margin acts as a minimum, and
            // a bottom margin that does not fit pulls the child up, never above the top padding.
            // With height 56, no padding and a 40px child, spaceAbove is 8; a top margin of 10
            // raises it to 10.
            default:
                final int paddingTop = getPaddingTop();
                final int paddingBottom = getPaddingBottom();
                final int height = getHeight();
                int spaceAbove = (height - paddingTop - paddingBottom - childHeight) / 2;
                if (spaceAbove < lp.topMargin) {
                    spaceAbove = lp.topMargin;
                } else {
                    final int spaceBelow = height - paddingBottom - childHeight -
                            spaceAbove - paddingTop;
                    if (spaceBelow < lp.bottomMargin) {
                        spaceAbove = Math.max(0, spaceAbove - (lp.bottomMargin - spaceBelow));
                    }
                }
                return paddingTop + spaceAbove;
        }
    }

    /**
     * Returns the child's own vertical gravity when it is TOP, BOTTOM or CENTER_VERTICAL,
     * otherwise the toolbar's vertical gravity.
     */
    private int getChildVerticalGravity(int gravity) {
        final int vgrav = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        switch (vgrav) {
            case Gravity.TOP:
            case Gravity.BOTTOM:
            case Gravity.CENTER_VERTICAL:
                return vgrav;
            default:
                return this.gravity & Gravity.VERTICAL_GRAVITY_MASK;
        }
    }

    private int getHorizontalMargins(View v) {
        final MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
        return MarginLayoutParamsCompat.getMarginStart(lp) + MarginLayoutParamsCompat.getMarginEnd(lp);
    }

    /**
     * Uses the platform minimum height from JELLY_BEAN on, and the copy kept by setMinimumHeight
     * before that.
     */
    private int getMinimumHeightCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return ViewCompat.getMinimumHeight(this);
        } else {
            return this.minHeight;
        }
    }

    private int getVerticalMargins(View v) {
        final MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
        return lp.topMargin + lp.bottomMargin;
    }

    /**
     * Sums margins and measured widths of the views in order, letting each margin be reduced by
     * the collapsible amount still pending and passing any excess collapse on to the next view;
     * only local copies change, not the array. With 8 pending on the left and a first leftMargin
     * of 5, that margin counts as 0 and 3 stays pending for the next view.
     */
    private int getViewListMeasuredWidth(List<View> views, int[] collapsingMargins) {
        int collapseLeft = collapsingMargins[0];
        int collapseRight = collapsingMargins[1];
        int width = 0;
        final int count = views.size();
        for (int i = 0; i < count; i++) {
            final View v = views.get(i);
            final LayoutParams lp = (LayoutParams) v.getLayoutParams();
            final int l = lp.leftMargin - collapseLeft;
            final int r = lp.rightMargin - collapseRight;
            final int leftMargin = Math.max(0, l);
            final int rightMargin = Math.max(0, r);
            collapseLeft = Math.max(0, -l);
            collapseRight = Math.max(0, -r);
            width += leftMargin + v.getMeasuredWidth() + rightMargin;
        }
        return width;
    }

    /**
     * Attaches a view as a SYSTEM child, converting its layout params to this class's type when
     * needed; params that already have this type are modified in place rather than copied.
     */
    private void addSystemView(View v) {
        final ViewGroup.LayoutParams vlp = v.getLayoutParams();
        final LayoutParams lp;
        if (vlp == null) {
            lp = generateDefaultLayoutParams();
        } else if (!checkLayoutParams(vlp)) {
            lp = generateLayoutParams(vlp);
        } else {
            lp = (LayoutParams) vlp;
        }
        lp.viewType = LayoutParams.VIEW_TYPE_SYSTEM;
        addView(v, lp);
    }

    /**
     * Starts from the wider of content inset and padding on each side, then, if the menu has
     * children, narrows the span: a single child counts as the right group, otherwise child 0 is
     * the left group and all others the right group, each adding its width plus item spacing; RTL
     * swaps which side each group narrows. Example: width 360, padding 16, no insets, three 48px
     * children with spacing 8 give bounds 72 and 232.
     */
    private void calculateMenuBounds(int[] outMargins) {
        final boolean isRtl = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
        final int spacing = getResources()
                .getDimensionPixelSize(R.dimen.nx_actionbar_menuitemview_item_spacing);
        int menuOnLeftMenuWidthSize = 0;
        int menuOnRightMenuWidthSize = 0;
        outMargins[0] = Math.max(contentInsetsHelper.getLeft(), getPaddingLeft());
        outMargins[1] = getMeasuredWidth() -
                Math.max(contentInsetsHelper.getRight(), getPaddingRight());
        // Without a visible menu or with an empty one, the bounds stay at the inset and padding
        // limits.
        if (!shouldLayout(menuView) || menuView.getChildCount() == 0) {
            return;
        }
        if (menuView.getChildCount() == 1) {
            menuOnRightMenuWidthSize = menuOnRightMenuWidthSize +
                    menuView.getChildAt(0).getMeasuredWidth() + spacing;
        } else {
            menuOnLeftMenuWidthSize = menuOnLeftMenuWidthSize +
                    menuView.getChildAt(0).getMeasuredWidth() + spacing;
            for (int i = 1; i < menuView.getChildCount(); i++) {
                menuOnRightMenuWidthSize = menuOnRightMenuWidthSize +
                        menuView.getChildAt(i).getMeasuredWidth() + spacing;
            }
        }
        if (isRtl) {
            outMargins[0] = outMargins[0] + menuOnRightMenuWidthSize;
            outMargins[1] = outMargins[1] - menuOnLeftMenuWidthSize;
        } else {
            outMargins[0] = outMargins[0] + menuOnLeftMenuWidthSize;
            outMargins[1] = outMargins[1] - menuOnRightMenuWidthSize;
        }
    }

    /**
     * Places a child from the left edge: its left margin is reduced by the pending collapse, which
     * is then lowered by what the margin absorbed, and the returned edge includes the full right
     * margin. With left 16, pending 10 and leftMargin 4, the child starts at 16 and 6 remains
     * pending.
     */
    private int layoutChildLeft(View child, int left, int[] collapsingMargins, int cascade) {
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        final int l = lp.leftMargin - collapsingMargins[0];
        left += Math.max(0, l);
        collapsingMargins[0] = Math.max(0, -l);
        final int top = getChildTop(child, cascade);
        final int childWidth = child.getMeasuredWidth();
        child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
        left += childWidth + lp.rightMargin;
        return left;
    }

    /**
     * Mirror of layoutChildLeft working from the right edge, consuming the right-side pending
     * collapse and returning the new right edge after the left margin.
     */
    private int layoutChildRight(View child, int right, int[] collapsingMargins, int cascade) {
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        final int r = lp.rightMargin - collapsingMargins[1];
        right -= Math.max(0, r);
        collapsingMargins[1] = Math.max(0, -r);
        final int top = getChildTop(child, cascade);
        final int childWidth = child.getMeasuredWidth();
        child.layout(right - childWidth, top, right, top + child.getMeasuredHeight());
        right -= childWidth + lp.leftMargin;
        return right;
    }

    /**
     * Measures a child while folding pending collapsible margins into its horizontal margins, and
     * returns how much width it consumes, margins plus measured width.
     */
    private int measureChildCollapseMargins(View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed, int[] collapsingMargins) {
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        final int leftDiff = lp.leftMargin - collapsingMargins[0];
        final int rightDiff = lp.rightMargin - collapsingMargins[1];
        final int hMargins = Math.max(0, leftDiff) + Math.max(0, rightDiff);
        collapsingMargins[0] = Math.max(0, -leftDiff);
        collapsingMargins[1] = Math.max(0, -rightDiff);
        // A search-view child, once setSearchView has run, is measured against the full parent
        // width less twice the start content inset and its margins, ignoring padding and the width
        // already used, and only its margins count toward the toolbar's accumulated width.
        boolean searchViewPreMeasure =
                (lp instanceof LayoutParams) && ((LayoutParams) lp).isSearchView
                        && hasSearchView;
        final int childWidthMeasureSpec;
        if (searchViewPreMeasure) {
            childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec,
                    getContentInsetStart() + hMargins + getContentInsetStart(), lp.width);
        } else {
            childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + hMargins + widthUsed, lp.width);
        }
        // Height is measured normally, with padding, vertical margins and heightUsed subtracted.
        final int childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec,
                getPaddingTop() + getPaddingBottom() +
                        lp.topMargin + lp.bottomMargin + heightUsed, lp.height);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        return searchViewPreMeasure ? hMargins : hMargins + child.getMeasuredWidth();
    }

    /**
     * Measures a child and, when heightConstraint is not negative and the resolved height spec is
     * not EXACTLY, forces an exact height of the smaller of the available size and the constraint,
     * or the constraint alone for UNSPECIFIED. An AT_MOST 56 spec with constraint 48 becomes
     * EXACTLY 48.
     */
    private void measureChildConstrained(View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec,
            int heightUsed, int heightConstraint) {
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        final int childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight()
                        + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        int childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec,
                getPaddingTop() + getPaddingBottom()
                        + lp.topMargin + lp.bottomMargin + heightUsed, lp.height);
        final int childHeightMode = MeasureSpec.getMode(childHeightMeasureSpec);
        final int childHeightSize;
        if (childHeightMode != MeasureSpec.EXACTLY && heightConstraint >= 0) {
            if (childHeightMode != MeasureSpec.UNSPECIFIED) {
                childHeightSize = Math.min(MeasureSpec.getSize(childHeightMeasureSpec),
                        heightConstraint);
            } else {
                childHeightSize = heightConstraint;
            }
            childHeightMeasureSpec
                    = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);
        }
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * Sets the toolbar's own left and right padding from the resource values: the start side gets
     * centerTitlePaddingLeft in centred mode or normalMenuPaddingLeft otherwise, the end side gets
     * normalMenuPaddingRight, and RTL swaps the physical sides. onMeasure calls it before
     * measuring the menu, so the padding read later in the same pass already reflects it.
     */
    private void updateMenuPadding(MenuBuilder menu, boolean isRtl) {
        if (menu == null) {
            return;
        }
        // This local flag comes from the first child being the search view (NearSearchViewAnimateKit),
        // not from the hasSearchView field. setSearchView inserts at index 0 so it is found here.
        boolean hasSearchView = getChildCount() > 0 && getChildAt(0).getLayoutParams() instanceof LayoutParams
                && ((LayoutParams) getChildAt(0).getLayoutParams()).isSearchView;
        // With overflow items present the padding is applied regardless of any search view.
        if (!menu.getNonActionItems().isEmpty()) {
            if (isRtl) {
                if (titleCenterStyle) {
                    setPadding(normalMenuPaddingRight, getPaddingTop(),
                            centerTitlePaddingLeft, getPaddingBottom());
                } else {
                    setPadding(normalMenuPaddingRight, getPaddingTop(),
                            normalMenuPaddingLeft, getPaddingBottom());
                }
            } else {
                if (titleCenterStyle) {
                    setPadding(centerTitlePaddingLeft, getPaddingTop(),
                            normalMenuPaddingRight, getPaddingBottom());
                } else {
                    setPadding(normalMenuPaddingLeft, getPaddingTop(),
                            normalMenuPaddingRight, getPaddingBottom());
                }
            }
        } else {
            // Without overflow items the same values apply, except that a search view in child
            // position 0 leaves the current left and right padding untouched.
            if (isRtl) {
                int paddingLeft = hasSearchView ? getPaddingLeft() : normalMenuPaddingRight;
                int paddingRight = hasSearchView ? getPaddingRight() : (titleCenterStyle ? centerTitlePaddingLeft : normalMenuPaddingLeft);
                setPadding(paddingLeft, getPaddingTop(), paddingRight, getPaddingBottom());
            } else {
                int paddingLeft = hasSearchView ? getPaddingLeft() : (titleCenterStyle ? centerTitlePaddingLeft : normalMenuPaddingLeft);
                setPadding(paddingLeft, getPaddingTop(),
                        hasSearchView ? getPaddingRight() : normalMenuPaddingRight, getPaddingBottom());
            }
        }
    }


    /**
     * Removing any queued copy first keeps at most one pending overflow-menu request.
     */
    private void postShowOverflowMenu() {
        removeCallbacks(showOverflowMenuRunnable);
        post(showOverflowMenuRunnable);
    }

    /**
     * On expand, every child other than EXPANDED-type views and the menu view becomes GONE; on
     * collapse those same children become VISIBLE regardless of the visibility they had before
     * expanding.
     */
    private void setChildVisibilityForExpandedActionView(boolean expand) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.viewType != LayoutParams.VIEW_TYPE_EXPANDED
                    && child != menuView) {
                child.setVisibility(expand ? GONE : VISIBLE);
            }
        }
    }

    /**
     * True only when collapsible is set and no laid-out child has both positive measured width and
     * height; onMeasure then reports a height of 0.
     */
    private boolean shouldCollapse() {
        if (!collapsible) {
            return false;
        }
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (shouldLayout(child) && child.getMeasuredWidth() > 0
                    && child.getMeasuredHeight() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * A view takes part in measuring and layout only if it exists, is a child of this toolbar and
     * is not GONE; views created but never attached therefore count as absent.
     */
    private boolean shouldLayout(View view) {
        return view != null && view.getParent() == this
                && view.getVisibility() != GONE;
    }

    private static boolean isLayoutChild(View v) {
        return ((LayoutParams) v.getLayoutParams()).viewType == LayoutParams.VIEW_TYPE_NORMAL;
    }

    /**
     * Gives a newly attached non-EXPANDED view, other than the menu view, the visibility matching
     * the current expansion state.
     */
    private void hideNonExpandedView(View view) {
        if (((LayoutParams) view.getLayoutParams()).viewType != LayoutParams.VIEW_TYPE_EXPANDED
                && view != menuView) {
            view.setVisibility(expandedActionView != null ? GONE : VISIBLE);
        }
    }

    @Override
    @Deprecated
    public boolean canShowOverflowMenu() {
        // Requires the toolbar itself to be visible and a menu view that reserves an overflow
        // slot.
        return getVisibility() == VISIBLE && menuView != null && menuView.isOverflowReserved();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of other types fail this check, so the framework and addSystemView convert them
        // through generateLayoutParams.
        return super.checkLayoutParams(p) && p instanceof LayoutParams;
    }

    @Override
    public void collapseActionView() {
        // Does nothing when no presenter exists or nothing is expanded; otherwise the item's own
        // collapse ends up in the presenter's collapseItemActionView.
        final MenuItemImpl item = expandedPresenter == null ? null : expandedPresenter.expandedItem;
        if (item != null) {
            item.collapseActionView();
        }
    }

    @Override
    public void dismissPopupMenus() {
        if (menuView != null) {
            menuView.dismissPopupMenus();
        }
    }

    /**
     * All four inset getters delegate to the helper, which resolves start and end against the
     * direction set in onRtlPropertiesChanged.
     */
    @Override
    public int getContentInsetEnd() {
        return contentInsetsHelper.getEnd();
    }

    @Override
    public int getContentInsetLeft() {
        return contentInsetsHelper.getLeft();
    }

    @Override
    public int getContentInsetRight() {
        return contentInsetsHelper.getRight();
    }

    @Override
    public int getContentInsetStart() {
        return contentInsetsHelper.getStart();
    }

    public boolean getIsTitleCenterStyle() {
        return titleCenterStyle;
    }

    @Override
    public Drawable getLogo() {
        return logoView != null ? logoView.getDrawable() : null;
    }

    @Override
    public CharSequence getLogoDescription() {
        return logoView != null ? logoView.getContentDescription() : null;
    }

    /**
     * Builds the menu view, menu and expanded presenter on first use, so callers always get this
     * toolbar's menu.
     */
    @Override
    public Menu getMenu() {
        ensureMenu();
        return menuView.getMenu();
    }

    @Nullable
    @Override
    public CharSequence getNavigationContentDescription() {
        // Null until a navigation button has been created by an icon, description or
        // click-listener setter.
        return navButtonView != null ? navButtonView.getContentDescription() : null;
    }

    @Nullable
    @Override
    public Drawable getNavigationIcon() {
        return navButtonView != null ? navButtonView.getDrawable() : null;
    }

    @Nullable
    @Override
    public Drawable getOverflowIcon() {
        // Triggers menu creation like getMenu, so asking for the icon also attaches the menu view.
        ensureMenu();
        return menuView.getOverflowIcon();
    }

    @Override
    public int getPopupTheme() {
        return popupTheme;
    }

    @Override
    public CharSequence getSubtitle() {
        return subtitle;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Deprecated
    public View getTitleView() {
        return titleView;
    }

    @Override
    @Deprecated
    public DecorToolbar getWrapper() {
        // Created lazily on first request and reused afterwards.
        if (toolbarWrapper == null) {
            toolbarWrapper
                    = new ToolbarWidgetWrapper(this, true);
        }
        return toolbarWrapper;
    }

    @Override
    @Deprecated
    public boolean hasExpandedActionView() {
        // True exactly while the presenter holds an expanded item.
        return expandedPresenter != null && expandedPresenter.expandedItem != null;
    }

    @Override
    @Deprecated
    public boolean hideOverflowMenu() {
        return menuView != null && menuView.hideOverflowMenu();
    }

    @Override
    public void inflateMenu(int resId) {
        // The parent's inflateMenu inflates into getMenu(), which this class overrides, so the
        // items land in menuView; the menu view is then told that inflation is complete.
        super.inflateMenu(resId);
        if (menuView instanceof NearActionMenuView) {
            ((NearActionMenuView) menuView).onMenuInflated();
        }
    }

    @Override
    @Deprecated
    public boolean isOverflowMenuShowPending() {
        // Returns false when no menu view exists yet.
        return menuView != null && menuView.isOverflowMenuShowPending();
    }

    @Override
    @Deprecated
    public boolean isOverflowMenuShowing() {
        return menuView != null && menuView.isOverflowMenuShowing();
    }

    @Override
    @Deprecated
    public boolean isTitleTruncated() {
        // Reports truncation when any line of the title's text layout is ellipsized; without a
        // title view or a layout yet it reports false.
        if (titleView == null) {
            return false;
        }
        final Layout titleLayout = titleView.getLayout();
        if (titleLayout == null) {
            return false;
        }
        final int lineCount = titleLayout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            if (titleLayout.getEllipsisCount(i) > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // The two-int LayoutParams constructor also sets CENTER_VERTICAL | START gravity and the
        // NORMAL view type.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending overflow-menu request so it does not run on a detached view.
        removeCallbacks(showOverflowMenuRunnable);
    }

    /**
     * Always returns true, so hover events never pass to views behind the toolbar; after an ENTER
     * that super did not handle, the rest of that hover sequence bypasses super until EXIT or
     * CANCEL resets the flag.
     */
    @Override
    public boolean onHoverEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_HOVER_ENTER) {
            hoverConsumed = false;
        }

        if (!hoverConsumed) {
            final boolean handled = super.onHoverEvent(ev);
            if (action == MotionEvent.ACTION_HOVER_ENTER && !handled) {
                hoverConsumed = true;
            }
        }

        if (action == MotionEvent.ACTION_HOVER_EXIT
                || action == MotionEvent.ACTION_CANCEL) {
            hoverConsumed = false;
        }

        return true;
    }

    /**
     * Places children in a fixed order: the navigation and collapse buttons at the start edge, the
     * menu at the end edge, then the edges are clamped to the content insets, followed by the
     * expanded action view and logo at the start, the title block, then custom children with left,
     * right and centre gravity. left and right track the free span that shrinks as each child is
     * placed.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        final boolean isRtl = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
        final int width = getWidth();
        final int height = getHeight();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        int left = paddingLeft;
        int right = width - paddingRight;
        // Collapsible margins start empty for this pass.
        final int[] collapsingMargins = tempMargins;
        collapsingMargins[0] = collapsingMargins[1] = 0;
        final int minimumHeight = getMinimumHeightCompat();
        // In RTL the start edge is the right side, so start-side children go through
        // layoutChildRight.
        if (shouldLayout(navButtonView)) {
            if (isRtl) {
                right = layoutChildRight(navButtonView, right, collapsingMargins,
                        minimumHeight);
            } else {
                left = layoutChildLeft(navButtonView, left, collapsingMargins,
                        minimumHeight);
            }
        }
        if (shouldLayout(collapseButton)) {
            if (isRtl) {
                right = layoutChildRight(collapseButton, right, collapsingMargins,
                        minimumHeight);
            } else {
                left = layoutChildLeft(collapseButton, left, collapsingMargins,
                        minimumHeight);
            }
        }
        // The menu goes to the end edge, which is the left side in RTL.
        if (shouldLayout(menuView)) {
            if (isRtl) {
                left = layoutChildLeft(menuView, left, collapsingMargins,
                        minimumHeight);
            } else {
                right = layoutChildRight(menuView, right, collapsingMargins,
                        minimumHeight);
            }
        }

        // Whatever part of a content inset the edge children did not already cover becomes
        // collapsible, so the next child's margin can overlap it. With a left inset of 72 and left
        // at 56 after the navigation button, 16 becomes collapsible and left is raised to 72.
        collapsingMargins[0] = Math.max(0, getContentInsetLeft() - left);
        collapsingMargins[1] = Math.max(0, getContentInsetRight() - (width - paddingRight - right));
        left = Math.max(left, getContentInsetLeft());
        right = Math.min(right, width - getContentInsetRight());

        if (shouldLayout(expandedActionView)) {
            if (isRtl) {
                right = layoutChildRight(expandedActionView, right, collapsingMargins,
                        minimumHeight);
            } else {
                left = layoutChildLeft(expandedActionView, left, collapsingMargins,
                        minimumHeight);
            }
        }
        if (shouldLayout(logoView)) {
            if (isRtl) {
                right = layoutChildRight(logoView, right, collapsingMargins,
                        minimumHeight);
            } else {
                left = layoutChildLeft(logoView, left, collapsingMargins,
                        minimumHeight);
            }
        }

        // The title block height is the title and subtitle heights plus their own vertical
        // margins, counting only the views that are laid out.
        final boolean layoutTitle = shouldLayout(titleView);
        final boolean layoutSubtitle = shouldLayout(subtitleView);
        int titleHeight = 0;
        if (layoutTitle) {
            final LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
            titleHeight += lp.topMargin + titleView.getMeasuredHeight() + lp.bottomMargin;
        }
        if (layoutSubtitle) {
            final LayoutParams lp = (LayoutParams) subtitleView.getLayoutParams();
            titleHeight += lp.topMargin + subtitleView.getMeasuredHeight() + lp.bottomMargin;
        }

        // When only one of the two texts is laid out, it serves as both the top and bottom child
        // for margin lookups.
        if (layoutTitle || layoutSubtitle) {
            View topChild;
            View bottomChild;
            if (layoutTitle) {
                topChild = titleView;
            } else {
                topChild = subtitleView;
            }
            if (layoutSubtitle) {
                bottomChild = subtitleView;
            } else {
                bottomChild = titleView;
            }

            final LayoutParams topLp = (LayoutParams) topChild.getLayoutParams();
            final LayoutParams bottomLp = (LayoutParams) bottomChild.getLayoutParams();
            // A title block with zero width gets no start margin and does not move the free edge
            // afterwards.
            final boolean titleHasWidth = layoutTitle && titleView.getMeasuredWidth() > 0
                    || layoutSubtitle && subtitleView.getMeasuredWidth() > 0;
            // Only the toolbar's vertical gravity positions the block; the text views' own gravity
            // is not consulted here.
            int vgrav = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int titleTop;
            switch (vgrav) {
                case Gravity.TOP:
                    titleTop = getPaddingTop() + topLp.topMargin + titleMarginTop;
                    break;
                // Centre is the default: the block is centred in the padded height, kept below the
                // top child's margin plus titleMarginTop, and moved up, never above the padding,
                // when the bottom distance is smaller than the bottom margins.
                default:
                case Gravity.CENTER_VERTICAL:
                    final int space = height - paddingTop - paddingBottom;
                    titleTop = (space - titleHeight) / 2;
                    if (titleTop < topLp.topMargin + titleMarginTop) {
                        titleTop = topLp.topMargin + titleMarginTop;
                    } else {
                        final int bottomDistance =
                                (height - paddingBottom) - titleHeight - titleTop - paddingTop;
                        if (bottomDistance < topLp.bottomMargin + titleMarginBottom) {
                            titleTop = Math.max(0, titleTop - (bottomLp.bottomMargin
                                    + titleMarginBottom - bottomDistance));
                        }
                    }
                    titleTop += paddingTop;
                    break;
                // Bottom gravity stacks the block above the bottom padding, the bottom child's
                // margin and titleMarginBottom.
                case Gravity.BOTTOM:
                    titleTop = height - paddingBottom - bottomLp.bottomMargin - titleMarginBottom -
                            titleHeight;
                    break;
            }
            // Centred mode centres each text line in the whole toolbar width. If the width left
            // between the wider of the two menu-side reservations, taken on both sides, is smaller
            // than the wider text line, the line is instead centred within layoutBounds, or
            // stretched to those bounds when it is at least as wide. Example: width 360 and bounds
            // 72 and 232 give 360 - 2 * 128 = 104; a 150px title is wider, so it is centred in the
            // 160px span at 77.
            if (titleCenterStyle) {
                final int maxWidth = Math.max((layoutTitle ? titleView.getMeasuredWidth() : 0),
                        (layoutSubtitle ? subtitleView.getMeasuredWidth() : 0));
                final int menuSpaceWidth = getWidth() - Math
                        .max(layoutBounds[0], (getWidth() - layoutBounds[1])) * 2;
                final int availableWidth = layoutBounds[1] - layoutBounds[0];
                if (layoutTitle) {
                    final LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
                    final int titleWidth = titleView.getMeasuredWidth();
                    int titleLeft = (getWidth() - titleWidth) / 2;
                    int titleRight = titleLeft + titleWidth;

                    int titleBottom = titleView.getMeasuredHeight() + titleTop;
                    if (menuSpaceWidth < maxWidth) {
                        if (titleWidth >= availableWidth) {
                            titleLeft = layoutBounds[0];
                            titleRight = layoutBounds[1];
                        } else {
                            int deltaX = (availableWidth - titleWidth) / 2;
                            titleLeft = layoutBounds[0] + deltaX;
                            titleRight = titleLeft + titleWidth;
                        }
                    }
                    // Left and right are not changed in this branch, so custom children are placed
                    // as if no title took space.
                    titleView.layout(titleLeft, titleTop, titleRight, titleBottom);
                    titleTop = titleBottom + lp.bottomMargin;
                }
                if (layoutSubtitle) {
                    final LayoutParams lp = (LayoutParams) subtitleView.getLayoutParams();
                    titleTop += lp.topMargin;
                    final int subtitleWidth = subtitleView.getMeasuredWidth();
                    int subtitleLeft = (getWidth() - subtitleWidth) / 2;
                    int subtitleRight = subtitleLeft + subtitleWidth;
                    int subtitleBottom = subtitleView.getMeasuredHeight() + titleTop;
                    if (menuSpaceWidth < maxWidth) {
                        if (subtitleWidth >= availableWidth) {
                            subtitleLeft = layoutBounds[0];
                            subtitleRight = layoutBounds[1];
                        } else {
                            int deltaX = (availableWidth - subtitleWidth) / 2;
                            subtitleLeft = layoutBounds[0] + deltaX;
                            subtitleRight = subtitleLeft + subtitleWidth;
                        }
                    }
                    subtitleView.layout(subtitleLeft, titleTop, subtitleRight, subtitleBottom);
                }
            } else {
                // RTL non-centred placement: the title start margin, reduced by pending right
                // collapse, is taken from the right edge; title and subtitle are right-aligned
                // there, each followed by titleMarginEnd, and the edge moves to the more inward of
                // the two ends only when the block has width.
                if (isRtl) {
                    int rd = (titleHasWidth ? titleMarginStart : 0) - collapsingMargins[1];
                    right -= Math.max(0, rd);
                    collapsingMargins[1] = Math.max(0, -rd);
                    int titleRight = right;
                    int subtitleRight = right;
                    if (layoutTitle) {
                        final LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
                        final int titleWidth = titleView.getMeasuredWidth();
                        final int titleBottom = titleTop + titleView.getMeasuredHeight();
                        titleView.layout(titleRight - titleWidth, titleTop,
                                titleRight, titleBottom);
                        titleRight -= titleWidth + titleMarginEnd;
                        titleTop = titleBottom + lp.bottomMargin;
                    }
                    if (layoutSubtitle) {
                        final LayoutParams lp = (LayoutParams)
                                subtitleView.getLayoutParams();
                        final int subtitleTop = titleTop + lp.topMargin;
                        final int subtitleWidth = subtitleView.getMeasuredWidth();
                        final int subtitleBottom = subtitleTop + subtitleView.getMeasuredHeight();
                        subtitleView.layout(subtitleRight - subtitleWidth, subtitleTop,
                                subtitleRight, subtitleBottom);
                        subtitleRight -= subtitleWidth + titleMarginEnd;
                    }
                    if (titleHasWidth) {
                        right = Math.min(titleRight, subtitleRight);
                    }
                } else {
                    // LTR mirror of the RTL case, working from the left edge and moving it to the
                    // more inward of the two right ends.
                    int ld = (titleHasWidth ? titleMarginStart : 0) - collapsingMargins[0];
                    left += Math.max(0, ld);
                    collapsingMargins[0] = Math.max(0, -ld);
                    int titleLeft = left;
                    int subtitleLeft = left;
                    if (layoutTitle) {
                        final LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
                        final int titleRight = titleLeft + titleView.getMeasuredWidth();
                        final int titleBottom = titleTop + titleView.getMeasuredHeight();
                        titleView.layout(titleLeft, titleTop, titleRight, titleBottom);
                        titleLeft = titleRight + titleMarginEnd;
                        titleTop = titleBottom + lp.bottomMargin;
                    }
                    if (layoutSubtitle) {
                        final LayoutParams lp = (LayoutParams)
                                subtitleView.getLayoutParams();
                        final int subtitleTop = titleTop + lp.topMargin;
                        final int subtitleRight = subtitleLeft + subtitleView.getMeasuredWidth();
                        final int subtitleBottom = subtitleTop + subtitleView.getMeasuredHeight();
                        subtitleView.layout(subtitleLeft, subtitleTop, subtitleRight, subtitleBottom);
                        subtitleLeft = subtitleRight + titleMarginEnd;
                    }
                    if (titleHasWidth) {
                        left = Math.max(titleLeft, subtitleLeft);
                    }
                }
            }
        }
        // Left-gravity custom children are stacked after the current left edge; when a search view
        // is set, each search view is placed from the left content inset with its own collapse
        // pair and no minimum-height band, and the edge continues after it.
        addCustomViewsWithGravity(tempViews, Gravity.LEFT);
        final int leftViewsCount = tempViews.size();
        if (hasSearchView) {
            for (int i = 0; i < leftViewsCount; i++) {
                final ViewGroup.LayoutParams lp = tempViews.get(i).getLayoutParams();
                if (lp != null && lp instanceof LayoutParams && ((LayoutParams) lp).isSearchView) {
                    left = layoutChildLeft(tempViews.get(i), getContentInsetLeft(),
                            searchViewMargins, 0);
                } else {
                    left = layoutChildLeft(tempViews.get(i), left, collapsingMargins,
                            minimumHeight);
                }
            }
        } else {
            for (int i = 0; i < leftViewsCount; i++) {
                left = layoutChildLeft(tempViews.get(i), left, collapsingMargins,
                        minimumHeight);
            }
        }
        // Right-gravity children are stacked inward from the current right edge; a search view is
        // instead anchored at the right content inset with its own collapse pair.
        addCustomViewsWithGravity(tempViews, Gravity.RIGHT);
        final int rightViewsCount = tempViews.size();
        if (hasSearchView) {
            for (int i = 0; i < rightViewsCount; i++) {
                final ViewGroup.LayoutParams lp = tempViews.get(i).getLayoutParams();
                if (lp == null || !(lp instanceof LayoutParams)
                        || !((LayoutParams) lp).isSearchView) {
                    right = layoutChildRight(tempViews.get(i), right, collapsingMargins,
                            minimumHeight);
                } else {
                    right = layoutChildRight(tempViews.get(i),
                            width - getContentInsetRight(), searchViewMargins, 0);
                }
            }
        } else {
            for (int i = 0; i < rightViewsCount; i++) {
                right = layoutChildRight(tempViews.get(i), right, collapsingMargins,
                        minimumHeight);
            }
        }
        // Centre-gravity children are laid out as one row centred in the padded width; a row that
        // would start before the left edge is pushed to it, otherwise a row that would run past
        // the right edge is shifted left by the overflow.
        addCustomViewsWithGravity(tempViews, Gravity.CENTER_HORIZONTAL);
        final int centerViewsWidth = this.getViewListMeasuredWidth(tempViews, collapsingMargins);
        final int parentCenter = paddingLeft + (width - paddingLeft - paddingRight) / 2;
        int centerLeft = parentCenter - centerViewsWidth / 2;
        int centerRight = centerLeft + centerViewsWidth;
        if (centerLeft < left) {
            centerLeft = left;
        } else if (centerRight > right) {
            centerLeft -= centerRight - right;
        }
        final int centerViewsCount = tempViews.size();
        for (int i = 0; i < centerViewsCount; i++) {
            centerLeft = layoutChildLeft(tempViews.get(i), centerLeft, collapsingMargins,
                    minimumHeight);
        }
        // Emptying the scratch list keeps it from holding child references between passes.
        tempViews.clear();
    }

    /**
     * Measures in one of two modes chosen by titleCenterStyle; both sum the widths of children
     * along one row, take the tallest child as the height, add padding, resolve against the specs
     * and report height 0 when shouldCollapse holds.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        boolean isRTL = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;

        // Centred mode starts the width with the start content inset, measures the menu, expanded
        // view and custom children, then measures title and subtitle at their natural width and
        // shrinks them to layoutBounds if needed.
        if (titleCenterStyle) {
            int width = 0;
            int height = 0;
            int childState = 0;

            final int[] collapsingMargins = tempMargins;
            final int marginStartIndex;
            final int marginEndIndex;
            // In RTL the start side is the right slot of the collapsing-margin array, so the
            // indexes swap.
            if (ViewUtils.isLayoutRtl(this)) {
                marginStartIndex = 1;
                marginEndIndex = 0;
            } else {
                marginStartIndex = 0;
                marginEndIndex = 1;
            }
            int navWidth = 0;
            int menuWidth = 0;
            int leftWidth = getContentInsetStart();
            int rightWidth = getContentInsetEnd();
            int menuHeight = 0;
            width += Math.max(leftWidth, navWidth);
            // navWidth is 0 in this branch, so the whole start inset becomes collapsible margin
            // for the first start-side child.
            collapsingMargins[marginStartIndex] = Math.max(0, leftWidth - navWidth);

            if (shouldLayout(menuView)) {
                // Padding is adjusted before the menu is measured so the menu's spec and the later
                // padding sums use the new values.
                updateMenuPadding((MenuBuilder) menuView.getMenu(), isRTL);
                // The menu is measured with no width used, which with its MATCH_PARENT params in
                // centred mode lets it span the padded width.
                measureChildConstrained(menuView, widthMeasureSpec, 0,
                        heightMeasureSpec, 0, maxButtonHeight);
                menuWidth = menuView.getMeasuredWidth()
                        + getHorizontalMargins(menuView);
                menuHeight = Math.max(menuHeight, menuView.getMeasuredHeight()
                        + getVerticalMargins(menuView));
                childState = View.combineMeasuredStates(childState,
                        ViewCompat.getMeasuredState(menuView));
            }
            // The end side uses the larger of inset and menu width, and any inset the menu does
            // not cover becomes collapsible on the end side.
            width += Math.max(rightWidth, menuWidth);
            collapsingMargins[marginEndIndex] = Math.max(0, rightWidth - menuWidth);

            if (shouldLayout(expandedActionView)) {
                width += measureChildCollapseMargins(expandedActionView,
                        widthMeasureSpec, width, heightMeasureSpec, 0, collapsingMargins);
                menuHeight = Math.max(menuHeight, expandedActionView.getMeasuredHeight() +
                        getVerticalMargins(expandedActionView));
                childState = View.combineMeasuredStates(childState,
                        ViewCompat.getMeasuredState(expandedActionView));
            }
            // Only NORMAL-type children that are laid out are measured here; system and expanded
            // views are handled by name.
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                if (((LayoutParams) child.getLayoutParams()).viewType !=
                        LayoutParams.VIEW_TYPE_NORMAL
                        || !shouldLayout(child)) {
                    continue;
                }
                width += measureChildCollapseMargins(child, widthMeasureSpec,
                        width, heightMeasureSpec, 0, collapsingMargins);
                menuHeight = Math.max(menuHeight, child.getMeasuredHeight()
                        + getVerticalMargins(child));
                childState = View.combineMeasuredStates(childState,
                        ViewCompat.getMeasuredState(child));
            }
            // Title width and height start at zero so a missing title contributes nothing.
            int titleWidth = 0;
            int titleHeight = 0;
            int titleVertMargins = titleMarginTop + titleMarginBottom;
            int titleHorizMargins = 0;
            if (shouldLayout(titleView)) {
                // WRAP_CONTENT with no width used gives the title's natural width, which onLayout
                // compares against the space between the menu groups.
                titleView.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                // The stored size is reapplied on every pass, overriding any size set directly on
                // the TextView.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                measureChildCollapseMargins(titleView, widthMeasureSpec, titleHorizMargins,
                        heightMeasureSpec, titleVertMargins, collapsingMargins);
                titleWidth = titleView.getMeasuredWidth() + getHorizontalMargins(titleView);
                titleHeight = titleView.getMeasuredHeight() + getVerticalMargins(titleView);
                childState = View.combineMeasuredStates(childState,
                        ViewCompat.getMeasuredState(titleView));
            }
            if (shouldLayout(subtitleView)) {
                subtitleView.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                // The subtitle is measured below the title's height, and the wider of the two
                // lines becomes the title width; only the title's height enters the height
                // computed below.
                titleWidth = Math.max(titleWidth,
                        measureChildCollapseMargins(subtitleView, widthMeasureSpec, titleHorizMargins,
                                heightMeasureSpec, titleHeight + titleVertMargins, collapsingMargins));
                childState = View.combineMeasuredStates(childState,
                        ViewCompat.getMeasuredState(subtitleView));
            }
            width += titleWidth;
            height = Math.max(menuHeight, titleHeight);
            width += getPaddingLeft() + getPaddingRight();
            height += getPaddingTop() + getPaddingBottom();
            // Child measured states are merged so a child reporting too small propagates to the
            // toolbar's own width and height states.
            final int measuredWidth = ViewCompat.resolveSizeAndState(Math.max(width, getSuggestedMinimumWidth()),
                    widthMeasureSpec, childState & View.MEASURED_STATE_MASK);
            int measuredHeight = ViewCompat.resolveSizeAndState(Math.max(height, getSuggestedMinimumHeight()),
                    heightMeasureSpec, childState << View.MEASURED_HEIGHT_STATE_SHIFT);
            // The measured width must be set first because calculateMenuBounds reads
            // getMeasuredWidth.
            setMeasuredDimension(measuredWidth, shouldCollapse() ? 0 : measuredHeight);
            calculateMenuBounds(layoutBounds);
            // A line wider than the span between the menu groups is measured again with an AT_MOST
            // spec of that span, less padding and margins, so it ellipsizes inside it.
            int titleMeasureWidth = layoutBounds[1] - layoutBounds[0];
            if (shouldLayout(titleView)) {
                if (titleView.getMeasuredWidth() > layoutBounds[1] - layoutBounds[0]) {
                    measureChildCollapseMargins(titleView, MeasureSpec
                                    .makeMeasureSpec(titleMeasureWidth, MeasureSpec.AT_MOST),
                            titleHorizMargins,
                            heightMeasureSpec, titleVertMargins, collapsingMargins);
                }
            }
            if (shouldLayout(subtitleView)) {
                if (subtitleView.getMeasuredWidth() > layoutBounds[1] - layoutBounds[0]) {
                    measureChildCollapseMargins(subtitleView, MeasureSpec
                                    .makeMeasureSpec(titleMeasureWidth, MeasureSpec.AT_MOST),
                            titleHorizMargins, heightMeasureSpec,
                            titleHeight + titleVertMargins, collapsingMargins);
                }
            }

        } else {

            // Normal mode: the start side takes the navigation or collapse button, the end side
            // the menu, then the expanded view, logo and custom children, and finally title and
            // subtitle fill what width remains.
            final int[] collapsingMargins = tempMargins;
            final int marginStartIndex;
            final int marginEndIndex;
            if (ViewUtils.isLayoutRtl(this)) {
                marginStartIndex = 1;
                marginEndIndex = 0;
            } else {
                marginStartIndex = 0;
                marginEndIndex = 1;
            }
            int width = 0;
            int height = 0;
            int childState = 0;
            int navWidth = 0;
            int navHeight = 0;
            if (shouldLayout(navButtonView)) {
                // Buttons are measured under maxButtonHeight, so a positive cap forces them to
                // exactly that height or less.
                measureChildConstrained(navButtonView, widthMeasureSpec, 0,
                        heightMeasureSpec, 0, maxButtonHeight);
                navWidth = navButtonView.getMeasuredWidth()
                        + getHorizontalMargins(navButtonView);
                navHeight = Math.max(0, navButtonView.getMeasuredHeight()
                        + getVerticalMargins(navButtonView));
                childState = View.combineMeasuredStates(childState,
                        ViewCompat.getMeasuredState(navButtonView));
            }
            if (shouldLayout(collapseButton)) {
                measureChildConstrained(collapseButton, widthMeasureSpec, 0,
                        heightMeasureSpec, 0, maxButtonHeight);
                // When both buttons are laid out, the collapse button's width replaces the
                // navigation width rather than adding to it, since both take the start edge.
                navWidth = collapseButton.getMeasuredWidth()
                        + getHorizontalMargins(collapseButton);
                navHeight = Math.max(navHeight, collapseButton.getMeasuredHeight()
                        + getVerticalMargins(collapseButton));
                childState = View.combineMeasuredStates(childState,
                        ViewCompat.getMeasuredState(collapseButton));
            }
            int leftWidth = getContentInsetStart();

            int titleWidth = 0;
            int titleHeight = 0;
            int menuWidth = 0;


            // The start side takes the larger of the start inset and the button width; the
            // uncovered part of the inset becomes collapsible margin for the next start-side
            // child. With inset 72 and a 56px button, the width grows by 72 and 16 is collapsible.
            width += Math.max(leftWidth, navWidth);
            collapsingMargins[marginStartIndex] = Math.max(0, leftWidth - navWidth);
            if (shouldLayout(menuView)) {
                updateMenuPadding((MenuBuilder) menuView.getMenu(), isRTL);
                // Unlike the centred branch, the menu is measured after the start side, with that
                // width already used.
                measureChildConstrained(menuView, widthMeasureSpec, width,
                        heightMeasureSpec, 0, maxButtonHeight);
                menuWidth = menuView.getMeasuredWidth()
                        + getHorizontalMargins(menuView);
                navHeight = Math.max(navHeight, menuView.getMeasuredHeight()
                        + getVerticalMargins(menuView));
                childState = View.combineMeasuredStates(childState,
                        ViewCompat.getMeasuredState(menuView));
            }
            // End side: the larger of end inset and menu width is added, and any inset the menu
            // leaves uncovered becomes collapsible.
            int rightWidth = getContentInsetEnd();
            width += Math.max(rightWidth, menuWidth);
            collapsingMargins[marginEndIndex] = Math.max(0, rightWidth - menuWidth);
            // Each further child adds its collapsed margins and width to the running total, which
            // becomes widthUsed for the next child.
            if (shouldLayout(expandedActionView)) {
                width += measureChildCollapseMargins(expandedActionView,
                        widthMeasureSpec, width, heightMeasureSpec, 0, collapsingMargins);
                navHeight = Math.max(navHeight, expandedActionView.getMeasuredHeight() +
                        getVerticalMargins(expandedActionView));
                childState = View.combineMeasuredStates(childState,
                        ViewCompat.getMeasuredState(expandedActionView));
            }
            if (shouldLayout(logoView)) {
                width += measureChildCollapseMargins(logoView, widthMeasureSpec,
                        width, heightMeasureSpec, 0, collapsingMargins);
                navHeight = Math.max(navHeight, logoView.getMeasuredHeight()
                        + getVerticalMargins(logoView));
                childState = View.combineMeasuredStates(childState,
                        ViewCompat.getMeasuredState(logoView));
            }

            // Custom children are measured in child order after the system views, each seeing the
            // width consumed so far.
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                if (((LayoutParams) child.getLayoutParams()).viewType !=
                        LayoutParams.VIEW_TYPE_NORMAL
                        || !shouldLayout(child)
                ) {
                    continue;
                }
                width += measureChildCollapseMargins(child, widthMeasureSpec,
                        width, heightMeasureSpec, 0, collapsingMargins);
                navHeight = Math.max(navHeight, child.getMeasuredHeight()
                        + getVerticalMargins(child));
                childState = View.combineMeasuredStates(childState,
                        ViewCompat.getMeasuredState(child));
            }

            int titleVertMargins = titleMarginTop + titleMarginBottom;
            // Both title margins are included here, whereas the centred branch measures without
            // horizontal title margins.
            int titleHorizMargins = titleMarginStart + titleMarginEnd;

            if (shouldLayout(titleView)) {
                // MATCH_PARENT lets the title take the width left after the other children and its
                // margins, where its single-line ellipsis applies.
                titleView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                measureChildCollapseMargins(titleView, widthMeasureSpec,
                        width + titleHorizMargins, heightMeasureSpec, titleVertMargins,
                        collapsingMargins);
                titleWidth = titleView.getMeasuredWidth() + getHorizontalMargins(titleView);
                titleHeight = titleView.getMeasuredHeight() + getVerticalMargins(titleView);
                childState = View.combineMeasuredStates(childState,
                        ViewCompat.getMeasuredState(titleView));
            }
            if (shouldLayout(subtitleView)) {
                subtitleView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
                // The subtitle is measured below the title's height with the same remaining width;
                // its height is added to the title height in this branch.
                titleWidth = Math.max(titleWidth,
                        measureChildCollapseMargins(subtitleView, widthMeasureSpec,
                                width + titleHorizMargins,
                                heightMeasureSpec, titleHeight + titleVertMargins,
                                collapsingMargins));
                titleHeight += subtitleView.getMeasuredHeight() +
                        getVerticalMargins(subtitleView);
                childState = View.combineMeasuredStates(childState,
                        ViewCompat.getMeasuredState(subtitleView));
            }


            width += titleWidth;
            // The toolbar height is the taller of the button row and the title block, before
            // padding.
            navHeight = Math.max(navHeight, titleHeight);
            width += getPaddingLeft() + getPaddingRight();
            navHeight += getPaddingTop() + getPaddingBottom();
            final int measuredWidth = ViewCompat.resolveSizeAndState(Math.max(width, getSuggestedMinimumWidth()),
                    widthMeasureSpec, childState & View.MEASURED_STATE_MASK);
            final int measuredHeight = ViewCompat.resolveSizeAndState(Math.max(navHeight, getSuggestedMinimumHeight()),
                    heightMeasureSpec, childState << View.MEASURED_HEIGHT_STATE_SHIFT);

            // A collapsible toolbar with no visible sized child reports height 0 while keeping its
            // width.
            setMeasuredDimension(measuredWidth, shouldCollapse() ? 0 : measuredHeight);
        }
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        // The parent method only exists from JELLY_BEAN_MR1, so it is called only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            super.onRtlPropertiesChanged(layoutDirection);
        }
        // contentInsetsHelper is set by a field initializer, which runs only after the superclass
        // constructor returns, so a call made from that constructor would find it null.
        if (contentInsetsHelper != null) {
            contentInsetsHelper
                    .setDirection(layoutDirection == View.LAYOUT_DIRECTION_RTL);
        }
    }

    /**
     * Always returns true, so touches never reach views behind the toolbar; after an ACTION_DOWN
     * that super did not handle, the rest of the gesture bypasses super until up or cancel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        if (action == MotionEvent.ACTION_DOWN) {
            touchConsumed = false;
        }

        if (!touchConsumed) {
            final boolean handled = super.onTouchEvent(ev);
            if (action == MotionEvent.ACTION_DOWN && !handled) {
                touchConsumed = true;
            }
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchConsumed = false;
        }

        return true;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Params inflated from XML carry the NORMAL view type and no search-view flag.
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Conversion keeps viewType when the source is this class's type, copies margins explicitly
     * for plain MarginLayoutParams, and otherwise relies on the superclass constructors;
     * isSearchView is never carried over.
     */
    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        } else if (p instanceof ActionBar.LayoutParams) {
            return new LayoutParams((ActionBar.LayoutParams) p);
        } else if (p instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        } else {
            return new LayoutParams(p);
        }
    }

    @Override
    public void setCollapsible(boolean collapsible) {
        // Takes effect on the next measure, where shouldCollapse may report height 0.
        this.collapsible = collapsible;
        requestLayout();
    }

    @Override
    public void setContentInsetsAbsolute(int contentInsetLeft, int contentInsetRight) {
        // Insets are stored in the helper; the new values are used the next time the toolbar is
        // measured and laid out.
        contentInsetsHelper.setAbsolute(contentInsetLeft,
                contentInsetRight);
    }

    @Override
    public void setContentInsetsRelative(int contentInsetStart, int contentInsetEnd) {
        contentInsetsHelper.setRelative(contentInsetStart, contentInsetEnd);
    }

    /**
     * The menu view must exist before its params can be switched between MATCH_PARENT and
     * WRAP_CONTENT, so it is created here if needed.
     */
    public void setIsTitleCenterStyle(boolean enable) {
        ensureMenuView();
        this.titleCenterStyle = enable;
        final LayoutParams lp = (LayoutParams) menuView.getLayoutParams();
        if (titleCenterStyle) {
            lp.width = LayoutParams.MATCH_PARENT;
        } else {
            lp.width = LayoutParams.WRAP_CONTENT;
        }
        menuView.setLayoutParams(lp);
        requestLayout();
    }

    @Override
    public void setLogo(int resId) {
        setLogo(AppCompatResources.getDrawable(getContext(), resId));
    }

    /**
     * A non-null drawable attaches the logo view once, with visibility matching any current
     * expansion; null detaches it but keeps the instance, so a later logo reuses it.
     */
    @Override
    public void setLogo(Drawable drawable) {
        if (drawable != null) {
            ensureLogoView();
            if (logoView.getParent() == null) {
                addSystemView(logoView);
                hideNonExpandedView(logoView);
            }
        } else if (logoView != null && logoView.getParent() != null) {
            removeView(logoView);
        }
        if (logoView != null) {
            logoView.setImageDrawable(drawable);
        }
    }

    @Override
    public void setLogoDescription(int resId) {
        setLogoDescription(getContext().getText(resId));
    }

    /**
     * An empty description does not create the logo view, but still clears the description of an
     * existing one.
     */
    @Override
    public void setLogoDescription(CharSequence description) {
        if (!TextUtils.isEmpty(description)) {
            ensureLogoView();
        }
        if (logoView != null) {
            logoView.setContentDescription(description);
        }
    }

    /**
     * Stored only; a menu view picks them up when ensureMenuView creates it, and one created
     * earlier keeps its old callbacks.
     */
    @Override
    public void setMenuCallbacks(MenuPresenter.Callback pcb, MenuBuilder.Callback mcb) {
        menuCallback = pcb;
        subMenuCallback = mcb;
    }

    /**
     * Tints the existing overflow drawable and sets it back; before the menu view exists the call
     * has no effect.
     */
    public void setMenuViewColor(@ColorInt int color) {
        if (menuView != null) {
            final Drawable drawable = menuView.getOverflowIcon();
            if (drawable != null) {
                NearDrawableUtil.tintDrawable(drawable, color);
                menuView.setOverflowIcon(drawable);
            }
        }
    }

    /**
     * Clamps the minimum to the maximum title size: with a maximum of 72 and a request of 80, 72
     * is stored.
     */
    public void setMinTitleTextSize(float minTextSize) {
        this.minTitleTextSize =
                minTextSize > maxTitleTextSizeF ? maxTitleTextSizeF : minTextSize;
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        // The copy serves getMinimumHeightCompat on platforms where the ViewCompat getter is not
        // used.
        this.minHeight = minHeight;
        super.setMinimumHeight(minHeight);
    }

    @Override
    public void setNavigationContentDescription(int resId) {
        // A resource id of 0 clears the description instead of loading text.
        setNavigationContentDescription(resId != 0 ? getContext().getText(resId) : null);
    }

    @Override
    public void setNavigationContentDescription(@Nullable CharSequence description) {
        if (!TextUtils.isEmpty(description)) {
            ensureNavButtonView();
        }
        if (navButtonView != null) {
            navButtonView.setContentDescription(description);
        }
    }

    @Override
    public void setNavigationIcon(int resId) {
        setNavigationIcon(AppCompatResources.getDrawable(getContext(), resId));
    }

    /**
     * A non-null icon attaches the navigation button once, matching the current expansion state;
     * null detaches it but keeps the instance for reuse.
     */
    @Override
    public void setNavigationIcon(@Nullable Drawable icon) {
        if (icon != null) {
            ensureNavButtonView();
            if (navButtonView.getParent() == null) {
                addSystemView(navButtonView);
                hideNonExpandedView(navButtonView);
            }
        } else if (navButtonView != null && navButtonView.getParent() != null) {
            removeView(navButtonView);
        }
        if (navButtonView != null) {
            navButtonView.setImageDrawable(icon);
        }
    }

    @Override
    public void setNavigationOnClickListener(OnClickListener listener) {
        // Creates the button if needed but does not attach it; a navigation icon must also be set
        // for it to show.
        ensureNavButtonView();
        navButtonView.setOnClickListener(listener);
    }

    @Override
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemListener = listener;
    }

    /**
     * Creates the menu view and menu on demand before setting the icon.
     */
    @Override
    public void setOverflowIcon(@Nullable Drawable icon) {
        ensureMenu();
        menuView.setOverflowIcon(icon);
    }

    /**
     * Skips work when the theme is unchanged, which is why the constructor sets popupContext
     * before calling this with a possibly zero id. The new context affects only a menu registered
     * afterwards, and a menu view created earlier keeps its popup theme.
     */
    @Override
    public void setPopupTheme(int resId) {
        if (popupTheme != resId) {
            popupTheme = resId;
            if (resId == 0) {
                popupContext = getContext();
            } else {
                popupContext = new ContextThemeWrapper(getContext(), resId);
            }
        }
    }

    /**
     * Has no effect until a menu view of this kind exists.
     */
    public void setPopupWindowOnDismissListener(PopupWindow.OnDismissListener listener) {
        if (menuView instanceof NearActionMenuView) {
            ((NearActionMenuView) menuView).setPopupWindowOnDismissListener(listener);
        }
    }

    /**
     * Expects the menu view to exist already, for example after getMenu or inflateMenu.
     */
    public void setRedDot(int number, int mode) {
        ((NearActionMenuView) menuView).setRedDot(number, mode);
    }

    /**
     * getLayoutParams() has static type ViewGroup.LayoutParams, so this picks the
     * ViewGroup.LayoutParams constructor, which takes its width and height; a view without params
     * gets the defaults.
     */
    public void setSearchView(View searchView) {
        setSearchView(searchView, searchView == null ? null
                : searchView.getLayoutParams() != null ? new LayoutParams(searchView.getLayoutParams())
                : generateDefaultLayoutParams());
    }

    /**
     * A null view only clears hasSearchView and leaves any search view already added as a child.
     */
    public void setSearchView(View searchView, LayoutParams lp) {
        if (searchView == null) {
            hasSearchView = false;
            return;
        }

        hasSearchView = true;
        // Copying keeps the caller's params unchanged; the copy constructor does not carry
        // isSearchView, so the flag and the NORMAL type are set afterwards.
        lp = new LayoutParams(lp);
        lp.isSearchView = true;
        lp.viewType = LayoutParams.VIEW_TYPE_NORMAL;
        // Index 0 is where updateMenuPadding looks for the search view.
        addView(searchView, 0, lp);
    }

    @Override
    public void setSubtitle(int resId) {
        setSubtitle(getContext().getText(resId));
    }

    /**
     * Creates a single-line, end-ellipsized subtitle on first non-empty text, applying any stored
     * appearance and colour, and attaches it with a fixed DEFAULT_SUBTITLE_HEIGHT_DP height; empty
     * text detaches it, while the text and field are still updated.
     */
    @Override
    public void setSubtitle(CharSequence subtitle) {
        if (!TextUtils.isEmpty(subtitle)) {
            if (subtitleView == null) {
                final Context context = getContext();
                subtitleView = new TextView(context);
                subtitleView.setSingleLine();
                subtitleView.setEllipsize(TextUtils.TruncateAt.END);
                if (subtitleTextAppearance != 0) {
                    subtitleView.setTextAppearance(context, subtitleTextAppearance);
                }
                if (subtitleTextColor != 0) {
                    subtitleView.setTextColor(subtitleTextColor);
                }
            }
            if (subtitleView.getParent() == null) {
                final LayoutParams layoutParams = new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        NearDisplayUtil.dip2px(getContext(), DEFAULT_SUBTITLE_HEIGHT_DP));
                subtitleView.setLayoutParams(layoutParams);
                addSystemView(subtitleView);
                hideNonExpandedView(subtitleView);
            }
        } else if (subtitleView != null && subtitleView.getParent() != null) {
            removeView(subtitleView);
        }

        if (subtitleView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                subtitleView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }
            subtitleView.setText(subtitle);
        }
        this.subtitle = subtitle;
    }

    @Override
    public void setSubtitleTextAppearance(Context context, int resId) {
        subtitleTextAppearance = resId;
        if (subtitleView != null) {
            subtitleView.setTextAppearance(context, resId);
        }
    }

    @Override
    public void setSubtitleTextColor(int color) {
        subtitleTextColor = color;
        if (subtitleView != null) {
            subtitleView.setTextColor(color);
        }
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    /**
     * Creates the title view on first non-empty text with END gravity, the stored bottom margin,
     * single-line end ellipsis, the stored appearance and colour, and a font-scale adjusted size
     * for TITLE_STYLE_LARGE; empty text detaches it.
     */
    @Override
    public void setTitle(CharSequence title) {

        if (!TextUtils.isEmpty(title)) {
            if (titleView == null) {
                final Context context = getContext();
                titleView = new TextView(context);
                final LayoutParams layoutParams = generateDefaultLayoutParams();
                layoutParams.bottomMargin = titleMarginBottom;
                layoutParams.gravity = Gravity.END | (buttonGravity & Gravity.VERTICAL_GRAVITY_MASK);
                titleView.setLayoutParams(layoutParams);
                titleView.setSingleLine();
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                if (titleTextAppearance != 0) {
                    titleView.setTextAppearance(context, titleTextAppearance);
                }
                if (titleTextColor != 0) {
                    titleView.setTextColor(titleTextColor);
                }
                if (titleType == TITLE_STYLE_LARGE) {
                    float curTextSize = titleView.getTextSize();
                    float textSize = NearChangeTextUtil.getSuitableFontSize(
                            curTextSize, getContext().getResources().getConfiguration().fontScale, 2);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }
            if (titleView.getParent() == null) {
                addSystemView(titleView);
                hideNonExpandedView(titleView);
            }
        } else if (titleView != null && titleView.getParent() != null) {
            removeView(titleView);
        }

        if (titleView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                titleView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }
            titleView.setText(title);
            // The size is captured after the text is set so onMeasure reapplies whatever the view
            // now uses.
            titleTextSize = titleView.getTextSize();
        }
        this.title = title;
    }


    @Override
    public void setTitleMarginStart(int titleMarginStart) {
        this.titleMarginStart = titleMarginStart;
        requestLayout();
    }

    /**
     * Resets both the maximum and the current title size to the new appearance's size, after the
     * large-style font-scale adjustment; without a title view only the id is stored for later
     * creation.
     */
    @Override
    public void setTitleTextAppearance(Context context, int resId) {
        titleTextAppearance = resId;
        if (titleView != null) {
            titleView.setTextAppearance(context, resId);
            if (titleType == TITLE_STYLE_LARGE) {
                float curTextSize = titleView.getTextSize();
                float textSize = NearChangeTextUtil.getSuitableFontSize(
                        curTextSize, getContext().getResources().getConfiguration().fontScale, 2);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            maxTitleTextSizeF = titleView.getTextSize();
            titleTextSize = titleView.getTextSize();
        }
    }

    @Override
    public void setTitleTextColor(int color) {
        titleTextColor = color;
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * TextView.setTextSize(float) reads the value as sp while titleTextSize stores it converted as
     * dp; onMeasure reapplies titleTextSize in pixels, so the dp conversion is the size the
     * measured title ends up with.
     */
    @Deprecated
    public void setTitleTextSize(float textSize) {
        if (titleView != null) {
            titleView.setTextSize(textSize);
            titleTextSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    textSize,
                    getResources().getDisplayMetrics());
        }
    }



    /**
     * Needs a title view, which exists only after a non-empty title has been set.
     */
    public void setTitleTextViewTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    @Override
    public boolean showOverflowMenu() {
        // menuView is only ever created as a NearActionMenuView, so the superclass path is taken
        // only when no menu view exists yet.
        if (menuView instanceof NearActionMenuView) {
            return menuView.showOverflowMenu();
        }
        return super.showOverflowMenu();
    }

    /**
     * Reads the homeAsUpIndicator of the action bar style, sets the overflow icon from a drawable
     * resource (creating the menu if needed), replaces the navigation icon only when the style
     * provides one, and asks the menu view to refresh its style before recycling the array.
     */
    public void applyToolbarStyle() {
        TypedArray ta = getContext().obtainStyledAttributes(
                null, R.styleable.ActionBar, R.attr.actionBarStyle, 0);
        setOverflowIcon(getResources().getDrawable(R.drawable.nx_toolbar_menu_icon_more, getContext().getTheme()));
        Drawable navDrawable = ta.getDrawable(R.styleable.ActionBar_homeAsUpIndicator);
        if (navDrawable != null) {
            setNavigationIcon(navDrawable);
        }

        if (menuView instanceof NearActionMenuView) {
            ((NearActionMenuView) menuView).refreshStyle();
        }

        ta.recycle();
    }

    /**
     * itemId is used as a position in the menu, not as an item id; the tint is posted to the menu
     * view so it runs after current work such as pending menu changes, and positions beyond the
     * menu size are ignored.
     */
    public void tintMenuItemIcon(final int itemId, @ColorInt final int color) {
        final Menu menu = getMenu();
        menuView.post(new Runnable() {
            @Override
            public void run() {
                if (menu != null && itemId < menu.size()) {
                    NearDrawableUtil.tintDrawable(menu.getItem(itemId).getIcon(), color);
                }
            }
        });
    }

    /**
     * Tints the current navigation drawable in place; without a navigation button nothing happens.
     */
    public void tintNavigationIcon(@ColorInt int color) {
        if (navButtonView != null) {
            NearDrawableUtil.tintDrawable(navButtonView.getDrawable(), color);
        }
    }

    /**
     * NORMAL marks custom children and the search view, SYSTEM marks views added through
     * addSystemView, and EXPANDED marks the collapse button and expanded action view; isSearchView
     * flags the child that setSearchView added.
     */
    public static class LayoutParams extends Toolbar.LayoutParams {
        static final int VIEW_TYPE_NORMAL = 0;
        static final int VIEW_TYPE_SYSTEM = 1;
        static final int VIEW_TYPE_EXPANDED = 2;
        int viewType = VIEW_TYPE_NORMAL;
        boolean isSearchView = false;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            // Children built with just a size are vertically centred at the start edge.
            this.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height);
            this.gravity = gravity;
        }

        public LayoutParams(int gravity) {
            // A gravity-only constructor gives WRAP_CONTENT width and MATCH_PARENT height.
            this(WRAP_CONTENT, MATCH_PARENT, gravity);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            // Copies the view type so converted params keep their role; isSearchView stays false.
            this.viewType = source.viewType;
        }

        public LayoutParams(ActionBar.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
            // Margins are copied explicitly after the superclass constructor.
            this.copyMargins(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        void copyMargins(ViewGroup.MarginLayoutParams source) {
            this.leftMargin = source.leftMargin;
            this.topMargin = source.topMargin;
            this.rightMargin = source.rightMargin;
            this.bottomMargin = source.bottomMargin;
        }
    }


    /**
     * Order matters: title type, appearances, margins and button gravity are read before setTitle
     * and setSubtitle, which use them, and popupContext is set before setPopupTheme.
     * maxTitleTextSizeF is computed after setTitle, and titleCenterStyle is read last, before any
     * menu view exists, so ensureMenuView later sees the final value.
     */
    public NearToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With clipping off, children may draw outside the padding and bounds, as happens when
        // getChildTop moves a tall button above the top padding.
        setClipToPadding(false);
        setClipChildren(false);

        if (attrs != null) {
            styleAttribute = attrs.getStyleAttribute();
            // An XML element without a style attribute falls back to the default style attribute.
            if (styleAttribute == 0) {
                styleAttribute = defStyleAttr;
            }
        } else {
            styleAttribute = 0;
        }
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs,
                R.styleable.NearToolbar, defStyleAttr, 0);
        if (a.hasValue(R.styleable.NearToolbar_nxTitleType)) {
            titleType = a.getInt(R.styleable.NearToolbar_nxTitleType, 0);
        }
        titleTextAppearance = a.getResourceId(R.styleable.NearToolbar_nxSupportTitleTextAppearance, 0);
        subtitleTextAppearance = a.getResourceId(R.styleable.NearToolbar_nxSupportSubtitleTextAppearance, 0);
        gravity = a.getInteger(R.styleable.NearToolbar_android_gravity, this.gravity);
        buttonGravity = a.getInteger(R.styleable.NearToolbar_nxSupportButtonGravity, Gravity.TOP);
        // The shared margin value is the default for all four sides.
        titleMarginStart = titleMarginEnd = titleMarginTop = titleMarginBottom = a.getDimensionPixelOffset(R.styleable.NearToolbar_nxSupportTitleMargins, 0);
        final int marginStart = a.getDimensionPixelOffset(R.styleable.NearToolbar_nxSupportTitleMarginStart, -1);
        if (marginStart >= 0) {
            titleMarginStart = marginStart;
        }
        final int marginEnd = a.getDimensionPixelOffset(R.styleable.NearToolbar_nxSupportTitleMarginEnd, -1);
        if (marginEnd >= 0) {
            titleMarginEnd = marginEnd;
        }
        final int marginTop = a.getDimensionPixelOffset(R.styleable.NearToolbar_nxSupportTitleMarginTop, -1);
        if (marginTop >= 0) {
            titleMarginTop = marginTop;
        }
        final int marginBottom = a.getDimensionPixelOffset(R.styleable.NearToolbar_nxSupportTitleMarginBottom, -1);
        if (marginBottom >= 0) {
            titleMarginBottom = marginBottom;
        }

        // -1 when absent, which leaves button heights unconstrained in measureChildConstrained.
        maxButtonHeight = a.getDimensionPixelSize(R.styleable.NearToolbar_nxSupportMaxButtonHeight, -1);

        // Integer.MIN_VALUE marks an attribute that was not set.
        final int contentInsetStart = a.getDimensionPixelOffset( R.styleable.NearToolbar_nxSupportContentInsetStart, Integer.MIN_VALUE);
        final int contentInsetEnd   = a.getDimensionPixelOffset( R.styleable.NearToolbar_nxSupportContentInsetEnd, Integer.MIN_VALUE);

        final int contentInsetLeft = a.getDimensionPixelSize( R.styleable.NearToolbar_nxSupportContentInsetLeft, 0);
        final int contentInsetRight = a.getDimensionPixelSize(R.styleable.NearToolbar_nxSupportContentInsetRight, 0);

        contentInsetsHelper.setAbsolute(contentInsetLeft, contentInsetRight);

        // Relative insets are applied only when at least one of start or end was given, on top of
        // the absolute insets.
        if (contentInsetStart != Integer.MIN_VALUE || contentInsetEnd != Integer.MIN_VALUE) {
            contentInsetsHelper.setRelative(contentInsetStart, contentInsetEnd);
        }

        collapseIcon = a.getDrawable(R.styleable.NearToolbar_nxSupportCollapseIcon);
        collapseContentDescription2 = a.getText(R.styleable.NearToolbar_nxSupportCollapseContentDescription);
        final CharSequence title = a.getText( R.styleable.NearToolbar_nxSupportTitle);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        final CharSequence subtitle = a.getText( R.styleable.NearToolbar_nxSupportSubtitle);
        if (!TextUtils.isEmpty(subtitle)) {
            setSubtitle(subtitle);
        }

        // Set the default context, since setPopupTheme() may be a no-op.
        popupContext = getContext();
        // A theme id of 0 leaves popupContext as getContext().
        setPopupTheme(a.getResourceId(R.styleable.NearToolbar_nxSupportPopupTheme, 0));

        final Drawable navIcon = a.getDrawable(R.styleable.NearToolbar_nxSupportNavigationIcon);
        if (navIcon != null) {
            setNavigationIcon(navIcon);
        }
        final CharSequence navDesc = a.getText( R.styleable.NearToolbar_nxSupportNavigationContentDescription);
        if (!TextUtils.isEmpty(navDesc)) {
            setNavigationContentDescription(navDesc);
        }

        // The minimum height is kept in the field only; it is not passed to setMinimumHeight here.
        this.minHeight = a.getDimensionPixelSize(R.styleable.NearToolbar_android_minHeight, 0);

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // 获取最小 NearToolbar 标题尺寸（从 attrs 或使用默认值）
        if (a.hasValue(R.styleable.NearToolbar_nxMinTitleTextSize)) {
            // 使用 xml 文件中标签
            minTitleTextSize = a.getDimensionPixelSize(R.styleable.NearToolbar_nxMinTitleTextSize, (int) (metrics.scaledDensity * 16));
        } else {
            // Default is 16 scaled pixels: with scaledDensity 3 this is 48px.
            minTitleTextSize = metrics.scaledDensity * 16;
        }

        // 获取最大 NearToolbar 标题尺寸
        final int[] textSizeAttr = new int[]{
                android.R.attr.textSize
        };
        // The textSize of the title appearance sets the maximum title size, with 24 scaled pixels
        // as the fallback.
        TypedArray ta = context.obtainStyledAttributes(titleTextAppearance, textSizeAttr);

        if (ta != null) {
            // 获取样式中的最大字体尺寸
            maxTitleTextSizeF = ta.getDimensionPixelSize(0, (int) (metrics.scaledDensity * 24));
            ta.recycle();
        }

        // For the large title style both limits pass through the same font-scale adjustment as the
        // title size.
        if (titleType == TITLE_STYLE_LARGE) {
            maxTitleTextSizeF = NearChangeTextUtil
                    .getSuitableFontSize(maxTitleTextSizeF, getResources().getConfiguration().fontScale, 2);

            minTitleTextSize = NearChangeTextUtil
                    .getSuitableFontSize(minTitleTextSize, getResources().getConfiguration().fontScale, 2);
        }

        normalMenuPaddingLeft = getContext().getResources().getDimensionPixelOffset(R.dimen.toolbar_normal_menu_padding_left);
        normalMenuPaddingRight = getContext().getResources().getDimensionPixelOffset(R.dimen.toolbar_normal_menu_padding_right);
        centerTitlePaddingLeft = getContext().getResources().getDimensionPixelOffset(R.dimen.toolbar_center_title_padding_left);
        overflowMenuPadding = getContext().getResources().getDimensionPixelOffset(R.dimen.toolbar_overflow_menu_padding);

        if (a.hasValue(R.styleable.NearToolbar_nxTitleCenter)) {
            titleCenterStyle = a.getBoolean(R.styleable.NearToolbar_nxTitleCenter, false);
        }

        // Lets onDraw run for this view group.
        setWillNotDraw(false);
        a.recycle();
    }

    /**
     * Retained deprecated entry point; its body is empty, so calls have no effect.
     */
    @Deprecated
    public void setTitleScale(float scale) {

    }

    /**
     * Always false: this toolbar reports no divider.
     */
    @Deprecated
    public boolean isDividerVisible() {
        return false;
    }

    /**
     * Always 0, matching the absent divider.
     */
    @Deprecated
    public int getBottomDividerHeight() {
        return 0;
    }

    /**
     * The deprecated divider and menu-colour setters below all have empty bodies and change
     * nothing.
     */
    @Deprecated
    public void setDividerColor(int color) {

    }

    @Deprecated
    public void clearDivider() {

    }

    @Deprecated
    public void resetDivider() {

    }

    @Deprecated
    public void setDividerMaxHeight(int height) {

    }

    @Deprecated
    public void setDividerMinHeight(int height) {

    }

    @Deprecated
    public void setDividerMargin(int margin) {
    }

    @Deprecated
    public void setMoreButtonMerginStart(float start) {

    }

    @Deprecated
    public void setItemSpacing(int spacing) {

    }

    @Deprecated
    public void setOverflowMenuItemTextColor(ColorStateList colorStateList) {
    }

    @Deprecated
    public void setMenuItemsTextColor(List<MenuItem> items, int color) {

    }

    @Deprecated
    public void setMenuItemsIconColor(List<MenuItem> items, int color) {

    }

    @Deprecated
    public void setMenuItemIconColor(MenuItem item, int color) {

    }

    @Deprecated
    public void setMenuItemTextColor(MenuItem item, int color) {

    }

    @Deprecated
    public void setBottomDividerHeight(int height) {
    }

    @Deprecated
    public void setBottomDividerBackground(int color) {
    }

    @Deprecated
    public void setMenuIconIsTint(boolean isTint) {

    }

    /**
     * Empty body; the matching getter always reports false.
     */
    @Deprecated
    public void setIsSameSide(boolean isSameSide) {
    }

    @Deprecated
    public boolean getIsSameSide() {
        return false;
    }

    /**
     * Empty body; red dots are handled through setRedDot instead.
     */
    @Deprecated
    public void setMoreMenuRedDots() {

    }

    @Deprecated
    public void setNavigationIconIsTint(int color, boolean isTint) {

    }

    @Deprecated
    public void setNavigationIconIsTint(Drawable navigationIcon, boolean isTint) {

    }

    /**
     * Always returns -1.
     */
    @Deprecated
    public int getTotalScaleRange() {
        return -1;
    }

    /**
     * 用于展开菜单项操作视图的 presenter，仅支持展开与关闭操作
     */
    private class ExpandedActionViewMenuPresenter implements MenuPresenter {
        /**
         * Menu passed to initForMenu, used to look up and collapse the expanded item.
         */
        MenuBuilder menu;
        /**
         * Item whose action view is currently shown inside the toolbar, or null.
         */
        MenuItemImpl expandedItem;

        @Override
        public boolean flagActionItems() {
            // Returning false leaves the action-item flags of the menu unchanged.
            return false;
        }

        @Override
        public int getId() {
            return 0;
        }

        @Override
        public void initForMenu(Context context, MenuBuilder menu) {
            // When switching to another menu while an item is expanded, that item is collapsed in
            // the old menu first.
            if (this.menu != null && expandedItem != null) {
                this.menu.collapseItemActionView(this.expandedItem);
            }
            this.menu = menu;
        }

        @Override
        public MenuView getMenuView(ViewGroup root) {
            // This presenter has no view of its own; it only manages expansion inside the toolbar.
            return null;
        }

        /**
         * After a menu change, collapses the expanded item if it is no longer among the menu's
         * top-level items; a null menu counts as not found.
         */
        @Override
        public void updateMenuView(boolean cleared) {
            if (expandedItem != null) {
                boolean found = false;
                if (menu != null) {
                    final int count = menu.size();
                    for (int i = 0; i < count; i++) {
                        final MenuItem item = menu.getItem(i);
                        if (item == expandedItem) {
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    // 这个项目现在正在展开，但是这个项目看不到了。collapse.
                    collapseItemActionView(menu, expandedItem);
                }
            }
        }

        @Override
        public void setCallback(MenuPresenter.Callback cb) {
        }

        @Override
        public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
            // Submenus are left to other presenters.
            return false;
        }

        @Override
        public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        }

        @Override
        public Parcelable onSaveInstanceState() {
            // No state is saved, so an expansion is not restored.
            return null;
        }

        @Override
        public void onRestoreInstanceState(Parcelable state) {
        }

        /**
         * Attaches the collapse button and the item's action view as EXPANDED children at the
         * start, hides the other children except the menu view, marks the item expanded and
         * notifies a CollapsibleActionView; it always reports success.
         */
        @Override
        public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
            ensureCollapseButtonView();
            if (collapseButton.getParent() != NearToolbar.this) {
                addView(collapseButton);
            }
            expandedActionView = item.getActionView();
            expandedItem = item;
            // An action view that is already a child keeps its current layout params.
            if (expandedActionView.getParent() != NearToolbar.this) {
                final LayoutParams lp = generateDefaultLayoutParams();
                lp.gravity = Gravity.START
                        | (NearToolbar.this.buttonGravity & Gravity.VERTICAL_GRAVITY_MASK);
                lp.viewType = LayoutParams.VIEW_TYPE_EXPANDED;
                expandedActionView.setLayoutParams(lp);
                addView(expandedActionView);
            }
            setChildVisibilityForExpandedActionView(true);
            requestLayout();
            item.setActionViewExpanded(true);
            if (expandedActionView instanceof CollapsibleActionView) {
                ((CollapsibleActionView) expandedActionView).onActionViewExpanded();
            }
            return true;
        }

        /**
         * Notifies a CollapsibleActionView before removing it, detaches the action view and
         * collapse button, restores visibility of the other children and clears the expanded item;
         * it always reports success.
         */
        @Override
        public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
            if (expandedActionView instanceof CollapsibleActionView) {
                ((CollapsibleActionView) expandedActionView).onActionViewCollapsed();
            }
            removeView(expandedActionView);
            removeView(collapseButton);
            expandedActionView = null;
            setChildVisibilityForExpandedActionView(false);
            expandedItem = null;
            requestLayout();
            item.setActionViewExpanded(false);
            return true;
        }
    }
}
