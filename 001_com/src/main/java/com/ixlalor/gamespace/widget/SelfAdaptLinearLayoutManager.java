/*
 * Lays out a RecyclerView like LinearLayoutManager but measures it to fit its items, so the list
 * can wrap its content. onMeasure asks measureChild for each adapter position. measureChild binds
 * a view through the recycler, measures it against the RecyclerView's padding, adds margins and
 * item decoration insets into tmpDimensions, then recycles it. Along the orientation axis the item
 * sizes are summed; across it the first item's size is taken.
 */
package com.ixlalor.gamespace.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SelfAdaptLinearLayoutManager extends LinearLayoutManager {

    /**
     * Scratch output of measureChild, reused for every item: [0] is width and [1] is height, both
     * with margins and decoration insets included.
     */
    private int[] tmpDimensions = new int[2];

    public SelfAdaptLinearLayoutManager(Context context) {
        super(context);
    }

    private void measureChild(RecyclerView.Recycler recycler,  int position, int widhtSpec,
                              int heightSpce, int[] measuredDimensions) {
        View view = recycler.getViewForPosition(position);
        if (view != null) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int widthMeasureSpec = ViewGroup.getChildMeasureSpec(widhtSpec,
                    getPaddingLeft() + getPaddingRight(), lp.width);
            final int heightMeasureSpec = ViewGroup.getChildMeasureSpec(heightSpce,
                    getPaddingTop() + getPaddingBottom(), lp.height);

            view.measure(widthMeasureSpec, heightMeasureSpec);

            measuredDimensions[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            measuredDimensions[1] = view.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;

            final Rect decoraRect = new Rect();
            calculateItemDecorationsForChild(view, decoraRect);
            measuredDimensions[0] += decoraRect.left;
            measuredDimensions[0] += decoraRect.right;
            measuredDimensions[1] += decoraRect.top;
            measuredDimensions[1] += decoraRect.bottom;

            // Handing the view back lets the layout pass reuse it instead of binding a new one.
            recycler.recycleView(view);
        }
    }

    /**
     * 重写onMeasure()方法
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Every item is bound and measured, so the cost of a measure pass grows with the item
        // count.
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);

        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        // Vertical example: items 50, 60 and 70 high with the first one 300 wide give height 180
        // and width 300.
        for (int i = 0; i < getItemCount(); i++) {
            try {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i,
                        View.MeasureSpec.UNSPECIFIED), tmpDimensions);
            } catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }
            if (getOrientation() == HORIZONTAL){
                width = width + tmpDimensions[0];
                if (i == 0){
                    height = tmpDimensions[1];
                }
            } else{
                height = height + tmpDimensions[1];
                if (i == 0){
                    width = tmpDimensions[0];
                }
            }
        }

        // 根据不同模式设置宽高
        width = widthMode == View.MeasureSpec.EXACTLY ? widthSize : width;
        // Under AT_MOST or UNSPECIFIED the summed size is used as is, without capping it at the
        // spec size.
        height = heightMode == View.MeasureSpec.EXACTLY ? heightSize : height;

        setMeasuredDimension(width, height);
    }
}
