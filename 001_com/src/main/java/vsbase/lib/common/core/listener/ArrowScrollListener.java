package vsbase.lib.common.core.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a horizontal list's scrolling and says which of its arrows to show: 2 at the start
 * (more to the right only), 1 at the end (more to the left only), 3 in between.
 */
public abstract class ArrowScrollListener extends RecyclerView.OnScrollListener {

    public abstract void setArrowType(int arrowType);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean left = recyclerView.canScrollHorizontally(-1);
        boolean right = recyclerView.canScrollHorizontally(1);
        if (left && right) {
            setArrowType(3);
        } else if (right) {
            setArrowType(2);
        } else if (left) {
            setArrowType(1);
        }
    }
}
