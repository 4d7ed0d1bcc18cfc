/*
 * Shrinks a tab strip inside a GcAppBarLayout as a nested-scrolling child moves, acting as a
 * CoordinatorLayout behavior. Two paths turn the content's position into scrollOffset, a value
 * from 0 to maxScrollRange: the nested pre-scroll callbacks and the list scroll callbacks.
 * onScrollOffsetChanged maps that offset to a progress from 0 to 1, and applyScrollProgress uses
 * it to interpolate tab height, text size and alpha, and indicator metrics. onStartNestedScroll
 * must run before any of this, because it looks up tabLayout, records the app bar's screen Y and
 * installs the scroll listener on the target. consumedScroll decides which path owns the offset:
 * once pre-scroll moves it, list scroll events are ignored until a new nested scroll starts or a
 * pre-scroll finds the content able to scroll up.
 */
package com.nearme.cards.widget.view.helper;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.nearme.resources.AppResources;
import com.nearme.widget.GcAppBarLayout;
import com.nearme.widget.GcTabLayout;
import com.nearme.widget.util.FontSizeHelper;

public class TabBehavior extends CoordinatorLayout.Behavior<GcAppBarLayout> implements AbsListView.OnScrollListener {
    /**
     * Each start/end pair holds the value at progress 0 (expanded) and progress 1 (collapsed);
     * init fills them from the overridable getters.
     */
    private int endTextAlpha;
    private float startTextSize;
    private float endTextSize;
    private int startTabHeight;
    private int endTabHeight;
    /**
     * Looked up on the first onStartNestedScroll; applyScrollProgress uses it without a null
     * check, so no offset change can run before that call.
     */
    private GcTabLayout tabLayout;

    private Context context;
    private View scrollChild;
    /**
     * Collapse distance in pixels, fixed to the app bar's measured height the first time a nested
     * scroll starts and not recomputed afterwards.
     */
    private int maxScrollRange;
    /**
     * Correction subtracted from the content's position in onListScroll, so the offset stays
     * continuous after a target switch or after pre-scroll moved the offset without the list
     * moving.
     */
    private int scrollAdjust = 0;
    /**
     * How far the tabs have collapsed, kept within 0..maxScrollRange; 0 is fully expanded.
     */
    private int scrollOffset;
    /**
     * True once onNestedPreScroll has moved the offset itself; onListScroll then returns early so
     * both paths don't fight over scrollOffset.
     */
    private boolean consumedScroll = false;

    private boolean nestedScrollEnabled = false;
    private int startPaddingLeft;
    private int endPaddingLeft;
    private int startPaddingRight;
    private int endPaddingRight;
    private int startIndicatorHeight;
    private int endIndicatorHeight;
    private int selectedTextColor;
    private View firstVisibleChild;
    /**
     * Screen Y of the app bar, captured once; every position computed here is relative to it.
     */
    private int tabScreenY;
    private int startTextAlpha;
    private int textAlpha;

    /**
     * True when the content's top sits above the app bar's bottom edge, e.g. app bar height 300
     * and first visible child at 200 gives true; with no target yet it answers true.
     */
    private boolean canChildScrollUp(GcAppBarLayout abl) {
        if (scrollChild == null) {
            return true;
        }
        int measuredHeight = abl.getMeasuredHeight();
        int childY = getViewPositionY(scrollChild);
        boolean canScroll = (childY < measuredHeight);
        return canScroll;
    }

