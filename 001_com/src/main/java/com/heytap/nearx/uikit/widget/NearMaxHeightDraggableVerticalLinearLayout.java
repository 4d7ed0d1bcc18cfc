/*
 * Caps this vertical draggable layout's height at a panel height taken from
 * NearPanelMultiWindowUtils. Each constructor seeds the cap through initState, and
 * onConfigurationChanged recomputes it when the portrait flag flips. When the view is attached
 * while in multi-window mode, a global layout listener recomputes the cap from the available
 * height and requests a new layout; onDetachedFromWindow removes that listener. onMeasure applies
 * the cap only to bounded height specs, while applyMaxHeight writes it into the layout params as a
 * fixed height.
 */
package com.heytap.nearx.uikit.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.heytap.nearx.uikit.utils.NearNavigationBarUtil;
import com.heytap.nearx.uikit.utils.NearPanelMultiWindowUtils;

public class NearMaxHeightDraggableVerticalLinearLayout extends NearDraggableVerticalLinearLayout {

    /**
     * Holds the portrait flag last seen, from isPortrait at construction and isPortraitConfig
     * afterwards; comparing against it lets onConfigurationChanged recompute the cap only when the
     * flag changes.
     */
    private boolean multiWindow;
    private int lastPanelHeight = 0;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * A value of zero or less disables the cap in onMeasure.
     */
    private int maxHeight = 0;

    public NearMaxHeightDraggableVerticalLinearLayout(@NonNull Context context) {
        super(context);
        initState();
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = NearPanelMultiWindowUtils.findActivity(getContext());
        // The listener is only registered if the activity is already in multi-window mode at
        // attach time; entering multi-window later does not register it.
        if (activity != null && NearPanelMultiWindowUtils.isInMultiWindow(activity)) {
            // Recomputes the max height whenever the multi-window area changes size
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Activity activity = NearPanelMultiWindowUtils.findActivity(getContext());
                    int newPanelHeight = NearPanelMultiWindowUtils.getAvailableHeight(activity, null);
                    // Usable screen height is the screen height minus the navigation bar height,
                    // and the bar is subtracted only while it is showing.
                    int screenRealHeight = NearPanelMultiWindowUtils.getScreenHeight(getContext()) -
                            (NearNavigationBarUtil.isNavigationBarShowing(getContext()) ?
                                    NearNavigationBarUtil.getNavigationBarHeight(getContext()) : 0);
                    if (NearPanelMultiWindowUtils.isInMultiWindow(activity)) {
                        // Skips zero, unchanged and too-small heights. For example, with
                        // screenRealHeight 2000 the threshold is 500, so a 400 px panel leaves the
                        // cap alone.
                        if (newPanelHeight != 0 && newPanelHeight != lastPanelHeight && newPanelHeight >= screenRealHeight / 4) {
                            newPanelHeight = NearPanelMultiWindowUtils.subtractPanelPadding(activity, newPanelHeight);
                            // The attached check keeps a late layout pass from resizing a view
                            // that has already been detached.
                            if (maxHeight != newPanelHeight && newPanelHeight != 0 && isAttachedToWindow()) {
                                maxHeight = newPanelHeight;
                                requestLayout();
                            }
                        }
                    }
                }
            };
            this.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean portraitConfig = NearPanelMultiWindowUtils.isPortraitConfig(newConfig);
        if (multiWindow != portraitConfig) {
            multiWindow = portraitConfig;
            maxHeight = NearPanelMultiWindowUtils.getPanelHeight(getContext(), newConfig);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (layoutListener != null) {
            // Removing and clearing the listener stops it from firing after detach and lets a
            // later attach register a fresh one.
            this.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // With maxHeight 1200, an AT_MOST 2000 spec becomes AT_MOST 1200 and an EXACTLY 800 spec
        // stays EXACTLY 800. UNSPECIFIED specs pass through untouched.
        int heightSpec = maxHeight > 0 && heightSpecMode != MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(Math.min(maxHeight, heightSpecSize), heightSpecMode) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    /**
     * Needs existing layout params, meaning the view was added to a parent or given params. A cap
     * of zero sets the height to zero.
     */
    public void applyMaxHeight() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = maxHeight;
        setLayoutParams(layoutParams);
    }

    /**
     * Every constructor calls this after super, so the cap is set before the first measure.
     */
    protected void initState() {
        multiWindow = NearPanelMultiWindowUtils.isPortrait(getContext());
        maxHeight = NearPanelMultiWindowUtils.getPanelHeight(getContext(), null);
    }

    public NearMaxHeightDraggableVerticalLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    public NearMaxHeightDraggableVerticalLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initState();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NearMaxHeightDraggableVerticalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initState();
    }
}
