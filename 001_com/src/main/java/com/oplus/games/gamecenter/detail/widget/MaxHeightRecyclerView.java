/*
 * A RecyclerView that also acts as a FlingListener, so fling velocities arriving through that
 * interface are passed straight to the list's own fling handling. Only the two-argument
 * constructor, the one used when inflating from layout XML, calls initAttributes.
 */
package com.oplus.games.gamecenter.detail.widget;

import annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import scroll.FlingListener;

public class MaxHeightRecyclerView extends RecyclerView implements FlingListener {

    private int flingRange;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        // Returns RecyclerView.fling's result, which is false when the velocities are too small or
        // the layout manager cannot scroll in that direction.
        return fling(velocityX,velocityY);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
    }
}
