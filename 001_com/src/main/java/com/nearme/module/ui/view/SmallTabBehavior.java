/*
 * Fades and widens the divider line under a GcAppBarLayout as the content of a nested-scroll
 * target moves under it. onStartNestedScroll finds the tab layout and divider, caches the bar size
 * and the title's screen top, and attaches a scroll listener to the target. onListScroll then
 * reads the screen Y of the target's first visible child, turns it into a bar offset and sets the
 * divider's alpha and width. The divider fields are only set in onStartNestedScroll, so
 * onListScroll works only after a nested scroll has started, which is also when the listener gets
 * attached.
 */
package com.nearme.module.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.nearme.uikit.R;
import com.nearme.widget.GcAppBarLayout;
import com.nearme.widget.GcTabLayout;

/**
 * 随滚动改变标题栏分割线的透明度和宽度
 */
public class SmallTabBehavior extends CoordinatorLayout.Behavior<GcAppBarLayout> implements AbsListView.OnScrollListener {
    private GcTabLayout mTabLayout;
    private int mStandardScroll;//滚动的标准值 即指标动画和线的动画结束的值
    private int mMaxHeight; //appBarLayout 的最大高度
    private int mMinHeight;//appBarLayout 去掉动画区域后的高度
    private int mAlphaMinHeight;//appBarLayout 透明度动画的结束点
    private int mBelowMaxHeight;//导航栏下方最大高度

    private int mMaxWidth; //适应屏幕最大宽度 用于确定分割线最短距离
    private int mMarginLeftRight;
    private ViewGroup.LayoutParams mDividerParams;//分割线
    private View mScrollView; //滚动的view
    private View mChild;//滚动的子view
    /**
     * Correction subtracted from the child's screen position so that switching to a different
     * scroll target keeps the computed bar offset continuous; onListScroll moves it back toward
     * zero.
     */
    private int mFixOffset = 0;
    private boolean mTouchHandle = false;   //scrollview由touch事件触发的scroll
    private boolean mHandleScroll = false; //标记是否捕获了scroll
    private View mDivider;
    private int mTitleTop;//标题栏在屏幕上的位置，用于计算scroll的位置

    /**
     * init is not called here, so the scroll dimensions stay at zero with this constructor.
     */
    public SmallTabBehavior() {
    }

