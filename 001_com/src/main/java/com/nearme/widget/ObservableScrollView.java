/*
 * Scroll view that reports scroll movement in two ways and can scroll by a delta over a chosen
 * duration. An internal touch listener is installed in every constructor; the overridden
 * setOnTouchListener only stores a caller's listener, and the internal one forwards each event to
 * it. On each finger lift, the internal listener reports the move since the previous lift to
 * OnMoveListener, while onScrollChanged forwards every change to OnScrollChangeListener.
 * animatedScrollBy reaches private fields of android.widget.ScrollView by reflection and caches
 * the Field objects after first use.
 */
package com.nearme.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.OverScroller;

import com.nearme.common.util.ReflectHelp;

import java.lang.reflect.Field;

public class ObservableScrollView extends CdoScrollView {
    private OnMoveListener moveListener;
    private OnScrollChangeListener scrollChangeListener;
    private View.OnTouchListener userTouchListener;

    /**
     * Calls to animatedScrollBy closer together than this jump with scrollBy instead of animating.
     */
    static final int MIN_SCROLL_INTERVAL_MS = 250;
    Field lastScrollTimeField = null;
    Field scrollerField = null;
    Field flingStrictSpanField = null;

    /**
     * The last positions start at 0 and change only on a finger lift, so each report covers all
     * scrolling between two lifts, including flings or scrolling done in code.
     */
    private View.OnTouchListener internalTouchListener = new View.OnTouchListener() {
        private int lastScrollX = 0;
        private int lastScrollY = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Nothing is reported if the position has not changed since the last lift.
                if (lastScrollX != v.getScrollX() || lastScrollY != v.getScrollY()) {
                    notifyMove(v, lastScrollX, lastScrollY, v.getScrollX(), v.getScrollY());
                    lastScrollX = v.getScrollX();
                    lastScrollY = v.getScrollY();
                }
            }

            // Every event is forwarded, and the caller's listener decides whether it is consumed;
            // with none set, the event is left to the view.
            if (userTouchListener != null) {
                return userTouchListener.onTouch(v, event);
            } else {
                return false;
            }
        }

        private void notifyMove(Object scrollView, int oldX, int oldY, int newX, int newY) {
            if (ObservableScrollView.this.moveListener != null) {
                ObservableScrollView.this.moveListener.onMove((ObservableScrollView) scrollView, oldX, oldY, newX, newY);
            }
        }
    };

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnTouchListener(internalTouchListener);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnTouchListener(internalTouchListener);
    }

    public ObservableScrollView(Context context) {
        super(context);
        super.setOnTouchListener(internalTouchListener);
    }

    /**
     * 通过反射驱动ScrollView内部的滚动器，按指定时长平滑滚动
     */
    public void animatedScrollBy(int dx, int dy, int duration) {
        // Without a child there is no content height to clamp against, so nothing is scrolled.
        if (getChildCount() == 0) {
            return;
        }

        // Any reflection failure is caught and ignored, so the call then does nothing beyond the
        // steps that already ran.
        try {
            // Only the missing fields are looked up; once all three are cached, the class lookup
            // is skipped.
            if (lastScrollTimeField == null || scrollerField == null || flingStrictSpanField == null) {
                Class<?> scrollViewClass = Class.forName("android.widget.ScrollView");
                if (lastScrollTimeField == null) {
                    lastScrollTimeField = scrollViewClass.getDeclaredField("mLastScroll");
                    lastScrollTimeField.setAccessible(true);
                }

                if (scrollerField == null) {
                    scrollerField = scrollViewClass.getDeclaredField("mScroller");
                    scrollerField.setAccessible(true);
                }

                if (flingStrictSpanField == null) {
                    flingStrictSpanField = scrollViewClass.getDeclaredField("mFlingStrictSpan");
                    flingStrictSpanField.setAccessible(true);
                }
            }


            // The stored time is written at the end of this method, so the interval is measured
            // from the previous call or from any other scroll that updated it.
            long sinceLastScroll = AnimationUtils.currentAnimationTimeMillis() - lastScrollTimeField.getLong(this);
            if (sinceLastScroll > MIN_SCROLL_INTERVAL_MS) {
                int height = getHeight() - getPaddingBottom() - getPaddingTop();
                int bottom = getChildAt(0).getHeight();
                // Example: a 1000 px viewport with a 2500 px child gives maxY 1500; from scrollY
                // 1400 a dy of 300 is clamped to 100.
                int maxY = Math.max(0, bottom - height);
                int scrollY = getScrollY();

                // Only the vertical delta is animated on this path; dx is not used.
                dy = Math.max(0, Math.min(scrollY + dy, maxY)) - scrollY;

                ((OverScroller) scrollerField.get(this)).startScroll(getScrollX(), scrollY, 0, dy, duration);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    postInvalidateOnAnimation();
                } else {
                    postInvalidate();
                }
            } else {
                // A call too soon after the last one stops any running scroller animation and ends
                // the fling span before jumping.
                if (!((OverScroller) scrollerField.get(this)).isFinished()) {
                    ((OverScroller) scrollerField.get(this)).abortAnimation();

                    if (flingStrictSpanField.get(this) != null) {
                        // Invoke mFlingStrictSpan.finish();
                        ReflectHelp.invoke(flingStrictSpanField.get(this), "finish", null, null);
                        flingStrictSpanField.set(this, null);
                    }
                }

                // The full unclamped delta is applied at once on this path.
                scrollBy(dx, dy);
            }

            // Stamps the time for both paths, so the next call measures its interval from here.
            lastScrollTimeField.setLong(this, AnimationUtils.currentAnimationTimeMillis());
        } catch (ClassNotFoundException e) {
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        } catch (IllegalArgumentException e) {
        }
    }

    public void animatedScrollTo(int x, int y, int duration) {
        // Converts the absolute target into deltas from the current scroll position.
        int dx = x - getScrollX();
        int dy = y - getScrollY();
        animatedScrollBy(dx, dy, duration);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called after super so the listener sees the scroll already applied.
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged3(this, l, t, oldl, oldt);
        }
    }

    public void setOnMoveListener(OnMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        // Passing the internal listener is ignored, so it cannot be made to forward to itself;
        // passing null only stops the forwarding, and the internal listener stays installed.
        if (onTouchListener != internalTouchListener) {
            userTouchListener = onTouchListener;
        }
    }

    public void setScrollChangeListener(OnScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    public interface OnMoveListener {
        void onMove(ObservableScrollView scrollView, int scrollXFrom, int scrollYFrom, int scrollXTo, int scrollYTo);
    }

    public interface OnScrollChangeListener {
        void onScrollChanged3(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
    }
}
