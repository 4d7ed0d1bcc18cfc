/*
 * ViewPager that can refuse touches or swipes, and that shows pages in mirrored order when the
 * default locale is right-to-left while callers keep using adapter positions. In RTL, setAdapter
 * wraps the given adapter in ReversedPagerAdapter, which mirrors each position before it reaches
 * the real adapter. getAdapter unwraps it again, and setCurrentItem, getCurrentItem and the
 * page-change listeners convert between view order and adapter order. A DataSetObserver on the
 * wrapper calls syncPosition when the data changes, and the suppressCallbacks flag silences
 * wrapped listeners during such internal page moves. The observer is removed on detach or adapter
 * change and added again on attach.
 */
package com.nearme.widget;

import annotation.NonNull;
import annotation.Nullable;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.Locale;
import java.util.Map;

/**
 * 支持设置是否可触摸，可以滑动的ViewPager
 */
public class GroupViewPager extends ViewPager {

    /**
     * Cleared again by dispatchTouchEvent when each gesture ends, so disabling touch lasts only
     * until the current finger lift or cancel.
     */
    private boolean touchEventDisabled = false;
    /**
     * Stays set until changed, and also stops interception, so child views still receive the
     * touches the pager ignores.
     */
    private boolean scrollDisabled = false;
    /**
     * True only while setCurrentItemWithoutNotification runs; ReversedPageChangeListener drops
     * every callback while it is set.
     */
    private boolean suppressCallbacks;

    /**
     * At most one observer is registered at a time, because registerAdapterObserver skips while
     * this is non-null.
     */
    @Nullable private DataSetObserver adapterObserver;
    /**
     * Maps each listener added in RTL to the wrapper handed to the superclass, so
     * removeOnPageChangeListener can find and remove that wrapper.
     */
    @NonNull private final Map<OnPageChangeListener, ReversedPageChangeListener> listenerMap = new ArrayMap<>(1);

    public GroupViewPager(Context context) {
        super(context);
    }

    public GroupViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns an adapter position into a view position: in RTL with 5 items, 0 becomes 4 and 4
     * becomes 0. Negative input passes through unchanged, and with no adapter the result is 0.
     */
    private int mapPosition(int viewPos) {
        if (viewPos < 0) {
            return viewPos;
        }
        if (isRtl()) {
            final androidx.viewpager.widget.PagerAdapter adapter = getAdapter();
            if (adapter == null) {
                return 0;
            }
            return adapter.getCount() - viewPos - 1;
        }
        return viewPos;
    }

    /**
     * Only the RTL wrapper gets an observer; syncPosition runs at once so a count change since the
     * wrapper was last synced is applied now.
     */
    private void registerAdapterObserver(final androidx.viewpager.widget.PagerAdapter adapter) {
        if (adapter instanceof ReversedPagerAdapter && adapterObserver == null) {
            adapterObserver = new ReversedAdapterObserver((ReversedPagerAdapter) adapter);
            adapter.registerDataSetObserver(adapterObserver);
            ((ReversedPagerAdapter) adapter).syncPosition();
        }
    }

