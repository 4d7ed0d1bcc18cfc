/*
 * A ViewPager whose page scrolls take a fixed duration: its private mScroller is replaced by
 * reflection with a FixedDurationScroller. A scroll that starts from a finger lift uses 700 ms,
 * and the scroller's previous duration is put back afterwards. Touch interception keeps horizontal
 * drags for the pager and hands vertical drags back to the parent.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class GCViewPager extends ViewPager {

    private FixedDurationScroller scroller;
    private float downX;
    private float downY;

    public GCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If the reflection fails, the exception is printed and scroller stays null. The pager
        // then keeps its normal scroller, and onTouchEvent skips the duration swap.
        try {
            Class mClazz = ViewPager.class;
            Field field = mClazz.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new FixedDurationScroller(context, null);
            field.set(this, scroller);
        } catch (NoClassDefFoundError error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Each gesture starts with the parent blocked from intercepting, so the pager sees
                // the first moves before any direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float upX = ev.getX();
                float upY = ev.getY();
                float disX = upX - downX;
                float disY = upY - downY;
                // Compares the whole distance from the down point. A tie counts as horizontal.
                if (Math.abs(disX) >= Math.abs(disY)) {
                    //解决策略：左右滑动时，告诉父控件不要拦截
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //解决策略：上下滑动时，告诉父控件要拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting or cancelling gives interception back to the parent for the next
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 重写 onTouchEvent 方法，点击脱手时，给一次性的设置值，不然一开始设置，那么这一次滚动就等同于设置了ms，实际正常滚动时应该使用父类的方法
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int savedDuration;
        // The 700 ms is in place while super handles the lift and starts the settle scroll. The
        // posted task runs afterwards and puts back the saved duration, so later scrolls such as
        // setCurrentItem use it.
        if (MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_UP && scroller != null) {
            savedDuration = scroller.getFixedDuration();
            scroller.setDuration(700);
            post(new Runnable() {
                @Override
                public void run() {
                    scroller.setDuration(savedDuration);
                }
            });
        }
        return super.onTouchEvent(ev);
    }


    public static class FixedDurationScroller extends Scroller {
        /**
         * Every scroll started on this scroller uses this many milliseconds, with 1300 as the
         * default.
         */
        private int duration = 1300;

        public FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public int getFixedDuration() {
            return duration;
        }

        public void setDuration(int millis) {
            duration = millis;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // A fixed duration of 0 falls back to the duration the caller passed in.
            super.startScroll(startX, startY, dx, dy, this.duration != 0 ? this.duration : duration);
        }
    }
}
