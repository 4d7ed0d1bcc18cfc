/*
 * A ViewPager whose page-change animation length is set by swapping its private scroller through
 * reflection. It can advance one page on a timer driven by a main-looper Handler and an
 * AutoScrollPolicy. Each tick checks the policy, advances when the last touch is older than the
 * interval, and reschedules itself. Touch down, up and cancel refresh the last-touch time, so auto
 * scrolling waits after the user interacts. Touch handling can be switched off, and a fixed
 * vertical offset, once set, replaces every y given to scrollTo.
 */
package com.nearme.cards.widget.card.impl.stage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.MotionEventCompat;

import java.lang.reflect.Field;

public class HeaderViewPager extends ViewPager {

    /**
     * The interval, in milliseconds, is both the delay between ticks and the minimum idle time
     * since the last touch. isEnabled is checked again on every tick.
     */
    public interface AutoScrollPolicy {
        long getInterval();

        boolean isEnabled();
    }

    public static class DurationScroller extends Scroller {
        /**
         * Duration in milliseconds forced onto every scroll; 0 means the duration ViewPager
         * requests is used.
         */
        private int scrollDuration = 1300;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public int getScrollDuration() {
            return scrollDuration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // For example, if ViewPager asks for 250 the scroll takes 1300, unless the duration
            // was set to 0, in which case it takes 250.
            super.startScroll(startX, startY, dx, dy, scrollDuration != 0 ? scrollDuration : duration);
        }

        public void setScrollDuration(int scrollDuration) {
            this.scrollDuration = scrollDuration;
        }
    }

    /**
     * Integer.MIN_VALUE means no fixed y is set.
     */
    private int fixedScrollY = Integer.MIN_VALUE;
    private DurationScroller scroller;
    private AutoScrollPolicy scrollPolicy;
    private Handler scrollHandler;
    private long lastTouchTime;
    private final int defaultMode = 1;

    private boolean touchDisabled = false;

    public HeaderViewPager(Context context) {
        super(context);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor installs the custom scroller. If the field lookup or assignment
        // fails the error is printed, scroller stays null and the pager keeps its own scroller.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new DurationScroller(context, null);
            mScroller.set(this, scroller);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, with an interval of 3000 and a last touch 1000 ms ago, the tick does not
     * advance but does schedule another tick in 3000 ms. An interval of 0 or less ends the chain
     * of ticks.
     */
    private void onAutoScrollTick() {
        if (scrollPolicy != null && scrollPolicy.isEnabled()) {
            long currentTs = System.currentTimeMillis();
            long time = currentTs - lastTouchTime;
            long interval = scrollPolicy.getInterval();
            if (time > interval) {
                scrollToNext();
            }

            if (interval > 0) {
                // Message code 1 is the one code every schedule, removal and handleMessage check
                // uses.
                scrollHandler.sendEmptyMessageDelayed(1, interval);
            }
        } else {
            stopAutoScroll();
        }
    }

    private void scrollToNext() {
        int currentItem = getCurrentItem();
        setCurrentItem(currentItem + 1, true);
    }

    /**
     * Does nothing unless a policy is set and enabled. The handler is created lazily; when it
     * already exists, pending ticks are removed first so that only one chain runs.
     */
    public void startAutoScroll() {
        if (scrollPolicy != null && scrollPolicy.isEnabled()) {
            if (scrollHandler == null) {
                scrollHandler = new Handler(Looper.getMainLooper()) {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);

                        if (msg.what == 1) {
                            onAutoScrollTick();
                        }
                    }
                };
                scrollHandler.sendEmptyMessageDelayed(1, scrollPolicy.getInterval());
            } else {
                scrollHandler.removeMessages(1);
                scrollHandler.sendEmptyMessageDelayed(1, scrollPolicy.getInterval());
            }
        }
    }

    /**
     * Removes pending ticks but keeps the handler, so a later start or resume can reuse it.
     */
    public void stopAutoScroll() {
        if (scrollHandler != null) {
            scrollHandler.removeMessages(1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While touch is disabled the pager never intercepts, so its children receive the events.
        if (touchDisabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false leaves the event unconsumed, so it passes back to the parent.
        if (touchDisabled) {
            return false;
        }
        int action = MotionEventCompat.getActionMasked(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchTime = System.currentTimeMillis();
            } break;

            case MotionEvent.ACTION_UP: {
                lastTouchTime = System.currentTimeMillis();

                // super.onTouchEvent below starts the settle animation while the duration is 700
                // ms. The posted runnable runs only after this event is handled, and it restores
                // the earlier duration.
                if (scroller != null) {
                    // This local holds the scroller's duration, not a scroll offset.
                    final int fixedScrollY = scroller.getScrollDuration();
                    scroller.setScrollDuration(700);
                    post(new Runnable() {

                        @Override
                        public void run() {
                            scroller.setScrollDuration(fixedScrollY);
                        }
                    });
                }
            } break;

            case MotionEvent.ACTION_CANCEL: {
                lastTouchTime = System.currentTimeMillis();
            } break;

            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Only y is pinned; x passes through, so horizontal paging still works.
        super.scrollTo(x, fixedScrollY != Integer.MIN_VALUE ? fixedScrollY : y);
    }

    public void setDisableTouchEvent(boolean disable) {
        touchDisabled = disable;
    }

    /**
     * The new offset is applied at once by scrolling to it.
     */
    public void setFixedScrollY(int fixedY) {
        fixedScrollY = fixedY;
        scrollTo(getScrollX(), fixedScrollY);
    }

    /**
     * Unlike startAutoScroll, this does not check isEnabled and does not cancel a pending tick; it
     * schedules one only if none is waiting, so repeated calls do not stack.
     */
    public void resumeAutoScroll() {
        if (scrollPolicy == null) {
            return;
        }
        if (scrollHandler == null) {
            scrollHandler = new Handler(Looper.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    if (msg.what == 1) {
                        onAutoScrollTick();
                    }
                }
            };
            scrollHandler.sendEmptyMessageDelayed(1, scrollPolicy.getInterval());
        } else if (!scrollHandler.hasMessages(1)) {
            scrollHandler.sendEmptyMessageDelayed(1, scrollPolicy.getInterval());
        }
    }

    /**
     * With the policy cleared, start and resume do nothing until a new policy is set.
     */
    public void releaseAutoScroll() {
        stopAutoScroll();
        scrollPolicy = null;
    }

    public void setAutoScrollPolicy(AutoScrollPolicy scrollPolicy) {
        this.scrollPolicy = scrollPolicy;
    }
}
