package com.heytap.nearx.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The kit's app bar: material's AppBarLayout, which the pages' tab and toolbar behaviours follow.
 */
public class NearAppBarLayout extends AppBarLayout {

    public NearAppBarLayout(Context context) {
        super(context);
    }

    public NearAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
