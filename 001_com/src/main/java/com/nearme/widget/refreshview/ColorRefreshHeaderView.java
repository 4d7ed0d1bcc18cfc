/*
 * The pull-to-refresh header: it holds the spinner arc and a status label and passes pull
 * progress, refresh start and finish calls on to the spinner. blinkLabel chains the spinner's
 * finish sweep with a label that shows after one animation period and hides after two, all posted
 * on this view's message queue.
 */
package com.nearme.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.R2;

public class ColorRefreshHeaderView extends RelativeLayout {
    /**
     * This matches the spinner's 800 ms animation, which hides itself once more than 800 ms have
     * passed since finishing started, so the label appears just as the arc sweep ends.
     */
    public static final long BLINK_DELAY_MS = ColorRefreshLoadingView.ANIM_DURATION_MS;
    private ColorRefreshLoadingView loadingView;
    private TextView labelView;
    private String headerLabel;
    private boolean needRefresh = true;

    public ColorRefreshHeaderView(Context context) {
        this(context, null);
    }

    /**
     * Timeline: at 0 ms the arc starts collapsing, at 800 ms the label shows and at 1600 ms it is
     * hidden again. ColorRefreshView schedules its reset at 2 × BLINK_DELAY_MS, the same moment
     * the label hides.
     */
    public void blinkLabel() {
        loadingView.startFinish();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                labelView.setVisibility(View.VISIBLE);
            }
        }, BLINK_DELAY_MS);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                labelView.setVisibility(View.GONE);
            }
        }, BLINK_DELAY_MS * 2);
    }

    public void startRefreshing() {
        loadingView.startRefresh();
    }

    public ColorRefreshLoadingView getProgressBar() {
        return loadingView;
    }

    public void setHeaderLabel(String label) {
        this.headerLabel = label;
        labelView.setText(label);
    }

    public void setLoadingStatus(float progress) {
        loadingView.setPullProgress(progress);
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public ColorRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating with this as the parent attaches the layout to this view and returns this
        // view, so the lookups below search the inflated children. Every other method depends on
        // these two fields, so they must be set here.
        ViewGroup root = (ViewGroup) mInflater.inflate(R2.layout.color_refresh_header,
                this);

        labelView = (TextView) root.findViewById(R2.id.refresh_textview);
        loadingView = (ColorRefreshLoadingView) root.findViewById(R2.id.refresh_loadingview);

    }
}
