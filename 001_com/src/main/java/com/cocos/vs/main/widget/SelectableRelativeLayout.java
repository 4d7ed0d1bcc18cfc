/*
 * RelativeLayout version of the selectable container. Calling setSelected on it sets the same
 * selected flag on the layout and on every direct child, so anything drawn from a selected state
 * inside it changes together.
 */
package com.cocos.vs.main.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SelectableRelativeLayout extends RelativeLayout {

	public SelectableRelativeLayout(Context context) {
		super(context);
	}

	public SelectableRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public SelectableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("NewApi")
	public SelectableRelativeLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	@Override
	public void 	setSelected(boolean select){
		super.setSelected(select);
		// The loop covers direct children only, after super has set the layout's own flag. An
		// empty layout just updates itself.
		for(int i=0;i<getChildCount();i++){
			getChildAt(i).setSelected(select);
		}
	}
}
