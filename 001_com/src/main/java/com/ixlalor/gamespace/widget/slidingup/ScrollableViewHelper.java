/*
 * Measures scroll distance for a ScrollView, ListView or RecyclerView. It returns 0 for null, for
 * any other view type, and for a list with no children or no adapter. For the two list types, the
 * off-screen part is estimated by treating every item as tall as the first or last visible child.
 */
package com.ixlalor.gamespace.widget.slidingup;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollableViewHelper {
    // With fromTop set, returns how far the view is scrolled from its top; otherwise the distance left to its bottom.
    public int getScrollableViewScrollPosition(View view, boolean fromTop) {
        if (view == null) {
            return 0;
        }
        if (view instanceof ScrollView) {
            if (fromTop) {
                return view.getScrollY();
            }
            ScrollView scrollView = (ScrollView) view;
            // Subtracts the bottom edge of the visible window from the child's bottom; e.g. child
            // bottom 2000, height 800 and scrollY 900 give 2000 - 1700 = 300.
            return scrollView.getChildAt(0).getBottom() - ((view.getHeight() + view.getScrollY()) - 0);
        } else if (view instanceof ListView) {
            ListView listView = (ListView) view;
            if (listView.getChildCount() <= 0) {
                return 0;
            }
            if (listView.getAdapter() == null) {
                return 0;
            }
            if (fromTop) {
                View firstChild = listView.getChildAt(0);
                // Treats every earlier row as the first child's height: first visible position 3,
                // height 100 and top -20 give 300 + 20 = 320.
                return (listView.getFirstVisiblePosition() * firstChild.getHeight()) - firstChild.getTop();
            }
            View lastChild = listView.getChildAt(listView.getChildCount() - 1);
            // Adds the unseen rows below the last visible one at the last child's height, then
            // subtracts the list's bottom; e.g. count 10, last visible 7, child bottom 900, height
            // 100 and list bottom 1000 give 900 + 200 - 1000 = 100.
            int bottom = (lastChild.getBottom() + ((listView.getAdapter().getCount() - listView.getLastVisiblePosition()) - 1) * lastChild.getHeight()) - listView.getBottom();
            return bottom;
        } else if (!(view instanceof RecyclerView)) {
            return 0;
        } else {
            RecyclerView recyclerView = (RecyclerView) view;
            if (recyclerView.getChildCount() <= 0) {
                return 0;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (recyclerView.getAdapter() == null) {
                return 0;
            }
            if (fromTop) {
                View firstChild = recyclerView.getChildAt(0);
                // Same estimate as the ListView branch, but uses decorated sizes so item
                // decorations count toward each row's height.
                return (recyclerView.getChildLayoutPosition(firstChild) * layoutManager.getDecoratedMeasuredHeight(firstChild)) - layoutManager.getDecoratedTop(firstChild);
            }
            View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            // Like the list case, this adds the items below the last visible one at the last
            // child's decorated height.
            int decoratedBottom = (layoutManager.getDecoratedBottom(lastChild) + ((recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(lastChild) - 1) * layoutManager.getDecoratedMeasuredHeight(lastChild))) - recyclerView.getBottom();
            return decoratedBottom;
        }
    }
}
