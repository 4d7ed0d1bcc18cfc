/*
 * Image view that runs BamUI press animations on touch. A down event starts one, passing the
 * superb flag and the touch point. An up or cancel event ends it, passing back the int the down
 * call returned. The event then goes on to normal ImageView handling. superb starts false here, so
 * openSuperb must be called to change what the down call receives.
 */
package com.cocos.vs.core.widget.bamUI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class BamImageView extends ImageView {
    public boolean superb=false;

    public int  pivot=0;
    public BamImageView(Context context) {
        super(context);
        // Image views are not clickable by default. Without this, the super call would not consume
        // the down event, later events would not arrive, and startAnimUp would never run.
        this.setClickable(true);
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pivot = BamUI.startAnimDown(this,superb,motionEvent.getX(),motionEvent.getY());
                break;
            // Cancel is handled like up, so a gesture taken over by a parent still ends the
            // animation.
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

    public BamImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setClickable(true);
    }

    public BamImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setClickable(true);
    }
}
