/*
 * Lays out a fixed number of item views as a vertical stack of horizontal rows, each row holding
 * columnNum equally weighted cells, and tracks one selected cell. A caller first sets an
 * ItemViewCreator, which supplies each cell view by index, then calls populate with the item
 * count. populate clears the previous grid, builds the full rows and then a partial last row
 * padded with empty placeholder views. When caching is on, row layouts and item views are taken
 * from the ViewRecycler while building and returned to it on clear. Clicking a real cell selects
 * it and reports the old and new selection to the ItemSelectionListener.
 */
package com.nearme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import annotation.Nullable;

import com.nearme.widget.util.DisplayUtil;
import com.nearme.widget.viewadapter.ViewRecycler;

import java.util.List;

public class CategoryView extends LinearLayout implements View.OnClickListener {

    private int rowLayoutType = Integer.MAX_VALUE; // 每行的layout的缓存类型
    /**
     * Both spacing values are converted to pixels with DisplayUtil.dpToPx while rows are built, so
     * changing them takes effect only at the next populate.
     */
    private float columnSpace = 9.67f; // Column之间的间隔 单位是DP
    private float rowSpace = 10; // Row之间的间隔 单位是DP

    /**
     * Must be positive, because populate divides the count by it; a change applies from the next
     * populate.
     */
    private int columnNum = 3; // 每行Column的个数
    protected int itemCount; // item的个数

    protected ItemViewCreator itemViewCreator;
    protected ItemSelectionListener<View> selectionLister;
    /**
     * Keyed by item id (row * columnNum + column) and including placeholder cells of a short last
     * row, so its size is the row count times columnNum rather than itemCount.
     */
    protected SparseArray<View> itemViews = new SparseArray<>();
    /**
     * Keyed by row number starting at 0, which removeItemViews relies on when it reads rows by
     * index.
     */
    protected SparseArray<LinearLayout> rowLayouts = new SparseArray<>();


    private boolean cacheEnabled;

    protected ViewRecycler viewRecycler = ViewRecycler.getInstance();
    /**
     * -1 means nothing is selected; clearItems resets it to -1.
     */
    protected int selectedIndex = -1;
    protected Context context;

    public interface ItemSelectionListener<T> {

        public void onUnselected(int position, T view);

        public void onSelected(int position, T view, boolean isUser);
    }

    public static interface ItemViewCreator<T> {
        public T getItem(int position);

        public View getView(View convertView, int position);

        public void onAttach(CategoryView parent);

        public void setData(List<T> datas);

        public void onRecycle(View convertView);

        public int getType();
    }

    public CategoryView(Context context) {
        this(context, null);
    }

