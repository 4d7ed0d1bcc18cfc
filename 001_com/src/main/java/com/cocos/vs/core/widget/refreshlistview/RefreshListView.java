/*
 * Wraps a ListView in a pull-to-refresh layout inside a CoordinatorLayout and adds load-more when
 * scrolling stops at the end of the list. Construction inflates the layout, looks up the list,
 * header, empty-view and refresh views, then styles the spinner and installs one scroll listener
 * on the list. That listener decides on load-more and forwards each scroll event to the listener
 * given to setOnScrollListener. The isLoading flag is shared between that listener and
 * setLoadMoreComplete: once set, it blocks further load-more calls until the caller clears it.
 */
package com.cocos.vs.core.widget.refreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cocos.lib.R;

/**
 * 能下拉刷新和上拉加载的列表，需要 gone 时可以直接 setVisibility，或者在做 data.clear, data.add 操作的时候也需要注意
 */
public class RefreshListView extends CoordinatorLayout {

    public Context context;

    public ScrollChildSwipeRefreshLayout swipeRefreshLayout;//下拉刷新

    public ViewGroup headerContainer;//头布局

    public ListView listView;//id 为 scrollable_view ,可滑动的 view

    public ViewGroup noDataContainer;//没有网络，或者为空的时候展示的view

    /**
     * Checked at each scroll stop; while false, reaching the end never calls onLoadMore.
     */
    public boolean canLoadMore = true;//是否能加载更多
    /**
     * Set before onLoadMore runs and cleared only by setLoadMoreComplete.
     */
    public boolean isLoading;//是否正在加载更多

    public OnLoadMoreListener onLoadMoreListener;//加载更多的回调

    public AbsListView.OnScrollListener onScrollListener;

    public RefreshListView(Context context) {
        super(context);
        init(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private boolean canLoadMore() {
        return canLoadMore;
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        // Inflating with this as root attaches the layout's views here, so initView can find them
        // by id straight after.
        inflate(context, R.layout.vs_include_listview_new, this);
        initView();
    }

    private void initListView() {
        // 增加滑动事件监听是否是滚动到底部
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //能加载更多、停滞且滚动到底部时才加载
                if (canLoadMore() && scrollState == SCROLL_STATE_IDLE
                        && listView.getLastVisiblePosition() >= listView.getCount() - 1) {
                    // With 20 items, count minus one is 19, so loading starts once the list is
                    // idle and the last visible position reaches 19; this check keeps repeated
                    // stops at the end from firing again.
                    if (!isLoading) { //如果正在加载，不回调
                        loadData();
                    }
                }
                // Forwarded after the load-more check, so the outer listener sees each state
                // change even when loading starts.
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }
        });
    }

    private void initRefreshView() {
        //下拉刷新的样式
        swipeRefreshLayout.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(context, R.color.vs_colorPrimary),
                androidx.core.content.ContextCompat.getColor(context, R.color.vs_colorAccent),
                androidx.core.content.ContextCompat.getColor(context, R.color.vs_colorPrimaryDark)
        );
        //这里加入listview作为可以滚动的子项
        swipeRefreshLayout.setScrollUpChild(listView);
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.scrollable_view);
        // These casts need the ids to be FrameLayouts, or a ClassCastException is thrown.
        headerContainer = (FrameLayout) findViewById(R.id.header_container);
        noDataContainer = (FrameLayout) findViewById(R.id.no_data_view_container);
        swipeRefreshLayout = (ScrollChildSwipeRefreshLayout) findViewById(R.id.swipe_refresh);

        initRefreshView();
        initListView();
    }

    private void loadData() {
        // Set even with no listener registered, which keeps load-more blocked until
        // setLoadMoreComplete.
        isLoading = true;
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    public void addHeader(View header) {
        headerContainer.addView(header);
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter listAdapter) {
        this.listView.setAdapter(listAdapter);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.swipeRefreshLayout.setEnabled(canRefresh);
    }

    /**
     * Clears isLoading so the next idle stop at the end can trigger load-more again.
     */
    public void setLoadMoreComplete(boolean isLoading) {
        this.isLoading = false;
    }

    public void setNoDataView(View view) {
        // Removing first keeps at most one empty view in the container.
        noDataContainer.removeAllViews();
        noDataContainer.addView(view);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        listView.setOnItemClickListener(onItemClickListener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        listView.setOnItemLongClickListener(onItemLongClickListener);
    }

    //添加加载更多的逻辑
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    //下拉刷新的回调，添加即可使用下拉刷新功能
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * Stored, not set on the list, because initListView's listener is the one on the list and
     * forwards to this.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setRefreshComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    public void showNoDataView(boolean isShow) {
        noDataContainer.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void smoothScrollToPosition(int position) {
        listView.smoothScrollToPosition(position);
    }

    //开始下拉刷新时的风火轮，交给外层去处理即可
    public void startRefresh() {
        //主动加载数据的时候，手动调用开始刷新
        swipeRefreshLayout.setRefreshing(true);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
