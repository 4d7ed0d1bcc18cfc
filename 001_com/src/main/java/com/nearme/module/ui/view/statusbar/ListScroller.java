/*
 * Scrolls a ListView back to its first item. start skips empty lists and lists already at the top,
 * then measures the pixel height above the current view by building items from position 0 through
 * the adapter, capped by an item count or by the list height. run jumps the list with
 * setSelectionFromTop while the first visible item lies past the measured items, then animates the
 * remaining distance with smoothScrollBy. The measured fields and the scrolling flag carry state
 * between these steps until reset clears them after the animation.
 */
package com.nearme.module.ui.view.statusbar;

import android.os.Build;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;

import com.nearme.common.util.DeviceUtil;

public class ListScroller implements Runnable {
    private final ListView listView;
    /**
     * Cap on how many items are measured; 0 means no count cap, so measuring stops once the summed
     * height reaches the list height.
     */
    private final int maxItems;
    private final int duration;

    private int scrollOffset;
    private int targetPosition;
    private int firstChildTop;
    /**
     * Set while a scroll is in progress, so a second start on this instance returns early until
     * reset runs.
     */
    private boolean scrolling;

    public ListScroller(ListView listView) {
        this(listView, 0, 600);
    }

    public ListScroller(ListView listView, int maxItems, int duration) {
        this.scrollOffset = 0;
        this.targetPosition = 0;
        this.firstChildTop = 0;
        this.scrolling = false;

        this.listView = listView;
        this.maxItems = maxItems;
        this.duration = duration;
    }

    /**
     * Sums item and divider heights from position 0 while the first visible position is not 0.
     * Example with first visible position 2, items 100 px tall, no divider, no padding and
     * maxItems 0: the loop stops at i = 2 with distance 200, the first child's top of -30 is kept
     * since 2 <= 2, and scrollOffset = 0 + 200 + 30 = 230.
     */
    private void measureScrollDistance() {
        int i = 0;
        final View firstVisibleChild = this.listView.getChildAt(0);
        int targetPosition = this.listView.getFirstVisiblePosition();
        int distance = 0;

        while (targetPosition != 0) {
            distance += this.measureItemHeight(i);
            distance += this.listView.getDividerHeight();

            ++i;

            if (this.maxItems == 0) {
                if (distance >= this.listView.getHeight() || i >= targetPosition) {
                    break;
                }
            } else if (i >= this.maxItems || i >= targetPosition) {
                break;
            }
        }

        // If the loop stopped before reaching the first visible item, that child's top has no
        // relation to the measured distance, so 0 is used.
        this.firstChildTop = targetPosition <= i ? firstVisibleChild.getTop() : 0;
        this.targetPosition = i;
        this.scrollOffset = this.listView.getPaddingTop() + distance - this.firstChildTop;
    }

    /**
     * Builds a fresh view with no recycled view, measures it against the list's content width with
     * unbounded height, and falls back to the laid-out height when the measured height is 0; a
     * null view counts as 0.
     */
    private int measureItemHeight(int position) {
        View view = this.listView.getAdapter().getView(position, null, this.listView);
        int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = MeasureSpec.makeMeasureSpec(
                (this.listView.getWidth() - this.listView.getPaddingStart()) -
                this.listView.getPaddingEnd(), MeasureSpec.AT_MOST);

        if (view == null) {
            return 0;
        }

        view.measure(width, height);

        if (view.getMeasuredHeight() > 0) {
            return view.getMeasuredHeight();
        }

        return view.getHeight();
    }

    private void reset() {
        this.scrolling = false;
        this.scrollOffset = 0;
        this.targetPosition = 0;
        this.firstChildTop = 0;
    }

    public void start() {
        if (DeviceUtil.getOSIntVersion() > Build.VERSION_CODES.JELLY_BEAN) {
            if (scrolling) {
                return;
            }

            scrolling = true;

            if (listView == null
                || listView.getAdapter() == null
                || listView.getAdapter().getCount() <= 0) {
                reset();
                return;
            }

            View firstChildView = listView.getChildAt(0);
            if (null == firstChildView) {
                reset();
                return;
            }

            boolean alreadyAtTop = ((listView.getFirstVisiblePosition() == 0)
                                    && (firstChildView.getTop() == listView.getPaddingTop()));
            if (alreadyAtTop) {
                reset();
                return;
            }

            measureScrollDistance();
            listView.smoothScrollBy(0, 0);

            listView.postOnAnimation(this);
        } else {
            // At or below JELLY_BEAN the list jumps straight to the first item without animation.
            listView.setSelection(0);
        }
    }

    @Override
    public void run() {
        if (DeviceUtil.getOSIntVersion() < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }

        // While the list still shows items past the measured ones, jump so the item at
        // targetPosition is at the top; scrollOffset then becomes paddingTop + distance -
        // firstChildTop - paddingTop + firstChildTop, the plain measured distance, and the check
        // repeats on the next frame.
        if (this.listView.getFirstVisiblePosition() > this.targetPosition) {
            this.listView.setSelectionFromTop(this.targetPosition, 0);
            this.scrollOffset =
                    this.scrollOffset - this.listView.getPaddingTop() + this.firstChildTop;
            this.listView.postOnAnimation(this);
        } else {
            // Scrolls up by the remaining offset and clears state only after the same duration, so
            // further start calls on this instance are ignored meanwhile.
            this.listView.smoothScrollBy(-this.scrollOffset, this.duration);
            this.listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ListScroller.this.reset();
                }
            }, this.duration);
        }
    }
}
