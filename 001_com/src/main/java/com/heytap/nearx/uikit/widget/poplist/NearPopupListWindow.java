/*
 * A popup window that shows a list beside an anchor view. show() runs the steps in a fixed order:
 * applyAdapter picks the custom or the default adapter, and attachAnchor records the screen
 * rectangles and registers a layout listener. measureContent then sizes the window from every row,
 * and showPopup chooses to drop down, to show above the anchor, or to show at an absolute
 * position. The anchor margins, the rectangles and the window offset are fields shared by these
 * steps, so each step depends on the one before it. Any layout change of the anchor's root view
 * dismisses a showing popup.
 */
package com.heytap.nearx.uikit.widget.poplist;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearDisplayUtil;
import com.heytap.nearx.uikit.utils.NearPanelMultiWindowUtils;

import java.util.ArrayList;
import java.util.List;

public class NearPopupListWindow extends NearPopupWindow implements View.OnLayoutChangeListener {

    private static final int maxItemCount = 20;

    OnPopListShowListener showListener;
    /**
     * 当使用默认 Adapter 的时候需要存放当前数据
     */
    private List<PopupListItem> items;
    /**
     * ListView 使用的 Adapter
     */
    private BaseAdapter adapter;
    /**
     * 默认的Adapter，当未设置自定义Adapter时候调用
     */
    private BaseAdapter defaultAdapter;
    /**
     * 自定义的Adapter，默认为null ，当调用{@link NearPopupListWindow#setCustomAdapter(BaseAdapter)} 时候生效。
     */
    private BaseAdapter customAdapter;
    /**
     * Item 点击监听事件
     */
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * 绑定的List， 作为布局为{@link R.layout#nx_popup_list_window_layout} 中必须存在的 List
     */
    private ListView listView;
    /**
     * List 所在的 父布局 ，为了实现背景、圆角的实现
     */
    private ViewGroup contentLayout;
    /**
     * 最大视图高度，为0时使用内容高度
     */
    private int maxHeight;
    /**
     * 最小视图宽度
     */
    private int minWidth;
    /**
     * 当前显示的目标 View
     */
    private View anchorView;
    /**
     * 屏幕矩形窗口
     */
    private Rect windowFrame;
    /**
     * Anchor 矩形窗口
     */
    private Rect anchorRect;
    /**
     * rootView 所在矩形区域
     */
    private Rect rootRect;
    /**
     * listView 所在内容布局的 padding
     */
    private Rect padding;
    /**
     * 宿主View, 方便获取LayoutParams
     */
    private ListView hostListView;

    /**
     * Reused as scratch space for both the screen location and the window location of the root
     * view.
     */
    private int[] rootLocation = new int[2];

    /**
     * The root view's screen location minus its window location. showPopup subtracts it to turn
     * screen coordinates into coordinates for showAtLocation.
     */
    private int[] windowOffset = new int[2];
    /**
     * [0] 左边外边距
     * [1] 顶部的外边距
     * [2] 右边的外边距
     * [3] 底部的外边距
     */
    private int[] anchorMargins = new int[4];


    private Context context;

    /**
     * The content layout, the list and the background padding are created once here and reused by
     * every show() call.
     */
    public NearPopupListWindow(Context context) {
        super(context);
        this.context = context;
        items = new ArrayList<>();
        minWidth = context.getResources().getDimensionPixelSize(R.dimen.nx_popup_list_window_min_width);
        // Used only as the parent passed to getView while rows are measured, so the adapter can
        // build list-type layout params.
        hostListView = new ListView(context);
        hostListView.setDivider(null);
        hostListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout = createContentView(context);

        // Above API 23 the enter and exit transitions are cleared, so the popup appears and
        // disappears without animation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            setExitTransition(null);
            setEnterTransition(null);
        }
    }

