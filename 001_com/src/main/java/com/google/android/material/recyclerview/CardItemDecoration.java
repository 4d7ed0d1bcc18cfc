/*
 * Reads the card spacing from a dimension resource and gives every item that many pixels of left
 * and bottom offset, with none on top or right.
 */
package com.google.android.material.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;

public class CardItemDecoration extends ItemDecoration {
    Context mContext;

    public CardItemDecoration(Context context) {
        // The super call must come first, so the spacing starts at 0 and is replaced once the
        // resource is read.
        super(0);
        int cardMargin =  context.getResources().getDimensionPixelSize(R.dimen.cardview_margin);
        setSpace(cardMargin);
    }

    // Spacing on the left and bottom of each item.
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(this.mSpace, 0, 0, this.mSpace);
    }
}
