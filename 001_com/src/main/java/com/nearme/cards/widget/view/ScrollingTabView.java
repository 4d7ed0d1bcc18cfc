package com.nearme.cards.widget.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

/**
 * A tab strip over a pager: it makes one text item a tab, follows the pager's scroll and tells
 * its listener which tab was tapped.
 */
public interface ScrollingTabView {

    interface OnTabSelectListener {
        void onTabSelected(View tab, int index);
    }

    void initTabs(String[] titles, int position, Map<Integer, TextView> tabItemMap);

    TextView makeItemView(Context context);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void setLayerType(boolean hardwareAccelerated);

    void setTabStateCallback(OnTabSelectListener callback);

    void updateTabText(int itemSelectIndex);
}
