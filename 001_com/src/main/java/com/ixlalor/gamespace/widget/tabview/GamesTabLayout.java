/*
 * Extends the Material TabLayout with a map of TabItem objects keyed by tab position, so listeners
 * get the TabItem for a tab rather than the raw tab. Tabs are added one at a time with addTab,
 * which records the item and inserts a tab at the given index, or in bulk with initTab. Both paths
 * and the listener bridge share the map, and a position with no entry reaches listeners as null.
 */
package com.ixlalor.gamespace.widget.tabview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

public class GamesTabLayout extends TabLayout {
    /**
     * initTab appends tabs in this map's iteration order, which HashMap does not tie to the key
     * order.
     */
    private Map<Integer, TabItem> mTabList = new HashMap();

    public GamesTabLayout(@NonNull Context context) {
        super(context);
    }

    public void addOnTabSelectedListener(final ITabSelectedListener iTabSelectedListener) {
        // Each callback looks up the TabItem by the tab's current position; a null listener turns
        // every callback into a no-op.
        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                ITabSelectedListener listener = iTabSelectedListener;
                if (listener != null) {
                    listener.onTabReselected(GamesTabLayout.this.mTabList.get(Integer.valueOf(tab.getPosition())));
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ITabSelectedListener listener = iTabSelectedListener;
                if (listener != null) {
                    listener.onTabSelected(GamesTabLayout.this.mTabList.get(Integer.valueOf(tab.getPosition())));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ITabSelectedListener listener = iTabSelectedListener;
                if (listener != null) {
                    listener.onTabUnselected(GamesTabLayout.this.mTabList.get(Integer.valueOf(tab.getPosition())));
                }
            }
        });
    }

    public void addTab(TabItem tabItem, int i) {
        this.mTabList.put(Integer.valueOf(i), tabItem);
        // Inserts the tab at index i and selects it when the item is marked selected.
        addTab(newTab().setText(tabItem.getTabName()), i, tabItem.isSelected());
    }

    public void initTab(Map<Integer, TabItem> map) {
        if (this.mTabList == null) {
            this.mTabList = new HashMap();
        }
        // putAll overwrites entries that share a key, and the loop then appends one tab for every
        // entry in the map, including ones added earlier, so tabs already added through addTab are
        // added again.
        this.mTabList.putAll(map);
        if (!this.mTabList.isEmpty()) {
            for (Map.Entry<Integer, TabItem> entry : this.mTabList.entrySet()) {
                addTab(newTab().setText(entry.getValue().getTabName()));
            }
        }
    }

    public void selectTab(int i) {
        // getTabAt returns null for an index with no tab, so i must be a valid position.
        getTabAt(i).select();
    }

    public void setTabText(String text, int i) {
        getTabAt(i).setText(text);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
    }

    public GamesTabLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GamesTabLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
