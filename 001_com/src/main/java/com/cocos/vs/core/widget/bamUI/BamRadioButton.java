/*
 * Radio button that runs BamUI press animations on touch. A down event starts one, passing the
 * superb flag and the touch point. An up or cancel event ends it, passing back the int the down
 * call returned. The event then goes on to normal RadioButton handling, so checking still works.
 * superb starts true here.
 */
package com.cocos.vs.core.widget.bamUI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RadioButton;

@SuppressLint("AppCompatCustomView")
public class BamRadioButton extends RadioButton {
    public boolean superb=true;
    /**
     * Keeps what startAnimDown returned on the last down event until the matching up or cancel
     * passes it back.
     */
    public int  pivot=0;
    public BamRadioButton(Context context) {
        super(context);
        this.setClickable(true);
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pivot = BamUI.startAnimDown(this,superb,motionEvent.getX(),motionEvent.getY());
                break;
            // Up and cancel share one branch, so the animation is ended whether or not the touch
            // became a click.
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

    public BamRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setClickable(true);
    }

    public BamRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setClickable(true);
    }
}
