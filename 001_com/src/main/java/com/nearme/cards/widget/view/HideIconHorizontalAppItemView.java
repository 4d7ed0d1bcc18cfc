/*
 * A horizontal app row that inflates its own layout and, when built with an attribute set, hides
 * the icon container.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nearme.cardlib.AppResources;

public class HideIconHorizontalAppItemView extends HorizontalAppItemView {

    public HideIconHorizontalAppItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        // The view ids that initViews looks up are now resolved in this layout, so it needs the
        // same ids.
        return AppResources.LayoutRes.layout_hide_icon_horizontal_app_item;
    }

    public HideIconHorizontalAppItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if(rlIcon!=null){
            rlIcon.setVisibility(View.GONE);
        }
    }
}
