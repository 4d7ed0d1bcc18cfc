/*
 * Search horizontal app item that inflates its own layout, finds download-description and rating
 * text views in addition to those the parent finds, and turns off clipping.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nearme.card.AppResources.IdRes;
import com.nearme.card.AppResources.LayoutIds;

/**
 * 搜索横图item
 */
public class SearchHorizontalAppItemView extends HorizontalAppItemView {
    public TextView mTvDlDesc, mTvRating;

    public SearchHorizontalAppItemView(Context context) {
        super(context);
    }

    public SearchHorizontalAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return LayoutIds.layout_search_horizontal_app_item;
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        super.initViews(context, attrs);

        mTvDlDesc =  (TextView) findViewById(IdRes.tv_dl_desc);
        mTvRating =  (TextView) findViewById(IdRes.tv_rating);

        // With clipping off for both children and padding, child views may draw beyond this view's
        // bounds and into its padding.
        setClipChildren(false);
        setClipToPadding(false);
    }
}
