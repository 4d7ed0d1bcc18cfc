package com.heytap.nearx.uikit.design.widget;

import annotation.LayoutRes;
import annotation.NonNull;
import annotation.Nullable;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.heytap.nearx.uikit.widget.NearTabLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A mediator to link a TabLayout with a ViewPager2. The mediator will synchronize the ViewPager2's position with the
 * TabLayout's selected tab, and the TabLayout's selected tab with the ViewPager2's position.
 *
 * <p>A TabLayoutMediator instance is created with a TabLayout, a ViewPager2 and a {@link
 * OnConfigureTabCallback}. The TabLayoutMediator is initially detached and must be explicitly
 * attached by calling {@link #attach()}.
 *
 * <p>A new {@link NearTabLayout.Tab} is created by TabLayoutMediator for each item from ViewPager2's adapter
 * (through {@link
 * RecyclerView.Adapter#getItemCount()}). The {@link OnConfigureTabCallback} is
 * invoked after each tab is created, before the tab is added to the TabLayout.
 *
 * <p>To get updated when ViewPager2's adapter content changes, TabLayoutMediator registers an
 * {@link RecyclerView.AdapterDataObserver} when auto refresh is enabled. TabLayoutMediator will respond to calls to
 * {@link RecyclerView.Adapter#notifyDataSetChanged()} and other notify methods on the ViewPager2's
 * adapter by removing all tabs and repopulating them based on the adapter's item count.
 *
 * <p>
 * The ViewPager2 must have an adapter set by the time {@link #attach()} is called; violating this
 * precondition will result in an {@link IllegalStateException}.
 */
public final class NearTabLayoutMediator {
    /**
     * A callback interface that must be implemented to set the text and styling of newly created
     * tabs.
     */
    public interface OnConfigureTabCallback {
        /**
         * Called to configure the tab for the page at the specified position.
         *
         * @param tab      The Tab which should be configured to represent the title of the item.
         * @param position The position of the item in the adapter.
         */
        void onConfigureTab(@NonNull NearTabLayout.Tab tab, int position);
    }

    /**
     * DEFAULT leaves the tab view to the callback. FIXED puts tabResId on every tab. SINGLE puts
     * it only on the tab at selectedIndex.
     */
    private static final int MODE_DEFAULT = 0;
    private static final int MODE_SINGLE = 1;
    private static final int MODE_FIXED = 2;

    @NonNull
    private final NearTabLayout tabLayout;
    @NonNull
    private final ViewPager2 viewPager;
    private final boolean autoRefresh;
    private final OnConfigureTabCallback configureCallback;
    private int mode;
    private int tabResId;
    private int selectedIndex;
    private RecyclerView.Adapter adapter;
    private boolean attached;
    private TabLayoutOnPageChangeCallback pageChangeCallback;
    private NearTabLayout.OnTabSelectedListener tabSelectedListener;
    private RecyclerView.AdapterDataObserver adapterObserver;

    private static final String SET_SCROLL_POSITION_DESC = "TabLayout.setScrollPosition(int, float, boolean, boolean)";
    private static final String SELECT_TAB_DESC = "TabLayout.selectTab(TabLayout.Tab, boolean)";

    private static Method setScrollPositionMethod;
    /**
     * The pagers that a tab selection is scrolling, from the tab's tap until the pager is idle
     * again (AndroidX's ViewPager2 keeps no such state).
     */
    private static final Map<ViewPager2, Boolean> TAB_SCROLLS = new WeakHashMap<>();
    private static Method selectTabMethod;

    static {
        try {
            // The methods are looked up by these names once per class load. If either is missing,
            // class initialization fails, and every later use of the class fails too.
            setScrollPositionMethod = TabLayout.class.getDeclaredMethod("setScrollPosition",
                    int.class, float.class, boolean.class, boolean.class);
            setScrollPositionMethod.setAccessible(true);

            selectTabMethod = TabLayout.class.getDeclaredMethod("selectTab",
                    TabLayout.Tab.class, boolean.class);
            selectTabMethod.setAccessible(true);
        } catch (NoSuchMethodException ex) {
            throw new IllegalStateException("Can't reflect into method " + SET_SCROLL_POSITION_DESC);
        }
    }

    /**
     * Creates a TabLayoutMediator.
     *
     * @param tabLayout        The TabLayout that should represent the ViewPager2's adapter.
     * @param viewPager        The ViewPager2 whose adapter should be represented by the TabLayout.
     * @param configureCallback A callback that will be invoked when a new Tab needs to be created for
     *                         the ViewPager2's adapter.
     */
    public NearTabLayoutMediator(@NonNull NearTabLayout tabLayout, @NonNull ViewPager2 viewPager,
                                 @NonNull OnConfigureTabCallback configureCallback) {
        this(tabLayout, viewPager, true, configureCallback);
    }

    /**
     * Creates a TabLayoutMediator.
     *
     * @param tabLayout        The TabLayout that should represent the ViewPager2's adapter.
     * @param viewPager        The ViewPager2 whose adapter should be represented by the TabLayout.
     * @param autoRefresh      Whether the mediator should listen to adapter data changes and update its
     *                         tabs automatically.
     * @param configureCallback A callback that will be invoked when a new Tab needs to be created for
     *                         the ViewPager2's adapter.
     */
    public NearTabLayoutMediator(@NonNull NearTabLayout tabLayout,
                                 @NonNull ViewPager2 viewPager, boolean autoRefresh,
                                 @NonNull OnConfigureTabCallback configureCallback) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.autoRefresh = autoRefresh;
        this.configureCallback = configureCallback;
        this.mode = MODE_DEFAULT;
    }

    static void setScrollPosition(NearTabLayout tabLayout,
                                  int position,
                                  float positionOffset,
                                  boolean updateSelectedText,
                                  boolean updateIndicatorPosition) {
        // Any failure inside the reflective call is turned into IllegalStateException, and the
        // original cause is not kept.
        try {
            if (setScrollPositionMethod != null) {
                setScrollPositionMethod.invoke(tabLayout,
                        position,
                        positionOffset,
                        updateSelectedText,
                        updateIndicatorPosition);
            } else {
                throwMethodNotFound(SET_SCROLL_POSITION_DESC);
            }
        } catch (Exception e) {
            throwInvokeError(SET_SCROLL_POSITION_DESC);
        }
    }

    static void selectTab(NearTabLayout tabLayout, NearTabLayout.Tab tab, boolean updateIndicator) {
        try {
            if (selectTabMethod != null) {
                selectTabMethod.invoke(tabLayout, tab, updateIndicator);
            } else {
                throwMethodNotFound(SELECT_TAB_DESC);
            }
        } catch (Exception e) {
            throwInvokeError(SELECT_TAB_DESC);
        }
    }

    private static void throwInvokeError(String desc) {
        throw new IllegalStateException("Couldn't invoke method " + desc);
    }

    private static void throwMethodNotFound(String desc) {
        throw new IllegalStateException("Method " + desc + " not found");
    }

    /**
     * Links the TabLayout and the ViewPager2 together. The mediator registers:
     * <ul>
     * <li> A {@link TabLayoutOnPageChangeCallback} on the ViewPager2 to update the TabLayout's
     * tab selection during state changes and page settles.
     * <li> A {@link RecyclerView.AdapterDataObserver} to receive updates when the underlying
     * adapter changes, so that it can update
     * the TabLayout's tabs as the adapter changes.
     * <li> A {@link ViewPagerOnTabSelectedListener} to update the ViewPager2's current item when
     * the TabLayout's tab selection changes.
     * </ul>
     *
     * @throws IllegalStateException If the mediator is already attached or the
     *                               ViewPager2 has no adapter.
     */
    public void attach() {
        if (attached) {
            throw new IllegalStateException("NearTabLayoutMediator is already attached");
        }
        // The adapter is checked before attached is set, so an attach that fails on a missing
        // adapter can be retried.
        adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException(
                    "NearTabLayoutMediator attached before ViewPager2 has an " + "adapter");
        }
        // Detach clears this flag, and the next attach reads the adapter again.
        attached = true;

        // Add our custom OnPageChangeCallback to the ViewPager
        pageChangeCallback = new TabLayoutOnPageChangeCallback(tabLayout, viewPager);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        // Now we'll add a tab selected listener to set ViewPager's current item
        tabSelectedListener = new ViewPagerOnTabSelectedListener(viewPager);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Now we'll populate ourselves from the pager adapter, adding an observer if
        // autoRefresh is enabled
        if (autoRefresh) {
            // Register our observer on the new adapter
            adapterObserver = new PagerAdapterObserver();
            adapter.registerAdapterDataObserver(adapterObserver);
        }

        // Runs after the listeners are registered, so the selection made while rebuilding also
        // reaches the pager-sync listener.
        updateTabs();

        // Now update the scroll position to match the ViewPager's current item
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0f, true);
    }

    /**
     * Unlinks TabLayout and the ViewPager2. This does not remove the tabs from the TabLayout.
     */
    public void detach() {
        // The observer exists only when autoRefresh was on, so there is nothing to unregister
        // otherwise. Tabs stay in place.
        if (adapterObserver != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        adapterObserver = null;
        tabSelectedListener = null;
        pageChangeCallback = null;
        attached = false;
    }

    /**
     * Updates the TabLayout tabs to match the ViewPager2 adapter item count.
     */
    void updateTabs() {
        // A full rebuild on every call; existing Tab objects and their custom views are thrown
        // away.
        tabLayout.removeAllTabs();

        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                NearTabLayout.Tab tab = tabLayout.newTab();

                switch (mode) {
                    case MODE_FIXED:
                        tab.setCustomView(tabResId);
                        break;
                    case MODE_SINGLE:
                        if (selectedIndex == i) {
                            tab.setCustomView(tabResId);
                        }
                        break;
                }

                // The callback runs after any custom view is set, so it can fill views inside that
                // layout.
                configureCallback.onConfigureTab(tab, i);
                // Tabs are added without selection. The single selection below is what lines the
                // strip up with the pager.
                tabLayout.addTab(tab, false);
            }

            // Make sure we reflect the currently set ViewPager item
            if (itemCount > 0) {
                int currItem = viewPager.getCurrentItem();
                NearTabLayout.Tab selectedTab = tabLayout.getTabAt(currItem);
                if (currItem != tabLayout.getSelectedTabPosition() && selectedTab != null) {
                    selectedTab.select();
                }
            }
        }
    }

    public void setFixedTabs(@LayoutRes int tabResId) {
        this.mode = MODE_FIXED;
        this.tabResId = tabResId;
        if (attached) {
            updateTabs();
            tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0f, true);
        }
    }

    /**
     * selectedIndex is not range-checked. An index outside the item range means no tab gets the
     * custom view.
     */
    public void setSingleTab(@LayoutRes int tabResId, int selectedIndex) {
        this.mode = MODE_SINGLE;
        this.tabResId = tabResId;
        this.selectedIndex = selectedIndex;
        if (attached) {
            updateTabs();
            tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0f, true);
        }
    }

    /**
     * A {@link NearTabLayout.OnTabSelectedListener} class that listens to {@link NearTabLayout.Tab} selection
     * events and updates the ViewPager2 accordingly.
     */
    private static class ViewPagerOnTabSelectedListener implements NearTabLayout.OnTabSelectedListener {

        private final ViewPager2 viewPager;
        private int[] scrollOffsets = new int[2];
        private Interpolator interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.1f, 1.0f);

        ViewPagerOnTabSelectedListener(ViewPager2 viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabUnselected(NearTabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(NearTabLayout.Tab tab) {
            // Selections made in code are ignored, including those made by the page-change
            // callback, so pager and tabs do not drive each other in a loop.
            if (!tab.isSelectedByUser()) {
                return;
            }

            RecyclerView.Adapter adapter = viewPager.getAdapter();
            if (adapter == null || adapter.getItemCount() <= 0) {
                return;
            }

            // Clamp the tab position to the adapter's item range.
            final int currentIndex = Math.min(Math.max(tab.getPosition(), 0), adapter
                    .getItemCount() - 1);

            /**
             * The child must be RecyclerView.
             */
            if (viewPager.getChildAt(0) instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);

                // Any layout manager other than LinearLayoutManager throws ClassCastException
                // here.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) {
                    return;
                }
                computeScrollOffset(linearLayoutManager, recyclerView, currentIndex);
                TAB_SCROLLS.put(viewPager, Boolean.TRUE);
                // The scroll is horizontal only. Its distance and duration come from
                // computeScrollOffset.
                recyclerView.smoothScrollBy(scrollOffsets[0], 0, interpolator, scrollOffsets[1]);
            }
        }

        @Override
        public void onTabReselected(NearTabLayout.Tab tab) {
        }

        /**
         * Writes {distance in px, duration in ms} into scrollOffsets. Both stay 0 when no item is
         * visible or laid out, which makes the scroll a no-op.
         */
        private void computeScrollOffset(LinearLayoutManager layoutManager, RecyclerView recyclerView,
                                         final int position) {
            scrollOffsets[0] = 0;
            scrollOffsets[1] = 0;

            final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            // If the first visible view position is NO_POSITION, return.
            if (firstVisiblePosition == RecyclerView.NO_POSITION) {
                return;
            }
            View view = layoutManager.findViewByPosition(firstVisiblePosition);
            // If the first visible view is not added or laid out completely, return.
            if (view == null) {
                return;
            }
            int leftMargin = 0;
            int rightMargin = 0;
            int decoratedLeft = layoutManager.getLeftDecorationWidth(view);
            int decoratedRight = layoutManager.getRightDecorationWidth(view);
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                leftMargin = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin;
                rightMargin = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin;
            }
            // Every page is taken to be as wide as the first visible one, counting its decorations
            // and margins.
            int decoratedWidth = view.getWidth() + decoratedLeft + decoratedRight + leftMargin + rightMargin;

            int leftEdge = view.getLeft() - decoratedLeft - leftMargin
                    - recyclerView.getPaddingLeft();
            if (layoutManager.getLayoutDirection() == RecyclerView.LAYOUT_DIRECTION_RTL) {
                decoratedWidth = -decoratedWidth;
            }
            // Example: page width 1080, first visible page 2 scrolled so leftEdge is -300, target
            // 4: -300 + 2 * 1080 = 1860 px. In RTL the width is negated, which gives -300 - 2160.
            scrollOffsets[0] = leftEdge + (position - firstVisiblePosition) * (decoratedWidth);
            scrollOffsets[1] = computeSmoothScrollDuration(Math.abs(scrollOffsets[0]), Math.abs(decoratedWidth));
        }

        /**
         * Examples with distancePerTab 1000: 500 gives 350 ms, 1001 gives about 450 ms, 2000 gives
         * 550 ms, and 4000 gives 650 ms. A zero tab width gives 350 ms for no distance and 650 ms
         * otherwise.
         */
        private int computeSmoothScrollDuration(int distance, int distancePerTab) {
            final float minDistance = distancePerTab;
            final float maxDistance = distancePerTab * 3;
            // The min and max scrolling duration
            final int MINIMUM_SCROLL_DURATION = 350;
            final int MAXIMUM_SCROLL_DURATION = 650;

            if (distance <= minDistance) {
                return MINIMUM_SCROLL_DURATION;
            }

            if (distance > maxDistance) {
                return MAXIMUM_SCROLL_DURATION;
            }

            /**
             * Compute the scroll duration
             */
            final float distanceRatio = distance / maxDistance;
            return (int) (MINIMUM_SCROLL_DURATION + distanceRatio
                    * (MAXIMUM_SCROLL_DURATION - MINIMUM_SCROLL_DURATION));
        }
    }

    /**
     * A {@link ViewPager2.OnPageChangeCallback} class that listens to ViewPager2 page changes and updates
     * the TabLayout accordingly.
     */
    private static class TabLayoutOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        /**
         * Weak references, so that the callback registered on the pager does not keep either view
         * alive.
         */
        private final WeakReference<NearTabLayout> tabLayoutRef;
        private final WeakReference<ViewPager2> viewPagerRef;
        private int previousState;
        private int currentState;

        TabLayoutOnPageChangeCallback(NearTabLayout tabLayout, ViewPager2 viewPager) {
            tabLayoutRef = new WeakReference<>(tabLayout);
            viewPagerRef = new WeakReference<>(viewPager);
            reset();
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
            // The previous state is kept so that a programmatic jump (idle then settling) can be
            // told apart from a fling (dragging then settling).
            previousState = currentState;
            currentState = state;
            if (state == ViewPager2.SCROLL_STATE_IDLE && viewPagerRef.get() != null) {
                TAB_SCROLLS.remove(viewPagerRef.get());
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            NearTabLayout tabLayout = tabLayoutRef.get();
            ViewPager2 viewPager = viewPagerRef.get();
            if (tabLayout != null && viewPager != null) {
                // When j() is true, the tab strip is left as it is for this scroll event.
                if (TAB_SCROLLS.containsKey(viewPager)) {
                    return;
                }
                // Selected text is held back only while settling after anything but a drag. The
                // indicator is held back only while settling straight from idle.
                boolean updateSelectedText = (currentState != ViewPager2.SCROLL_STATE_SETTLING
                        || previousState == ViewPager2.SCROLL_STATE_DRAGGING);
                boolean updateIndicatorPosition = (currentState != ViewPager2.SCROLL_STATE_SETTLING
                        || previousState != ViewPager2.SCROLL_STATE_IDLE);

                setScrollPosition(tabLayout, position, positionOffset, updateSelectedText,
                        updateIndicatorPosition);

                // Selects the tab only once the page has landed exactly. Fractional offsets just
                // move the indicator.
                if (positionOffset == 0.0f && position != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(position));
                }
            }
        }

        @Override
        public void onPageSelected(final int position) {
            NearTabLayout tabLayout = tabLayoutRef.get();
            // Pages beyond the tab count are skipped. This can happen while tabs lag the adapter,
            // for example with autoRefresh off.
            if (tabLayout != null
                    && tabLayout.getSelectedTabPosition() != position
                    //Prevent misaligned tabs
                    && position < tabLayout.getTabCount()) {
                // The indicator jumps only for an immediate change, or a smooth scroll started
                // from idle. During a drag it is already being moved by onPageScrolled.
                boolean updateIndicator =
                        currentState == ViewPager2.SCROLL_STATE_IDLE
                                || (currentState == ViewPager2.SCROLL_STATE_SETTLING
                                && previousState == ViewPager2.SCROLL_STATE_IDLE);
                selectTab(tabLayout, tabLayout.getTabAt(position), updateIndicator);
            }
        }

        void reset() {
            previousState = currentState = ViewPager2.SCROLL_STATE_IDLE;
        }
    }

    /**
     * Every notification, whatever its range or payload, rebuilds all tabs, so the cost grows with
     * the item count.
     */
    private class PagerAdapterObserver extends RecyclerView.AdapterDataObserver {
        PagerAdapterObserver() {
        }

        @Override
        public void onChanged() {
            updateTabs();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateTabs();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateTabs();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateTabs();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateTabs();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            updateTabs();
        }
    }
}