    /**
     * Maps a view position back to an adapter position; unlike mapPosition it does not keep
     * negative values, and it returns 0 with no adapter.
     */
    private int reversePosition(int mapPos) {
        final androidx.viewpager.widget.PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            return adapter.getCount() - mapPos - 1;
        }
        return 0;

    }

    private void unregisterAdapterObserver() {
        // Uses super.getAdapter because the overridden getAdapter returns the unwrapped adapter,
        // which never holds the observer.
        final androidx.viewpager.widget.PagerAdapter adapter = super.getAdapter();
        if (adapter instanceof ReversedPagerAdapter) {
            if (adapterObserver != null) {
                adapter.unregisterDataSetObserver(adapterObserver);
                adapterObserver = null;
            }
        }
    }

    /**
     * 设置是否禁用触摸事件
     */
    public void setDisableTouchEvent(boolean disable) {
        touchEventDisabled = disable;
    }

    /**
     * 做设置页面是否可以滑动
     */
    public void setDisableScroll(boolean disable) {
        scrollDisabled = disable;
    }

    @Override
    public void setCurrentItem(int item) {
        // The item is an adapter position and is mirrored before the superclass sees it.
        super.setCurrentItem(mapPosition(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(mapPosition(item), smoothScroll);
    }

    @Override
    public void fakeDragBy(float xOffset) {
        // In RTL the pages are laid out mirrored, so the drag offset is negated to move the
        // content the same way on screen.
        final float adapterXOffset = isRtl() ? -xOffset : xOffset;
        super.fakeDragBy(adapterXOffset);
    }

    /**
     * Goes through the overridden setCurrentItem, so the item is mapped like any caller's
     * position, while all wrapped listener callbacks from the move are swallowed.
     */
    private void setCurrentItemWithoutNotification(int item) {
        suppressCallbacks = true;
        setCurrentItem(item, false);
        suppressCallbacks = false;
    }

    @Override
    public void setAdapter(@Nullable androidx.viewpager.widget.PagerAdapter adapter) {
        // Drops the observer from any previous wrapper first; otherwise the null check in
        // registerAdapterObserver would block registering on the new wrapper.
        unregisterAdapterObserver();
        // The locale is read once here, so the orientation of this adapter stays fixed even if the
        // default locale changes later.
        final boolean shouldReverse = adapter != null && isRtl();
        if (shouldReverse) {
            final ReversedPagerAdapter rAdapter = new ReversedPagerAdapter(adapter);
            registerAdapterObserver(rAdapter);
            adapter = rAdapter;
        }
        super.setAdapter(adapter);
        if (shouldReverse) {
            // Adapter position 0 maps to the last view page, so an RTL pager starts on the first
            // item without telling listeners.
            setCurrentItemWithoutNotification(0);
        }
    }

    @Nullable
    @Override
    public androidx.viewpager.widget.PagerAdapter getAdapter() {
        final androidx.viewpager.widget.PagerAdapter adapter = super.getAdapter();
        // Callers always get back the adapter they passed in, never the wrapper.
        if (adapter instanceof ReversedPagerAdapter) {
            return ((ReversedPagerAdapter) adapter).getWrapped();
        }
        return adapter;
    }

    @Override
    public int getCurrentItem() {
        final int position = super.getCurrentItem();
        // For example, in RTL with 5 items, view position 4 is reported as adapter position 0.
        return isRtl() ? reversePosition(position) : position;
    }

    @Override
    public void addOnPageChangeListener(final @NonNull OnPageChangeListener listener) {
        final OnPageChangeListener usedListener;
        // A wrapper is made only in RTL; in LTR the listener goes to the superclass unchanged and
        // is not recorded in the map.
        if (isRtl()) {
            final ReversedPageChangeListener reversedListener = new ReversedPageChangeListener(listener);
            listenerMap.put(listener, reversedListener);
            usedListener = reversedListener;
        } else {
            usedListener = listener;
        }
        super.addOnPageChangeListener(usedListener);
    }

    @Override
    public void removeOnPageChangeListener(final @NonNull OnPageChangeListener listener) {
        // In RTL this removes the recorded wrapper; if the listener was never added in RTL, the
        // map gives null and null is passed on.
        super.removeOnPageChangeListener(isRtl() ? listenerMap.remove(listener) : listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //禁止滑动时不拦截事件
        if (scrollDisabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Either flag makes the pager leave the event unconsumed.
        if (touchEventDisabled || scrollDisabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Ending the gesture turns touch back on, which is what limits setDisableTouchEvent(true)
        // to a single gesture.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            setDisableTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adds back the observer that onDetachedFromWindow removed; super.getAdapter is used so
        // the wrapper itself is checked.
        registerAdapterObserver(super.getAdapter());
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterAdapterObserver();
        super.onDetachedFromWindow();
    }

    protected boolean isRtl() {
        // Follows the default locale, not this view's layout direction, and is evaluated again on
        // every call.
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Relays data-set changes from the wrapper to syncPosition so the shown page is reset when the
     * item count changes.
     */
    private static class ReversedAdapterObserver extends DataSetObserver {
        @NonNull private final ReversedPagerAdapter reversedAdapter;

        private ReversedAdapterObserver(@NonNull ReversedPagerAdapter reversedAdapter) {
            this.reversedAdapter = reversedAdapter;
        }

        @Override
        public void onChanged() {
            super.onChanged();
            reversedAdapter.syncPosition();
        }
    }

    /**
     * Wraps a caller's listener and converts view positions in each callback to adapter positions
     * before passing them on.
     */
    private class ReversedPageChangeListener implements OnPageChangeListener {

        @NonNull private final OnPageChangeListener delegate;

        /**
         * The adapter position last reported through onPageScrolled; -1 until the first callback.
         */
        private int lastPosition = -1;

        private ReversedPageChangeListener(@NonNull OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        private int toAdapterPosition(int position) {
            // Uses the unwrapped adapter only for its count; without an adapter the position is
            // passed through unchanged.
            final androidx.viewpager.widget.PagerAdapter adapter = getAdapter();
            if (adapter != null) {
                return adapter.getCount() - position - 1;
            }
            return position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (!suppressCallbacks) {
                delegate.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!suppressCallbacks) {
                // At rest the current page is reported; while moving, the next view page is
                // reported, because in mirrored order that page comes first in adapter order. With
                // 5 items, view position 1 at offset 0.3 reports adapter position 2 with offset
                // 0.7.
                if (positionOffset == 0 && positionOffsetPixels == 0) {
                    lastPosition = toAdapterPosition(position);
                } else {
                    lastPosition = toAdapterPosition(position + 1);
                }

                // A positive offset is mirrored as 1 - offset to match the mirrored position; the
                // pixel offset is passed through unchanged.
                delegate.onPageScrolled(lastPosition, positionOffset > 0 ? 1 - positionOffset : positionOffset,
                        positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (!suppressCallbacks) {
                delegate.onPageSelected(toAdapterPosition(position));
            }
        }
    }

    private class ReversedPagerAdapter extends PagerAdapterWrapper {
        /**
         * The item count when the wrapper was built or last synced.
         */
        private int cachedCount;

        public ReversedPagerAdapter(@NonNull androidx.viewpager.widget.PagerAdapter wrapped) {
            super(wrapped);
            this.cachedCount = wrapped.getCount();
        }

        /**
         * When the count has changed, moves without callbacks to adapter position cachedCount - 1
         * (or 0 if the adapter was empty), then stores the new count; for example, going from 3 to
         * 5 items selects adapter position 2.
         */
        private void syncPosition() {
            final int count = getCount();
            if (count != cachedCount) {
                setCurrentItemWithoutNotification(Math.max(0, cachedCount - 1));
                cachedCount = count;
            }
        }

        /**
         * Mirrors an index against the current count, so view position 0 reaches the wrapped
         * adapter's last item.
         */
        private int reverseIndex(int location) {
            return getCount() - location - 1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, reverseIndex(position), object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, reverseIndex(position));
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Mirrors against cachedCount instead of the current count, so it uses the count from
            // the last sync.
            super.setPrimaryItem(container, cachedCount - position - 1, object);
        }
    }

}
