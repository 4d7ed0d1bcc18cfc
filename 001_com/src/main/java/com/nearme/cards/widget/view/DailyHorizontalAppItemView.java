/*
 * An item view that is identical to HorizontalAppItemView except that it supplies a different
 * layout resource through getLayoutResource.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nearme.module.R;

public class DailyHorizontalAppItemView extends HorizontalAppItemView {

    public DailyHorizontalAppItemView(Context context) {
        super(context);
    }

    public DailyHorizontalAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_daily_horizontal_app_item;
    }
}