    public SmallTabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        context.getResources();
        mStandardScroll = context.getResources().getDimensionPixelOffset(R.dimen.standard_scroll_height);
        mBelowMaxHeight = context.getResources().getDimensionPixelOffset(R.dimen.sixty_dp_below_max_height);
        mMarginLeftRight = context.getResources().getDimensionPixelOffset(R.dimen.common_margin);
    }


    /**
     * Returns true before any target is known; otherwise true while the target's first visible
     * child sits above the bar's bottom edge, measured from the title top.
     */
    private boolean canChildScrollUp(GcAppBarLayout appBarLayout) {
        if (mScrollView == null)
            return true;
        return getViewPositionY(mScrollView) < appBarLayout.getMeasuredHeight();
    }

    /**
     * Uses the first VISIBLE child of a ViewGroup, or the view itself if there is none; the result
     * goes negative once that child moves above the title top.
     */
    private int getViewPositionY(View scrollview) {
        View childView = null;
        if (scrollview instanceof ViewGroup) {
            ViewGroup view = ((ViewGroup) scrollview);
            if (view.getChildCount() > 0) {
                for (int i = 0; i < view.getChildCount(); i++) {
                    if (view.getChildAt(i).getVisibility() == View.VISIBLE) {
                        childView = view.getChildAt(i);
                        break;
                    }
                }
            }
        }
        if (childView == null) { // 兼容没有子view的ViewGroup
            childView = scrollview;
        }
        int[] loc = new int[2];
        childView.getLocationOnScreen(loc);
        return loc[1] - mTitleTop;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, GcAppBarLayout child,
                                       View directTargetChild, View target,
                                       int nestedScrollAxes, int type) {
        //1.判断TabLayout是否存在,不存在的话获取一次;
        if (mTabLayout == null) {
            // There is no break, so if several direct children are GcTabLayout the last one is
            // kept.
            for (int i = 0; i < child.getChildCount(); i++) {
                if (child.getChildAt(i) instanceof GcTabLayout)
                    mTabLayout = (GcTabLayout) child.getChildAt(i);
            }
            // The title's screen top is read only once, on the first nested scroll, and every
            // later position is measured against it.
            int[] loc = new int[2];
            child.getLocationOnScreen(loc);
            mTitleTop = loc[1];
        }
        //2.判断TabLayout是否可用，不可用直接返回;
        if (!mTabLayout.isEnabled()) {
            mHandleScroll = false;
            return false;
        }
        //3.记录TopBar可滚动范围
        if (mMaxHeight <= 0) {
            mMaxHeight = child.getMeasuredHeight();
        }
        mMaxWidth = child.getMeasuredWidth();
        //4.如果两次滚动的目标View不同，计算布局位置的修正值;
        if (mScrollView != null && target.hashCode() != mScrollView.hashCode()) {
            // Example: max height 300, current offset 100, new target child at 250 gives 250 - 200
            // = 50; onListScroll then computes 250 - 50 = 200 and an offset of 300 - 200 = 100, so
            // the bar does not jump.
            mFixOffset = Math.max(getViewPositionY(target), 0) - (mMaxHeight - mCurrentOffset);
        }
        //5.更新touch相关的状态参数;
        mTouchHandle = false;
        mScrollView = target;
        //6.预计算滑动范围的一些参数;
        mMinHeight = mMaxHeight - mStandardScroll;
        mAlphaMinHeight = mMaxHeight - mStandardScroll / 2;
        mDivider = child.findViewById(R.id.divider_line);
        // These layout params are changed in place by onListScroll, so the view with id
        // divider_line must exist in the bar.
        mDividerParams = mDivider.getLayoutParams();

        //7.更新滚动监听回调;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 any target gets this listener, replacing the one it had; below that only
            // AbsListView targets get updates, through onScroll.
            target.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    onListScroll();
                }
            });
        } else {
            if (target instanceof AbsListView) {
                AbsListView absListView = ((AbsListView) target);
                absListView.setOnScrollListener(this);
            }
        }
        //8.判断是否可以滚动，并捕获滚动事件
        mHandleScroll = canChildScrollUp(child) || mCurrentOffset != 0;
        return mHandleScroll;
    }

    /**
     * Ranges from 0, when the content top sits at the bar's full height, up to mMaxHeight once the
     * content has moved up by that much.
     */
    private int mCurrentOffset;    //appbarlayout当前的偏移值

    private void onListScroll() {
        if (mTouchHandle)
            return;
        //2.获取当前滑动view的可视范围;
        mChild = null;

        if (mScrollView instanceof ViewGroup) {
            ViewGroup view = (ViewGroup) mScrollView;
            if (view.getChildCount() > 0) {
                for (int i = 0; i < view.getChildCount(); i++) {
                    if (view.getChildAt(i).getVisibility() == View.VISIBLE) {
                        mChild = view.getChildAt(i);
                        break;
                    }
                }
            }
        }
        if (mChild == null) {
            mChild = mScrollView;
        }
        int[] loc = new int[2];
        mChild.getLocationOnScreen(loc);
        int topPosY = Math.max(loc[1] - mTitleTop, 0);
        //修正滑动偏移量，解决切换TabLayout中的子View出现的滑动错位问题
        int offset = topPosY - mFixOffset;
        //计算子View可视范围对应的ScrollBar高度
        if (offset < 0) {
            if (mFixOffset > 0) {
                mFixOffset = Math.max(mFixOffset + offset, 0);
            } else if (mFixOffset < 0) {
                mFixOffset = Math.min(mFixOffset - offset, 0);
            }
            mCurrentOffset = mMaxHeight;
        } else if (offset > mMaxHeight) {
            if (mFixOffset < 0) {
                mFixOffset = Math.min(mFixOffset + offset - mMaxHeight, 0);
            }
            mCurrentOffset = 0;
        } else {
            mCurrentOffset = mMaxHeight - offset;
        }
        int stepValue;
        // Example with standard scroll 100 and max height 300: offset 250 or less gives alpha 1,
        // offset 280 gives 20 / 50 = 0.4, and offset 300 or more gives 0.
        if (offset < mAlphaMinHeight) {
            // stepValue is reused as scratch for each step, so mCurrentOffset keeps the bar
            // offset.
            stepValue = mStandardScroll / 2;
        } else {
            stepValue = offset > mMaxHeight ? 0 : mMaxHeight - offset;
        }
        float alphaRadix = Math.abs(stepValue) / (float) (mStandardScroll / 2);
        mDivider.setAlpha(alphaRadix);
        // Example with max height 300, standard scroll 100 and below height 60: offset under 200
        // gives full screen width; offset 220 gives 20 / 40 = 0.5, so one margin is removed in
        // total; offset 240 or more removes both margins.
        if (offset < mMinHeight) {
            stepValue = mStandardScroll - mBelowMaxHeight;
        } else {
            stepValue = offset > mMaxHeight - mBelowMaxHeight ? 0 : mMaxHeight - mBelowMaxHeight - offset;
        }
        float linePercent = Math.abs(stepValue) / (float) (mStandardScroll - mBelowMaxHeight);
        mDividerParams.width = (int) (mMaxWidth - mMarginLeftRight * 2 * (1.0f - linePercent));
        mDivider.setLayoutParams(mDividerParams);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Below API 23 this is the only path by which list movement reaches onListScroll.
        onListScroll();
    }
}
