package com.cocos.vs.game.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.heytap.tbl.webkit.WebView;

/**
 * A web view that keeps the drags begun on it: while a finger is down its parents do not take
 * the touch over, so a page scrolls vertically inside a scrolling screen.
 */
public class VerticalScrollWebView extends WebView {

    public VerticalScrollWebView(Context context) {
        super(context);
    }

    public VerticalScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            int action = event.getActionMasked();
            getParent().requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }
}