    public CategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initOrientation();
    }

    private void initOrientation() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Builds row rowNum with columnNum cells. The first itemCountInRow cells come from the
     * creator, reusing a cached view of the creator's type when caching is on, and get this view
     * as their click listener. The remaining cells are plain empty Views that take up width but
     * are not clickable. Each cell has width 0 and weight 1, so all cells share the row equally.
     * For example, with 3 columns row 1 holds ids 3, 4 and 5.
     */
    private void addRowItems(int rowNum, int itemCountInRow) {
        LinearLayout rowLayout = createRowLayout(rowNum);
        rowLayouts.put(rowNum, rowLayout);

        for (int i = 0; i < columnNum; i++) {
            int itemId = rowNum * columnNum + i;
            View childView = null;
            if (i < itemCountInRow) {
                View convertView = null;
                if (cacheEnabled) {
                    convertView = viewRecycler.getCachedView(itemViewCreator.getType());
                }
                childView = itemViewCreator.getView(convertView, itemId);
                childView.setOnClickListener(this);
            } else {
                childView = new View(context);
            }
            itemViews.put(itemId, childView);
            // The tag carries the id back to onClick.
            childView.setTag(itemId);

            LinearLayout.LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            // Every cell except the first gets a start margin of columnSpace, so gaps sit only
            // between cells.
            if (i != 0) {
                lp.setMarginStart(DisplayUtil.dpToPx(context, columnSpace));
            }

            rowLayout.addView(childView, lp);
        }
    }

    /**
     * Reuses a cached row layout when caching is on, otherwise creates a new horizontal one. The
     * row is then added to this view, with a top margin of rowSpace on every row except the first.
     */
    private LinearLayout createRowLayout(int rowNum) {
        LinearLayout rowLayout = null;
        if (cacheEnabled) {
            rowLayout = (LinearLayout) viewRecycler.getCachedView(rowLayoutType);
        }

        if (rowLayout == null) {
            rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (rowNum != 0) {
            lp.topMargin = DisplayUtil.dpToPx(context, rowSpace);
        }
        addView(rowLayout, lp);
        return rowLayout;
    }

    private void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    /**
     * Detaches all rows. Only when caching is on does it hand each row layout, and then up to
     * getAvailableCount item views, back to the recycler. Item views are taken by ids 0 up to
     * min(limit, itemCount); since ids below itemCount are all real cells, placeholders never
     * enter the cache. onRecycle runs on each view before it is cached.
     */
    private void removeItemViews() {
        removeAllViews();
        int rowSize = rowLayouts.size();
        if (rowSize == 0) {
            return;
        }

        if (cacheEnabled) {
            for (int i = 0; i < rowSize; i++) {
                ViewGroup rowLayout = rowLayouts.get(i);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                lp.topMargin = 0;

                viewRecycler.cacheView(rowLayoutType, rowLayout);

                // Empties the cached row so its item views are detached from it before they are
                // cached themselves.
                rowLayout.removeAllViewsInLayout();
            }

            // Rows are already cached at this point; without a creator, only item-view caching is
            // skipped.
            if (itemViewCreator == null) {
                return;
            }
            int itemViewType = itemViewCreator.getType();
            int maxCache = viewRecycler.getAvailableCount(itemViewType);
            int cachedSize = Math.min(maxCache, itemCount);
            for (int i = 0; i < cachedSize; i++) {
                View childView = itemViews.get(i);
                itemViewCreator.onRecycle(childView);
                viewRecycler.cacheView(itemViewType, childView);
            }
        }
    }

    /**
     * Throws if no creator is set. For example, count 7 with 3 columns gives two full rows (ids 0
     * to 5), then a last row with one real cell (id 6) and two placeholders (ids 7 and 8). A count
     * of 0 leaves the view empty.
     */
    public void populate(int count) {
        if (itemViewCreator == null) {
            throw new RuntimeException("mItemViewCreator不能为空!");
        }
        clearItems();

        itemCount = count;
        int rowNum = count / columnNum;
        for (int i = 0; i < rowNum; i++) {
            addRowItems(i, columnNum);
        }

        int lastRowChildCount = count % columnNum;
        if (lastRowChildCount != 0) {
            addRowItems(rowNum, lastRowChildCount);
        }
    }

    /**
     * 重置，界面上的所有item都会被移除，重新设置数据后可以再次调用populate生成新的布局
     */
    public void clearItems() {
        // Nothing happens while itemCount is 0, which is also the state right after construction.
        if (itemCount != 0) {
            removeItemViews();
            selectedIndex = -1;
            itemCount = 0;

            itemViews.clear();
            rowLayouts.clear();
        }
    }

    public int getColumnNum() {
        return columnNum;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Only cells supplied by the creator carry this listener, so a click can never select a
     * placeholder.
     */
    @Override
    public void onClick(View v) {
        setSelectItem((Integer) v.getTag(), true);
    }

    public void setCache(boolean canCache) {
        cacheEnabled = canCache;
    }

    public void setColumnNum(int num) {
        this.columnNum = num;
    }

    public void setColumnSpace(float columnSpace) {
        this.columnSpace = columnSpace;
    }

    public void setItemSelectedStatusChangeListener(
            ItemSelectionListener listener) {
        selectionLister = listener;
    }

    /**
     * Clears the current grid before switching, so views return to the cache under the old
     * creator's type. The new creator must not be null, because onAttach is called on it.
     */
    public void setItemViewCreator(ItemViewCreator creator) {
        clearItems();
        itemViewCreator = creator;
        itemViewCreator.onAttach(this);
    }

    public void setRowSpace(float rowSpace) {
        this.rowSpace = rowSpace;
    }

    public void setSelectItem(int index) {
        setSelectItem(index, false);
    }

    /**
     * Indexes outside 0 to itemViews.size() - 1 are ignored; that size counts placeholder cells
     * too. The old cell is unselected and reported first, then the new cell, even when both are
     * the same index. With selectedIndex -1 no old view is found, so only onSelected fires.
     */
    public void setSelectItem(int index, boolean isUser) {
        if (index < 0 || index > itemViews.size() - 1) {
            return;
        }

        View oldView = itemViews.get(selectedIndex);
        if (oldView != null) {
            oldView.setSelected(false);
            if (selectionLister != null) {
                selectionLister.onUnselected(selectedIndex, oldView);
            }
        }
        View newView = itemViews.get(index);
        if (newView != null) {
            newView.setSelected(true);
            if (selectionLister != null) {
                selectionLister.onSelected(index, newView, isUser);
            }
        }
        selectedIndex = index;
    }

}
