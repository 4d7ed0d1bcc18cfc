/*
 * Tab layout subclass that gives every tab the same minimum width, TAB_SIZE, whatever minWidth and
 * maxWidth the base class passes in.
 */
package com.nearme.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.nearx.uikit.widget.NearTabLayout;

/**
 * NearTabLayout whose getTabMinWidth override returns a fixed value.
 */
public class CdoTabLayout extends NearTabLayout {

    /**
     * Returned as-is with no density conversion, so the same raw number is used on every screen.
     */
    public static final int TAB_SIZE = 200;

    public CdoTabLayout(Context context) {
        super(context);
    }

    public CdoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CdoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getTabMinWidth(int minWidth, int maxWidth) {
        return TAB_SIZE;
    }
}
