package com.heytap.nearx.uikit.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The kit's tab layout: material's TabLayout with the kit's tabs, which carry a red dot hint and
 * may bold the selected tab's text, and one text size for all tabs.
 */
public class NearTabLayout extends TabLayout {

    private final Map<OnTabSelectedListener, TabLayout.OnTabSelectedListener> listeners = new HashMap<>();
    private float tabTextSize = -1f;

    public NearTabLayout(Context context) {
        this(context, null);
    }

    public NearTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.tabStyle);
    }

    public NearTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((Tab) tab).updateView();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((Tab) tab).updateView();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    @Override
    public Tab newTab() {
        Tab tab = (Tab) super.newTab();
        // Tab views are pooled, so one taken from the pool may still hold an earlier tab's dot.
        for (int i = tab.view.getChildCount() - 1; i >= 0; i--) {
            if (tab.view.getChildAt(i) instanceof NearHintRedDot) {
                tab.view.removeViewAt(i);
            }
        }
        tab.redPoint = new NearHintRedDot(getContext());
        tab.view.setOnClickListener(v -> tab.selectedByUser = true);
        tab.view.addView(tab.redPoint, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return tab;
    }

    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    @Override
    public void addTab(TabLayout.Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        ((Tab) tab).updateView();
        tab.view.setMinimumWidth(getTabMinWidth(tab.view.getMinimumWidth(), styledTabMaxWidth()));
    }

    public void addOnTabSelectedListener(final OnTabSelectedListener listener) {
        TabLayout.OnTabSelectedListener adapter = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected((Tab) tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected((Tab) tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected((Tab) tab);
            }
        };
        listeners.put(listener, adapter);
        super.addOnTabSelectedListener(adapter);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        TabLayout.OnTabSelectedListener adapter = listeners.remove(listener);
        if (adapter != null) {
            super.removeOnTabSelectedListener(adapter);
        }
    }

    /**
     * Sets the text size (px) of every tab, those added later too.
     */
    public void setTabTextSize(float size) {
        tabTextSize = size;
        // The tab views measure their text at the layout's own size, so that size changes too.
        try {
            Field field = TabLayout.class.getDeclaredField("tabTextSize");
            field.setAccessible(true);
            field.setFloat(this, size);
        } catch (ReflectiveOperationException e) {
            Log.w("NearTabLayout", "tab text size kept at the style's", e);
        }
        for (int i = 0; i < getTabCount(); i++) {
            getTabAt(i).updateView();
        }
    }

    /**
     * The least width (px) of each tab, from the least width that the layout gives it and the most
     * width that its style asks for (-1 where none); subclasses (CdoTabLayout) give a fixed size.
     */
    protected int getTabMinWidth(int minWidth, int maxWidth) {
        return minWidth;
    }

    private int styledTabMaxWidth() {
        try {
            Field field = TabLayout.class.getDeclaredField("requestedTabMaxWidth");
            field.setAccessible(true);
            return field.getInt(this);
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab extends TabLayout.Tab {
        private NearHintRedDot redPoint;
        private boolean autoBold = true;
        private boolean selectedByUser;

        public NearHintRedDot getRedPoint() {
            return redPoint;
        }

        public void setAutoBold(boolean autoBold) {
            this.autoBold = autoBold;
        }

        /**
         * Applies the layout's text size and, with auto bold, a bold face while selected.
         */
        public void updateView() {
            if (view == null) {
                return;
            }
            for (int i = 0; i < view.getChildCount(); i++) {
                View child = view.getChildAt(i);
                if (child instanceof TextView) {
                    TextView text = (TextView) child;
                    if (parent instanceof NearTabLayout && ((NearTabLayout) parent).tabTextSize >= 0) {
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((NearTabLayout) parent).tabTextSize);
                    }
                    text.setTypeface(autoBold && isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
            }
        }

        /**
         * True while the tab is being selected by a tap on it (not by code).
         */
        public boolean isSelectedByUser() {
            return selectedByUser;
        }

        @Override
        public void select() {
            try {
                super.select();
            } finally {
                selectedByUser = false;
            }
        }
    }
}
