/*
 * Vertical app item whose only change from its parent is that it reports view type 4.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;

public class SearchHotVerticalAppItemView extends VerticalVariousAppItemView {
    public SearchHotVerticalAppItemView(Context context) {
        super(context);
    }

    public SearchHotVerticalAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getViewType() {
        return 4;
    }
}
