/*
 * Caps a ScrollView's height at maxHeight pixels (183dp by default) and reports each scroll change
 * to one optional listener.
 */
package com.oplus.games.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.oplus.games.core.utils.DpConverter;

public class MaxHeightScrollView extends ScrollView {

	public MaxHeightScrollView(Context context) {
		this(context, null);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private ScrollChangeListener scrollViewListener = null;
	/**
	 * Converted once, when the field is initialised; a value of 0 or less, set through
	 * setMaxHeight, turns the cap off.
	 */
	private int maxHeight = DpConverter.dpToPx(183f);

	public interface ScrollChangeListener {
		void onScrollChanged2(MaxHeightScrollView scrollView, int x, int y, int oldX, int oldY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 获取传入的最大高度建议值
		final int measureHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		// Takes the smaller of the cap and the parent's size and always uses AT_MOST; for example,
		// a cap of 500 with a parent size of 800 gives AT_MOST 500, while a parent size of 300
		// gives AT_MOST 300.
		final int newHeightSpec = maxHeight > 0 ?
				View.MeasureSpec.makeMeasureSpec(Math.min(maxHeight, measureHeight), View.MeasureSpec.AT_MOST) : heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, newHeightSpec);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged2(this, x, y, oldX, oldY);
		}
	}

	public void setMaxHeight(int height) {
		maxHeight = height;
		// A new cap only takes effect on the next measure pass, hence requestLayout.
		requestLayout();
	}

	public void setScrollViewListener(ScrollChangeListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}
}
