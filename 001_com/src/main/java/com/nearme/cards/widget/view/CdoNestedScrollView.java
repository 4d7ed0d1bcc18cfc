/*
 * Horizontal LinearLayout that puts blank header and footer views, each a quarter of the screen
 * wide, around one scrollable child, and rests scrolled past the header so only the child shows.
 * When a RecyclerView child tries to scroll horizontally past its edge, onNestedPreScroll moves
 * this layout instead, with resistance that grows with the distance from rest, up to one more
 * quarter-screen either way. When the nested scroll stops, ScrollBackAnimation eases the layout
 * back to rest, and isRunAnim refuses new nested scrolls until it ends. In RTL the rest scroll is
 * negative instead of positive.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent;
import androidx.recyclerview.widget.RecyclerView;

import com.nearme.common.util.AppUtil;
import com.nearme.widget.util.ColorUtils;

public class CdoNestedScrollView extends LinearLayout implements NestedScrollingParent {

    /**
     * Computed once when the class loads, from the screen width at that time.
     */
    private static final int MAX_WIDTH = ColorUtils.getScreenWidth(AppUtil.getAppContext())/4;
    private static final int MAX_SCROLL_WIDTH= (2 * MAX_WIDTH);
    private static final  float DEFAULT_DIVIDER = 1f;
    private boolean isRunAnim = false;
    private boolean isPreNestedCalled = false; // 当 onNestedPreScroll 起作用的时候 onStopNestedScroll 才可以弹回
    private View mChildView;
    private View mHeaderView;
    private View mFooterView;
    private boolean isRtl = false;
    private boolean disableRtl = false;//设置禁止RTL功能

    public CdoNestedScrollView(Context context) {
        this(context, null);
    }

    public CdoNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CdoNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        mHeaderView = new View(context);
        mFooterView = new View(context);
    }

    /**
     *  此处添加一个用于初始化的子view
     */
    public void addNestedScrollableView(View child) {
        removeAllViews();
        initView(child);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            return;
        }
        initView(null);
    }

    private void initView(View childView) {
        // The header and footer share one params object that is MAX_WIDTH wide and full height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MAX_WIDTH,LayoutParams.MATCH_PARENT);
        addView(mHeaderView,0,lp);
        if(childView != null){
            mChildView = childView;
            addView(mChildView,1);
        }else{
            mChildView = getChildAt(1);
        }
        addView(mFooterView, getChildCount(),lp);
        // RTL is decided here, once per initView call.
        isRtl = !disableRtl && ColorUtils.isLayoutRtl(getContext());
        if(isRtl){
            // Starts scrolled by one header width so the header is off screen. With a 1080 px
            // screen, MAX_WIDTH is 270 and the rest scroll is 270, or -270 in RTL.
            scrollTo(-MAX_WIDTH, getScrollY());
        }else{
            scrollTo(MAX_WIDTH, getScrollY());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams lp = mChildView.getLayoutParams();
        if (lp != null && lp.width != getMeasuredWidth()) {
            lp.width = getMeasuredWidth();
            mChildView.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // Claims the fling whenever the layout is away from rest, so the inner list does not fling
        // during the bounce.
        return Math.abs(getScrollX()) != MAX_WIDTH;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts only RecyclerView targets, and none while the scroll-back animation runs.
        return target instanceof RecyclerView && !isRunAnim;
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed) {
        // nothing to do
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        isPreNestedCalled = true;
        if (getParent() != null) {
            // Keeps ancestors from intercepting touches while this nested scroll is under way.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        int curScrollX = getScrollX();
        boolean isHit1 = dx > 0 && (isRtl ? (curScrollX <  -MAX_WIDTH) : (curScrollX < MAX_WIDTH));
        boolean isRecyclerReachedLeftEdge = dx < 0 && !target.canScrollHorizontally(-1);
        boolean isHit2 = dx < 0 && (isRtl ? (curScrollX > -MAX_WIDTH) : (curScrollX > MAX_WIDTH));
        boolean isRecyclerReachedRightEdge = dx > 0 && !target.canScrollHorizontally(1);
        if (!isHit1 && !isRecyclerReachedLeftEdge && !isHit2 && !isRecyclerReachedRightEdge) {
            return;
        }
        // Divides dx by the resistance factor. With 135 px of displacement out of 270 the factor
        // is 3, so a dx of 40 moves 13.
        int distance = (int) (dx / getDivider());
        distance = adjustDistance(isRecyclerReachedLeftEdge, isRecyclerReachedRightEdge, distance, curScrollX);
        scrollBy(distance, 0);
        if (isHit1 || isHit2) {
            consumed[0] = dx;
        } else {
            consumed[0] = distance;
        }
    }

    //已经过弹框最大距离 或已经在临界位置
    private int adjustDistance(boolean isRecyclerReachedLeftEdge, boolean isRecyclerReachedRightEdge, int distance, int curScrollX) {
        if (isRtl) {
            if (isRecyclerReachedLeftEdge) {
                return curScrollX + distance < -MAX_SCROLL_WIDTH ? (-MAX_SCROLL_WIDTH - curScrollX) : distance;
            }
            if (isRecyclerReachedRightEdge) {
                return curScrollX + distance > 0 ? -curScrollX : distance;
            }
        } else {
            if (isRecyclerReachedLeftEdge) {
                return curScrollX + distance < 0 ? -curScrollX : distance;
            }
            if (isRecyclerReachedRightEdge) {
                return curScrollX + distance > MAX_SCROLL_WIDTH ? (MAX_SCROLL_WIDTH - curScrollX) : distance;
            }
        }
        return distance;
    }


    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        // nothing to do
    }

    @Override
    public void onStopNestedScroll(View child) {
        // Springs back only after a pre-scroll in this gesture, and only when no animation is
        // already running.
        if (!isPreNestedCalled || isRunAnim) {
            return;
        }
        startAnimation(new ScrollBackAnimation());
        isPreNestedCalled = false;
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    /**
     * Resistance is 1 + 4 × (distance from rest / MAX_WIDTH): 1 at rest and 5 at a full MAX_WIDTH
     * away.
     */
    private float getDivider() {
        float divider = Math.abs(isRtl ? getScrollX() + MAX_WIDTH : getScrollX() - MAX_WIDTH) / (float) MAX_WIDTH;
        float scaleX = divider * 4 + 1f;
        return scaleX;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * isRunAnim is set in the constructor, so nested scrolls are refused from the moment the
     * animation is created. The animation runs for 300 ms with an accelerating interpolator.
     */
    private class ScrollBackAnimation extends Animation {

        private float fromProgress;
        private float toProgress;
        ScrollBackAnimation() {
            fromProgress = 0f;
            toProgress = 1f;
            isRunAnim = true;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(300);
            setInterpolator(new AccelerateInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Each frame scrolls by progress times the gap that is left, recomputed from the
            // current scroll, so the layout lands exactly on rest when progress reaches 1.
            float progress = fromProgress + (toProgress - fromProgress) * interpolatedTime;
            if(isRtl){
                scrollBy((int) ((-MAX_WIDTH - getScrollX()) * progress), 0);
            }else {
                scrollBy((int) ((MAX_WIDTH - getScrollX()) * progress), 0);
            }
            // isRunAnim is cleared only on the frame where progress equals 1.
            if (progress == toProgress) {
                isRunAnim = false;
            }
        }
    }

    /**
     * Takes effect only when called before initView, which reads it once to decide RTL.
     */
    public void setDisableRtl(boolean disableRtl) {
        this.disableRtl = disableRtl;
    }
}