    /**
     * A custom adapter, when set, always wins over the default one. The click listener is set only
     * when it is non-null, so a listener applied earlier stays in place.
     */
    private void applyAdapter() {
        if (customAdapter == null) {
            adapter = defaultAdapter;
        } else {
            adapter = customAdapter;
        }

        listView.setAdapter(adapter);
        if (itemClickListener != null) {
            listView.setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * New rectangles are created on each show. windowFrame ends up as the visible display frame
     * clipped to the root view's screen bounds. anchorRect is the anchor's visible area grown by
     * anchorMargins, in screen coordinates. Example with margins {10, 20, 0, 0} and a visible
     * rectangle of (100, 200, 300, 260) at root location (0, 0): the result is (90, 180, 300,
     * 260).
     */
    private void attachAnchor(View anchor) {
        windowFrame = new Rect();
        anchorRect = new Rect();
        rootRect = new Rect();

        this.anchorView = anchor;
        // The listener is removed before it is added again, so showing the popup many times
        // registers it on the root view only once.
        anchorView.getRootView().removeOnLayoutChangeListener(this);
        anchorView.getRootView().addOnLayoutChangeListener(this);
        anchorView.getWindowVisibleDisplayFrame(windowFrame);
        anchorView.getGlobalVisibleRect(anchorRect);
        anchorView.getRootView().getGlobalVisibleRect(rootRect);

        anchorRect.left -= anchorMargins[0];
        anchorRect.top -= anchorMargins[1];
        anchorRect.right += anchorMargins[2];
        anchorRect.bottom += anchorMargins[3];
        // Global visible rects are relative to the root, so both are shifted by the root's screen
        // location to get screen coordinates.
        anchorView.getRootView().getLocationOnScreen(rootLocation);
        anchorRect.offset(rootLocation[0], rootLocation[1]);
        rootRect.offset(rootLocation[0], rootLocation[1]);
        windowFrame.left = Math.max(windowFrame.left, rootRect.left);
        windowFrame.top = Math.max(windowFrame.top, rootRect.top);
        windowFrame.right = Math.min(windowFrame.right, rootRect.right);
        windowFrame.bottom = Math.min(windowFrame.bottom, rootRect.bottom);

        // The two locations are taken one after the other from the same root view, so their
        // difference is the offset of the window on the screen.
        anchorView.getRootView().getLocationOnScreen(rootLocation);
        int rx = rootLocation[0];
        int ry = rootLocation[1];
        anchorView.getRootView().getLocationInWindow(rootLocation);
        int lx = rootLocation[0];
        int ly = rootLocation[1];
        windowOffset[0] = rx - lx;
        windowOffset[1] = ry - ly;

    }

    /**
     * The padding of the background drawable is stored so that measureContent can add room for the
     * rounded background around the list.
     */
    private ViewGroup createContentView(Context context) {
        FrameLayout layout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.nx_popup_list_window_layout, null);
        listView = (ListView) layout.findViewById(R.id.popup_list_view);
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                new int[]{R.attr.nxPopupWindowBackground});
        Drawable mBackGroundDrawable = styledAttributes.getDrawable(0);
        if (mBackGroundDrawable == null) {
            mBackGroundDrawable = context.getResources().getDrawable(R.drawable.nx_popup_window_bg);
        }
        padding = new Rect();
        mBackGroundDrawable.getPadding(padding);
        styledAttributes.recycle();
        return layout;
    }

    /**
     * Example: a window frame from 0 to 1080 with 24 pixels of background padding on each side
     * leaves 1032 pixels for the rows.
     */
    private int getAvailableWidth() {
        return windowFrame.right - windowFrame.left - padding.left - padding.right;
    }

    private boolean isInMultiWindow(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity != null && activity.isInMultiWindowMode();
    }

