/*
 * Search horizontal app item with its own layout, which also contains a pick button.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nearme.card.AppResources.IdRes;
import com.nearme.card.AppResources.LayoutIds;
import com.nearme.widget.ColorAnimButton;

public class SearchPickAppItemView extends SearchHorizontalAppItemView {

    public ColorAnimButton pickButton;

    public SearchPickAppItemView(Context context) {
        super(context);
    }

    public SearchPickAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return LayoutIds.layout_horizontal_pick_app_search_item;
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        // Runs after the parent's lookups; the view with id btn_pick must be a ColorAnimButton or
        // the cast throws, and a layout without that id leaves pickButton null.
        super.initViews(context, attrs);
        pickButton = (ColorAnimButton) this.findViewById(IdRes.btn_pick);
    }
}
