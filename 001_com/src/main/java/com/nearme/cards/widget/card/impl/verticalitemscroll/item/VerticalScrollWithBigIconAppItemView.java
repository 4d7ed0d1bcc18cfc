/*
 * Vertical app item view that differs from its parent only in the view type it reports.
 */
package com.nearme.cards.widget.card.impl.verticalitemscroll.item;

import android.content.Context;
import android.util.AttributeSet;

import com.nearme.cards.widget.view.VerticalVariousAppItemView;

public class VerticalScrollWithBigIconAppItemView extends VerticalVariousAppItemView {



    public VerticalScrollWithBigIconAppItemView(Context context) {
        super(context);
    }

    public VerticalScrollWithBigIconAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getViewType() {
        // A fixed value, so every instance reports the same type.
        return 29;
    }

}
