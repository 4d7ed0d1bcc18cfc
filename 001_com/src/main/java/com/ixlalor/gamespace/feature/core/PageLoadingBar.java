/*
 * Loading footer with three states driven through the Listener callbacks: onReset shows the
 * spinner with the loading text, onEnter shows the retry text and becomes clickable, and onExit
 * shows the no-more-data text or hides the bar. A click in the retry state resets the bar to
 * loading and then notifies the RetryListener. The three texts come from styled attributes, and
 * the child views are looked up by position after inflation.
 */
package com.ixlalor.gamespace.feature.core;

import annotation.NonNull;
import annotation.Nullable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;

public class PageLoadingBar extends ConstraintLayout implements Listener, View.OnClickListener {

	private String loadingText;
	private String retryText;
	private String noMoreDataText;
	private TextView messageView;
	private ProgressBar progressBar;
	private boolean goneWhenNoMoreData;
	private RetryListener retryListener;
	private boolean viewsBound;

	public PageLoadingBar(@NonNull Context context) {
		this(context, null);
	}

	public PageLoadingBar(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PageLoadingBar(
			@NonNull Context context,
			@Nullable AttributeSet attrs,
			int defStyleAttr
	) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(
				attrs, ToolboxResources.Styleable.PageLoadingBar);
		loadingText = typedArray.getString(ToolboxResources.Styleable.PageLoadingBar_text_loading);
		retryText = typedArray.getString(ToolboxResources.Styleable.PageLoadingBar_text_retry);
		noMoreDataText = typedArray.getString(ToolboxResources.Styleable.PageLoadingBar_text_no_more_data);
		typedArray.recycle();
	}

	private void bindViews() {
		if (viewsBound) {
			return;
		}
		viewsBound = true;
		// Requires inflation from XML with a ProgressBar as child 0 and a TextView as child 1.
		// Until onFinishInflate binds them, the state methods have no views to update.
		progressBar = (ProgressBar) getChildAt(0);
		messageView = (TextView) getChildAt(1);
	}

	@Override
	public void onEnter() {
		setVisibility(VISIBLE);
		progressBar.setVisibility(GONE);
		messageView.setVisibility(VISIBLE);
		messageView.setText(retryText);
		// Only this state makes the whole bar clickable. onReset and onExit clear the listener, so
		// a tap cannot trigger a retry while loading or after the end.
		setOnClickListener(this);
	}

	@Override
	public void onExit() {
		setOnClickListener(null);
		if (goneWhenNoMoreData) {
			setVisibility(GONE);
		} else {
			progressBar.setVisibility(GONE);
			messageView.setVisibility(VISIBLE);
			messageView.setText(noMoreDataText);
		}
	}

	@Override
	public void onReset() {
		setVisibility(VISIBLE);
		progressBar.setVisibility(VISIBLE);
		messageView.setVisibility(VISIBLE);
		messageView.setText(loadingText);
		setOnClickListener(null);
	}

	@Override
	public void onClick(View v) {
		// Resetting first clears the click listener, so further taps do nothing until onEnter runs
		// again.
		onReset();
		if (retryListener != null) {
			retryListener.onRetry(this);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bindViews();
	}

	public void setGoneWhenNoMoreData(boolean goneWhenNoMoreData) {
		this.goneWhenNoMoreData = goneWhenNoMoreData;
	}

	public void setRetryInterface(RetryListener retryListener) {
		this.retryListener = retryListener;
	}

	public interface RetryListener {
		void onRetry(PageLoadingBar which);
	}
}
