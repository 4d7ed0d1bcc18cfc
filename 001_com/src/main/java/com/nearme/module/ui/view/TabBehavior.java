/*
 * Shrinks a GcTabLayout inside a GcAppBarLayout as a nested-scroll target moves, interpolating tab
 * height, text size, indicator padding, indicator height and indicator width from a progress
 * value. onStartNestedScroll caches the bar, tab layout and title top, then initTargetScroll hooks
 * the target, or its first hookable direct child, as a list, scroll-change or CdoScrollView
 * listener, saving some displaced listeners so their callbacks are still forwarded. Progress comes
 * from two paths: onNestedPreScroll adds dy to currentOffset during touch, and the listener
 * callbacks derive the offset from a child's screen Y against listInitY. Both paths end in
 * applyScrollOffset, which divides the offset by scrollRange; when the tab layout is hidden, the
 * progress goes to the app bar instead.
 */
package com.nearme.module.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.nearme.uikit.R;
import com.nearme.widget.CdoScrollView;
import com.nearme.widget.GcAppBarLayout;
import com.nearme.widget.GcTabLayout;
import com.nearme.widget.list.ScrollListenerListView;
import com.nearme.widget.util.FontScaleUtil;

import java.util.HashMap;

/**
 * 随嵌套滚动目标的滚动收缩Tab布局及其指示器
 */
public class TabBehavior extends CoordinatorLayout.Behavior<GcAppBarLayout> implements AbsListView.OnScrollListener, CdoScrollView.ScrollChangeListener {

    private GcTabLayout tabLayout;
    /**
     * Measured bar height, cached the first time it is positive; it caps currentOffset and
     * scrollRange.
     */
    private int appBarMaxHeight;

    private Context context;

    private View scrollView;
    private View scrollChild;
    /**
     * Correction between the bar offset and a new target's position, set when the nested-scroll
     * target changes and moved toward zero by onNestedPreScroll.
     */
    private int fixOffset = 0;
    private GcAppBarLayout appBarLayout;

    private float textSizeMin;
    private float textSizeMax;

    private int paddingLeftStart;
    private int paddingLeftEnd;
    private int paddingRightStart;
    private int paddingRightEnd;

    private int tabHeightStart;
    private int tabHeightEnd;

    private int indicatorColor;

    private int alphaMax;
    private int alphaMid;

    private int indicatorHeightEnd;
    private int indicatorHeightStart;
    private int indicatorMargin;

    /**
     * Screen Y of the app bar, captured once, that getViewPositionY measures against.
     */
    private int titleTop;
    /**
     * Key used for firstChildIndexMap in onScroll.
     */
    private View nestedScrollTarget;
    private boolean touchHandle = false;   //scrollview由touch事件触发的scroll
    private boolean handleScroll = false; //标记是否捕获了scroll
    /**
     * Zero when the tabs are fully expanded; applyScrollOffset divides it by scrollRange to get
     * the progress.
     */
    private int currentOffset; //追踪Holder滚动时的高度信息

    /**
     * With this constructor init does not run, so the dimensions stay zero and
     * scrollChangeListener stays null.
     */
    public TabBehavior() {
    }

    public TabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned before init because getIndicatorColor reads this field rather than its
        // Resources argument.
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        Resources resources = context.getResources();
        textSizeMax = getTextSizeMax(resources);
        textSizeMin = getTextSizeMin(resources);

        tabHeightStart = getTabHeightStart(resources);
        tabHeightEnd = getTabHeightEnd(resources);

        paddingLeftStart = getPaddingLeftStart(resources);
        paddingLeftEnd = getPaddingLeftEnd(resources);

        paddingRightStart = getPaddingRightStart(resources);
        paddingRightEnd = getPaddingRightEnd(resources);

        indicatorHeightStart = getIndicatorHeightStart(resources);
        indicatorHeightEnd = getIndicatorHeightEnd(resources);

        indicatorColor = getIndicatorColor(resources);

        alphaMax = getAlphaMax(resources);
        alphaMid = getAlphaMid(resources);

