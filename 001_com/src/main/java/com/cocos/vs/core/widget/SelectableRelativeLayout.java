/*
 * Relative layout that passes its selected state down to its children. Children whose drawables or
 * text colors use selected-state selectors then change together with the container. Only
 * setSelected is overridden; the constructors pass straight through.
 */
package com.cocos.vs.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SelectableRelativeLayout extends RelativeLayout {


    public SelectableRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // After the layout itself is updated, each direct child is set to the same state. A child
        // that is itself a view group may pass the state on further.
        for (int i = 0; i < this.getChildCount(); i++) {
            View childView = this.getChildAt(i);
            childView.setSelected(selected);
        }
    }

    public SelectableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public SelectableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public SelectableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public String action;

}
