/*
 * Tracks the screen position of the view scrolling under a GcAppBarLayout and uses it to fade and
 * widen a divider line or, when AppBarStyleUtil.useElevation() is true, to raise the app bar's
 * elevation. onStartNestedScroll measures the app bar once, then on each vertical start swaps the
 * target's scroll listener for this behavior's, keeping one earlier listener to forward events to.
 * Each scroll callback runs onListScroll, which maps the scroll child's absolute screen Y onto
 * offsets against appBarHeight. The behavior never claims the nested scroll itself; it only uses
 * the start callback to hook listeners.
 */
package com.nearme.module.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nearme.resource.R;
import com.nearme.widget.CDOListView;
import com.nearme.widget.GcAppBarLayout;
import ui.ScrollListenerProvider;
import com.nearme.widget.theme.AppBarStyleUtil;

public class SecondToolbarBehavior extends CoordinatorLayout.Behavior<GcAppBarLayout> implements AbsListView.OnScrollListener {

    private int appBarHeight;
    private GcAppBarLayout appBarLayout;
    /**
     * One listener shared by all targets, taken from the first CDOListView seen and not replaced
     * afterwards.
     */
    private AbsListView.OnScrollListener originalScrollListener;
    @TargetApi(Build.VERSION_CODES.M)
    private View.OnScrollChangeListener originalScrollChangeListener;

    /**
     * Reused for every getLocationOnScreen call in onListScroll, so scrolling does not allocate.
     */
    private int[] locationBuffer = new int[2];
    private boolean childAtBottom;
    private View scrollChildView;
    /**
     * Absolute screen Y of the scroll child, less item 0's height once that item is gone; it is
     * not made relative to the app bar.
     */
    private int childScreenY;
    private View scrollableView;
    private int currentOffset;
    private Context appContext;
    private int standardScrollHeight;
    /**
     * Always 0, so the width band reaches full width only once the scroll child is above the top
     * of the screen.
     */
    private int collapseStart;
    /**
     * appBarHeight minus half of standardScrollHeight, set during first setup; a child above it
     * gives full alpha or full elevation.
     */
    private int halfScrollThreshold;
    private int commonMargin;
    private int layoutWidth;
    private int firstChildHeight = 0;

    public SecondToolbarBehavior() {
    }

