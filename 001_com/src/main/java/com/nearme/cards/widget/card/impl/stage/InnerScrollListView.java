/*
 * A list view that can be told, through forceNotInterceptMove, to stop intercepting move events
 * until the current gesture ends; up or cancel clears that state. The overscroll effect is turned
 * off below Lollipop, and setupLayerType is left empty so the base class's version does not run.
 */
package com.nearme.cards.widget.card.impl.stage;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nearme.widget.CDOListView;

public class InnerScrollListView extends CDOListView {

    private boolean mForceNotInterceptMove = false;

    public InnerScrollListView(Context context) {
        super(context);
        initOverScrollMode();
    }

    public InnerScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initOverScrollMode();
    }

    public InnerScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initOverScrollMode();
    }

    private void initOverScrollMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手势结束时恢复正常拦截
        int action = ev.getAction();
        // The flag is cleared before the event is passed on, so the next gesture starts with
        // normal interception.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mForceNotInterceptMove = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void forceNotInterceptMove() {
        mForceNotInterceptMove = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only move events are refused; down and up still go through normal interception.
        if (mForceNotInterceptMove && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void setupLayerType() {

    }
}