    /**
     * Needs the size from measureContent and the rectangles from attachAnchor. A popup taller than
     * the space below the anchor takes the first branch. A popup that fits below but whose height,
     * added to the anchor's top, reaches the frame height is placed above the anchor, but only for
     * an Activity context outside multi-window mode. Every other case drops down below the anchor.
     */
    private void showPopup() {
        int availableHeight = windowFrame.bottom - anchorRect.bottom;
        if (getHeight() > availableHeight) {
            // The popup is taller than the whole frame, so it is placed at an absolute position
            // instead of next to the anchor.
            if (getHeight() > windowFrame.bottom - windowFrame.top) {
                showAtLocation(anchorView, Gravity.NO_GRAVITY,
                        Math.max(-anchorMargins[0] - getWidth() / 2, 0),
                        getHeight() - windowFrame.bottom + windowFrame.top);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // Example: a left margin of -400 and a width of 300 give an x offset of max(400 -
                // 150, 0) = 250. Any left margin of zero or more gives an offset of 0.
                showAsDropDown(anchorView, Math.max(-anchorMargins[0] - getWidth() / 2, 0), -anchorMargins[1], Gravity.NO_GRAVITY);
            } else {
                // 低版本下手动修正横向偏移，使弹窗与屏幕边缘保持 20px
                int mXOffset = anchorMargins[0];
                int mYOffset = anchorMargins[1] - getHeight();
                int[] location = new int[2];
                anchorView.getLocationInWindow(location);
                int width = getWidth();
                // Example with a screen width of 1080, the anchor at x 900, an offset of 0 and a
                // width of 300: 900 + 300 = 1200 is past 1060, so the offset becomes 1060 - 300 -
                // 900 = -140 and the right edge ends 20 pixels inside the screen.
                if (location[0] + mXOffset + width > NearDisplayUtil.getScreenWidth(context) - 20) {
                    mXOffset = NearDisplayUtil.getScreenWidth(context) - 20 - getWidth() - location[0];
                } else if (mXOffset < 20) {
                    mXOffset = 20;
                }
                showAsDropDown(anchorView, mXOffset, mYOffset, Gravity.NO_GRAVITY);
            }
        } else if (anchorRect.top + getHeight() >= windowFrame.bottom - windowFrame.top && context instanceof Activity && !isInMultiWindow((Activity) context)) {
            // The popup is centered on the anchor and kept inside the frame. Example with the
            // frame from 0 to 1080, a width of 400 and a center at 1000: min(800, 680) = 680, and
            // max(0, 680) = 680, minus the window x offset.
            int right = windowFrame.right - getWidth();
            int x = Math.min(anchorRect.centerX() - getWidth() / 2, right);
            x = Math.max(windowFrame.left, x) - windowOffset[0];
            int y = anchorRect.top - getHeight() - windowOffset[1];
            // When the computed top is no greater than the popup's own height, the popup drops
            // down below the anchor instead.
            if (y <= getHeight()) {
                showAsDropDown(anchorView, Math.max(-anchorMargins[0] - getWidth() / 2, 0), anchorMargins[3], Gravity.NO_GRAVITY);
                return;
            }
            showAtLocation(anchorView, 0, x, y);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // On API 24 and above the platform positions the dropdown, so only the x offset from
            // the left margin and the y offset from the bottom margin are passed.
            showAsDropDown(anchorView, Math.max(-anchorMargins[0] - getWidth() / 2, 0), anchorMargins[3], Gravity.NO_GRAVITY);
        } else {
            // 低版本下手动修正横向偏移，使弹窗与屏幕边缘保持 20px
            int mXOffset = anchorMargins[0];
            int mYOffset = anchorMargins[1];
            final int[] anchorPos = new int[2];
            anchorView.getLocationInWindow(anchorPos);
            int width = getWidth();
            // Same 20 pixel edge rule as in the first branch, without the height-based y offset.
            if (anchorPos[0] + mXOffset + width > NearDisplayUtil.getScreenWidth(context) - 20) {
                mXOffset = NearDisplayUtil.getScreenWidth(context) - 20 - getWidth() - anchorPos[0];
            } else if (mXOffset < 20) {
                mXOffset = 20;
            }
            showAsDropDown(anchorView, mXOffset, mYOffset, Gravity.NO_GRAVITY);
        }
    }

    /**
     * Clears the content view before dismissing, so the window no longer holds contentLayout.
     * Unlike dismiss(), this keeps the root layout listener.
     */
    public void dismissInternal() {
        super.setContentView(null);
        super.dismiss();
    }

    /**
     * The root view's listener is removed first, so a popup that was closed does not react to
     * later layout changes.
     */
    @Override
    public void dismiss() {
        if (anchorView != null) {
            anchorView.getRootView().removeOnLayoutChangeListener(this);
        }
        dismissInternal();
    }

