/*
 * Item decoration that gives each list item equal left and right insets and sets no top or bottom
 * offset.
 */
package com.cocos.vs.game.module.game.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GameItemDecoration extends RecyclerView.ItemDecoration {
    public int mSpace;

    public GameItemDecoration(int space){
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(outRect == null){
            return;
        }

        // Half the space goes on each side, so neighbours end up mSpace apart: 30 gives 15 + 15.
        // Integer division drops an odd remainder.
        outRect.left = mSpace/2;
        outRect.right =mSpace/2;
    }
}
