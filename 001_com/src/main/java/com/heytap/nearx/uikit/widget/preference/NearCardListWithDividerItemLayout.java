/*
 * A card-list item layout that keeps the base class's constructors and changes only how touches
 * are handled.
 */
package com.heytap.nearx.uikit.widget.preference;

import annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.heytap.nearx.uikit.widget.cardlist.NearCardListSelectedItemLayout;

public class NearCardListWithDividerItemLayout extends NearCardListSelectedItemLayout {
    public NearCardListWithDividerItemLayout(Context context) {
        super(context);
    }

    public NearCardListWithDividerItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NearCardListWithDividerItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch that reaches this view's own onTouchEvent is reported as handled, so the
        // base layout's touch handling is skipped and the event does not pass up to the parent.
        return true;
    }
}
