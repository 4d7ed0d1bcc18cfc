/*
 * Fades in and widens a divider line inside an AppBarLayout as the content below it scrolls up.
 * When a vertical nested scroll starts, onStartNestedScroll caches the app bar height, the divider
 * view and the scroll thresholds on first use. It then hooks a scroll listener on the scrolling
 * view: a View.OnScrollChangeListener on API 23 and above, or this class as the
 * AbsListView.OnScrollListener on older versions. Each scroll event runs updateDividerPosition,
 * which maps the content's on-screen top to the divider's alpha and side margins.
 */
package com.heytap.nearx.uikit.behavior;

import annotation.NonNull;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.heytap.nearx.uikit.R;

public class SecondToolbarBehavior extends CoordinatorLayout.Behavior<AppBarLayout> implements AbsListView.OnScrollListener {

    private int dividerMeasuredWidth;

    private int appBarHeight;

    private View scrollTarget;

    private View scrollChild;

    private int currentTop;

    /**
     * Screen y below which the divider is fully opaque: appBarHeight minus alphaRange.
     */
    private int collapseThreshold;

    private int alphaRange;

    /**
     * Screen y band from widthLowerBound to widthUpperBound, widthChangeRange pixels tall, over
     * which the divider margins shrink from horizontalMargin to zero.
     */
    private int widthUpperBound;

    private int widthLowerBound;

    private int offset;

    private int widthChangeRange;

    private ViewGroup.LayoutParams dividerLayoutParams;

    private View dividerView;

    public int dividerWidth;

    private int lastOffset;

    private int horizontalMargin;

    private float alphaFraction;

    private float widthFraction;

    private Resources resources;


    private int[] location = new int[2];

    private boolean immersive;

    public SecondToolbarBehavior() {
    }

    public SecondToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        readDimensions(context);
    }

    private void readDimensions(Context context) {
        resources = context.getResources();
        horizontalMargin = resources.getDimensionPixelOffset(R.dimen
                .nx_preference_divider_margin_horizontal);
        alphaRange = resources.getDimensionPixelOffset(R.dimen
                .nx_preference_line_alpha_range_change_offset);
        widthChangeRange = resources.getDimensionPixelOffset(R.dimen
                .nx_preference_divider_width_change_offset);
        // When this boolean resource is true, onStartNestedScroll returns before caching anything,
        // so no scroll listener is ever installed.
        immersive = resources.getBoolean(R.bool.is_dialog_preference_immersive);
    }


    /**
     * Needs scrollTarget, dividerView and the thresholds set by onStartNestedScroll, so it is only
     * reached through the listeners installed there.
     */
    private void updateDividerPosition() {

        scrollChild = null;
        // Tracks the first visible child of the scrolling container, falling back to the container
        // itself when it is not a ViewGroup or has no visible child.
        if (scrollTarget instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) scrollTarget;
            if (viewGroup.getChildCount() > 0) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (viewGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                        scrollChild = viewGroup.getChildAt(i);
                        break;
                    }
                }
            }
        }
        if (scrollChild == null) {
            scrollChild = scrollTarget;
        }

        scrollChild.getLocationOnScreen(location);
        currentTop = location[1];
        offset = 0;
        // Alpha is linear over the alphaRange pixels above appBarHeight. For example, appBarHeight
        // 300 and alphaRange 50 give collapseThreshold 250; a top of 280 gives offset 20 and alpha
        // 0.4, a top of 240 gives alpha 1, and a top of 320 gives alpha 0.
        if (currentTop < collapseThreshold) {
            offset = alphaRange;

        } else {
            if (currentTop > appBarHeight) {
                offset = 0;
            } else {
                offset = appBarHeight - currentTop;
            }
        }
        lastOffset = offset;
        // In every branch above, offset is between 0 and alphaRange, so the fraction stays within
        // 0 to 1.
        if (!(alphaFraction > 1.0f)) {
            alphaFraction = (float) Math.abs(lastOffset) / alphaRange;
            dividerView.setAlpha(alphaFraction);
        }
        // With widthUpperBound 200 and widthChangeRange 40, a top of 180 gives offset 20 and
        // widthFraction 0.5. The margins then become half of horizontalMargin, for example 12 on
        // each side out of 24.
        if (currentTop < widthLowerBound) {
            offset = widthChangeRange;
        } else if (currentTop > widthUpperBound) {
            offset = 0;
        } else {
            offset = widthUpperBound - currentTop;
        }
        lastOffset = offset;
        widthFraction = (float) Math.abs(lastOffset) / widthChangeRange;
        if (dividerLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            // Margins are only changed when the divider's layout params support margins; the
            // params are applied either way.
            int tempMargin = (int) (horizontalMargin * (1 - widthFraction));
            ((ViewGroup.MarginLayoutParams) dividerLayoutParams).leftMargin = tempMargin;
            ((ViewGroup.MarginLayoutParams) dividerLayoutParams).rightMargin = tempMargin;
        }
        dividerView.setLayoutParams(dividerLayoutParams);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateDividerPosition();
    }


    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target, int axes, int type) {
        // True only for vertical scrolls where the height the coordinator leaves beside the
        // scrolling child is no more than the app bar height.
        boolean isH = (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0
                && coordinatorLayout.getHeight() - directTargetChild.getHeight() <= child.getHeight();
        if (immersive) {
            return false;
        }

        if (isH) {
            // Caches once, on the first qualifying scroll, while appBarHeight is still unset.
            // Later scrolls, even from another target, reuse the first scrollTarget and divider.
            if (appBarHeight <= 0) {
                appBarHeight = child.getMeasuredHeight();
                scrollTarget = target;
                dividerView = child.findViewById(R.id.divider_line);
                dividerWidth = dividerView.getWidth();
                dividerLayoutParams = dividerView.getLayoutParams();
                dividerMeasuredWidth = child.getMeasuredWidth();
                collapseThreshold = appBarHeight - alphaRange;
                widthUpperBound = appBarHeight - resources.getDimensionPixelOffset(R.dimen
                        .nx_preference_divider_width_start_count_offset);
                widthLowerBound = widthUpperBound - widthChangeRange;
            }
            // These setters hold one listener per view, so each scroll start replaces the previous
            // listener rather than adding another.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                target.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        updateDividerPosition();
                    }
                });
            } else {
                if (target instanceof AbsListView) {
                    ((AbsListView) target).setOnScrollListener(this);
                }
            }
        }
        // Never claims the nested scroll; the behavior only observes the scroll through the
        // listener.
        return false;
    }
}
