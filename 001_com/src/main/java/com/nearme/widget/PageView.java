/*
 * ViewAnimator implementing LoadLayout that tracks four child slots (content, loading, no-data and
 * error) and switches which child is displayed. Each setter records the child's index when it is
 * first added; on later calls it removes the old child and inserts the new one at the same index,
 * so the other recorded indices stay valid. The show methods go through canSwitchTo, so an unset
 * slot or the child already displayed is skipped. A top margin from setLoadViewMarginTop is
 * applied to the loading, no-data and error children, both existing and later ones, and a click on
 * an error view added as a View runs hideAll before the caller's retry listener.
 */
package com.nearme.widget;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import res.R2;
import ui.LoadLayout;

public class PageView extends ViewAnimator implements LoadLayout {
    /**
     * Marks a slot with no child yet; canSwitchTo and isShowingError treat it as absent.
     */
    protected static final int INVALID_INDEX = -1;
    protected int contentIndex = INVALID_INDEX;
    protected int noDataIndex = INVALID_INDEX;
    protected int loadingIndex = INVALID_INDEX;
    protected int errorIndex = INVALID_INDEX;

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageView(Context context) {
        super(context);
    }

    /**
     * Returns false when there is no child at the index (including -1) or its params are not
     * FrameLayout params; the margin is changed in place and takes effect at the next layout.
     */
    private boolean setChildTopMargin(int index, int margin) {
        View childView = getChildAt(index);
        if (childView != null) {
            ViewGroup.LayoutParams lp = childView.getLayoutParams();
            if (lp instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
                flp.topMargin = margin;
                return true;
            }
        }
        return false;
    }

    @Override
    public void showMessage(String message) {
        // The message is not used; this behaves exactly like showLoading.
        showLoading();
        return;
    }

    @Override
    public void showError(String message, int errorType, boolean errorCodeResult, boolean showRetryIfHasLocalData) {
        // All arguments are ignored; only the error child is displayed.
        if (canSwitchTo(errorIndex)) {
            setDisplayedChild(errorIndex);
        }
    }

    @Override
    public void showLoading() {
        // Displays the child set through setNoDataView, first making it VISIBLE in case it was
        // hidden.
        if (canSwitchTo(noDataIndex)) {
            View loadingView = getChildAt(noDataIndex);
            if (loadingView.getVisibility() != View.VISIBLE) {
                loadingView.setVisibility(View.VISIBLE);
            }
            setDisplayedChild(noDataIndex);
        }
        return;
    }

    @Override
    public void showEmpty(String message, int contentType, boolean showBackground) {
        // Passes contentType as errorType and showBackground as errorCodeResult; showError ignores
        // all of them, so this just displays the error child.
        showError(message, contentType, showBackground, true);
    }

    @Override
    public void setLoadingEnabled(boolean enabled) {
        // The flag is not read; whenever possible this displays the content child, making it
        // VISIBLE first.
        if (canSwitchTo(contentIndex)) {
            View contentView = getChildAt(contentIndex);
            if (contentView.getVisibility() != View.VISIBLE) {
                contentView.setVisibility(View.VISIBLE);
            }
            setDisplayedChild(contentIndex);
        }
        return;
    }

    @Override
    public void hideAll() {
        // Displays the child set through setLoadingView, first making it VISIBLE.
        if (canSwitchTo(loadingIndex)) {
            View loadingView = getChildAt(loadingIndex);
            if (loadingView.getVisibility() != View.VISIBLE) {
                loadingView.setVisibility(View.VISIBLE);
            }
            setDisplayedChild(loadingIndex);
        }
        return;
    }

    @Override
    public View getView() {
        return this;
    }

    public String getNetworkUnconnectedDes() {
        // Airplane mode is read through Settings.System using the Global key name, with 0 as the
        // default.
        int flightMode = Settings.System.getInt(getContext().getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0);
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        int simState = tm.getSimState();
        // Airplane mode wins over the SIM check.
        if (flightMode == 1) {
            return getContext().getString(R2.String2.page_view_flight_mode);
        } else {
            // Any SIM state other than ABSENT, including unknown, counts as a SIM being present.
            if (simState != TelephonyManager.SIM_STATE_ABSENT) {
                return getContext().getString(R2.String2.page_view_network_unauto_connect);
            } else {
                return getContext().getString(R2.String2.page_view_no_network);

            }
        }
    }

    @Override
    public void setLoadViewMarginTop(int margin) {
        // Stored for views set later, and applied now to the children that already exist.
        loadViewMarginTop = margin;
        setChildTopMargin(loadingIndex, margin);
        setChildTopMargin(errorIndex, margin);
        setChildTopMargin(noDataIndex, margin);
    }

    protected boolean canSwitchTo(int index) {
        // True only when the slot is set and its child is not already the one displayed; for
        // example, with the error child at index 2 already shown, canSwitchTo(2) is false.
        return INVALID_INDEX != index && index != getDisplayedChild();
    }

    public boolean isShowingError() {
        // True only when the error slot is set and its child is the one displayed.
        return INVALID_INDEX != errorIndex && errorIndex == getDisplayedChild();
    }

