/*
 * ConstraintLayout that intercepts every touch event, so its child views never receive touches and
 * the layout handles them itself; it is otherwise unchanged.
 */
package com.nearme.cards.widget.card.impl.information;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class InfoCardConstraintLayout extends ConstraintLayout {

    public InfoCardConstraintLayout(Context context) {
        super(context);
    }

    public InfoCardConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoCardConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Intercepting already at the down event keeps whole gestures away from the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
