package com.heytap.nearx.uikit.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An edit text of several lines that scrolls its own text: while its text is taller than the box,
 * a drag inside it scrolls the text and the parent (a list of preferences) does not take the drag.
 */
public class NearScrolledEditText extends NearEditText {

    public NearScrolledEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && canScrollVertically(1) | canScrollVertically(-1)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
