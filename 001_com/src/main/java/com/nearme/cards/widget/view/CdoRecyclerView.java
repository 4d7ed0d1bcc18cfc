/*
 * A RecyclerView whose touch interception can be switched by two flags set from outside, with
 * nested scrolling turned on at construction. When interuptForAnim is set, it takes every touch
 * for itself. When isInterupt is cleared, it never intercepts, so children get all events. After
 * setHashInnerViewPager is called, mostly horizontal drags are left to children. It also stores a
 * scrolling flag for the ScrollStateView interface and keeps the last scroll listener given to it.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nearme.common.util.DeviceUtil;
import com.nearme.widget.scroll.ScrollStateView;
import com.nearme.widget.util.DeviceLevelUtil;

public class CdoRecyclerView extends RecyclerView implements ScrollStateView {

    /**
     * Touch position of the last ACTION_DOWN, used as the origin when a later ACTION_MOVE decides
     * whether the drag is vertical.
     */
    private float downX;
    private float downY;
    /**
     * Only stored and returned through the ScrollStateView methods; nothing in this class changes
     * it.
     */
    private boolean scrolling = false;
    private boolean isInterupt = true;/*默认允许拦截*/
    /**
     * Becomes true once setHashInnerViewPager runs and is never cleared here, which turns on the
     * horizontal-versus-vertical test in resolveInnerPagerIntercept.
     */
    private boolean hasInnerViewPager = false;
    private OnScrollListener onScrollListener;
    /**
     * While true, both onInterceptTouchEvent and onTouchEvent return true at once, so children and
     * RecyclerView's own scrolling see no touches.
     */
    private boolean interuptForAnim = false; // 动画中要执行拦截

    public CdoRecyclerView(Context context) {
        super(context);
        init();
    }

    public CdoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CdoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void enableNestedScrolling() {
        // Below Lollipop the View method is not available, so the ViewCompat call is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        } else {
            ViewCompat.setNestedScrollingEnabled(this, true);
        }
    }

    private void init() {
        applySoftwareLayerOnOldDevices();
        enableNestedScrolling();
    }

    /**
     * 11 <= sdk <= 18 时按设备等级切换为软件绘制
     */
    protected void applySoftwareLayerOnOldDevices() {
        // Applies only between API 11 and 18, and only when DeviceLevelUtil reports level 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2 && DeviceLevelUtil.getDeviceLevel() == 1) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // An IndexOutOfBoundsException thrown while children are drawn is printed and dropped, and
        // the rest of that frame's drawing is skipped.
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public boolean getIsInterupt() {
        return isInterupt;
    }

    public OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    @Override
    public boolean getScrolling() {
        return scrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (interuptForAnim) {
            return true;
        }
        // A failure in the intercept logic is turned into "do not intercept", so the child keeps
        // the gesture.
        if (isInterupt) {
            try {
                return resolveInnerPagerIntercept(e);
            } catch (Exception ignored) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (interuptForAnim) {
            return true;
        }
        return super.onTouchEvent(e);
    }

    public void setHashInnerViewPager() {
        this.hasInnerViewPager = true;
    }

    public void setInteruptForAnim(boolean interupt) {
        this.interuptForAnim = interupt;
    }

    public void setIsInterupt(boolean interupt) {
        this.isInterupt = interupt;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // The listener is also kept in a field because RecyclerView offers no getter for it, and
        // getOnScrollListener reads it from there.
        super.setOnScrollListener(listener);
        this.onScrollListener = listener;
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        // The requested mode is honoured only when DeviceUtil.isBrandOsV3() is true; otherwise
        // overscroll is always forced off.
        if (DeviceUtil.isBrandOsV3()) {
            super.setOverScrollMode(overScrollMode);
        } else {
            super.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    private boolean resolveInnerPagerIntercept(MotionEvent e) {
        if (hasInnerViewPager) {
            float eventX = e.getX();
            float eventY = e.getY();
            // On ACTION_MOVE the method returns straight away, without calling super. Example:
            // down at (100,100), move to (130,110) gives dx 30 and dy 10, so it returns false and
            // the horizontal swipe stays with the inner pager.
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = eventX;
                    downY = eventY;
                    break;

                case MotionEvent.ACTION_MOVE: {
                    float dx = Math.abs(eventX - downX);
                    float dy = Math.abs(eventY - downY);
                    return dx < dy;
                }
                default:
                    break;
            }
            // ACTION_DOWN and other actions still go through RecyclerView's interception so that
            // its own drag tracking starts from the down event.
            return super.onInterceptTouchEvent(e);
        } else {
            return super.onInterceptTouchEvent(e);
        }
    }
}
