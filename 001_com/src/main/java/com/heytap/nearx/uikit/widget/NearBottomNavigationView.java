package com.heytap.nearx.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The kit's bottom navigation bar: material's BottomNavigationView, its menu items as tabs.
 */
public class NearBottomNavigationView extends BottomNavigationView {

    public NearBottomNavigationView(Context context) {
        super(context);
    }

    public NearBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
