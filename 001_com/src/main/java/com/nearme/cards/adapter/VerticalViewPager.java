/*
 * Makes ViewPager page vertically by remapping each touch event between the axes before
 * ViewPager's horizontal logic sees it, and by installing a VerticalPageTransformer. Its private
 * scroller is swapped through reflection for a DurationScroller, so page settles run with a fixed
 * duration. setTouchEnable can turn off touch handling completely.
 */
package com.nearme.cards.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class VerticalViewPager extends ViewPager {

    private DurationScroller scroller;

    public static class DurationScroller extends Scroller {

        private int duration = 1000;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public int getScrollDuration() {
            return duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // A non-zero stored duration (1000 ms by default) overrides the duration ViewPager
            // asks for. Calling setDuration(0) falls back to the caller's value.
            super.startScroll(startX, startY, dx, dy, this.duration != 0 ? this.duration : duration);
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }

    // Replaces ViewPager's private scroller so the scroll duration can be controlled
    private void initScroller(Context context) {
        // If the field lookup or assignment fails, the stack trace is printed and ViewPager keeps
        // its own scroller, so setDuration has no effect.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            this.scroller = new DurationScroller(context, null);
            scroller.set(this, this.scroller);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When false, both touch methods return false, so the pager neither steals events from its
     * children nor consumes them.
     */
    private boolean touchEnabled = true;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new VerticalPageTransformer());
        initScroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            return false;
        }
        // The mapping is its own inverse, so the second call restores the event before it goes on
        // to the children. On a 1080x1920 view, (270, 1440) maps to (810, 480) and then back to
        // (270, 1440).
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            return false;
        }
        // The event is not mapped back here because this view handles it.
        return super.onTouchEvent(swapXY(ev));
    }

    public void setTouchEnable(boolean enable) {
        touchEnabled = enable;
    }

    // Swaps the touch axes so vertical drags drive the horizontal paging logic
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Each coordinate is scaled by the other axis's ratio so the point stays inside the view's
        // bounds after the axes are swapped.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }
}
