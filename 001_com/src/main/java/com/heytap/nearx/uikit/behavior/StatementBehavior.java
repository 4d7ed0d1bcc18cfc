/*
 * Narrows a divider line inside a coordinated child view and fades it in as the content scrolls up
 * past that child. onStartNestedScroll records the child's on-screen top as the anchor and caches
 * the divider and its thresholds. On API 23 and above, it installs a scroll listener that calls
 * updateDividerPosition. That method turns the scrolling content's screen position into the
 * divider's alpha and width.
 */
package com.heytap.nearx.uikit.behavior;

import annotation.NonNull;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.heytap.nearx.uikit.R;

public class StatementBehavior extends CoordinatorLayout.Behavior {

    private int anchorTop;

    private View scrollTarget;

    private View scrollChild;

    private int currentTop;

    private int collapseThreshold;

    private int alphaRange;

    private int widthUpperBound;

    private int widthLowerBound;

    private int offset;

    private int widthChangeRange;

    private ViewGroup.LayoutParams layoutParams;

    private View dividerView;

    public int dividerWidth;

    private int lastOffset;

    private int horizontalMargin;

    private float alphaFraction;

    private float widthFraction;

    private Resources resources;

    private int[] location = new int[2];

    public StatementBehavior() {
    }

    public StatementBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        readDimensions(context);
    }

    private void readDimensions(Context context) {
        resources = context.getResources();
        // Doubled because the width reduction covers both sides of the divider.
        horizontalMargin = resources.getDimensionPixelOffset(R.dimen
                .nx_preference_divider_margin_horizontal) * 2;
        alphaRange = resources.getDimensionPixelOffset(R.dimen
                .nx_preference_line_alpha_range_change_offset);
        widthChangeRange = resources.getDimensionPixelOffset(R.dimen
                .nx_preference_divider_width_change_offset);
    }


    /**
     * Relies on anchorTop, scrollTarget, layoutParams and dividerView cached by
     * onStartNestedScroll.
     */
    private void updateDividerPosition() {

        scrollChild = null;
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
        // Alpha rises linearly from 0 at anchorTop to 1 at alphaRange pixels above it. For
        // example, with anchorTop 400 and alphaRange 50, a top of 375 gives alpha 0.5.
        if (currentTop < collapseThreshold) {
            offset = alphaRange;

        } else {
            if (currentTop > anchorTop) {
                offset = 0;
            } else {
                offset = anchorTop - currentTop;
            }
        }
        lastOffset = offset;
        if (!(alphaFraction > 1.0f)) {
            alphaFraction = (float) Math.abs(lastOffset) / alphaRange;
            dividerView.setAlpha(alphaFraction);
        }
        if (currentTop < widthLowerBound) {
            offset = widthChangeRange;
        } else if (currentTop > widthUpperBound) {
            offset = 0;
        } else {
            offset = widthUpperBound - currentTop;
        }
        lastOffset = offset;
        widthFraction = (float) Math.abs(lastOffset) / widthChangeRange;
        // Width grows from dividerWidth minus horizontalMargin up to the cached dividerWidth. For
        // example, with dividerWidth 300 and horizontalMargin 32, a widthFraction of 0.25 gives
        // 300 - 24 = 276.
        layoutParams.width = (int) (dividerWidth - horizontalMargin * (1 - widthFraction));
        dividerView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // The anchor and divider are re-read on each scroll start while anchorTop is not positive.
        // After that, the values from the first capture are kept.
        if (anchorTop <= 0) {
            child.getLocationOnScreen(location);
            anchorTop = location[1];
            scrollTarget = target;
            dividerView = child.findViewById(R.id.divider_line);
            dividerWidth = dividerView.getWidth();
            layoutParams = dividerView.getLayoutParams();
            collapseThreshold = anchorTop - alphaRange;
            widthUpperBound = anchorTop - resources.getDimensionPixelOffset(R.dimen
                    .nx_preference_divider_width_start_count_offset);
            widthLowerBound = widthUpperBound - widthChangeRange;
        }
        // Below API 23 no listener is installed, so the divider is never updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            target.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    updateDividerPosition();
                }
            });
        }
        // Does not take part in the nested scroll; it only observes it through the listener.
        return false;
    }

}
