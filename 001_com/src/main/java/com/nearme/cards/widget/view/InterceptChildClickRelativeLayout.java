/*
 * A RelativeLayout that by default takes every touch gesture away from its children. A listener
 * given to setOnTouchListener is kept privately and notified on each intercept check.
 * setIntercept(false) lets touches pass through to the children.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class InterceptChildClickRelativeLayout extends RelativeLayout {

    private boolean intercept = true;

    public InterceptChildClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptChildClickRelativeLayout(Context context) {
        super(context);
    }

	public InterceptChildClickRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener is notified before the intercept decision, and its return value is ignored.
        if(null != touchListener){
            touchListener.onTouch(this, ev);
        }
        // Once this returns true, Android stops calling it for the rest of that gesture, so the
        // listener usually sees only the first event of each gesture.
        if (intercept){
            return true;//拦截事件的传递
        }
        return false;
    }

    public void setIntercept(boolean value){
        intercept = value;
    }
	
	private View.OnTouchListener touchListener;
	@Override
	public void setOnTouchListener(View.OnTouchListener l) {
		touchListener = l;
	}

}
