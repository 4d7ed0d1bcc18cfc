/*
 * Extends the platform ListView with touch and scroll tweaks. It turns on nested scrolling at
 * construction. Callers can switch off touch interception entirely or make the list swallow all
 * touch events. Once flagged as holding a horizontal pager, it claims a move only when the move is
 * more vertical than horizontal. The scroll, scroll-change and touch listeners it receives are
 * kept so the Scrollable and ScrollListenerProvider getters can return them. Drawing and layout
 * errors are caught instead of propagated, and over-scroll is forced to never unless
 * DeviceUtil.isBrandOsV3() is true.
 */
package com.nearme.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.nearme.common.util.AppUtil;
import com.nearme.common.util.DeviceUtil;
import com.nearme.widget.util.PlatformUtil;
import ui.ScrollListenerProvider;
import ui.Scrollable;

public class CDOListView extends ListView implements Scrollable, ScrollListenerProvider {

    private AbsListView.OnScrollListener mOnScrollListener;

    /**
     * The list never changes this itself; it is written only through setScrolling and read through
     * getScrolling.
     */
    private boolean scrolling = false;

    private View.OnTouchListener onTouchListener;

    private View.OnScrollChangeListener onScrollChangeListener;

    /**
     * When false, onInterceptTouchEvent always returns false, so child views keep every gesture.
     */
    private boolean interruptable = true; // 是否允许事件拦截，默认可以拦截

    /**
     * Position of the last ACTION_DOWN, used as the origin for the direction test in
     * interceptHorizontalSwipe; it is updated only while the pager flag is set.
     */
    private float mDownX, mDownY;

    /**
     * Set once by setHashInnerViewPager; nothing in this class clears it again.
     */
    private boolean mIsInnerViewPager = false;

    /**
     * When true, onTouchEvent consumes every event without passing it to ListView, so the list
     * neither scrolls nor handles item clicks.
     */
    private boolean mInterupToucht = false;

    public CDOListView(Context context) {
        super(context);
        init();
    }

    public CDOListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CDOListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Both branches turn nested scrolling on; the ViewCompat call covers releases before LOLLIPOP,
     * where View lacks the method.
     */
    private void enableNestedScrolling() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        } else {
            ViewCompat.setNestedScrollingEnabled(this, true);
        }
    }

    /**
     * Claims a move for the list only if vertical travel from the down point exceeds horizontal
     * travel. For a down at (100,100), a move to (130,160) gives 30 < 60, so the list intercepts
     * and scrolls; a move to (160,110) gives 60 < 10, false, so the swipe stays with the pager.
     * Equal deltas also return false. The MOVE result skips ListView's own interception check,
     * while other actions fall through to it.
     */
    private boolean interceptHorizontalSwipe(MotionEvent event) {
        if (!mIsInnerViewPager) {
            return super.onInterceptTouchEvent(event);
        }
        float curX = event.getX();
        float curY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = curX;
                mDownY = curY;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(curX - mDownX);
                float deltaY = Math.abs(curY - mDownY);
                return deltaX < deltaY;
        }
        return super.onInterceptTouchEvent(event);
    }

    protected void init() {
        setupLayerType();
        // In order to be compatible with low level versions of Android
        enableNestedScrolling();
    }

    /**
     * The software layer is used only for API levels HONEYCOMB through JELLY_BEAN_MR2 when
     * getPlatformType() returns 1; every other case keeps the default layer type.
     */
    protected void setupLayerType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                PlatformUtil.getPlatformType() == 1) {
            setLayerType(ListView.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * An IndexOutOfBoundsException thrown while drawing children is printed and swallowed, so that
     * frame may be drawn incompletely instead of crashing the app.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public boolean getIsInterupt() {
        return interruptable;
    }

    @Override
    public View.OnScrollChangeListener getOnScrollChangeListener() {
        return onScrollChangeListener;
    }

    @Override
    public AbsListView.OnScrollListener getOnScrollListener() {
        return this.mOnScrollListener;
    }

    public View.OnTouchListener getOnTouchListener() {
        return onTouchListener;
    }

    @Override
    public boolean getScrolling() {
        return this.scrolling;
    }

    /**
     * Any Throwable from laying out children is swallowed. In debuggable builds a toast reports
     * that the adapter did not refresh its data in time; otherwise the failure passes silently.
     */
    @Override
    protected void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (Throwable e) {
            if (AppUtil.isDebuggable(AppUtil.getAppContext())) {
                Toast.makeText(AppUtil.getAppContext(), "Adapter 没有及时刷新数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        if (interruptable) {
            try {
                return interceptHorizontalSwipe(ev);
            } catch (Exception e) {
                // An exception from the direction check is treated as "do not intercept".
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mInterupToucht) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * If the list can still scroll both up and down and scrollY is positive, the allowed vertical
     * over-scroll is cut to zero before delegating; otherwise the caller's limit passes through
     * unchanged.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        if (canScrollVertically(deltaY) && canScrollVertically(-deltaY)
                && scrollY > 0) {
            maxOverScrollY = 0;
        }

        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void setHashInnerViewPager() {
        mIsInnerViewPager = true;
    }

    public void setInteruptToucht(boolean inte) {
        mInterupToucht = inte;
    }

    public void setIsInterupt(boolean value) {
        this.interruptable = value;
    }

    /**
     * Each listener setter below forwards to the superclass and also keeps the listener, so the
     * matching getter can return it.
     */
    @Override
    public void setOnScrollChangeListener(View.OnScrollChangeListener listener) {
        super.setOnScrollChangeListener(listener);
        this.onScrollChangeListener = listener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        super.setOnScrollListener(l);
        this.mOnScrollListener = l;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        super.setOnTouchListener(l);
        this.onTouchListener = l;
    }

    /**
     * The requested mode is ignored and OVER_SCROLL_NEVER applied unless DeviceUtil.isBrandOsV3()
     * returns true.
     */
    @Override
    public void setOverScrollMode(int mode) {
        if (!DeviceUtil.isBrandOsV3()) {
            super.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        } else {
            super.setOverScrollMode(mode);
        }
    }

    @Override
    public void setScrolling(boolean scroll) {
        this.scrolling = scroll;
    }
}
