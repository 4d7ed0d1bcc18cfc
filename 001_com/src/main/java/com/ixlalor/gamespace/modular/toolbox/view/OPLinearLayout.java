/*
 * Watches vertical swipes over the layout and its children. When the finger lifts, it compares the
 * raw Y with the down Y against a threshold chosen by BatteryHelper's screen-size checks (240, 120
 * or 180 px), then calls SlideListener.onSlideUp or onSlideDown. It also forwards configuration
 * changes to a listener. handleSlide is called from both touch hooks, and neither hook consumes
 * anything beyond what LinearLayout does, so children still receive every event.
 */
package com.ixlalor.gamespace.modular.toolbox.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixlalor.gamespace.util.BatteryHelper;

public class OPLinearLayout extends LinearLayout {

    /**
     * The thresholds are compared with raw screen-pixel differences and are not scaled for
     * density.
     */
    private static final int SLIDE_DISTANCE_LONG = 240;
    private static final int SLIDE_DISTANCE_MEDIUM = 180;
    private static final int SLIDE_DISTANCE_SHORT = 120;

    private float touchStartY;

    private ConfigurationChangeListener configurationListener;
    private SlideListener slideListener;

    public interface ConfigurationChangeListener {
        void onConfigurationChanged(Configuration newConfig);
    }

    public interface SlideListener {
        void onSlideUp();

        void onSlideDown();
    }

    public OPLinearLayout(Context context) {
        super(context);
    }

    public OPLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OPLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * If a child takes the gesture, intercept sees every event. If no child does, the down reaches
     * both hooks with the same Y, and the up reaches only onTouchEvent, so each up is judged once.
     */
    private void handleSlide(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = ev.getRawY();
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (BatteryHelper.isLargeScreen(getContext())) {
                // Screen Y grows downward, so start minus end is positive for an upward swipe:
                // starting at 900 and ending at 600 gives 300, which is over 240, so onSlideUp is
                // called. Only one of the two differences can be positive, so at most one callback
                // fires.
                if (touchStartY - ev.getRawY() > SLIDE_DISTANCE_LONG) {
                    if (slideListener != null) {
                        slideListener.onSlideUp();
                    }
                }
                if (ev.getRawY() - touchStartY > SLIDE_DISTANCE_LONG) {
                    if (slideListener != null) {
                        slideListener.onSlideDown();
                    }
                }
            } else if (BatteryHelper.isSmallScreen(getContext())) {
                // The comparisons are strict, so a swipe of exactly the threshold (120 here)
                // triggers nothing.
                if (touchStartY - ev.getRawY() > SLIDE_DISTANCE_SHORT) {
                    if (slideListener != null) {
                        slideListener.onSlideUp();
                    }
                }
                if (ev.getRawY() - touchStartY > SLIDE_DISTANCE_SHORT) {
                    if (slideListener != null) {
                        slideListener.onSlideDown();
                    }
                }
            } else {
                if (touchStartY - ev.getRawY() > SLIDE_DISTANCE_MEDIUM) {
                    if (slideListener != null) {
                        slideListener.onSlideUp();
                    }
                }
                if (ev.getRawY() - touchStartY > SLIDE_DISTANCE_MEDIUM) {
                    if (slideListener != null) {
                        slideListener.onSlideDown();
                    }
                }
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (configurationListener != null) {
            configurationListener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning the superclass result means this layout only watches the gesture and never
        // takes it from its children.
        handleSlide(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleSlide(event);
        return super.onTouchEvent(event);
    }

    public void setOnConfigurationChangeListener(ConfigurationChangeListener listener) {
        this.configurationListener = listener;
    }

    public void setOnSlideListener(SlideListener listener) {
        this.slideListener = listener;
    }
}
