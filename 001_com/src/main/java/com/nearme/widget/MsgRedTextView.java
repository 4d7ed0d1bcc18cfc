/*
 * Badge text view that shows a count in a rounded rectangle, or as a bare dot, with the text
 * chosen by one of four style constants. The constructor sets the text look and stores a shared
 * pixel size in baseSize. setCount then sizes the layout params from that size, picks the text and
 * sets a fresh background from createBackground.
 */
package com.nearme.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.nearx.uikit.utils.NearDeviceUtil;
import com.nearme.widget.util.DisplayUtil;

import res.R2;

/**
 * description : 数字消息显示控件2
 */
public class MsgRedTextView extends FontAdapterTextView {
	/** 基本size 16dp **/
	private static int baseSize;
	/**
	 * Shows the exact count with no cap.
	 */
	public static final int STYLE_NUMBER = 1;
	/** 超过99就显示99+ **/
	public static final int STYLE_99_PLUS = 2;
	/**
	 * Counts above 99 show an ellipsis character instead of digits.
	 */
	public static final int STYLE_ELLIPSIS = 3;
	/**
	 * Draws a fixed half-size square with no text; it is shown even for a count of zero or less.
	 */
	public static final int STYLE_DOT = 4;

	public MsgRedTextView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);

	}

	public MsgRedTextView(Context context) {
		this(context, null);
	}

	public MsgRedTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 创建背景drawable
	 */
	public static Drawable createBackground(Context context, int count, int style) {

		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setColor(context.getResources().getColor(R2.Color2.C24));
		if (style == STYLE_DOT) {
			// baseSize is static and is set only by initView, so it is 0 until some instance has
			// been built; with baseSize 48 px, the dot is 24 by 24 px with a corner radius of 12.
			gd.setCornerRadius(baseSize / 4.0F);
			gd.setSize(baseSize / 2, baseSize / 2);
		} else {
			// Integer division here; no size is set, so the drawable takes the view's bounds.
			gd.setCornerRadius(baseSize / 4);
		}
		return gd;
	}

	private void initView(final Context context) {

		// Every new instance overwrites the shared static size using its own context's density.
		baseSize = DisplayUtil.dpToPx(context, 16f);

		setGravity(Gravity.CENTER);
		setTextColor(context.getResources().getColor(R2.Color2.C12));
		setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R2.Dimen2.GcTF02));
		setMinimumWidth(DisplayUtil.dpToPx(getContext(), 16f));
		// On OS version code 12 or higher, bold is applied through DisplayUtil on the paint
		// instead of by swapping the typeface.
		if (NearDeviceUtil.getOsVersionCode() >= 12) {
			DisplayUtil.setBoldText(getPaint(), true);
		} else {
			setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}
	}

	public void setCount(int count) {
		setCount(count, STYLE_99_PLUS);
	}

	public void setCount(int count, int style) {
		ViewGroup.LayoutParams originalParams = getLayoutParams();

		// The count is not checked for the dot style; the view is always made visible.
		if (style == STYLE_DOT) {
			if (originalParams == null) {
				setLayoutParams(new ViewGroup.LayoutParams(baseSize / 2, baseSize / 2));
			} else {
				originalParams.width = baseSize / 2;
				originalParams.height = baseSize / 2;
				setLayoutParams(originalParams);
			}
			setVisibility(View.VISIBLE);
			setText("");
			setBackgroundDrawable(createBackground(getContext(), count, style));
		} else {
			if (originalParams == null) {
				setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, baseSize));
			} else {
				originalParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				originalParams.height = baseSize;
				setLayoutParams(originalParams);
			}
			// A count of zero or less hides the view with GONE, but the layout params above are
			// still applied.
			if (count > 0) {
				setVisibility(View.VISIBLE);
				if (style == STYLE_NUMBER) {
					setText(String.valueOf(count));
				} else if (style == STYLE_99_PLUS) {
					setText(count <= 99 ? String.valueOf(count) : "99+");
				} else if (style == STYLE_ELLIPSIS) {
					setText(count <= 99 ? String.valueOf(count) : "…");
				} else {
					setText(count <= 99 ? String.valueOf(count) : "99+");
				}
				setBackgroundDrawable(createBackground(getContext(), count, style));
			} else {
				setVisibility(View.GONE);
			}
		}

	}
}
