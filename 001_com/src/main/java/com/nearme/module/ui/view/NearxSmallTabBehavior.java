/*
 * Drives the divider line of a GcAppBarLayout from the scroll position of the view
 * nested-scrolling beneath it. When a nested scroll starts, onStartNestedScroll records the app
 * bar's screen Y and size and derives the thresholds. It then swaps the target's scroll listener
 * for this behavior's own, keeping the previous listener in a map keyed by the view's hashCode so
 * events are still forwarded. Each scroll callback runs onListScroll, which turns the scroll
 * child's screen position into a compensated scroll amount and sets the divider's alpha and width
 * from it. The offset and pendingOffset fields carry state across targets, so a newly started
 * target continues from what the previous one left.
 */
package com.nearme.module.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nearme.resource.R;
import com.nearme.widget.CDOListView;
import com.nearme.widget.GcAppBarLayout;
import com.nearme.widget.GcTabLayout;
import ui.ScrollListenerProvider;

import java.util.HashMap;

public class NearxSmallTabBehavior extends CoordinatorLayout.Behavior<GcAppBarLayout> implements
    AbsListView.OnScrollListener {
    /**
     * Compensation below this value (appBarHeight minus half of standardScrollHeight) gives the
     * divider full alpha; it is recomputed on each onStartNestedScroll.
     */
    private int scrollMidPoint;
    /**
     * Screen Y of the app bar's top, captured only the first time onStartNestedScroll runs (while
     * tabLayout is still null); positions in this class are measured from it.
     */
    private int tabScreenY;
    /**
     * Holds the result of the last band computed in onListScroll; onStartNestedScroll reads it to
     * seed pendingOffset for a new target and to decide whether to accept the scroll.
     */
    private int offset;
    private View targetView;
    private int appBarHeight;
    private int standardScrollHeight;
    private int commonMargin;
    private int layoutWidth;
    private int sixtyDpOffset;
    private View dividerLine;
    /**
     * difference between the memo point and actual rolling value
     **/
    private int pendingOffset = 0;
    /**
     * no need to calculate value
     **/
    private boolean scrollPaused = false;

    private GcTabLayout tabLayout;

    /**
     * Scroll listeners the targets had before being hooked, keyed by view hashCode so each
     * target's events reach its own listener; filled for CDOListView targets below M.
     */
    private HashMap<Integer, AbsListView.OnScrollListener> originalScrollListeners = new HashMap<Integer, AbsListView.OnScrollListener>();
    /**
     * Counterpart for M and above, filled only for targets that implement ScrollListenerProvider.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private HashMap<Integer, View.OnScrollChangeListener> originalScrollChangeListeners = new HashMap<>();
    /**
     * True when the target's top starts at or below the app bar's bottom less the divider
     * background height; only then is the first list item's height sampled.
     */
    private boolean childAtBottom;
    private ViewGroup.LayoutParams dividerLayoutParams;
    private View scrollChildView;
    /**
     * Height of list item 0, capped at appBarHeight, sampled while item 0 is visible and
     * subtracted from the scroll position once it is not.
     */
    private int firstChildHeight = 0;
    private boolean canScroll = false;
    /**
     * appBarHeight minus standardScrollHeight; compensation below it gives the divider its full
     * width.
     */
    private int collapseThreshold;

    /**
     * Treats a missing target as scrollable; otherwise true when the target's first visible child
     * sits above the app bar's bottom edge, measured from tabScreenY.
     */
    private boolean canChildScrollUp(GcAppBarLayout gcAppBarLayout) {
        if (targetView == null) {
            return true;
        }
        int targetViewY = getViewPositionY(targetView);
        int appBarLayoutHeight = gcAppBarLayout.getMeasuredHeight();
        return targetViewY < appBarLayoutHeight;
    }

    /**
     * 获得目标view的位置 当view是Group的时候取第一个可见的子view进行计算
     *
     * @param view need to get y
     */
    private int getViewPositionY(View view) {
        View realView = null;
        if (!(view instanceof ViewGroup)) {
            realView = view;
        } else {
            ViewGroup v = (ViewGroup) view;
            if (v.getChildCount() > 0) {
                for (int i = 0; i < v.getChildCount(); i++) {
                    // ignore invisible child view
                    if (v.getChildAt(i).getVisibility() == View.VISIBLE) {
                        realView = v.getChildAt(i);
                        break;
                    }
                }
            }
        }
        // Falls back to the view itself for a leaf, an empty group or a group with no visible
        // child; the result goes negative once that view is above the app bar's top.
        View v = realView != null ? realView : view;
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int viewPositionY = location[1] - tabScreenY;

        return viewPositionY;
    }


    public NearxSmallTabBehavior() {
    }

    public NearxSmallTabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        Resources resources = context.getResources();
        // These three dimensions feed the thresholds and the divider width math; the listener is
        // built here so it exists before any target is hooked.
        standardScrollHeight = context.getResources().getDimensionPixelOffset(R.dimen.standard_scroll_height);
        sixtyDpOffset = context.getResources().getDimensionPixelOffset(R.dimen.sixty_dp_below_max_height);
        commonMargin = context.getResources().getDimensionPixelOffset(R.dimen.common_margin);
        createScrollChangeListener();
    }

    /**
     * Relies on onStartNestedScroll having set targetView, dividerLine, its layout params and the
     * thresholds; while scrollPaused is set it does nothing.
     */
    private void onListScroll() {
        if (scrollPaused) {
            return;
        }
        scrollChildView = findScrollChild(targetView);
        if (scrollChildView == null) {
            scrollChildView = targetView;
        }
        //  first visible position
        int firstVisibleItem = -1;
        // Item 0's height is sampled only for a ListView, or a RecyclerView with a
        // LinearLayoutManager; other cases leave firstVisibleItem at -1.
        if (childAtBottom && (targetView instanceof ListView || targetView instanceof RecyclerView)) {
            if (targetView instanceof ListView) {
                firstVisibleItem = ((ListView) targetView).getFirstVisiblePosition();
            } else {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) targetView).getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                }
            }

            if (firstVisibleItem == 0) {
                View v = ((ViewGroup) targetView).getChildAt(0);
                if (v != null) {
                    firstChildHeight = Math.min(v.getMeasuredHeight(), appBarHeight);
                }
            }
        }

        int[] location = new int[2];
        scrollChildView.getLocationOnScreen(location);
        // While item 0 is visible nothing is subtracted; otherwise the last sampled
        // firstChildHeight is, which is zero if none was ever sampled.
        int scrollChildY = location[1] - tabScreenY - (firstVisibleItem == 0 ? 0 : firstChildHeight);

        // Negative positions clamp to zero, then pendingOffset is removed so a target switched to
        // mid-scroll is measured from where the previous state left off.
        int absScroll = Math.max(scrollChildY, 0);
        int compensation = absScroll - pendingOffset;
        // Walks pendingOffset back toward zero: pendingOffset 80 with absScroll 30 gives
        // compensation -50 and pendingOffset 30; pendingOffset -50 with compensation 370 and
        // appBarHeight 300 gives pendingOffset 0.
        if (compensation < 0) {
            if (pendingOffset > 0) {
                pendingOffset = Math.max(pendingOffset + compensation, 0);
            } else if (pendingOffset < 0) {
                pendingOffset = Math.min(pendingOffset - compensation, 0);
            }
            offset = appBarHeight;
        } else if (compensation > appBarHeight) {
            if (pendingOffset < 0) {
                pendingOffset = Math.min(pendingOffset + compensation - appBarHeight, 0);
            }
            offset = 0;
        } else {
            offset = appBarHeight - compensation;
        }

        // Alpha band: with appBarHeight 300 and standardScrollHeight 100, scrollMidPoint is 250,
        // so compensation 270 gives offset 30 and alpha 30/50 = 0.6, under 250 gives alpha 1 and
        // over 300 gives alpha 0.
        if (compensation < scrollMidPoint) {
            offset = standardScrollHeight / 2;
        } else if (compensation > appBarHeight) {
            offset = 0;
        } else {
            offset = appBarHeight - compensation;
        }
        float alpha = Math.abs(offset) / ((float) (standardScrollHeight / 2));
        dividerLine.setAlpha(alpha);

        // Width band: with sixtyDpOffset 40, collapseThreshold is 200 and the upper edge 260, so
        // offset falls from 60 to 0 across that range; this value stays in offset after the method
        // returns.
        if (compensation < collapseThreshold) {
            offset = standardScrollHeight - sixtyDpOffset;
        } else if (compensation > appBarHeight - sixtyDpOffset) {
            offset = 0;
        } else {
            offset = appBarHeight - sixtyDpOffset - compensation;
        }

        alpha = Math.abs(offset) / ((float) (standardScrollHeight - sixtyDpOffset));
        // Alpha 1 gives the full layoutWidth and alpha 0 an inset of commonMargin on each side;
        // compensation 230 gives offset 30, alpha 0.5 and, with width 1080 and margin 16, a
        // divider 1064 wide.
        dividerLayoutParams.width = (int) (layoutWidth - 2 * commonMargin * (1 - alpha));
        dividerLine.setLayoutParams(dividerLayoutParams);
    }

    /**
     * Forwards to the listener this view had before being hooked, skipping this behavior itself so
     * it is not called twice, then recomputes the divider.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AbsListView.OnScrollListener listener = originalScrollListeners.get(view.hashCode());
        if (listener != null && listener != this) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        onListScroll();
    }

    /**
     * Only forwarded; a state change alone does not move the divider.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AbsListView.OnScrollListener listener = originalScrollListeners.get(view.hashCode());
        if (listener != null && listener != this) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private View.OnScrollChangeListener internalScrollChangeListener;

    /**
     * View.setOnScrollChangeListener exists from API 23, so below M this field stays null and list
     * scroll listeners are used instead.
     */
    void createScrollChangeListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            internalScrollChangeListener = new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY,
                        int oldScrollX, int oldScrollY) {
                    View.OnScrollChangeListener listener = originalScrollChangeListeners.get(v.hashCode());
                    if (listener != null && listener != internalScrollChangeListener) {
                        listener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
                    }
                    onListScroll();
                }
            };
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, GcAppBarLayout child, View directTargetChild,
                                       View target, int nestedScrollAxes, int type) {
        // One-time lookup; the loop does not break, so the last GcTabLayout child is kept, and the
        // app bar's screen Y is frozen at this moment.
        if(tabLayout == null) {
            for (int i = 0; i < child.getChildCount(); i++) {
                if (child.getChildAt(i) instanceof GcTabLayout) {
                    tabLayout = (GcTabLayout) child.getChildAt(i);
                }
            }
            int[] location = new int[2];
            child.getLocationOnScreen(location);
            tabScreenY = location[1];
        }

        // A disabled tab layout rejects the nested scroll before any listener is swapped.
        if(!tabLayout.isEnabled()){
            canScroll = false;
            return canScroll;
        }
        // Height is measured once; width is refreshed on every start.
        if(appBarHeight <= 0){
            appBarHeight = child.getMeasuredHeight();
        }
        layoutWidth = child.getMeasuredWidth();

        // A different target gets a pendingOffset that aligns it with the current state: a new
        // target at 400 with appBarHeight 300 and offset 0 gives pendingOffset 100, so its first
        // compensation comes out near 300 rather than 400.
        if(targetView != null) {
            if(target.hashCode()!=targetView.hashCode()){
                pendingOffset = Math.max(getViewPositionY(target), 0) - (appBarHeight - offset);
            }
        }
        scrollPaused = false;

        targetView = target;
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);

        int targetViewY = location[1];
        final int offSet = target.getContext().getResources().getDimensionPixelOffset(R.dimen.divider_background_height);
        // Absolute screen Y compared against the app bar's bottom less the divider background
        // height.
        childAtBottom = targetViewY >= tabScreenY + appBarHeight - offSet;
        collapseThreshold = appBarHeight - standardScrollHeight;
        scrollMidPoint = appBarHeight - standardScrollHeight / 2;
        dividerLine = child.findViewById(R.id.divider_line);
        dividerLayoutParams = dividerLine.getLayoutParams();
        // A previous listener is stored only when no entry exists for the view's hashCode, so
        // repeated starts keep the first one recorded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (target instanceof ScrollListenerProvider) {
                int key = target.hashCode();
                View.OnScrollChangeListener scrollListener = originalScrollChangeListeners.get(key);
                if (scrollListener == null) {
                    scrollListener = ((ScrollListenerProvider) target).getOnScrollChangeListener();
                    originalScrollChangeListeners.put(key, scrollListener);
                }
            }
            target.setOnScrollChangeListener(internalScrollChangeListener);
        } else {
            if (target instanceof CDOListView) {
                CDOListView listView = (CDOListView) target;
                int key = target.hashCode();
                AbsListView.OnScrollListener originalScrollListener = originalScrollListeners.get(key);
                if (originalScrollListener == null) {
                    originalScrollListener = listView.getOnScrollListener();
                    originalScrollListeners.put(key, originalScrollListener);
                }
                listView.setOnScrollListener(this);
            } else if (target instanceof AbsListView) {
                AbsListView listView = (AbsListView) target;
                listView.setOnScrollListener(this);
            }
        }

        // Accepts the scroll while the target's content still reaches under the app bar or the
        // width band is not at zero.
        canScroll = canChildScrollUp(child) || offset !=0;
        return canScroll;
    }

    /**
     * 查找scrollview中第一个可见且不是普通View的子view
     */
    private View findScrollChild(View parent) {
        // Descends into the first visible child at each level, skipping leaves of exact class
        // View; returns a qualifying leaf directly under parent, otherwise the deepest group
        // reached, or parent itself when nothing qualifies, so null comes back only for a null
        // parent.
        View realChild = parent;
        if (!(parent instanceof ViewGroup)) {
            realChild = parent;
        } else {
            ViewGroup v = (ViewGroup) parent;
            if (v.getChildCount() > 0) {
                for (int i = 0; i < v.getChildCount(); i++) {
                    View view = v.getChildAt(i);
                    if (view.getVisibility() != View.VISIBLE) {
                        continue;
                    }
                    // A visible nested group always ends the loop, since the recursive call
                    // returns at least that group.
                    if (view instanceof ViewGroup) {
                        View com_nearme_bottompanel = findScrollChild(view);
                        if (com_nearme_bottompanel != null
                                && com_nearme_bottompanel.getClass() != View.class) {
                            if(com_nearme_bottompanel instanceof ViewGroup) {
                                realChild = com_nearme_bottompanel;
                            } else {
                                realChild = view;
                            }
                            break;
                        }
                    } else if (view.getClass() != View.class) {
                        realChild = view;
                        break;
                    }
                }
            }

        }


        return realChild;
    }

}
