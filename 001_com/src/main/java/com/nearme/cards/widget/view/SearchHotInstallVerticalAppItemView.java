/*
 * Vertical app item whose only change from its parent is that it reports view type 15.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;

public class SearchHotInstallVerticalAppItemView extends VerticalVariousAppItemView {
    public SearchHotInstallVerticalAppItemView(Context context) {
        super(context);
    }

    public SearchHotInstallVerticalAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getViewType() {
        return 15;
    }
}
