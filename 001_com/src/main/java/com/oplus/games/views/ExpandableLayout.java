/*
 * Animates its own height between a collapsed height and the height measured after its first
 * layout pass. Construction posts that measurement. expand, collapse, toggle and setExpanded set
 * the expanded flag, then start a ValueAnimator that reads the flag to pick a direction. Each
 * animation update rewrites the layout height and requests layout.
 */
package com.oplus.games.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ExpandableLayout extends LinearLayout {
    private View contentView;
    private int expandedHeight;
    /**
     * Collapsed height in pixels; the int cast in each animation update turns the default 1f into
     * 1.
     */
    private float retractHeight = 1f;
    private boolean expanded;
    private long animationDuration;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        contentView = this;
        expanded = true;
        animationDuration = 200L;

        // The measurement runs in a posted runnable, so expandedHeight stays 0 until after layout;
        // an animation started before then runs to or from 0.
        measureContentHeight();
    }

    //动画执行
    private void animateHeight(long duration) {
        ValueAnimator animator;
        if (expanded) {
            animator = ValueAnimator.ofFloat(retractHeight, expandedHeight);
        } else {
            animator = ValueAnimator.ofFloat(expandedHeight, retractHeight);
        }
        // Half the duration is delay and half is motion: with the default 200 ms the height holds
        // for 100 ms, then changes over 100 ms.
        animator.setDuration(duration/2);
        animator.setStartDelay(duration/2);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                setViewHeight(contentView, (int) value);
            }
        });
        animator.start();
    }

    //测量展开时高度
    private void measureContentHeight(){
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if(expandedHeight <= 0) {
                    // Only the first positive measurement is kept, so later layouts at a collapsed
                    // height do not replace the expanded target.
                    expandedHeight = contentView.getMeasuredHeight();
                }
            }
        });
    }

    //设置高度
    public static void setViewHeight(View view, int height) {
        // The view must already have layout params; the height is changed in place and applied by
        // the requested layout pass.
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    //收缩
    public void collapse() {
        expanded = false;
        animateHeight(animationDuration);
    }

    //展开
    public void expand() {
        expanded = true;
        animateHeight(animationDuration);
    }


    public void setExpanded(boolean expand) {
        expanded = expand;
        if(!expand) {
            // Collapsing here takes 10 ms in total, 5 ms of delay and 5 ms of motion;
            // setExpanded(true) only sets the flag and starts no animation.
            animateHeight(10);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public void setRetractHeight(float height) {
        retractHeight = height;
    }
}
