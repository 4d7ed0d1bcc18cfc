/*
 * Relative layout that runs BamUI press animations when it is touched itself. A down event starts
 * one, passing the superb flag and the touch point. An up or cancel event ends it, passing back
 * the int the down call returned. superb starts false. Touches that a child consumes never reach
 * this handler.
 */
package com.cocos.vs.core.widget.bamUI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class BamRelativeLayout extends RelativeLayout {
    public boolean superb=false;
    public int  pivot=0;
    public BamRelativeLayout(Context context) {
        super(context);
        // Layouts are not clickable by default. Without this the down event would go unconsumed,
        // no up would follow, and startAnimUp would never run.
        this.setClickable(true);
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pivot = BamUI.startAnimDown(this,superb,motionEvent.getX(),motionEvent.getY());
                break;
            // Cancel is treated like up, so the animation is still ended when a parent takes over
            // the gesture.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                BamUI.startAnimUp(this,pivot);
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    public void closeSuperb(){
        this.superb=false;
    }
    public void openSuperb(){
        this.superb=true;
    }

    public BamRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setClickable(true);
    }

    public BamRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setClickable(true);
    }
}