    public ListAdapter getListAdapter() {
        if (listView != null) {
            return listView.getAdapter();
        }
        return null;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public List<PopupListItem> getItems() {
        return items;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Calls getView with no convertView, so a new row is inflated for every item on every show.
     * Rows are measured up to the available width. A row with a fixed height is measured at
     * exactly that height; any other row is measured with no height limit.
     */
    public void measureContent() {
        final ListAdapter adapter = this.adapter;

        final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                getAvailableWidth(), View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int contentWidth = 0;
        int contentHeight = 0;
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View itemView = adapter.getView(i, null, hostListView);
            final AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) itemView.getLayoutParams();
            final int itemHeight = layoutParams.height;
            if (itemHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY);
            } else {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            int w = itemView.getMeasuredWidth();
            int h = itemView.getMeasuredHeight();
            if (w > contentWidth) {
                contentWidth = w;
            }
            contentHeight += h;
        }

        // Example: row heights of 40, 48 and 48 add up to 136. A maxHeight of 100 gives 100, and
        // background padding of 12 at top and bottom gives 124, which is then capped by the
        // available height. A maxHeight of 0 means no cap.
        int targetHeight = maxHeight != 0 ? Math.min(maxHeight, contentHeight) : contentHeight;
        int availableHeight;
        if (context instanceof Activity) {
            availableHeight = NearPanelMultiWindowUtils.getAvailableHeight((Activity) context, null);
        } else {
            availableHeight = NearPanelMultiWindowUtils.getScreenHeight(context);
        }
        // Width is the widest row, raised to minWidth when smaller, plus horizontal padding. It
        // can exceed the available width when minWidth does.
        contentWidth = Math.max(contentWidth, minWidth);

        setWidth(contentWidth + padding.left + padding.right);
        setHeight(Math.min(availableHeight, targetHeight + padding.top + padding.bottom));

    }

    /**
     * Reads the themed background again, so a theme change can be applied to the existing content
     * layout. The bundled drawable is used when the attribute is missing.
     */
    public void updateBackground() {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.nxPopupWindowBackground});
        Drawable mBackGroundDrawable = typedArray.getDrawable(0);
        if (mBackGroundDrawable == null) {
            mBackGroundDrawable = context.getResources().getDrawable(R.drawable.nx_popup_window_bg);
        }
        contentLayout.setBackground(mBackGroundDrawable);
        typedArray.recycle();
    }

    /**
     * 设置自定义的 Adapter
     *
     * @param adapter 用户自定义的 Adapter
     */
    public void setCustomAdapter(BaseAdapter adapter) {
        // Takes effect on the next show(). Passing null switches back to the default adapter.
        customAdapter = adapter;
    }

    public void setAnchorView(View anchor) {
        anchorView = anchor;
    }

    /**
     * Only bounds that really changed dismiss the popup. The event is ignored while the popup is
     * hidden.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Rect rvRect = new Rect(left, top, right, bottom);
        Rect rvRectOld = new Rect(oldLeft, oldTop, oldRight, oldBottom);
        if (isShowing() && !rvRect.equals(rvRectOld)) {
            dismiss();
        }
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    /**
     * Null is ignored. Each call builds a new DefaultAdapter, so a color from setItemTextColor has
     * to be set again after this.
     */
    public void setItems(List<PopupListItem> items) {
        if (items != null) {
            this.items = items;
            defaultAdapter = new DefaultAdapter(context, items);
        }
    }

    /**
     * Has no effect before setItems has created a default adapter. Any custom adapter is left as
     * it is.
     */
    public void setItemTextColor(ColorStateList colorStateList) {
        if (defaultAdapter instanceof DefaultAdapter) {
            ((DefaultAdapter) defaultAdapter).setTextColor(colorStateList);
        }
    }

    /**
     * Sets only the left and top margins, and resets right and bottom to 0.
     */
    public void setOffset(int x, int y) {
        this.setAnchorMargins(x, y, 0, 0);
    }

    public void setAnchorMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        this.anchorMargins[0] = leftMargin;
        this.anchorMargins[1] = topMargin;
        this.anchorMargins[2] = rightMargin;
        this.anchorMargins[3] = bottomMargin;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShowListener(OnPopListShowListener showListener) {
        this.showListener = showListener;
    }

    public void showAtCurrentAnchor() {
        if (anchorView != null) {
            show(anchorView);
        }
    }

    /**
     * Returns silently when there is no anchor, no adapter at all, or the popup is already
     * showing. The show listener runs only after showPopup has been called.
     */
    public void show(View anchor) {
        if (anchor == null) {
            return;
        }
        if (defaultAdapter == null && customAdapter == null) {
            return;
        }
        if (isShowing()) {
            return;
        }
        // The order is required. measureContent reads the adapter set here and windowFrame from
        // attachAnchor, and showPopup reads the size set by measureContent.
        applyAdapter();
        attachAnchor(anchor);
        measureContent();
        setContentView(contentLayout);
        showPopup();
        if (showListener != null) {
            showListener.onShow();
        }

    }

    public interface OnPopListShowListener {
        void onShow();
    }
}
