/*
 * Holds one pixel spacing value; subclasses read mSpace directly when they compute each item's
 * offsets.
 */
package com.google.android.material.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    protected int mSpace;

    public ItemDecoration(int space) {
        this.mSpace = space;
    }

    public int getSpace() {
        return this.mSpace;
    }

    public void setSpace(int space) {
        this.mSpace = space;
    }
}
