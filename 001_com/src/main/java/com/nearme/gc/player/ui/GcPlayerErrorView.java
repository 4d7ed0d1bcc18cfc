/*
 * Error panel that inflates its default layout when constructed, shows a message in its text view,
 * and reports a click on its retry button to an OpClickListener as op code 7.
 */
package com.nearme.gc.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nearme.video.player.R;

public class GcPlayerErrorView extends LinearLayout implements View.OnClickListener {

	private TextView messageView;
	private Button retryButton;
	private OpClickListener opClickListener;

	public GcPlayerErrorView(Context context) {
		this(context, null);
	}

	public GcPlayerErrorView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GcPlayerErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflateLayout(R.layout.gc_player_error_view_default);
	}

	/**
	 * 更新布局
	 */
	public void inflateLayout(int layoutId) {
		// Replaces the existing children, so the fields bind to the views of the new layout.
		removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, this, true);
		messageView = findViewById(R.id.exo_error_text);
		// The layout must contain a view with the retry button id, because the click listener is
		// set on it with no null check.
		retryButton = findViewById(R.id.exo_error_btn);
		retryButton.setOnClickListener(this);
	}

	public void setText(int resId) {
		// Does nothing when the current layout has no message view.
		if (messageView != null) {
			messageView.setText(resId);
		}
	}

	public void setText(String text) {
		if (messageView != null) {
			messageView.setText(text);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the retry button is handled; with no listener set, the click has no effect.
		if (v == retryButton) {
			if(this.opClickListener != null) {
				// 7 重试
				this.opClickListener.onOpClick(7);
			}
		}
	}

	/**
	 * 设置操作监听
	 */
	public void setOnOpClickListener(OpClickListener opClickListener) {
		this.opClickListener = opClickListener;
	}
}
