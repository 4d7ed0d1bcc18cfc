/*
 * Shows one square dot per page in a centered horizontal row and marks one of them as selected.
 * setTotalCount stores the page count and rebuilds the dots, then setCurrentScreen sets the
 * selected state of each child, so any visual difference comes from how the indicator background
 * drawable renders that state. The dot size and the gap between dots both come from one dimension
 * read at construction.
 */
package com.nearme.cards.widget.card.impl.stage;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.nearme.cardlib.AppResources;

/**
 * Description : 页面指示器
 */
public class PagePointerView extends LinearLayout {

    private int pageCount;
    private int pointerSpacing;

    public PagePointerView(Context context) {
        this(context, null);
    }

    public PagePointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    /**
     * add indicators to LinearLayout.
     */
    private void createIndicators() {
        // With fewer than two pages no dots are added, and setTotalCount has already removed the
        // old ones, so the row ends up empty.
        if (pageCount < 2) {
            return;
        }
        removeAllViews();
        int pointerSpacing = this.pointerSpacing;
        int margin = pointerSpacing;

        for (int i = 0; i < pageCount; i++) {
            View pointer = new View(getContext());
            // The spacing value is used as both the width and the height of each dot.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointerSpacing, pointerSpacing);
            // Only dots after the first get a leading gap, so three dots have two gaps; leftMargin
            // covers older platforms and setMarginStart puts the gap on the start side for
            // right-to-left layouts on API 17+.
            if (i != 0) {
                params.leftMargin = margin;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(margin);
                }
            }
            pointer.setLayoutParams(params);
            pointer.setBackgroundResource(AppResources.DrawableRes.indicator_bg);
            addView(pointer);
        }
    }

    private void initDefaults() {
        pointerSpacing = getContext().getResources().getDimensionPixelOffset(AppResources.DimenRes.page_pointer_view_space);
        setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
    }

    /**
     * 设置当前显示屏幕.
     */
    public void setCurrentScreen(int screenIndex) {
        int count = getChildCount();
        // With fewer than two dots there is nothing to select.
        if (count < 2) {
            return;
        }
        // The index wraps around the dot count, e.g. index 5 with 3 dots selects dot 2.
        final int current = screenIndex % count;

        for (int i = 0; i < count; i++) {
            if (i == current) {
                getChildAt(i).setSelected(true);
            } else {
                getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * set total page count.
     */
    public void setTotalCount(int count) {
        pageCount = count;
        removeAllViews();
        createIndicators();
    }
}
