/*
 * LinearLayout that passes its own selected state on to its children. A single setSelected call on
 * the container therefore changes the selected look of everything it holds.
 */
package com.cocos.vs.main.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SelectableLayout extends LinearLayout {

	public SelectableLayout(Context context) {
		super(context);
	}

	public SelectableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public SelectableLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("NewApi")
	public SelectableLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	@Override
	public void 	setSelected(boolean select){
		super.setSelected(select);
		// The layout's own state is set first, then each direct child gets the same value in index
		// order. A layout with no children only changes itself.
		for(int i=0;i<getChildCount();i++){
			getChildAt(i).setSelected(select);
		}
	}
}
