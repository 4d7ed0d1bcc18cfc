/*
 * Horizontal book item that differs from its parent only in the layout resource that
 * getLayoutResource returns for inflation.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nearme.card.AppResources.LayoutIds;

public class SearchAssociateHorizontalBookItemView extends HorizontalBookItemView {

    public SearchAssociateHorizontalBookItemView(Context context) {
        super(context);
    }

    public SearchAssociateHorizontalBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return LayoutIds.layout_search_associate_book_app_item;
    }
}
