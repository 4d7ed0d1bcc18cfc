/*
 * ViewPager subclass that swaps the base class's private scroller for one with a fixed duration,
 * so page changes animate at a set speed. On each finger lift the duration is set to 700 ms for
 * the scroll that follows and is restored on the next main-loop turn. It also requests a layout on
 * attach and holds two heights that callers set together and read back.
 */
package com.nearme.cards.widget.card.impl.stage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.MotionEventCompat;

import java.lang.reflect.Field;

/**
 * Description : viewPager
 */
public class StageViewPager extends HeaderViewPager {
    /**
     * Both heights are written only by setContentHeight and are only read back through the getters
     * here.
     */
    private int contentHeight;
    private int reflectHeight;

    private FixedDurationScroller fixedScroller;

    public StageViewPager(Context context) {
        super(context);

        // Replaces ViewPager's mScroller by reflection; if the field lookup fails, the error is
        // printed, the stock scroller stays in use and fixedScroller remains null.
        try {
            Class vpClass = ViewPager.class;
            Field f = vpClass.getDeclaredField("mScroller");
            f.setAccessible(true);
            fixedScroller = new FixedDurationScroller(context, null);

            f.set(this, fixedScroller);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public int getReflectHeight() {
        return reflectHeight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!isInLayout()) {
            requestLayout();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 手指松开时，临时将滑动时长设为700ms，随后恢复原时长
        if (MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_UP) {
            if (fixedScroller != null) {
                // The duration in force is captured first, so the posted runnable can put it back
                // after the up event and any scroll it starts have used 700 ms.
                final int currentTime = fixedScroller.getFixedDuration();
                fixedScroller.setDuration(700);
                post(new Runnable() {
                    @Override
                    public void run() {
                        fixedScroller.setDuration(currentTime);
                    }
                });
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setContentHeight(int contentHeight, int reflectHeight) {
        this.contentHeight = contentHeight;
        this.reflectHeight = reflectHeight;
    }

    /**
     * Performs the same scroller swap as the single-argument constructor.
     */
    public StageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            Class vpClass = ViewPager.class;
            Field f = vpClass.getDeclaredField("mScroller");
            f.setAccessible(true);
            fixedScroller = new FixedDurationScroller(context, null);

            f.set(this, fixedScroller);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 替换 ViewPager 的 mScroller，改变默认滑动时长的Scroller
     */
    public static class FixedDurationScroller extends Scroller {

        private int duration = 1300;

        public FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public int getFixedDuration() {
            return duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // A stored duration of 0 defers to the caller's value; otherwise the stored value
            // overrides it, e.g. ViewPager asking for 400 ms still gets 1300 ms by default.
            super.startScroll(startX, startY, dx, dy, this.duration == 0 ? duration : this.duration);
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
