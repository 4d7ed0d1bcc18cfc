/*
 * Button that runs BamUI press animations on touch. A down event starts one, passing the superb
 * flag and the touch point. An up or cancel event ends it, passing back the int the down call
 * returned. The event then goes on to normal Button handling, so clicks still fire. superb starts
 * true here and can be toggled before the next press.
 */
package com.cocos.vs.core.widget.bamUI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

@SuppressLint("AppCompatCustomView")
public class BamButton extends Button {
    public boolean superb=true;
    /**
     * Keeps what startAnimDown returned on the last down event until the matching up or cancel
     * hands it back.
     */
    public int  pivot=0;
    public BamButton(Context context) {
        super(context);
        this.setClickable(true);
        // Clearing the state-list animator removes the button's default state-driven animation,
        // such as the pressed elevation change.
        this.setStateListAnimator(null);
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pivot = BamUI.startAnimDown(this,superb,motionEvent.getX(),motionEvent.getY());
                break;
            // Up and cancel share one branch, so an animation started on down is also ended when a
            // parent takes the gesture away.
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

    public BamButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setClickable(true);
        this.setStateListAnimator(null);
    }

    public BamButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setClickable(true);
        this.setStateListAnimator(null);
    }


}
