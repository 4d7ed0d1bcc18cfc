/*
 * LinearLayoutManager whose horizontal scrolling is switched by setScrollEnabled; vertical
 * scrolling keeps the parent's behavior.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CdoLinearLayoutManager extends LinearLayoutManager {
    /**
     * No constructor sets this, so it starts false and horizontal scrolling stays off until
     * setScrollEnabled(true).
     */
    boolean scrollEnabled;

    public CdoLinearLayoutManager(Context context) {
        super(context);
    }

    public CdoLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CdoLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled;
    }
}
