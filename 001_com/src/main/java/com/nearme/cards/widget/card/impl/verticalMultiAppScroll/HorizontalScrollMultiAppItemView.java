/*
 * Horizontal app item view that reports view type 26 and counts as bound to a status only when all
 * three of its app item children match it.
 */
package com.nearme.cards.widget.card.impl.verticalMultiAppScroll;

import android.content.Context;
import android.util.AttributeSet;

import com.nearme.cards.widget.view.BaseVariousAppItemView;
import com.nearme.cards.widget.view.HorizontalVariousAppItemView;
import com.nearme.cardlib.AppResources;
import com.nearme.core.data.bind.status.BoundStatusChecker;
import com.nearme.cardlib.util.card.ItemUtils;

public class HorizontalScrollMultiAppItemView extends HorizontalVariousAppItemView {

    public HorizontalScrollMultiAppItemView(Context context) {
        super(context);
    }

    public HorizontalScrollMultiAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getViewType() {
        return 26;
    }

    @Override
    public boolean isBoundStatus(BoundStatusChecker itemStatus) {

        // A null checker never matches.
        if (itemStatus == null) {
            return false;
        }

        BaseVariousAppItemView iv1 = (BaseVariousAppItemView) findViewById(AppResources.IdRes.v_app_item_one);
        BaseVariousAppItemView iv2 = (BaseVariousAppItemView) findViewById(AppResources.IdRes.v_app_item_two);
        BaseVariousAppItemView iv3 = (BaseVariousAppItemView) findViewById(AppResources.IdRes.v_app_item_three);

        // Checks run in child order and stop at the first mismatch, e.g. a failing first item
        // returns false without querying the other two; each looked-up child must be a
        // BaseVariousAppItemView or the cast throws.
        return itemStatus.matches(ItemUtils.getItemData(iv1))
                && itemStatus.matches(ItemUtils.getItemData(iv2))
                && itemStatus.matches(ItemUtils.getItemData(iv3));
    }
}