    // Screen Y of the first visible child (or the view itself), relative to the tab layout's top
    private int getViewPositionY(View view) {
        View childView = null;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if ((viewGroup).getChildCount() > 0) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (viewGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                        childView = viewGroup.getChildAt(i);
                        break;
                    }
                }
            }
        }

        // An empty or all-hidden group, or a plain view, is measured by its own position.
        if (childView == null) {
            childView = view;
        }

        int[] xy = new int[2];
        childView.getLocationOnScreen(xy);
        int y = xy[1];
        return y - tabScreenY;
    }

    /**
     * Only the attrs constructor runs init; with this one every start/end value stays zero and
     * context stays null.
     */
    public TabBehavior() {

    }

    public TabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * context is stored first because getSelectedTextColor reads the field rather than res.
     */
    private void init(Context context) {
        this.context = context;
        Resources res = context.getResources();
        startTextSize = getStartTextSize(res);
        endTextSize = getEndTextSize(res);
        startTabHeight = getStartTabHeight(res);
        endTabHeight = getEndTabHeight(res);

        startPaddingLeft = getStartPaddingLeft(res);
        endPaddingLeft = getEndPaddingLeft(res);
        startPaddingRight = getStartPaddingRight(res);
        endPaddingRight = getEndPaddingRight(res);

        startIndicatorHeight = getStartIndicatorHeight(res);
        endIndicatorHeight = getEndIndicatorHeight(res);
        selectedTextColor = getSelectedTextColor(res);

        startTextAlpha = getStartTextAlpha(res);
        endTextAlpha = getEndTextAlpha(res);
    }

    /**
     * The get* hooks below are called once from init; a subclass overrides them to change the
     * expanded and collapsed metrics, with dp and sp converted to pixels for the current display.
     */
    protected int getStartPaddingLeft(Resources res) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, res.getDisplayMetrics());
    }

    protected int getEndPaddingLeft(Resources res) {
        return 0;
    }

    protected int getStartPaddingRight(Resources res) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, res.getDisplayMetrics());
    }

    protected int getEndPaddingRight(Resources res) {
        return 0;
    }

    protected int getStartIndicatorHeight(Resources res) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, res.getDisplayMetrics());
    }

    protected int getEndIndicatorHeight(Resources res) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, res.getDisplayMetrics());
    }

    protected float getStartTextSize(Resources res) {
        // 22sp is converted to pixels and then passed to FontSizeHelper with the system font
        // scale, so collapse starts from this adjusted size; getEndTextSize does the same for
        // 14sp.
        float tempStartTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, res.getDisplayMetrics());
        tempStartTextSize = FontSizeHelper.getSuitableFontSize(tempStartTextSize, res.getConfiguration().fontScale, 2);
        return tempStartTextSize;
    }

    protected float getEndTextSize(Resources res) {
        float tempStartTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, res.getDisplayMetrics());
        tempStartTextSize = FontSizeHelper.getSuitableFontSize(tempStartTextSize, res.getConfiguration().fontScale, 2);
        return tempStartTextSize;
    }

    protected int getSelectedTextColor(Resources res) {
        // Reads the theme's gcColorPrimaryColor and falls back to gc_theme_color when the theme
        // lacks it; this color stays fixed while unselected text fades.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{AppResources.AttrRes.gcColorPrimaryColor});
        int color = typedArray.getColor(0, context.getResources().getColor(AppResources.ColorRes.gc_theme_color));
        return color;
    }

    protected int getStartTextAlpha(Resources res) {
        // Unselected text runs from fully opaque at 255 down to 128 when collapsed.
        return 255;
    }

    protected int getEndTextAlpha(Resources res) {
        return 128;
    }

    protected int getStartTabHeight(Resources res) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 43, res.getDisplayMetrics());
    }

    protected int getEndTabHeight(Resources res) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, res.getDisplayMetrics());
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, GcAppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // The first nested scroll finds the tab view and snapshots the app bar's screen Y; later
        // calls reuse both without re-reading them.
        if (tabLayout == null) {
            tabLayout = child.findViewById(AppResources.IdRes.tab_layout);
            int[] xy = new int[2];
            child.getLocationOnScreen(xy);
            tabScreenY = xy[1];
        }

        // A disabled tab strip declines the nested scroll, so no collapse or expand happens.
        if (tabLayout.isEnabled() == false) {
            nestedScrollEnabled = false;
            return false;
        }

        final int measuredHeight = child.getMeasuredHeight();
        // Set only while still zero or negative, so the first measured height becomes the collapse
        // range.
        if (maxScrollRange <= 0) {
            maxScrollRange = measuredHeight;
        }

        // Switching to another scroll target: re-base the adjustment on the new target's position
        if (scrollChild != null && target.hashCode() != scrollChild.hashCode()) {
            // Example: range 300 and offset 100 leave 200; if the new target's content sits at
            // 250, scrollAdjust becomes 50, so onListScroll sees 250 - 50 = 200 and keeps the
            // offset at 100.
            scrollAdjust = maxScrollRange - scrollOffset;
            int y = getViewPositionY(target);
            scrollAdjust = Math.max(y, 0) - scrollAdjust;
        }

        consumedScroll = false;
        scrollChild = target;
        // From API 23 any view reports scroll changes through OnScrollChangeListener, replacing
        // the target's previous listener; older releases can only track AbsListView targets,
        // through this behavior's OnScrollListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            target.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    onListScroll();
                }
            });
        } else {
            if (target instanceof AbsListView) {
                ((AbsListView) target).setOnScrollListener(this);
            }
        }

        nestedScrollEnabled = true;
        // Content already below the app bar with the tabs fully expanded has nothing to collapse
        // or expand, so the nested scroll is declined.
        if (!canChildScrollUp(child) && scrollOffset == 0) {
            nestedScrollEnabled = false;
        }

        return nestedScrollEnabled;
    }


    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pre-API 23 list scrolls funnel into the same onListScroll the newer listener uses.
        onListScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, GcAppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // Expanding: the content is below the app bar's bottom, the tabs are partly collapsed and
        // the drag goes down (dy < 0). All of dy is consumed so the list stays still while the
        // offset shrinks; e.g. offset 40 with dy -60 clamps to 0.
        if (!canChildScrollUp(child) && scrollOffset != 0 && dy < 0) {
            scrollOffset += dy;
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }

            // scrollAdjust moves with dy but never below 0.
            scrollAdjust = Math.max(scrollAdjust + dy, 0);
            onScrollOffsetChanged(scrollOffset);
            consumed[1] = dy;
            consumedScroll = true;
        } else {
            int y = getViewPositionY(target);
            // Collapsing: the content's top has reached the app bar's top and the drag goes up.
            // The offset grows up to maxScrollRange while scrollAdjust climbs toward 0 from below;
            // consumed is left alone, so the target also scrolls by dy.
            if (y <= 0 && dy > 0) {
                scrollOffset += dy;
                if (scrollOffset > maxScrollRange) {
                    scrollOffset = maxScrollRange;
                }

                scrollAdjust = Math.min(scrollAdjust + dy, 0);
                onScrollOffsetChanged(scrollOffset);
                consumedScroll = true;
            } else if (canChildScrollUp(child)) {
                consumedScroll = false;
            }
        }
    }

    private void onScrollOffsetChanged(int verticalOffset) {
        // Example: offset 150 of a 300 range gives progress 0.5.
        float ratio = Math.abs(verticalOffset) / (float) maxScrollRange;
        applyScrollProgress(ratio);
    }

    // Derives the scroll offset from the first visible child's position when the list scrolls on its own
    private void onListScroll() {
        if (consumedScroll) {
            return;
        }

        firstVisibleChild = null;
        if ((scrollChild instanceof ViewGroup)) {
            ViewGroup viewGroup = (ViewGroup) scrollChild;
            if (viewGroup.getChildCount() > 0) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (viewGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                        firstVisibleChild = viewGroup.getChildAt(i);
                        break;
                    }
                }
            }
        }

        if (firstVisibleChild == null) {
            firstVisibleChild = scrollChild;
        }

        int[] xy = new int[2];
        firstVisibleChild.getLocationOnScreen(xy);
        // Content position relative to the app bar, floored at 0 so content scrolled above it
        // counts as 0.
        int y = xy[1] - tabScreenY;
        y = Math.max(y, 0);

        // Example with range 300 and scrollAdjust 0: content at 120 gives newHeight 120 and an
        // offset of 180, or progress 0.4. Below 0 means fully collapsed and above the range means
        // fully expanded; the overshoot pulls scrollAdjust toward 0, on the expanded side only
        // when it is negative.
        int newHeight = y - scrollAdjust;
        if (newHeight < 0) {
            if (scrollAdjust > 0) {
                scrollAdjust = Math.max(scrollAdjust + newHeight, 0);
            } else if (scrollAdjust < 0) {
                scrollAdjust = Math.min(scrollAdjust - newHeight, 0);
            }

            newHeight = maxScrollRange;
        } else if (newHeight > maxScrollRange) {
            if (scrollAdjust < 0) {
                scrollAdjust = Math.min(scrollAdjust + newHeight - maxScrollRange, 0);
            }
            newHeight = 0;
        } else {
            newHeight = maxScrollRange - newHeight;
        }

        // Skipping an unchanged offset avoids a relayout on every scroll callback.
        if (scrollOffset == newHeight) {
            return;
        }

        scrollOffset = newHeight;
        onScrollOffsetChanged(scrollOffset);
    }

    /**
     * Subclasses return false to keep the indicator width ratio untouched during collapse.
     */
    protected boolean supportsIndicatorWidthRatio() {
        return true;
    }

    // Interpolates tab height, text size/alpha and indicator metrics between start and end values
    private void applyScrollProgress(float progress) {
        if (supportsIndicatorWidthRatio()) {
            tabLayout.setIndicatorWidthRatio(progress);
        }

        ViewGroup.LayoutParams lp = tabLayout.getLayoutParams();
        // Layout params are changed in place, which is why requestLayout runs at the end; height
        // goes from 43dp to 33dp, so progress 0.5 gives about 38dp.
        lp.height = (int) (startTabHeight + (endTabHeight - startTabHeight) * progress);

        float size = startTextSize + (endTextSize - startTextSize) * progress;
        tabLayout.setTabTextSize(size, false);

        // Example: progress 0.5 gives 255 + (128 - 255) * 0.5 = 191.5, truncated to 191;
        // unselected text is black at that alpha while selected tabs use selectedTextColor.
        textAlpha = (int) (startTextAlpha + (endTextAlpha - startTextAlpha) * progress);
        tabLayout.setTabTextColors(Color.argb(textAlpha, 0, 0, 0), selectedTextColor);

        tabLayout.setIndicatorBackgroundPaddingRight((int) (startPaddingRight + (endPaddingRight - startPaddingRight) * progress));
        tabLayout.setIndicatorBackgroundPaddingLeft((int) (startPaddingLeft + (endPaddingLeft - startPaddingLeft) * progress));
        tabLayout.setIndicatorBackgroundHeight((int) (startIndicatorHeight + (endIndicatorHeight - startIndicatorHeight) * progress));

        tabLayout.requestLayout();
    }

}