        initOnScrollChangeListener();
    }

    /**
     * One shared listener for API 23 and up. It first forwards to the listener that
     * initTargetScroll displaced for that view (keyed by hashCode), then follows child 0 while
     * adapter position 0 is visible. It casts to ListView because initTargetScroll installs it
     * only on ScrollListenerListView.
     */
    private void initOnScrollChangeListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollChangeListener = new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    View.OnScrollChangeListener listener = scrollChangeListenerMap.get(v.hashCode());
                    if (null != listener) {
                        listener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
                    }
                    ListView target = ((ListView) v);
                    if (target.getFirstVisiblePosition() == 0) {
                        onListScroll(target.getChildAt(0));
                    } else {
                        // Past position 0 the header is off screen, so the full scrollRange is
                        // applied.
                        onListScroll(null);
                    }
                }
            };
        }
    }

    private boolean canChildScrollUp(GcAppBarLayout appBarLayout) {
        if (scrollView == null)
            return true;
        return getViewPositionY(scrollView) < appBarLayout.getMeasuredHeight();
    }

    /**
     * Records listInitY, the screen Y of the first item when unscrolled; only a ListView target
     * changes it. The first-item Y is taken only while listInitY is still -1, but a list scrolled
     * past position 0 always resets it to its own top plus top padding.
     */
    private void getInitY(ViewGroup target) {
        int[] loc = new int[2];
        // Throws if the target has no child; initTargetScroll rejects empty ViewGroups before
        // calling this.
        View targetChild = target.getChildAt(0);
        targetChild.getLocationOnScreen(loc);
        if (target instanceof ListView) {
            ListView listView = (ListView) target;
            if (listView.getFirstVisiblePosition() != 0) {
                listView.getLocationOnScreen(loc);
                listInitY = loc[1] + listView.getPaddingTop();
            } else if (listInitY == -1) {
                listInitY = loc[1];
            }
        }
    }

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
        return loc[1] - titleTop;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, GcAppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        if (nestedScrollTarget != target) {
            nestedScrollTarget = target;
        }

        // An empty ViewGroup has no child to measure, so the scroll is declined.
        if (target instanceof ViewGroup
                && ((ViewGroup) target).getChildCount() <= 0) {
            return false;
        }
        if (tabLayout == null) {
            appBarLayout = child;
            // Looked up once by id; tab_layout must exist in the bar, since it is dereferenced
            // just below.
            tabLayout = child.findViewById(R.id.tab_layout);
            int[] loc = new int[2];
            child.getLocationOnScreen(loc);
            titleTop = loc[1];
        }

        if (!tabLayout.isEnabled()) {
            handleScroll = false;
            return false;
        }

        if (appBarMaxHeight <= 0) {
            appBarMaxHeight = child.getMeasuredHeight();
        }

        if (scrollView != null && target.hashCode() != scrollView.hashCode()) {
            // Same correction as the bar offset check elsewhere: new target child at 250, bar
            // height 300 and current offset 100 give 250 - 200 = 50.
            fixOffset = Math.max(getViewPositionY(target), 0) - (appBarMaxHeight - currentOffset);
        }

        touchHandle = false;
        scrollView = target;
        // A target that cannot be hooked itself, such as a wrapper layout, has its direct children
        // tried in order until one is hooked.
        if (!initTargetScroll(scrollView)) {
            if (target instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) target;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (initTargetScroll(viewGroup.getChildAt(i))) {
                        break;
                    }
                }
            }
        }
        // The scroll is claimed while content is under the bar, or while the bar is partly
        // collapsed.
        handleScroll = canChildScrollUp(child) || currentOffset != 0;
        return handleScroll;
    }

    /**
     * -1 means no first-item position has been captured yet.
     */
    private int listInitY = -1;

    /**
     * Resets the target hash and callback count used by onScroll, then hooks the view by type and
     * sets scrollRange to the smaller of the bar height and the first child's height; returns
     * false for views it cannot hook.
     */
    private boolean initTargetScroll(View scrollView) {
        scrollTargetHash = scrollView.hashCode();
        scrollCount = 0;
        if (scrollView instanceof ViewGroup && ((ViewGroup) scrollView).getChildCount() <= 0) {
            return false;
        }
        if (scrollView instanceof ListView) {
            ListView listView = (ListView) scrollView;
            if (listView instanceof ScrollListenerListView) {
                // A ScrollListenerListView showing from position 0 through its last attached child
                // within its bounds uses the shared scroll-change listener on API 23 and up
                // instead of the list scroll listener.
                if (listView.getLastVisiblePosition() == listView.getChildCount() - 1
                        && listView.getChildAt(listView.getLastVisiblePosition()).getBottom() <= listView.getBottom()) {
                    if (listView.getFirstVisiblePosition() == 0
                            && listView.getChildAt(0).getTop() >= listView.getTop()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The displaced listener is saved only once per list and never when it
                            // is already the shared one, so re-hooking cannot make the listener
                            // forward to itself.
                            if (scrollChangeListenerMap.get(listView.hashCode()) == null) {
                                ScrollListenerListView rebuildListView = (ScrollListenerListView) listView;
                                if (rebuildListView.getOnScrollChangeListener() != scrollChangeListener) {
                                    scrollChangeListenerMap.put(listView.hashCode(), rebuildListView.getOnScrollChangeListener());
                                }
                            }
                            listView.setOnScrollChangeListener(scrollChangeListener);
                            getInitY(listView);
                            // Example: bar 200 and header 150 give a range of 150, so the progress
                            // reaches 1 after 150 pixels.
                            scrollRange = Math.min(appBarMaxHeight, listView.getChildAt(0).getHeight());
                            return true;
                        }
                    }
                }
            }

            getInitY(listView);
            scrollRange = Math.min(appBarMaxHeight, listView.getChildAt(0).getHeight());
            // Only a ScrollListenerListView exposes its current listener, so only its displaced
            // listener is saved; skipping this behavior itself avoids forwarding in a loop.
            AbsListView.OnScrollListener listener = scrollListenerMap.get(listView.hashCode());
            if (listView instanceof ScrollListenerListView && listener == null) {
                ScrollListenerListView rebuildListView = (ScrollListenerListView) listView;
                if (rebuildListView.getOnScrollListener() != this) {
                    listener = rebuildListView.getOnScrollListener();
                    scrollListenerMap.put(listView.hashCode(), listener);
                }
            }
            listView.setOnScrollListener(this);
            return true;
        } else if (scrollView instanceof AbsListView) {
            AbsListView absListView = ((AbsListView) scrollView);
            getInitY(absListView);
            scrollRange = Math.min(appBarMaxHeight, absListView.getChildAt(0).getHeight());
            // Other AbsListView types get this listener without their previous one being saved.
            absListView.setOnScrollListener(this);
            return true;
        } else if (scrollView instanceof CdoScrollView) {
            CdoScrollView cdoScrollView = ((CdoScrollView) scrollView);
            getInitY(cdoScrollView);
            scrollRange = Math.min(appBarMaxHeight, cdoScrollView.getChildAt(0).getHeight());
            cdoScrollView.setScrollChangeListener(this);
            return true;
        }
        // Returning false lets onStartNestedScroll try the target's children.
        return false;
    }

    /**
     * Two cases. When content is not under the bar, the bar is partly collapsed and dy is
     * negative, the bar expands by dy, clamped at 0, and all of dy is reported as consumed; e.g.
     * offset 40 and dy -15 give 25. When the target's child has reached the title top and dy is
     * positive, the bar collapses by dy up to its height without consuming, so the target scrolls
     * as well.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, GcAppBarLayout child,
                                  View target, int dx, int dy, int[] consumed, int type) {
        if (!canChildScrollUp(child) && currentOffset != 0 && dy < 0) {
            currentOffset += dy;
            if (currentOffset < 0) {
                currentOffset = 0;
            }
            fixOffset = Math.max(fixOffset + dy, 0);
            consumed[1] = dy;
            applyScrollOffset(currentOffset);
            touchHandle = true;
        } else {
            if (getViewPositionY(target) > 0 || dy <= 0) {
                if (canChildScrollUp(child)) {
                    touchHandle = false;
                }
                // In all other cases the bar is left alone; the touch flag is cleared only while
                // content lies under the bar.
                return;
            }
            currentOffset += dy;
            if (currentOffset > appBarMaxHeight)
                currentOffset = appBarMaxHeight;
            fixOffset = Math.min(fixOffset + dy, 0);
            applyScrollOffset(currentOffset);
            touchHandle = true;
        }
    }

    private void onListScroll() {
        if (touchHandle)
            return;
        scrollChild = null;
        if (scrollView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) scrollView;
            if (viewGroup.getChildCount() > 0) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (viewGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                        scrollChild = viewGroup.getChildAt(i);
                        break;
                    }
                }
            }
        }
        if (scrollChild == null) {
            scrollChild = scrollView;
        }
        int[] loc = new int[2];
        scrollChild.getLocationOnScreen(loc);

        int topPosY = Math.max(loc[1] - titleTop, 0);
        //修正滑动偏移量，解决切换TabLayout中的子View出现的滑动错位问题
        int offset = topPosY - fixOffset;
        //滑动处于回弹状态,重新计算回弹偏移量，否则按实际滑动偏移量渲染界面变化
        int newOffset;
        if (offset < 0) {
            if (fixOffset > 0) {
                fixOffset = Math.max(fixOffset + offset, 0);
            } else if (fixOffset < 0) {
                fixOffset = Math.min(fixOffset - offset, 0);
            }
            newOffset = appBarMaxHeight;
        } else if (offset > appBarMaxHeight) {
            if (fixOffset < 0) {
                fixOffset = Math.min(fixOffset + offset - appBarMaxHeight, 0);
            }
            newOffset = 0;
        } else {
            newOffset = appBarMaxHeight - offset;
        }
        if (currentOffset == newOffset) {
            return;
        }
        currentOffset = newOffset;
        applyScrollOffset(currentOffset);
    }

    /**
     * These protected hooks are called from init; start values apply at progress 0, when expanded,
     * and end values at progress 1, when collapsed.
     */
    protected int getTabHeightStart(Resources res) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 43, res.getDisplayMetrics());
    }

    protected int getTabHeightEnd(Resources res) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, res.getDisplayMetrics());
    }

    protected int getPaddingLeftStart(Resources res) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, res.getDisplayMetrics());
    }

    protected int getPaddingLeftEnd(Resources res) {
        return 0;
    }

    protected int getPaddingRightStart(Resources res) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, res.getDisplayMetrics());
    }

    protected int getPaddingRightEnd(Resources res) {
        return 0;
    }

    protected int getIndicatorHeightStart(Resources res) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, res.getDisplayMetrics());
    }

    protected int getIndicatorHeightEnd(Resources res) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, res.getDisplayMetrics());
    }

    protected float getTextSizeMin(Resources res) {
        // The sp size is passed through FontScaleUtil with the configuration's font scale, so the
        // result follows the user's font size setting.
        return FontScaleUtil.getScaledTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, res.getDisplayMetrics()), res.getConfiguration().fontScale, 2);
    }

    protected float getTextSizeMax(Resources res) {
        return FontScaleUtil.getScaledTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, res.getDisplayMetrics()), res.getConfiguration().fontScale, 2);
    }

    protected int getIndicatorColor(Resources res) {
        // Theme attribute gcColorPrimaryColor, falling back to gc_theme_color when the theme does
        // not set it.
        return context.obtainStyledAttributes(new int[]{R.attr.gcColorPrimaryColor}).getColor(0, context.getResources().getColor(R.color.gc_theme_color));
    }

    protected int getAlphaMid(Resources res) {
        return 128;
    }

    protected int getAlphaMax(Resources res) {
        return 255;
    }

    /**
     * Example: offset 75 and range 150 give progress 0.5; a zero range gives full progress.
     */
    private void applyScrollOffset(int offset) {
        if (scrollRange == 0) {
            applyProgress(1);
        } else {
            applyProgress((float) Math.abs(offset) / scrollRange);
        }
    }

    /**
     * Values above 1 and NaN are treated as 1. Example at 0.5: tab height 43dp to 33dp gives 38dp,
     * and text 22sp to 14sp gives 18sp before font scaling. In fixed mode only the indicator
     * paddings and height change.
     */
    public void applyProgress(float progress) {
        if (progress > 1 || Double.isNaN(progress)) {
            progress = 1;
        }
        if (tabLayout.getVisibility() == View.VISIBLE) {
            if (canUpdateIndicator() && !tabLayout.isFixedMode()) {
                tabLayout.setIndicatorWidthRatio(progress);
            }
            if (!tabLayout.isFixedMode()) {
                ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                layoutParams.height = (int) (tabHeightStart + (tabHeightEnd - tabHeightStart) * progress);
                float textSizeMidRatio = textSizeMax + (textSizeMin - textSizeMax) * progress;
                tabLayout.setTabTextSize(textSizeMidRatio, false);
            }

            tabLayout.setIndicatorBackgroundPaddingRight((int) (paddingRightStart + (paddingRightEnd - paddingRightStart) * progress));
            tabLayout.setIndicatorBackgroundPaddingLeft((int) (paddingLeftStart + (paddingLeftEnd - paddingLeftStart) * progress));
            float indicatorHeightRadix = indicatorHeightStart + (indicatorHeightEnd - indicatorHeightStart) * progress;
            tabLayout.setIndicatorBackgroundHeight((int) indicatorHeightRadix);

            // The height was changed on the existing layout params object, so a layout pass is
            // requested for it to take effect.
            tabLayout.requestLayout();
        } else {
            appBarLayout.setScrollProgress(progress);
        }
    }

    /**
     * Subclasses can return false to keep the indicator width ratio from following the progress.
     */
    protected boolean canUpdateIndicator() {
        return true;
    }

    /**
     * -1 until a target is hooked; onScroll fills it from the first child with a positive height
     * while it is not positive.
     */
    private int scrollRange = -1;
    //keep listener
    private HashMap<Integer, AbsListView.OnScrollListener> scrollListenerMap = new HashMap<>();
    @TargetApi(Build.VERSION_CODES.M)
    private HashMap<Integer, View.OnScrollChangeListener> scrollChangeListenerMap = new HashMap<>();
    /**
     * Per nested target, the index among visible children of the first child with a positive
     * height, which onScroll then follows.
     */
    private HashMap<Integer, Integer> firstChildIndexMap = new HashMap<>();
    private int scrollTargetHash = -1;
    private int scrollCount = 0;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State changes are only forwarded to the displaced listener and do not move the tabs.
        AbsListView.OnScrollListener listener = scrollListenerMap.get(view.hashCode());
        if (null != listener) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private View.OnScrollChangeListener scrollChangeListener;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Callbacks from any list other than the one last hooked are ignored.
        if (scrollTargetHash != view.hashCode()) {
            return;
        }
        scrollCount++;
        // The first three calls after each initTargetScroll are dropped entirely, so the saved
        // listener does not see them either.
        if (scrollCount <= 3) {
            return;
        }
        AbsListView.OnScrollListener listener = scrollListenerMap.get(view.hashCode());
        if (null != listener) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Example: visible children with heights 0 and 120 give a range of 120 and index 1 for
        // this target.
        if (firstVisibleItem == 0 && scrollRange <= 0) {
            for (int i = 0; i < visibleItemCount; i++) {
                if (view.getChildAt(i).getHeight() > 0) {
                    scrollRange = view.getChildAt(i).getHeight();
                    firstChildIndexMap.put(nestedScrollTarget.hashCode(), i);
                    break;
                }
            }
        }
        int firstChildIndex = firstChildIndexMap.get(nestedScrollTarget.hashCode()) == null ? 0 : firstChildIndexMap.get(nestedScrollTarget.hashCode());
        // The second clause reduces to visibleItemCount being at least 1. Example: index 1 with
        // first visible item 0 follows child 1; once the first visible item passes index 1, null
        // is passed and the full range applies.
        if (firstVisibleItem <= firstChildIndex
                && firstVisibleItem + visibleItemCount - 1 >= firstVisibleItem) {
            onListScroll(view.getChildAt(firstChildIndex - firstVisibleItem));
        } else {
            onListScroll(null);
        }
    }

    /**
     * Turns how far the child has moved above listInitY into an offset clamped to 0..scrollRange.
     * Example: listInitY 400, child at 340 and range 150 give 60; a child at 200 gives 150. A null
     * child applies the whole range.
     */
    private void onListScroll(View target) {
        if (target != null) {
            int[] loc = new int[2];
            target.getLocationOnScreen(loc);
            if (loc[1] >= listInitY) {
                currentOffset = 0;
            } else if (listInitY - loc[1] < scrollRange) {
                currentOffset = listInitY - loc[1];
            } else {
                currentOffset = scrollRange;
            }
            applyScrollOffset(currentOffset);
        } else {
            applyScrollOffset(scrollRange);
        }
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // A CdoScrollView follows its first child, measured against the same listInitY.
        onListScroll(((CdoScrollView) view).getChildAt(0));
    }
}
