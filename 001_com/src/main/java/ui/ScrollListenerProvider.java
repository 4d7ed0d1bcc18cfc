/*
 * Exposes scroll listeners for both AbsListView scrolling and general View scroll changes.
 */
package ui;

import android.view.View;
import android.widget.AbsListView;

public interface ScrollListenerProvider {

    AbsListView.OnScrollListener getOnScrollListener();

    View.OnScrollChangeListener getOnScrollChangeListener();
}
