/*
 * Lets a SwipeRefreshLayout ask a chosen view whether it can still scroll up, so the refresh
 * gesture starts only at that view's top.
 */
package com.cocos.vs.core.widget.refreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.view.ViewCompat;

public class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout {

    public View mScrollUpChild;

    public ScrollChildSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollChildSwipeRefreshLayout(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public boolean canChildScrollUp() {
        // Direction -1 means toward the start; with no view set, the parent's check is used.
        if (mScrollUpChild != null) {
            return ViewCompat.canScrollVertically(mScrollUpChild, -1);
        }
        return super.canChildScrollUp();
    }

    public void setScrollUpChild(View view) {
        mScrollUpChild = view;
    }
}