    @Override
    public void setContentView(View contentView, FrameLayout.LayoutParams lp) {
        if (INVALID_INDEX != contentIndex) {
            // Removing and then inserting at the same index keeps the indices of later children
            // unchanged.
            removeViewAt(contentIndex);
        }
        if (null == lp) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (INVALID_INDEX != contentIndex) {
            addView(contentView, contentIndex, lp);
        } else {
            addView(contentView, lp);
            // An appended child sits at the end, so its index is found after adding it.
            contentIndex = indexOfChild(contentView);
        }
    }

    /**
     * 0 means no margin override; the setters then keep the margin already in lp.
     */
    private int loadViewMarginTop = 0;

    @Override
    public void setContentView(int resId, FrameLayout.LayoutParams lp) {
        if (INVALID_INDEX != contentIndex) {
            removeViewAt(contentIndex);
        }
        // Inflated without a parent, so the params below are the only layout params it gets.
        View contentView = View.inflate(getContext(), resId, null);

        if (null == lp) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (INVALID_INDEX != contentIndex) {
            addView(contentView, contentIndex, lp);
        } else {
            addView(contentView, lp);
            contentIndex = indexOfChild(contentView);
        }
    }

    @Override
    public void setLoadingView(int resId, FrameLayout.LayoutParams lp) {
        if (INVALID_INDEX != loadingIndex) {
            removeViewAt(loadingIndex);
        }
        View loadingView = View.inflate(getContext(), resId, null);
        if (null == lp) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // A caller-supplied lp is modified in place when a margin is set.
        if (0 != loadViewMarginTop) {
            lp.topMargin = loadViewMarginTop;
        }
        if (INVALID_INDEX != loadingIndex) {
            addView(loadingView, loadingIndex, lp);
        } else {
            addView(loadingView, lp);
            // The view was just appended, so it is the last child.
            loadingIndex = getChildCount() - 1;
        }
    }

    @Override
    public void setNoDataView(int resId, FrameLayout.LayoutParams lp) {
        if (INVALID_INDEX != noDataIndex) {
            removeViewAt(noDataIndex);
        }
        View noDataView = View.inflate(getContext(), resId, null);
        if (null == lp) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (0 != loadViewMarginTop) {
            lp.topMargin = loadViewMarginTop;
        }
        if (INVALID_INDEX != noDataIndex) {
            addView(noDataView, noDataIndex, lp);
        } else {
            addView(noDataView, lp);
            noDataIndex = getChildCount() - 1;
        }
    }

    @Override
    public void setLoadErrorView(int resId, FrameLayout.LayoutParams lp) {
        if (INVALID_INDEX != errorIndex) {
            removeViewAt(errorIndex);
        }
        View loadErrorView = View.inflate(getContext(), resId, null);
        if (null == lp) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (0 != loadViewMarginTop) {
            lp.topMargin = loadViewMarginTop;
        }
        if (INVALID_INDEX != errorIndex) {
            addView(loadErrorView, errorIndex, lp);
        } else {
            addView(loadErrorView, lp);
            errorIndex = getChildCount() - 1;
        }
    }

    /**
     * The caller's retry action, run after hideAll by internalRetryListener.
     */
    private View.OnClickListener retryListener = null;
    // Internal retry listener.
    private View.OnClickListener internalRetryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Switches to the loading child before the caller's retry runs.
            hideAll();
            if (null != retryListener) {
                retryListener.onClick(v);
            }
        }
    };

    @Override
    public void setLoadingView(View loadingView, android.widget.FrameLayout.LayoutParams lp) {
        if (INVALID_INDEX != loadingIndex) {
            removeViewAt(loadingIndex);
        }
        if (null == lp) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (0 != loadViewMarginTop) {
            lp.topMargin = loadViewMarginTop;
        }
        if (INVALID_INDEX != loadingIndex) {
            addView(loadingView, loadingIndex, lp);
        } else {
            addView(loadingView, lp);
            loadingIndex = getChildCount() - 1;
        }
    }

    @Override
    public void setNoDataView(View noDataView, android.widget.FrameLayout.LayoutParams lp) {
        if (INVALID_INDEX != noDataIndex) {
            removeViewAt(noDataIndex);
        }
        if (null == lp) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (0 != loadViewMarginTop) {
            lp.topMargin = loadViewMarginTop;
        }
        if (INVALID_INDEX != noDataIndex) {
            addView(noDataView, noDataIndex, lp);
        } else {
            addView(noDataView, lp);
            noDataIndex = getChildCount() - 1;
        }
    }

    @Override
    public void setLoadErrorView(View loadErrorView, android.widget.FrameLayout.LayoutParams lp) {
        if (INVALID_INDEX != errorIndex) {
            removeViewAt(errorIndex);
        }
        if (null == lp) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (0 != loadViewMarginTop) {
            lp.topMargin = loadViewMarginTop;
        }
        if (INVALID_INDEX != errorIndex) {
            addView(loadErrorView, errorIndex, lp);
        } else {
            addView(loadErrorView, lp);
            errorIndex = getChildCount() - 1;
        }
        // Only this View overload attaches the retry listener; the resource overload of
        // setLoadErrorView does not.
        loadErrorView.setOnClickListener(internalRetryListener);
    }

    @Override
    public void setOnClickRetryListener(OnClickListener listener) {
        // Stored only; it is called when an error view wired to internalRetryListener is clicked.
        retryListener = listener;
    }

    /**
     * True for the index of a child that is there.
     */
    protected boolean isValidChildIndex(int index) {
        // Rejects INVALID_INDEX and any index at or beyond the current child count.
        return index >= 0 && index < getChildCount();
    }
}