    public SecondToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        commonMargin = context.getResources().getDimensionPixelOffset(R.dimen.common_margin);
        standardScrollHeight = context.getResources().getDimensionPixelOffset(R.dimen.standard_scroll_height);
        collapseStart = 0;
        createScrollChangeListener();
    }

    private ViewGroup.LayoutParams dividerLayoutParams;

    /**
     * Needs scrollableView from onStartNestedScroll; with no divider line only the elevation
     * branch can have an effect.
     */
    private void onListScroll() {
        scrollChildView = findScrollChild(scrollableView);
        if (scrollChildView == null) {
            scrollChildView = scrollableView;
        }

        //  first visible position
        int firstVisibleItem = -1;
        if (childAtBottom && (scrollableView instanceof ListView || scrollableView instanceof RecyclerView)) {
            if (scrollableView instanceof ListView) {
                firstVisibleItem = ((ListView) scrollableView).getFirstVisiblePosition();
            } else {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) scrollableView).getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                }
            }

            if (firstVisibleItem == 0) {
                View v = ((ViewGroup) scrollableView).getChildAt(0);
                if (v != null) {
                    firstChildHeight = Math.min(v.getMeasuredHeight(), appBarHeight);
                }
            }
        }

        scrollChildView.getLocationOnScreen(locationBuffer);
        // Item 0's sampled height, capped at appBarHeight, is subtracted whenever the first
        // visible position is not 0, including non-list targets where the position stays -1.
        childScreenY = locationBuffer[1] - (firstVisibleItem == 0 ? 0 : firstChildHeight);
        currentOffset = 0;

        if (dividerLine != null) {
            if (!AppBarStyleUtil.useElevation()) {
                // Alpha band: with appBarHeight 200 and standardScrollHeight 100,
                // halfScrollThreshold is 150, so a child at 180 gives offset 20 and alpha 0.4,
                // under 150 gives alpha 1 and past 200 gives 0.
                if (childScreenY < halfScrollThreshold) {
                    currentOffset = standardScrollHeight / 2;
                } else if (childScreenY > appBarHeight) {
                    currentOffset = 0;
                } else {
                    currentOffset = appBarHeight - childScreenY;
                }
                alphaOffset = currentOffset;
                float alpha = Math.abs(currentOffset) / ((float) (standardScrollHeight / 2));
                dividerLine.setAlpha(alpha);
            }
        }
        if (dividerLine != null) {
            if (!AppBarStyleUtil.useElevation()) {
                // The width band uses collapseStart as its lower edge, so the same child at 180
                // gives offset 20, alpha 0.4 and a divider 2 * commonMargin * 0.6 narrower than
                // layoutWidth.
                if (childScreenY < collapseStart) {
                    currentOffset = standardScrollHeight / 2;
                } else if (childScreenY > appBarHeight) {
                    currentOffset = 0;
                } else {
                    currentOffset = appBarHeight - childScreenY;
                }
                alphaOffset = currentOffset;
                float alpha = Math.abs(currentOffset) / ((float) (standardScrollHeight / 2));

                dividerLayoutParams.width = (int) (layoutWidth - 2 * commonMargin * (1 - alpha));
                dividerLine.setLayoutParams(dividerLayoutParams);
            }
        }

        // Elevation mode reuses the alpha band and scales it to at most 8 pixels; a child at 180
        // gives an elevation of 3.2.
        if (AppBarStyleUtil.useElevation()) {
            if (childScreenY < halfScrollThreshold) {
                currentOffset = standardScrollHeight / 2;
            } else if (childScreenY > appBarHeight) {
                currentOffset = 0;
            } else {
                currentOffset = appBarHeight - childScreenY;
            }
            alphaOffset = currentOffset;
            float alpha = Math.abs(alphaOffset) / ((float) (standardScrollHeight / 2));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // View.setElevation exists from API 21.
                appBarLayout.setElevation(alpha * 8);
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Forwards to the saved listener unless it is this behavior, then updates the divider or
        // elevation.
        if (originalScrollListener != null && originalScrollListener != this) {
            originalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        onListScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only forwarded; a state change alone does not change the appearance.
        if (originalScrollListener != null && originalScrollListener != this) {
            originalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private View.OnScrollChangeListener internalScrollChangeListener;

    /**
     * Built only on M and above, where View.setOnScrollChangeListener exists; below that, lists
     * use this class as their AbsListView listener.
     */
    void createScrollChangeListener(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            internalScrollChangeListener = new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY,
                                           int oldScrollX, int oldScrollY) {
                    if (originalScrollChangeListener != null && originalScrollChangeListener != internalScrollChangeListener) {
                        originalScrollChangeListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
                    }
                    onListScroll();
                }
            };
        }
    }

    private int alphaOffset;

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull GcAppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Reacts only to vertical scrolls whose direct child leaves no more room in the
        // coordinator than the app bar's height.
        if ((nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && (coordinatorLayout.getHeight() - directTargetChild.getHeight() <= child.getHeight())) {
            // Setup runs once, but scrollableView follows whichever target most recently started
            // a nested scroll.
            if (appBarHeight <= 0) {
                appContext = coordinatorLayout.getContext();
                appBarHeight = child.getMeasuredHeight();
                halfScrollThreshold = appBarHeight - standardScrollHeight / 2;
                scrollableView = target;

                dividerLine = child.findViewById(R.id.divider_line);
                if(dividerLine != null) {
                    dividerLayoutParams = dividerLine.getLayoutParams();
                }

                layoutWidth = child.getMeasuredWidth();
                appBarLayout = child;
                int[] location = new int[2];
                child.getLocationOnScreen(location);

                // Screen Y of the app bar's bottom less the divider background height; a target
                // starting at or below it counts as sitting under the app bar.
                int screenHeight = location[1] + appBarHeight - appContext.getResources().getDimensionPixelOffset(R.dimen.divider_background_height);

                target.getLocationOnScreen(location);

                int targetViewY = location[1];

                childAtBottom = targetViewY >= screenHeight;

            }
            // Reassigned on every start, so onListScroll measures the most recent target.
            scrollableView = target;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (target instanceof ScrollListenerProvider) {
                    // Only the first target's listener is kept, but every target is switched to
                    // the internal listener.
                    if(originalScrollChangeListener ==null) {
                        originalScrollChangeListener = ((ScrollListenerProvider) target).getOnScrollChangeListener();
                    }
                }
                target.setOnScrollChangeListener(internalScrollChangeListener);
            } else {
                if (target instanceof CDOListView) {
                    CDOListView listView = (CDOListView) target;
                    if(originalScrollListener ==null) {
                        originalScrollListener = listView.getOnScrollListener();
                    }
                    listView.setOnScrollListener(this);
                } else if (target instanceof AbsListView) {
                    AbsListView listView = (AbsListView) target;
                    listView.setOnScrollListener(this);
                }
            }

        }

        // Returning false declines the nested scroll, so CoordinatorLayout sends no further
        // nested-scroll callbacks to this behavior for it; all updates come through the hooked
        // listeners.
        return false;
    }

    /**
     * 查找scrollview中第一个可见且不是普通View的子view
     */
    private View findScrollChild(View parent) {
        // Descends into the first visible child at each level, skipping leaves of exact class
        // View; returns a qualifying leaf directly under parent, otherwise the deepest group
        // reached, or parent itself when nothing qualifies.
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
                    if (view instanceof ViewGroup) {
                        View com_nearme_bottompanel = findScrollChild(view);
                        if (com_nearme_bottompanel != null
                                && com_nearme_bottompanel.getClass() != View.class) {
                            if (com_nearme_bottompanel instanceof ViewGroup) {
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

    /**
     * Found by id divider_line during first setup; null when the app bar has none, which turns off
     * both divider bands.
     */
    private View dividerLine;

}
