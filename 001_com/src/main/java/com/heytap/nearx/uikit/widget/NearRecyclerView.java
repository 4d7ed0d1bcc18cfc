package com.heytap.nearx.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The kit's list: a RecyclerView whose second-finger presses can be turned off.
 */
public class NearRecyclerView extends RecyclerView {
    private boolean enablePointerDownAction = true;

    public NearRecyclerView(Context context) {
        super(context);
    }

    public NearRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEnablePointerDownAction(boolean enable) {
        this.enablePointerDownAction = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // With pointer-down actions off, a second finger does not take over the scroll.
        if (!enablePointerDownAction && e.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            return true;
        }
        return super.onTouchEvent(e);
    }
}
