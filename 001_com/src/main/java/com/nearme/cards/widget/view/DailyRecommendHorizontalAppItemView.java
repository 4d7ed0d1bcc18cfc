/*
 * A HorizontalAppItemView variant whose only change is the layout resource returned by
 * getLayoutResource; all other behaviour is inherited.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nearme.module.R;

public class DailyRecommendHorizontalAppItemView extends HorizontalAppItemView {

    public DailyRecommendHorizontalAppItemView(Context context) {
        super(context);
    }

    public DailyRecommendHorizontalAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_daily_on_recommend_horizontal_app_item;
    }
}
