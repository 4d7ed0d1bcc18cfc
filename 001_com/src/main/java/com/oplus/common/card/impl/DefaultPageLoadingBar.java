/*
 * Shows one of three states: loading, with a spinner and text; retry, with a message that starts
 * loading again when the bar is clicked; or no more data, which shows a message or hides the bar.
 * The texts come from styled XML attributes at construction, and the chained setters replace them
 * with string resources. The first two children are bound once after inflation and must be a
 * ProgressBar followed by a TextView. The show methods use these children, so they work only on an
 * inflated bar.
 */
package com.oplus.common.card.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.jetbrains.annotations.NotNull;

import lib.card.common.base.NetworkUtil;
import lib.card.common.base.R;
import lib.card.common.base.page.PageLoadingBar;

public class DefaultPageLoadingBar extends ConstraintLayout implements PageLoadingBar {
    /**
     * Guards bindChildViews so the child lookup runs only once.
     */
    private boolean childrenBound;
    /**
     * Has no XML attribute; it stays null until setErrorText is called, which keeps showRetry on
     * retryText.
     */
    private String errorText;
    private boolean hideOnComplete;
    private String loadingText;
    private TextView messageView;
    private String noMoreDataText;
    private ProgressBar progressBar;
    private String retryText;

    private class RetryClickListener implements View.OnClickListener {
        private final RetryListener listener;

        RetryClickListener(@NotNull RetryListener listener) {
            this.listener = listener;
        }

        public void onClick(View view) {
            // Switching to loading first also clears this click listener, so a second tap cannot
            // call onRetry again before the next state is set.
            DefaultPageLoadingBar.this.showLoading();
            this.listener.onRetry(DefaultPageLoadingBar.this);
        }
    }

    public DefaultPageLoadingBar(@NonNull Context context) {
        this(context, null, 0);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.DefaultPageLoadingBar);
        this.loadingText = obtainStyledAttributes.getString(R.styleable.DefaultPageLoadingBar_text_loading);
        this.retryText = obtainStyledAttributes.getString(R.styleable.DefaultPageLoadingBar_text_retry);
        this.noMoreDataText = obtainStyledAttributes.getString(R.styleable.DefaultPageLoadingBar_text_no_more_data);
        // Releases the TypedArray; attributes missing from the XML leave their text fields null.
        obtainStyledAttributes.recycle();
    }

    /**
     * Each setter resolves the resource id immediately and returns this for chaining; attributes
     * are read only in the constructor, so values set here override the XML.
     */
    public DefaultPageLoadingBar setErrorText(int i) {
        this.errorText = getContext().getString(i);
        return this;
    }

    public DefaultPageLoadingBar setHideOnComplete(boolean hideOnComplete) {
        this.hideOnComplete = hideOnComplete;
        return this;
    }

    public DefaultPageLoadingBar setLoadingText(int i) {
        this.loadingText = getContext().getString(i);
        return this;
    }

    public DefaultPageLoadingBar setNoMoreDataText(int i) {
        this.noMoreDataText = getContext().getString(i);
        return this;
    }

    public DefaultPageLoadingBar setRetryText(int i) {
        this.retryText = getContext().getString(i);
        return this;
    }

    @Override
    public void showNoMoreData() {
        // Drops any retry listener so the finished bar no longer reacts to clicks.
        setOnClickListener(null);
        if (this.hideOnComplete) {
            // With hideOnComplete the whole bar is removed from layout and no message is shown.
            setVisibility(View.GONE);
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        this.messageView.setVisibility(View.VISIBLE);
        this.messageView.setText(this.noMoreDataText);
    }

    @Override
    public void showRetry(@NotNull RetryListener listener) {
        this.progressBar.setVisibility(View.GONE);
        this.messageView.setVisibility(View.VISIBLE);
        String errorText = this.errorText;
        // The error text replaces the retry text only while offline and when one was set.
        if (NetworkUtil.isNetworkAvailable(getContext()) || errorText == null) {
            this.messageView.setText(this.retryText);
        } else {
            this.messageView.setText(errorText);
        }
        // The whole bar is the click target, not only the message.
        setOnClickListener(new RetryClickListener(listener));
    }

    private void bindChildViews() {
        if (!this.childrenBound) {
            this.childrenBound = true;
            // Index 0 must be a ProgressBar and index 1 a TextView, or these casts throw.
            this.progressBar = (ProgressBar) getChildAt(0);
            this.messageView = (TextView) getChildAt(1);
        }
    }

    @Override
    @NotNull
    public View getView() {
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindChildViews();
    }

    @Override
    public void showLoading() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.messageView.setVisibility(View.VISIBLE);
        this.messageView.setText(this.loadingText);
        setOnClickListener(null);
    }

    public DefaultPageLoadingBar(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DefaultPageLoadingBar(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Only texts are read here; the children are bound later, in onFinishInflate.
        readAttributes(context, attributeSet);
    }
}
