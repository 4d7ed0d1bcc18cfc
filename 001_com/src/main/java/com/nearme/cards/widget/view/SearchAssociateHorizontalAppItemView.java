/*
 * Reuses the search horizontal app item with a different layout, and hides the rating bar after
 * the parent has found its views.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

import com.nearme.card.AppResources.LayoutIds;

public class SearchAssociateHorizontalAppItemView extends SearchHorizontalAppItemView {

    public SearchAssociateHorizontalAppItemView(Context context) {
        super(context);
    }

    public SearchAssociateHorizontalAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return LayoutIds.layout_search_associate_horizontal_app_item;
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        // The parent's initViews must run first so that vRating is set; a layout without a rating
        // bar leaves it null, and then nothing is hidden.
        super.initViews(context, attrs);
        // 将分数隐藏
        RatingBar vRating = this.vRating;
        if (vRating != null) {
            vRating.setVisibility(GONE);
        }
    }
}
