/*
 * Tracks whether an AbsListView is flinging. About one second after a fling ends, it calls
 * onScrollIdle, unless a new fling has begun by then. The scrolling flag holds this state and is
 * also exposed through the Scrollable methods.
 */
package com.nearme.widget.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.AbsListView;

import ui.Scrollable;

public abstract class ScrollIdleListener implements Scrollable, AbsListView.OnScrollListener {

    private boolean scrolling = false;
    private static final int SCROLL_IDLE_DELAY = 10000;

    private Handler handler = new Handler( Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Checked when the message fires, so a fling that starts during the delay suppresses
            // the callback.
            if(!getScrolling()){
                onScrollIdle();
            }
        }
    };

    // 滚动停止 1 秒后若仍未滚动则回调 onScrollIdle
    private void scheduleIdleCheck(){
        // SCROLL_IDLE_DELAY is used as the message code; removing any pending one first keeps only
        // the latest check.
        if(handler.hasMessages(SCROLL_IDLE_DELAY)){
            handler.removeMessages(SCROLL_IDLE_DELAY);
        }
        handler.sendEmptyMessageDelayed(SCROLL_IDLE_DELAY, 1000);
    }

    @Override
    public boolean getScrolling(){
        return scrolling;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Evaluates to true only for SCROLL_STATE_FLING; touch scrolling and idle both count as
        // not scrolling.
        final boolean mScrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING;
        boolean was = getScrolling();
        setScrolling(mScrolling);
        // A check is scheduled only when the state changes from flinging to not flinging.
        if(was && !mScrolling){
            scheduleIdleCheck();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void setScrolling(boolean scrolling){
        this.scrolling = scrolling;
    }

    protected abstract void onScrollIdle();
}
